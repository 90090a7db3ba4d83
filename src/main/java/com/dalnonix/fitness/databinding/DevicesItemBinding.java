/*
 * Holds the views of one device list row and the two values it is bound to, a per-device
 * DeviceViewModel and the shared DevicesViewModel. Subclasses supply the setters that store
 * mDevice and mViewModel and trigger binding, and the getters return those stored values. inflate
 * builds the row from R.layout.devices_item through ViewDataBinding.inflateInternal, using the
 * default binding component unless the deprecated overload is given one.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.devices.DevicesViewModel;

public abstract class DevicesItemBinding extends ViewDataBinding {
  public final CheckBox connectionCheckBox;

  public final TextView deviceName;

  public final ImageView deviceTypeIcon;

  public final ProgressBar itemDeviceProgress;

  public final ConstraintLayout layoutItemDevice;

  protected DevicesViewModel.DeviceViewModel mDevice;

  protected DevicesViewModel mViewModel;

  /**
   * Views are handed in already found, so each field is fixed for the life of the binding.
   * _localFieldCount sizes the observer slots of the superclass.
   */
  protected DevicesItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox connectionCheckBox, TextView deviceName, ImageView deviceTypeIcon,
      ProgressBar itemDeviceProgress, ConstraintLayout layoutItemDevice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectionCheckBox = connectionCheckBox;
    this.deviceName = deviceName;
    this.deviceTypeIcon = deviceTypeIcon;
    this.itemDeviceProgress = itemDeviceProgress;
    this.layoutItemDevice = layoutItemDevice;
  }

  public abstract void setDevice(DevicesViewModel.DeviceViewModel device);

  public abstract void setViewModel(DevicesViewModel viewModel);

  public static DevicesItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses DataBindingUtil's default component. attachToRoot decides whether the row is added to
    // root right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DevicesItemBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast works only because R.layout.devices_item inflates to a subclass of this binding.
    return (DevicesItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.devices_item, root, attachToRoot, component);
  }

    /**
     * Returns null until a subclass setter has stored a device.
     */
    @Nullable
    public DevicesViewModel.DeviceViewModel getDevice() {
        return mDevice;
    }

    @Nullable
    public DevicesViewModel getViewModel() {
        return mViewModel;
    }
}
