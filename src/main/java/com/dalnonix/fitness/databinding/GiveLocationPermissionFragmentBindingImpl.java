/*
 * Connects a permission screen's layout to a GiveLocationPermissionViewModel through the androidx
 * data binding library. The constructor finds the views by tag and by id, creates two click
 * callbacks and calls invalidateAll. invalidateAll sets flag 0x2, so the next executeBindings pass
 * attaches the listeners and sets the close view's margins once. setViewModel only stores the
 * model and sets flag 0x1. The click handler reads mViewModel when a click arrives, so changing
 * the model needs no rebind. mDirtyFlags is the shared state, and every read or write of it
 * happens under synchronized(this).
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GiveLocationPermissionFragmentBindingImpl extends GiveLocationPermissionFragmentBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding expressions are found by resource id. Each id maps to its slot in
        // the bindings array: slots 3 to 9 follow the root at 0 and the two tagged views at 1 and
        // 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalnonix.fitness.R.id.content_top_guide, 3);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.title_text_view, 4);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.traffic_light_image_view, 5);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.body_text_view, 6);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.location_icon, 7);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.location_title, 8);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.location_body, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback122;
    private final android.view.View.OnClickListener mCallback121;

    public GiveLocationPermissionFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers slots 0 to 9. The null means no included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private GiveLocationPermissionFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange never reacting. The
        // null fills the one superclass slot this layout supplies nothing for; the landscape
        // binding passes a Guideline in that position.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.dalnonix.fitness.ui.components.atoms.buttons.TextButtonView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , null
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (com.dalnonix.fitness.ui.components.atoms.pairing.ConnectionView) bindings[5]
            );
        // The tags were only needed so mapBindings could place these views in slots 1 and 2.
        // Clearing them leaves the views' tags free for other uses.
        this.button.setTag(null);
        this.close.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback122 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        mCallback121 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // Forces a first binding pass, so listeners and margins are applied even if no view model
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment rather than an OR, so a pending 0x1 bit is dropped.
                // Only 0x2 is ever tested in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. A lone 0x1 from setViewModel therefore reports pending work even
            // though executeBindings changes no view for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.devices.GiveLocationPermissionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. Bits that another thread sets during this
        // pass then survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the 0x2 bit set by invalidateAll leads to work; a view model change on its own
        // leaves every view as it is.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(mCallback122);
            this.close.setOnClickListener(mCallback121);
            // The start margin is the fragment margin minus the close button's start padding,
            // which offsets that padding. For example, 24px of margin and 8px of padding give a
            // 16px margin. getDimension returns pixels for the current display.
            com.dalnonix.fitness.ui.DataBindingAdapters.setLayoutMarginStart(this.close, this.close.getResources().getDimension(com.dalnonix.fitness.R.dimen.enable_bluetooth_fragment_margin)
                - this.close.getResources().getDimension(com.dalnonix.fitness.R.dimen.style_close_button_padding_start));
            // The same subtraction is applied at the top: the close top margin minus the close
            // button's top padding.
            com.dalnonix.fitness.ui.DataBindingAdapters.setLayoutMarginTop(this.close, this.close.getResources().getDimension(com.dalnonix.fitness.R.dimen.enable_bluetooth_fragment_close_margin_top)
                - this.close.getResources().getDimension(com.dalnonix.fitness.R.dimen.style_close_button_padding_top));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the int passed to the matching OnClickListener in the constructor; any other
        // value falls through and does nothing.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.devices.GiveLocationPermissionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A click before any model is set, or after it is set to null, is ignored.
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickActivate();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.devices.GiveLocationPermissionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickClose();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Any other id returns false, telling the caller this
        // layout has no such variable. A value of the wrong type throws ClassCastException at the
        // cast.
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.devices.GiveLocationPermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
