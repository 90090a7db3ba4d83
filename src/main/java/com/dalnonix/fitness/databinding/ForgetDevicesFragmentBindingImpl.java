/*
 * Binds the forget-devices screen by observing three LiveData values on the view model, turning
 * them into the checkbox state and the forget button label, and sending three clicks back to model
 * methods. All pending work is kept in mDirtyFlags, a bit set changed only under the instance
 * lock. setViewModel and the LiveData change callbacks set bits and request a rebind, and
 * executeBindings copies and clears the bits, then recomputes only the values whose bits are set.
 * Clicks go through one shared callback, _internalCallbackOnClick, which chooses a branch by a
 * source id fixed at construction.
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.BR;
import com.dalnonix.fitness.R;


public class ForgetDevicesFragmentBindingImpl extends ForgetDevicesFragmentBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These are slots in the bindings array. Views with no binding expression take slots 4 to
        // 9, after the root at 0 and the bound views at 1 to 3.
        sViewsWithIds.put(R.id.content_top_guide, 4);
        sViewsWithIds.put(R.id.title_text_view, 5);
        sViewsWithIds.put(R.id.description, 6);
        sViewsWithIds.put(R.id.my_devices_title, 7);
        sViewsWithIds.put(R.id.my_devices_separator, 8);
        sViewsWithIds.put(R.id.my_devices, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback106;
    private final android.view.View.OnClickListener mCallback108;
    private final android.view.View.OnClickListener mCallback107;

    public ForgetDevicesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 sizes the array for the root plus nine views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ForgetDevicesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 matches the three LiveData registration indices, 0 to 2, used in
        // executeBindings and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.CheckBox) bindings[2]
            , (com.dalnonix.fitness.ui.components.atoms.buttons.TextButtonView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // The bound views have their tags cleared once mapping is done, and setRootTag then
        // attaches this binding to the root view.
        this.close.setTag(null);
        this.forgetAllCheckbox.setTag(null);
        this.forgetButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback106 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id: 1 for close, 2 for the checkbox and 3 for the
        // forget button. These ids must match the branches in _internalCallbackOnClick and the
        // listener assignments in executeBindings.
        mCallback108 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 3);
        mCallback107 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        // The listeners are built before invalidateAll, so the first binding pass can attach them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 0x10 still forces a full pass. 0x10 lies inside both masks 0x1d
                // and 0x1a, so executeBindings rereads both Boolean LiveData values, recomputes
                // the label and reattaches the listeners.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted, and any other id returns false and changes nothing. The
        // cast throws ClassCastException if the value is not a ForgetDevicesViewModel.
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setViewModel((com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in both 0x1d and 0x1a, so a new model makes the next pass reread both
            // Boolean LiveData values and the label. notifyPropertyChanged then tells observers of
            // this binding that viewModel changed.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was passed to updateLiveDataRegistration, one of 0, 1 or
        // 2. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAreAllDevicesChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsForgetAllChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCheckedDevicesCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAreAllDevicesChecked(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAreAllDevicesChecked, int fieldId) {
        // A LiveData value change arrives with the field id BR._all. Returning true tells the base
        // class to schedule a rebind, and any other id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsForgetAllChecked(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsForgetAllChecked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCheckedDevicesCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCheckedDevicesCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 lies only inside 0x1d, so a count change reruns the all-checked test
                    // and the label. The count itself is reread through the 0x20 branch.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that lands during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel viewModel = mViewModel;
        // The locals start as null or false, so a missing model or a LiveData with no value leads
        // to a false flag and a null count.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAreAllDevicesChecked = null;
        java.lang.String viewModelForgetButtonJavaLangObjectNullViewModelForgetButtonResourcesGetStringR_stringForget_devices_button_all = null;
        java.lang.Integer viewModelCheckedDevicesCount1 = null;
        java.lang.String viewModelForgetButtonResourcesGetStringR_stringForget_devices_button_viewModelCheckedDevicesCount = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsForgetAllChecked1 = null;
        boolean viewModelIsForgetAllChecked = false;
        boolean viewModelAreAllDevicesChecked2 = false;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCheckedDevicesCount = null;

        // 0x1f covers bits 0 to 4, which are all the input bits. Bits 0x20 and 0x40 are derived
        // and are only ever set inside this method.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x1dL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.areAllDevicesChecked
                        viewModelAreAllDevicesChecked = viewModel.getAreAllDevicesChecked();
                    }
                    // Registration runs even when the LiveData is null, so switching to a model
                    // that lacks it, or to a null model, replaces the earlier observation at index
                    // 0.
                    updateLiveDataRegistration(0, viewModelAreAllDevicesChecked);


                    // safeUnbox turns a null Boolean into false, so an unset value leads to the
                    // per-count label.
                    if (viewModelAreAllDevicesChecked != null) {
                        // read viewModel.areAllDevicesChecked.getValue()
                        viewModelAreAllDevicesChecked2 = ViewDataBinding.safeUnbox(viewModelAreAllDevicesChecked.getValue());
                    }
                // Derived bits: 0x40 means all devices are checked and 0x20 means they are not.
                // Only 0x20 causes the count to be read and formatted, so the count is looked up
                // only while not every device is checked.
                if((dirtyFlags & 0x1dL) != 0) {
                    if(viewModelAreAllDevicesChecked2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
            // 0x1a is bits 1, 3 and 4: a forget-all LiveData change, a new model, or a full
            // invalidate.
            if ((dirtyFlags & 0x1aL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isForgetAllChecked
                        viewModelIsForgetAllChecked1 = viewModel.isForgetAllChecked();
                    }
                    updateLiveDataRegistration(1, viewModelIsForgetAllChecked1);


                    if (viewModelIsForgetAllChecked1 != null) {
                        // read viewModel.isForgetAllChecked.getValue()
                        viewModelIsForgetAllChecked = ViewDataBinding.safeUnbox(viewModelIsForgetAllChecked1.getValue());
                    }
            }
        }
        // Example: with 2 of 5 devices checked, areAllDevicesChecked is false, so bit 0x20 is set,
        // the count 2 is read, and it is passed as the format argument of forget_devices_button.
        if ((dirtyFlags & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel.checkedDevicesCount
                    viewModelCheckedDevicesCount = viewModel.getCheckedDevicesCount();
                }
                updateLiveDataRegistration(2, viewModelCheckedDevicesCount);


                if (viewModelCheckedDevicesCount != null) {
                    // read viewModel.checkedDevicesCount.getValue()
                    viewModelCheckedDevicesCount1 = viewModelCheckedDevicesCount.getValue();
                }


                // format the button text with the checked devices count
                viewModelForgetButtonResourcesGetStringR_stringForget_devices_button_viewModelCheckedDevicesCount = forgetButton.getResources().getString(R.string.forget_devices_button, viewModelCheckedDevicesCount1);
        }
        // Whenever 0x1d is set, the earlier block has already set either 0x40 or 0x20. The
        // per-count text is therefore always computed before it is needed, and the all-devices
        // string takes precedence when every device is checked.
        if ((dirtyFlags & 0x1dL) != 0) {
                // read viewModel.areAllDevicesChecked.getValue() ? @string/forget_devices_button_all : @string/forget_devices_button
                viewModelForgetButtonJavaLangObjectNullViewModelForgetButtonResourcesGetStringR_stringForget_devices_button_all = ((viewModelAreAllDevicesChecked2) ? (forgetButton.getResources().getString(R.string.forget_devices_button_all)) : (viewModelForgetButtonResourcesGetStringR_stringForget_devices_button_viewModelCheckedDevicesCount));
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listeners are attached only on a full invalidate. They read mViewModel when a
            // click happens, so a later setViewModel needs no rewiring.
            this.close.setOnClickListener(mCallback106);
            this.forgetAllCheckbox.setOnClickListener(mCallback107);
            this.forgetButton.setOnClickListener(mCallback108);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The checkbox shows isForgetAllChecked, and a missing value shows as unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.forgetAllCheckbox, viewModelIsForgetAllChecked);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            // Sets the forget button's label to the string chosen above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgetButton, viewModelForgetButtonJavaLangObjectNullViewModelForgetButtonResourcesGetStringR_stringForget_devices_button_all);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel.onClickForgetButton()
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel viewModel = mViewModel;
        // viewModel.onClickForgetAllCheckbox()
        // viewModel
        // viewModel != null
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // viewModel.onClickBack()
        // viewModel
        // viewModel != null
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;



        // Each branch reads mViewModel when the click happens and does nothing while it is null. A
        // sourceId other than 1, 2 or 3 matches no case and calls nothing.
        switch(sourceId) {
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickForgetButton();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {


                    viewModel.onClickForgetAllCheckbox();
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {


                    viewModel.onClickBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.areAllDevicesChecked
        flag 1 (0x2L): viewModel.isForgetAllChecked
        flag 2 (0x4L): viewModel.checkedDevicesCount
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.areAllDevicesChecked.getValue() is false
        flag 6 (0x40L): viewModel.areAllDevicesChecked.getValue() is true
    flag mapping end*/
}
