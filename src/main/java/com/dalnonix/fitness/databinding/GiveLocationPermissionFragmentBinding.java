/*
 * Declares the views and the view-model variable that every layout variant of the
 * location-permission screen shares, and inflates that layout through the Android data binding
 * library. Subclasses locate the views, pass them to the constructor, and implement setViewModel;
 * getViewModel returns whatever the subclass stored last.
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
import com.dalnonix.fitness.ui.devices.GiveLocationPermissionViewModel;

public abstract class GiveLocationPermissionFragmentBinding extends ViewDataBinding {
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
  public final TextView locationBody;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final TextView locationTitle;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final ConnectionView trafficLightImageView;

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  @Bindable
  protected GiveLocationPermissionViewModel mViewModel;

  /**
   * Only stores the supplied views. A layout variant without one of these views may pass null for
   * it.
   */
  protected GiveLocationPermissionFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView bodyTextView, TextButtonView button, TextView close,
      Guideline contentTopGuide, Guideline halfGuideline, TextView locationBody,
      ImageView locationIcon, TextView locationTitle, TextView titleTextView,
      ConnectionView trafficLightImageView) {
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

  public abstract void setViewModel(@Nullable GiveLocationPermissionViewModel viewModel);

  @NonNull
  public static GiveLocationPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GiveLocationPermissionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates give_location_permission_fragment and returns the binding instance the library maps
    // to the inflated layout.
    return ViewDataBinding.<GiveLocationPermissionFragmentBinding>inflateInternal(inflater, R.layout.give_location_permission_fragment, root, attachToRoot, component);
  }

    @Nullable
    public GiveLocationPermissionViewModel getViewModel() {
        return mViewModel;
    }
}
