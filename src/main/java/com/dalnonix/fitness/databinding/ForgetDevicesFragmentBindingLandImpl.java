/*
 * Keeps the landscape forget-devices views in step with a ForgetDevicesViewModel. Three LiveData
 * values drive the forget-all checkbox and the forget button's text, and four click listeners pass
 * taps back to the view model. setViewModel, invalidateAll and the LiveData observers record
 * changes as bits in mDirtyFlags. executeBindings later consumes those bits and refreshes only the
 * views that depend on them. The constructor has to end with invalidateAll, because the first pass
 * is where the click listeners get attached.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel;


public class ForgetDevicesFragmentBindingLandImpl extends ForgetDevicesFragmentBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * Maps view ids to binding slots 5 through 10, for views located by id rather than by binding
     * tag. Slots 0 to 4 are the tagged views that the constructor reads from the same array.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_top_guide, 5);
        sViewsWithIds.put(R.id.title_text_view, 6);
        sViewsWithIds.put(R.id.description, 7);
        sViewsWithIds.put(R.id.my_devices_title, 8);
        sViewsWithIds.put(R.id.my_devices_separator, 9);
        sViewsWithIds.put(R.id.my_devices, 10);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView forgetAllLabel;
    // listeners
    private final android.view.View.OnClickListener forgetButtonListener;
    private final android.view.View.OnClickListener forgetAllLabelListener;
    private final android.view.View.OnClickListener closeListener;
    private final android.view.View.OnClickListener forgetAllCheckboxListener;
    /**
     * Pending-change bits: 0x1 areAllDevicesChecked, 0x2 isForgetAllChecked, 0x4
     * checkedDevicesCount, 0x8 a new view model, 0x10 full refresh. 0x20 and 0x40 are set only on
     * the local copy inside executeBindings. Starting at -1 makes hasPendingBindings true before
     * any pass, though the constructor's invalidateAll soon replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ForgetDevicesFragmentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Collects 11 views from the inflated tree into an array indexed by slot, which the
        // private constructor then unpacks and casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ForgetDevicesFragmentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 3 reserves three observer slots, one per LiveData watched in executeBindings, and
        // these match the three cases of onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.TextView) bindings[1], (androidx.constraintlayout.widget.Guideline) bindings[5], (android.widget.TextView) bindings[7], (android.widget.CheckBox) bindings[3], (com.dalnonix.fitness.ui.components.atoms.buttons.TextButtonView) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[10], (android.view.View) bindings[9], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[6]
        );
        // Clearing each tag removes the layout marker that mapBindings used to find the view.
        this.close.setTag(null);
        this.forgetAllCheckbox.setTag(null);
        this.forgetButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.forgetAllLabel = (android.widget.TextView) bindings[2];
        this.forgetAllLabel.setTag(null);
        setRootTag(root);
        // listeners
        forgetButtonListener = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 4);
        forgetAllLabelListener = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        closeListener = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        forgetAllCheckboxListener = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 3);
        // Overwrites the all-ones start value with just the full-refresh bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are dropped. Nothing is lost, because 0x10
            // lies inside every mask that reads the view model or sets a view (0x1f, 0x1d, 0x1a,
            // 0x10).
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x8 lies in both the 0x1d and 0x1a masks, so a new view model refreshes the checkbox
            // and the button text. It also re-registers observers on the new model's LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings.
        // Returning true requests a rebind; an unknown slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelAreAllDevicesChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelIsForgetAllChecked((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelCheckedDevicesCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelAreAllDevicesChecked(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAreAllDevicesChecked, int fieldId) {
        // Only a whole-value change notification (field id 0) marks the bit; any other field id
        // leaves the bindings alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsForgetAllChecked(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsForgetAllChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCheckedDevicesCount(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCheckedDevicesCount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Read once into a local, so each case checks and calls the same object. With no view
        // model set, every click is ignored.
        ForgetDevicesViewModel viewModel = mViewModel;
        switch (sourceId) {
            case 1:
                if (viewModel != null) {
                    viewModel.onClickBack();
                }
                break;
            case 2:
            case 3:
                // both the checkbox and its label toggle "forget all"
                if (viewModel != null) {
                    viewModel.onClickForgetAllCheckbox();
                }
                break;
            case 4:
                if (viewModel != null) {
                    viewModel.onClickForgetButton();
                }
                break;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives during this pass then sets
            // fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelAreAllDevicesChecked = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAreAllDevicesChecked1 = null;
        java.lang.String forgetDevicesButtonText = null;
        java.lang.Boolean viewModelIsForgetAllChecked = null;
        java.lang.Integer viewModelCheckedDevicesCount = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsForgetAllChecked1 = null;
        com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelCheckedDevicesCount1 = null;
        java.lang.String forgetButtonText = null;
        boolean viewModelAreAllDevicesCheckedViewViewDataBindingSafeUnbox = false;
        boolean viewModelIsForgetAllCheckedViewViewDataBindingSafeUnbox = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x1d covers the inputs of the button text: areAllDevicesChecked, the count, a new
            // view model and full refresh. With a null view model, null is registered for slot 0
            // and the value stays null, which safeUnbox turns into false.
            if ((dirtyFlags & 0x1dL) != 0) {
                if (viewModel != null) {
                    // read viewModel.areAllDevicesChecked
                    viewModelAreAllDevicesChecked1 = viewModel.getAreAllDevicesChecked();
                }
                updateLiveDataRegistration(0, viewModelAreAllDevicesChecked1);


                if (viewModelAreAllDevicesChecked1 != null) {
                    // read viewModel.areAllDevicesChecked.getValue()
                    viewModelAreAllDevicesChecked = viewModelAreAllDevicesChecked1.getValue();
                }
                // read ViewDataBinding.safeUnbox(viewModel.areAllDevicesChecked.getValue())
                viewModelAreAllDevicesCheckedViewViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAreAllDevicesChecked);
                // Example: with areAllDevicesChecked false, 0x20 is set and the block below reads
                // and formats the count. With it true, 0x40 is set instead, and the count LiveData
                // is neither read nor re-registered in this pass.
                if ((dirtyFlags & 0x1dL) != 0) {
                    // 0x40: all devices checked, 0x20: the button text needs the checked count
                    if (viewModelAreAllDevicesCheckedViewViewDataBindingSafeUnbox) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            }
            // 0x1a limits the checkbox work to a change of isForgetAllChecked, a new view model or
            // full refresh. A count change alone skips it.
            if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.isForgetAllChecked
                    viewModelIsForgetAllChecked1 = viewModel.isForgetAllChecked();
                }
                updateLiveDataRegistration(1, viewModelIsForgetAllChecked1);


                if (viewModelIsForgetAllChecked1 != null) {
                    // read viewModel.isForgetAllChecked.getValue()
                    viewModelIsForgetAllChecked = viewModelIsForgetAllChecked1.getValue();
                }
                // read ViewDataBinding.safeUnbox(viewModel.isForgetAllChecked.getValue())
                viewModelIsForgetAllCheckedViewViewDataBindingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsForgetAllChecked);
            }
        }
        // Reached only when the branch above chose 0x20. Example: the count becomes 2 (bit 0x4)
        // while not all devices are checked, so forget_devices_button is formatted with 2.
        if ((dirtyFlags & 0x20L) != 0) {

            if (viewModel != null) {
                // read viewModel.checkedDevicesCount
                viewModelCheckedDevicesCount1 = viewModel.getCheckedDevicesCount();
            }
            updateLiveDataRegistration(2, viewModelCheckedDevicesCount1);


            if (viewModelCheckedDevicesCount1 != null) {
                // read viewModel.checkedDevicesCount.getValue()
                viewModelCheckedDevicesCount = viewModelCheckedDevicesCount1.getValue();
            }
            // read @string/forget_devices_button(viewModel.checkedDevicesCount.getValue())
            forgetDevicesButtonText = forgetButton.getResources().getString(R.string.forget_devices_button, viewModelCheckedDevicesCount);
        }

        // When all devices are checked, forgetDevicesButtonText was never built and stays null,
        // and only the fixed forget_devices_button_all string is used.
        if ((dirtyFlags & 0x1dL) != 0) {
            // all checked ? @string/forget_devices_button_all : @string/forget_devices_button(count)
            forgetButtonText = (viewModelAreAllDevicesCheckedViewViewDataBindingSafeUnbox) ? (forgetButton.getResources().getString(R.string.forget_devices_button_all)) : forgetDevicesButtonText;
        }
        // Listeners are attached only on a full refresh, which the constructor's invalidateAll
        // guarantees for the first pass.
        if ((dirtyFlags & 0x10L) != 0) {

            this.close.setOnClickListener(closeListener);
            this.forgetAllCheckbox.setOnClickListener(forgetAllCheckboxListener);
            this.forgetButton.setOnClickListener(forgetButtonListener);
            this.forgetAllLabel.setOnClickListener(forgetAllLabelListener);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.forgetAllCheckbox, viewModelIsForgetAllCheckedViewViewDataBindingSafeUnbox);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgetButton, forgetButtonText);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and leaves the binding unchanged.
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
