/*
 * Holds typed references to the views of the enable_location_fragment layout and to the
 * EnableLocationViewModel they bind to. Instances come from inflate, which passes that layout
 * resource to inflateInternal. The three-argument inflate supplies the default binding component
 * registered with DataBindingUtil. Subclasses provide the views through the protected constructor
 * and implement setViewModel, and getViewModel returns mViewModel.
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
import com.dalnonix.fitness.ui.devices.EnableLocationViewModel;

public abstract class EnableLocationFragmentBinding extends ViewDataBinding {
  public final TextView bodyTextView;

  public final TextButtonView button;

  public final TextView close;

  public final Guideline contentTopGuide;

  public final Guideline halfGuideline;

  public final TextView locationBody;

  public final ImageView locationIcon;

  public final TextView locationTitle;

  public final TextView titleTextView;

  public final ConnectionView trafficLightImageView;

  /**
   * Set only through a subclass's setViewModel and null before that. getViewModel returns it
   * unchanged.
   */
  protected EnableLocationViewModel mViewModel;

  protected EnableLocationFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bodyTextView, TextButtonView button, TextView close, Guideline contentTopGuide,
      Guideline halfGuideline, TextView locationBody, ImageView locationIcon,
      TextView locationTitle, TextView titleTextView, ConnectionView trafficLightImageView) {
    // _localFieldCount is the number of observable fields the base class will track for this
    // layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyTextView = bodyTextView;
    this.button = button;
    this.close = close;
    this.contentTopGuide = contentTopGuide;
    this.halfGuideline = halfGuideline;
    this.locationBody = locationBody;
    this.locationIcon = locationIcon;
    this.locationTitle = locationTitle;
    this.titleTextView = titleTextView;
    this.trafficLightImageView = trafficLightImageView;
  }

  /**
   * Implementations are expected to store the model in mViewModel, since getViewModel reads only
   * that field.
   */
  public abstract void setViewModel(EnableLocationViewModel viewModel);

  public static EnableLocationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the component registered as the default with DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnableLocationFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates enable_location_fragment under root, attaching it only when attachToRoot is true,
    // and returns the binding typed by the explicit type argument.
    return ViewDataBinding.<EnableLocationFragmentBinding>inflateInternal(inflater, com.dalnonix.fitness.R.layout.enable_location_fragment, root, attachToRoot, component);
  }

    @Nullable
    public EnableLocationViewModel getViewModel() {
        return mViewModel;
    }
}
