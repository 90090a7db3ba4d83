/*
 * Holds typed references to the views of the enable_bluetooth_fragment layout and to the
 * EnableBluetoothViewModel they bind to. Instances come from inflate, which hands that layout
 * resource to inflateInternal. Subclasses supply the views through the protected constructor and
 * implement setViewModel. getViewModel returns mViewModel, so it reflects the model only if the
 * subclass stores it there.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.ui.components.atoms.buttons.TextButtonView;
import com.dalnonix.fitness.ui.components.atoms.pairing.ConnectionView;
import com.dalnonix.fitness.ui.devices.EnableBluetoothViewModel;

public abstract class EnableBluetoothFragmentBinding extends ViewDataBinding {
  public final TextView bluetoothBody;

  public final ImageView bluetoothIcon;

  public final TextView bluetoothTitle;

  public final TextView bodyTextView;

  public final TextButtonView button;

  public final TextView close;

  public final Guideline contentTopGuide;

  /**
   * Null when built by EnableBluetoothFragmentBindingImpl, which passes null here. Only the Land
   * variant supplies a Guideline.
   */
  public final Guideline halfGuideline;

  public final TextView titleTextView;

  public final ConnectionView trafficLightImageView;

  /**
   * Set by setViewModel in the subclasses and null until then. getViewModel returns it unchanged.
   */
  protected EnableBluetoothViewModel mViewModel;

  protected EnableBluetoothFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bluetoothBody, ImageView bluetoothIcon, TextView bluetoothTitle,
      TextView bodyTextView, TextButtonView button, TextView close, Guideline contentTopGuide,
      Guideline halfGuideline, TextView titleTextView, ConnectionView trafficLightImageView) {
    // _localFieldCount is the number of observable fields the base class tracks. Both subclasses
    // in this document pass 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.bluetoothBody = bluetoothBody;
    this.bluetoothIcon = bluetoothIcon;
    this.bluetoothTitle = bluetoothTitle;
    this.bodyTextView = bodyTextView;
    this.button = button;
    this.close = close;
    this.contentTopGuide = contentTopGuide;
    this.halfGuideline = halfGuideline;
    this.titleTextView = titleTextView;
    this.trafficLightImageView = trafficLightImageView;
  }

  public abstract void setViewModel(EnableBluetoothViewModel viewModel);

  public static EnableBluetoothFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Passes whatever binding component is registered as the default with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnableBluetoothFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its binding, typed by the explicit type
    // argument.
    return ViewDataBinding.<EnableBluetoothFragmentBinding>inflateInternal(inflater, com.dalnonix.fitness.R.layout.enable_bluetooth_fragment, root, attachToRoot, component);
  }

    @Nullable
    public EnableBluetoothViewModel getViewModel() {
        return mViewModel;
    }
}
