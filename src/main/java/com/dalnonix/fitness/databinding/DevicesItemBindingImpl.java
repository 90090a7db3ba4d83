/*
 * Binds one device row: a check box, a name label, a type icon, a progress bar and a clickable
 * root layout follow five LiveData values read from the bound DeviceViewModel. Setters and
 * LiveData callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the same lock, then updates just the views whose masks match.
 * Bit 0x80 is in every mask, so invalidateAll, called from the constructor, does the first full
 * bind and attaches the click listener. A click on the row hands the current device to the list
 * view model.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;


public class DevicesItemBindingImpl extends DevicesItemBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * No view of this row is looked up by id, so the id map stays null.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * One listener with callback id 1. It is created once and attached to the root layout on a
     * full bind, and its clicks come back through _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback100;

    public DevicesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Scans the root into a five-slot array. The casts below show the layout: slot 0 is the
        // root layout, 1 the check box, 2 the progress bar, 3 the name and 4 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private DevicesItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed local fields. It matches the LiveData registration ids 0
        // to 4 used in executeBindings and onFieldChange.
        super(bindingComponent, root, 5
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tag on each mapped view once mapping has read it.
        this.connectionCheckBox.setTag(null);
        this.deviceName.setTag(null);
        this.deviceTypeIcon.setTag(null);
        this.itemDeviceProgress.setTag(null);
        this.layoutItemDevice.setTag(null);
        // Links this binding to the root view so the binding can be found from that view later.
        setRootTag(root);
        // Created before invalidateAll, so the listener already exists when the first bind
        // attaches it.
        mCallback100 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x80 instead of OR-ing them in. Every section mask in
        // executeBindings includes 0x80, so all sections still run.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including viewModel's 0x40, which no bind section
            // reads.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDevice(com.dalnonix.fitness.ui.devices.DevicesViewModel.DeviceViewModel Device) {
        // Stores the row model and marks bit 0x20. That bit is in all five LiveData masks, so the
        // next bind re-reads and re-registers every value of the new device.
        this.mDevice = Device;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.dalnonix.fitness.ui.devices.DevicesViewModel ViewModel) {
        // Bit 0x40 falls outside the 0xbf gate in executeBindings, so a new view model redraws
        // nothing. It is read only when the row is clicked.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, so each case marks the
        // bit of the LiveData that changed. Unknown slots return false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDeviceVisualState((androidx.lifecycle.LiveData<com.dalnonix.fitness.ui.devices.DevicesViewModel.DeviceVisualState>) object, fieldId);
            case 1 :
                return onChangeDeviceName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeDeviceDeviceTypeIconResource((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeDeviceIsShownProgressBar((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeDeviceIsChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDeviceVisualState(androidx.lifecycle.LiveData<com.dalnonix.fitness.ui.devices.DevicesViewModel.DeviceVisualState> DeviceVisualState, int fieldId) {
        // Only fieldId 0, a change of the whole LiveData value, is accepted here and in the four
        // handlers below. Any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceName(androidx.lifecycle.LiveData<java.lang.String> DeviceName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceDeviceTypeIconResource(androidx.lifecycle.LiveData<java.lang.Integer> DeviceDeviceTypeIconResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceIsShownProgressBar(androidx.lifecycle.LiveData<java.lang.Boolean> DeviceIsShownProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceIsChecked(androidx.lifecycle.LiveData<java.lang.Boolean> DeviceIsChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a change that arrives during this
        // bind sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The device is read once into a local. When it is null every LiveData stays null, so the
        // name text becomes null, the icon id 0, the box unchecked and the progress bar invisible.
        com.dalnonix.fitness.ui.devices.DevicesViewModel.DeviceViewModel device = mDevice;
        androidx.lifecycle.LiveData<com.dalnonix.fitness.ui.devices.DevicesViewModel.DeviceVisualState> deviceVisualState = null;
        androidx.lifecycle.LiveData<java.lang.String> deviceName = null;
        java.lang.String deviceNameGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> deviceDeviceTypeIconResource = null;
        int deviceDeviceTypeIconResourceGetValue0 = 0;
        boolean deviceIsCheckedGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> deviceIsShownProgressBar = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> deviceIsChecked = null;
        com.dalnonix.fitness.ui.devices.DevicesViewModel.DeviceVisualState deviceDeviceVisualStateGetValue = null;
        java.lang.Boolean deviceIsShownProgressBarGetValue = null;
        boolean deviceIsShownProgressBarGetValue1 = false;
        java.lang.Boolean deviceIsCheckedGetValue1 = null;
        java.lang.Integer deviceDeviceTypeIconResourceGetValue = null;
        int deviceIsShownProgressBarViewVISIBLEViewINVISIBLE = 0;

        // 0xbf is every bit except 0x40. Example: a name update sets 0x2, which matches only the
        // 0xa2 mask, so only the name is re-read below and only its text is set afterwards.
        if ((dirtyFlags & 0xbfL) != 0) {


            if ((dirtyFlags & 0xa1L) != 0) {
                    if (device != null) {
                        // read device.visualState
                        deviceVisualState = device.getVisualState();
                    }
                // Registration happens even with null, so observing slot 0 moves off the previous
                // device's LiveData.
                updateLiveDataRegistration(0, deviceVisualState);


                    if (deviceVisualState != null) {
                        // read device.visualState.getValue()
                        deviceDeviceVisualStateGetValue = deviceVisualState.getValue();
                    }
            }
            if ((dirtyFlags & 0xa2L) != 0) {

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
            if ((dirtyFlags & 0xa4L) != 0) {

                    if (device != null) {
                        // read device.deviceTypeIconResource
                        deviceDeviceTypeIconResource = device.getDeviceTypeIconResource();
                    }
                updateLiveDataRegistration(2, deviceDeviceTypeIconResource);


                    // If the LiveData or its value is null, safeUnbox below yields 0, and 0 is
                    // passed on as the image resource.
                    if (deviceDeviceTypeIconResource != null) {
                        // read device.deviceTypeIconResource.getValue()
                        deviceDeviceTypeIconResourceGetValue = deviceDeviceTypeIconResource.getValue();
                    }


                    // read safeUnbox(device.deviceTypeIconResource.getValue())
                    deviceDeviceTypeIconResourceGetValue0 = androidx.databinding.ViewDataBinding.safeUnbox(deviceDeviceTypeIconResourceGetValue);
            }
            if ((dirtyFlags & 0xa8L) != 0) {

                    if (device != null) {
                        // read device.isShownProgressBar
                        deviceIsShownProgressBar = device.isShownProgressBar();
                    }
                updateLiveDataRegistration(3, deviceIsShownProgressBar);


                    // safeUnbox turns a null value into false. A missing flag therefore hides the
                    // bar with INVISIBLE, which keeps its layout space, unlike GONE.
                    if (deviceIsShownProgressBar != null) {
                        // read device.isShownProgressBar.getValue()
                        deviceIsShownProgressBarGetValue = deviceIsShownProgressBar.getValue();
                    }
                    // read safeUnbox(device.isShownProgressBar.getValue())
                    deviceIsShownProgressBarGetValue1 = androidx.databinding.ViewDataBinding.safeUnbox(deviceIsShownProgressBarGetValue);
                if((dirtyFlags & 0xa8L) != 0) {
                    if(deviceIsShownProgressBarGetValue1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read safeUnbox(device.isShownProgressBar.getValue()) ? View.VISIBLE : View.INVISIBLE
                    deviceIsShownProgressBarViewVISIBLEViewINVISIBLE = ((deviceIsShownProgressBarGetValue1) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0xb0L) != 0) {

                    if (device != null) {
                        // read device.isChecked
                        deviceIsChecked = device.isChecked();
                    }
                updateLiveDataRegistration(4, deviceIsChecked);


                    if (deviceIsChecked != null) {
                        // read device.isChecked.getValue()
                        deviceIsCheckedGetValue1 = deviceIsChecked.getValue();
                    }
                    // read safeUnbox(device.isChecked.getValue())
                    deviceIsCheckedGetValue = androidx.databinding.ViewDataBinding.safeUnbox(deviceIsCheckedGetValue1);
            }
        }
        // View writes come after all reads. Each write is gated by the same mask as its read
        // section, so a view is touched only when its source may have changed.
        if ((dirtyFlags & 0xb0L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.connectionCheckBox, deviceIsCheckedGetValue);
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceName, deviceNameGetValue);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // One visual state drives two views, the name's text colour and the icon tint. Both go
            // through app adapters and may receive a null state.
            com.dalnonix.fitness.ui.DataBindingAdapters.setTextColorResource(this.deviceName, deviceDeviceVisualStateGetValue);
            com.dalnonix.fitness.ui.DataBindingAdapters.setTintFromDeviceVisualState(this.deviceTypeIcon, deviceDeviceVisualStateGetValue);
        }
        if ((dirtyFlags & 0xa4L) != 0) {

            com.dalnonix.fitness.ui.DataBindingAdapters.setImageResource(this.deviceTypeIcon, deviceDeviceTypeIconResourceGetValue0);
        }
        if ((dirtyFlags & 0xa8L) != 0) {

            this.itemDeviceProgress.setVisibility(deviceIsShownProgressBarViewVISIBLEViewINVISIBLE);
        }
        // Only the full-rebind bit attaches the listener, so it is set again after invalidateAll
        // but not on data changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.layoutItemDevice.setOnClickListener(mCallback100);
        }
    }
    /**
     * sourceId is not checked because this binding creates only the callback with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // device
        com.dalnonix.fitness.ui.devices.DevicesViewModel.DeviceViewModel device = mDevice;
        // viewModel
        com.dalnonix.fitness.ui.devices.DevicesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // Fields are copied to locals first. A click before setViewModel is ignored, but a null
        // device is still passed to onClickDevice.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClickDevice(device);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): device.visualState
        flag 1 (0x2L): device.name
        flag 2 (0x4L): device.deviceTypeIconResource
        flag 3 (0x8L): device.isShownProgressBar
        flag 4 (0x10L): device.isChecked
        flag 5 (0x20L): device
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): safeUnbox(device.isShownProgressBar.getValue()) ? View.VISIBLE : View.INVISIBLE
        flag 9 (0x200L): safeUnbox(device.isShownProgressBar.getValue()) ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Routes a variable by its BR id to the typed setter. Ids this layout does not declare
        // return false, so the caller can tell the value was not applied.
        boolean variableSet = true;
        if (com.dalnonix.fitness.BR.device == variableId) {
            setDevice((com.dalnonix.fitness.ui.devices.DevicesViewModel.DeviceViewModel) variable);
        }
        else if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.devices.DevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
