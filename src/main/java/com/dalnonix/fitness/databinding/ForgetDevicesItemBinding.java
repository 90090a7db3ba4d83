/*
 * Declares the base binding for one row of the forget-devices list, holding the row's checkbox,
 * name, icon and container views. It also holds the screen's view model and the row's device view
 * model. Subclasses implement setViewModel and setDevice, the getters return whatever mViewModel
 * and mDevice hold, and either may be null.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel;

public abstract class ForgetDevicesItemBinding extends ViewDataBinding {
    public final CheckBox connectionCheckBox;
    public final TextView deviceName;
    public final ImageView deviceTypeIcon;
    public final ConstraintLayout layoutItemDevice;
    protected ForgetDevicesViewModel mViewModel;
    protected ForgetDevicesViewModel.DeviceViewModel mDevice;

    /**
     * bindingLocalFieldCount is the number of observer slots the subclass watches; the four views
     * arrive already located in the inflated tree.
     */
    protected ForgetDevicesItemBinding(Object bindingComponent, View bindingRoot, int bindingLocalFieldCount, CheckBox connectionCheckBox, TextView deviceName, ImageView deviceTypeIcon, ConstraintLayout layoutItemDevice) {
        super(bindingComponent, bindingRoot, bindingLocalFieldCount);
        this.connectionCheckBox = connectionCheckBox;
        this.deviceName = deviceName;
        this.deviceTypeIcon = deviceTypeIcon;
        this.layoutItemDevice = layoutItemDevice;
    }

    public static ForgetDevicesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the default binding component from DataBindingUtil, which is null when none has
        // been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ForgetDevicesItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates forget_devices_item and returns the binding that matches the
        // layout variant inflated for the current configuration.
        return ViewDataBinding.<ForgetDevicesItemBinding>inflateInternal(inflater, R.layout.forget_devices_item, root, attachToRoot, component);
    }

    public abstract void setViewModel(ForgetDevicesViewModel ViewModel);

    public abstract void setDevice(ForgetDevicesViewModel.DeviceViewModel Device);

    @Nullable
    public ForgetDevicesViewModel getViewModel() {
        return mViewModel;
    }

    @Nullable
    public ForgetDevicesViewModel.DeviceViewModel getDevice() {
        return mDevice;
    }
}
