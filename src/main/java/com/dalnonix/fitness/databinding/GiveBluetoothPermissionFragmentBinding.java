/*
 * Declares the views and the view-model variable that every layout variant of the
 * Bluetooth-permission screen shares, and inflates that layout through the Android data binding
 * library. Subclasses perform the view lookup, hand the views to the constructor, and implement
 * setViewModel.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.components.atoms.buttons.TextButtonView;
import com.dalnonix.fitness.ui.components.atoms.pairing.ConnectionView;
import com.dalnonix.fitness.ui.devices.GiveBluetoothPermissionViewModel;

public abstract class GiveBluetoothPermissionFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView bluetoothBody;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final TextView bluetoothTitle;

  @NonNull
  public final TextView bodyTextView;

  @NonNull
  public final TextButtonView button;

  @NonNull
  public final TextView close;

  @NonNull
  public final Guideline contentTopGuide;

  @NonNull
  public final Guideline halfGuideline;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConnectionView trafficLightImageView;

  /**
   * Written by a subclass's setViewModel and read by getViewModel and by the click handlers; it
   * stays null until set.
   */
  @Bindable
  protected GiveBluetoothPermissionViewModel mViewModel;

  /**
   * Stores the views a subclass found. A variant whose layout lacks a view passes null for it, as
   * the default variant does for halfGuideline.
   */
  protected GiveBluetoothPermissionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bluetoothBody, ImageView bluetoothIcon,
      TextView bluetoothTitle, TextView bodyTextView, TextButtonView button, TextView close,
      Guideline contentTopGuide, Guideline halfGuideline, TextView titleTextView,
      ConnectionView trafficLightImageView) {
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

  public abstract void setViewModel(@Nullable GiveBluetoothPermissionViewModel viewModel);

  @NonNull
  public static GiveBluetoothPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiveBluetoothPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates give_bluetooth_permission_fragment and returns the binding instance that the
    // library maps to the inflated layout.
    return ViewDataBinding.<GiveBluetoothPermissionFragmentBinding>inflateInternal(inflater, R.layout.give_bluetooth_permission_fragment, root, attachToRoot, component);
  }

    @Nullable
    public GiveBluetoothPermissionViewModel getViewModel() {
        return mViewModel;
    }
}
