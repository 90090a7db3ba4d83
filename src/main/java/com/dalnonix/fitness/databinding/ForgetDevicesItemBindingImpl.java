/*
 * Keeps one row of a device list in step with a device entry. The entry's checked, name and icon
 * LiveData values go into a checkbox, a text view and an image view, and a tap on the row is
 * passed to the screen's view model together with that entry. Setters and LiveData change
 * callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the lock and refreshes only the views whose bits are set. Without a
 * device the row shows defaults, and the view model is read only when the row is tapped.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

public class ForgetDevicesItemBindingImpl extends ForgetDevicesItemBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * Null, because mapBindings finds all four views of this layout without an id table.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Built once in the constructor with source id 1, so a click on the row lands in
     * _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback1;

    // State
    private long mDirtyFlags = -1L;

    public ForgetDevicesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 is the root layout, and 1 to 3 are the checkbox, the name text and
        // the type icon. These indices must match the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ForgetDevicesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData slots, which matches onFieldChange cases 0 to 2.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.connectionCheckBox.setTag(null);
        this.deviceName.setTag(null);
        this.deviceTypeIcon.setTag(null);
        this.layoutItemDevice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings fills every view and attaches the
        // click listener.
        invalidateAll();
    }

    /**
     * Overwrites the mask with 0x20 instead of ORing into it. Every update mask in executeBindings
     * contains 0x20, so the next pass refreshes all three views and attaches the listener again.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any setter or LiveData change until executeBindings zeroes the mask.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel ViewModel) {
        // Bit 0x10 is in no update mask of executeBindings, so a new view model changes no view.
        // It takes effect only through the click handler, which reads mViewModel at tap time.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDevice(com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel.DeviceViewModel Device) {
        // Bit 0x8 is in all three update masks, so swapping the device re-reads and re-registers
        // all three LiveData values.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings: 0 is
        // checked state, 1 is name and 2 is icon. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceIsChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDeviceDeviceTypeIconResource((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceIsChecked(androidx.lifecycle.LiveData<java.lang.Boolean> Device_isChecked, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Returning true tells the base class to schedule a rebind,
        // and any other id leaves the mask alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceName(androidx.lifecycle.LiveData<java.lang.String> Device_name, int fieldId) {
        // Same rule as the checked callback, setting 0x2 for the name.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceDeviceTypeIconResource(androidx.lifecycle.LiveData<java.lang.Integer> Device_deviceTypeIconResource, int fieldId) {
        // Same rule again, setting 0x4 for the icon.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is read and zeroed in one locked step. Changes that arrive during this pass
        // therefore set fresh bits and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every read in this pass uses the same device.
        com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel.DeviceViewModel device = mDevice;
        boolean deviceIsCheckedGet = false;
        java.lang.String deviceNameGetValue = null;
        int deviceDeviceTypeIconResourceGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.String> deviceName = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> deviceIsChecked = null;
        androidx.lifecycle.LiveData<java.lang.Integer> deviceDeviceTypeIconResource = null;

        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 means full refresh 0x20, device 0x8 or checked state 0x1. With a null device
            // the LiveData stays null, and registering null drops any earlier observer in slot 0.
            // The box is then unchecked, because safeUnbox turns a missing Boolean into false.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (device != null) {
                        // read device.isChecked
                        deviceIsChecked = device.isChecked();
                    }
                    updateLiveDataRegistration(0, deviceIsChecked);


                    if (deviceIsChecked != null) {
                        // read device.isChecked.getValue()
                        deviceIsCheckedGet = androidx.databinding.ViewDataBinding.safeUnbox(deviceIsChecked.getValue());
                    }
            }
            // 0x2a means full refresh, device, or name bit 0x2. A null device or a null value
            // leaves the text null.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (device != null) {
                        // read device.name
                        deviceName = device.getName();
                    }
                    updateLiveDataRegistration(1, deviceName);


                    if (deviceName != null) {
                        // read device.name.getValue()
                        deviceNameGetValue = deviceName.getValue();
                    }
            }
            // 0x2c means full refresh, device, or icon bit 0x4. A missing value unboxes to 0.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (device != null) {
                        // read device.deviceTypeIconResource
                        deviceDeviceTypeIconResource = device.getDeviceTypeIconResource();
                    }
                    updateLiveDataRegistration(2, deviceDeviceTypeIconResource);


                    if (deviceDeviceTypeIconResource != null) {
                        // read device.deviceTypeIconResource.getValue()
                        deviceDeviceTypeIconResourceGetValue = androidx.databinding.ViewDataBinding.safeUnbox(deviceDeviceTypeIconResource.getValue());
                    }
            }
        }
        // Example: only the name LiveData changes, so the mask is 0x2. Since 0x2 & 0x29 and 0x2 &
        // 0x2c are both 0, only the setText below runs.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.connectionCheckBox, deviceIsCheckedGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, deviceNameGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            com.dalnonix.fitness.ui.DataBindingAdapters.setImageResource(this.deviceTypeIcon, deviceDeviceTypeIconResourceGetValue);
        }
        // Only a full refresh sets 0x20, so the listener is attached on the first pass and after
        // each invalidateAll, never on ordinary data changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.layoutItemDevice.setOnClickListener(mCallback1);
        }
    }
    /**
     * sourceId is not checked, because this layout has a single callback. Both fields are copied
     * to locals. Nothing happens when the view model is null, and the device is passed to
     * onClickDevice even if it is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel viewModel = mViewModel;
        // device
        com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel.DeviceViewModel device = mDevice;
        // viewModel != null
        boolean viewModelJavaLangObjectNull;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickDevice(device);
        }
    }
    /* flag mapping
        flag 0 (0x1L): device.isChecked
        flag 1 (0x2L): device.name
        flag 2 (0x4L): device.deviceTypeIconResource
        flag 3 (0x8L): device
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the viewModel and device ids. A value of the wrong type for those
        // ids fails the cast with a ClassCastException.
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel) variable);
        }
        else if (com.dalnonix.fitness.BR.device == variableId) {
            setDevice((com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel.DeviceViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
