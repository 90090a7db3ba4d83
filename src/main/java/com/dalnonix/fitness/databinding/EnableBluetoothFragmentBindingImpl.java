/*
 * Wires the enable_bluetooth_fragment layout to an EnableBluetoothViewModel through click
 * callbacks only. No LiveData is observed, and onFieldChange returns false. The constructor maps
 * ten view slots, creates two listeners and calls invalidateAll. The first executeBindings then
 * attaches those listeners to the button and close views and offsets the close view's margins by
 * its padding. Clicks return through _internalCallbackOnClick, which uses the callback id to call
 * onClickActivate or onClickClose on the view model current at that moment.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import com.dalnonix.fitness.R;

public class EnableBluetoothFragmentBindingImpl extends EnableBluetoothFragmentBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * Maps view ids to slots 3 to 9. Slots 0 to 2, the root, close and button, are not in this
     * map.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalnonix.fitness.R.id.content_top_guide, 3);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.title_text_view, 4);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.traffic_light_image_view, 5);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.body_text_view, 6);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.bluetooth_icon, 7);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.bluetooth_title, 8);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.bluetooth_body, 9);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback21;
    private final android.view.View.OnClickListener mCallback20;

    public EnableBluetoothFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root at 0, close at 1, button at 2, and the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private EnableBluetoothFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields and null for halfGuideline, since this layout maps no
        // half_guideline id.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (com.dalnonix.fitness.ui.components.atoms.buttons.TextButtonView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , null
            , (android.widget.TextView) bindings[4]
            , (com.dalnonix.fitness.ui.components.atoms.pairing.ConnectionView) bindings[5]
            );
        this.button.setTag(null);
        this.close.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Id 2 goes to the button and id 1 to close. The switch in _internalCallbackOnClick
        // depends on these ids.
        mCallback21 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, so setting it reapplies the listeners
                // and margins.
                mDirtyFlags = 0x2L;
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
    public void setViewModel(com.dalnonix.fitness.ui.devices.EnableBluetoothViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so a new view model changes no view. It is read
            // at click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags inside the lock lets a concurrent setViewModel set a new bit for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(mCallback21);
            this.close.setOnClickListener(mCallback20);
            // The start margin is the fragment margin minus the close view's start padding, in
            // pixels from getDimension. For example, 24 and 8 give 16. A padding larger than the
            // margin gives a negative value, which is passed on unchanged.
            com.dalnonix.fitness.ui.DataBindingAdapters.setLayoutMarginStart(this.close, (float) (this.close.getResources().getDimension(R.dimen.enable_bluetooth_fragment_margin))  - (this.close.getResources().getDimension(R.dimen.style_close_button_padding_start)));
            // The top margin is derived the same way, from the close top margin and the top
            // padding.
            com.dalnonix.fitness.ui.DataBindingAdapters.setLayoutMarginTop(this.close, (float) (this.close.getResources().getDimension(R.dimen.enable_bluetooth_fragment_close_margin_top))  - (this.close.getResources().getDimension(R.dimen.style_close_button_padding_top)));
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dalnonix.fitness.ui.devices.EnableBluetoothViewModel viewModel = mViewModel;



        // A click before setViewModel finds null and does nothing. Ids other than 1 and 2 match no
        // case and are dropped.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickActivate();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onClickClose();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // viewModel is the only variable here; any other id returns false.
        boolean variableSet = true;
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.devices.EnableBluetoothViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
