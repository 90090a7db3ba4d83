/*
 * Connects a wider layout of the same permission screen to a GiveLocationPermissionViewModel. It
 * works the same way as the portrait binding, but it maps one more view, a half guideline, so its
 * bindings array has 11 slots. The constructor finds the views, creates two click callbacks and
 * calls invalidateAll. The first executeBindings pass, driven by flag 0x2, attaches the listeners
 * and sets the close view's margins. Clicks are routed by source id to the model that is current
 * at click time. Setting the model only marks flag 0x1, and nothing is rebound for it.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class GiveLocationPermissionFragmentBindingLandImpl extends GiveLocationPermissionFragmentBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Id-only views take slots 3 to 10. half_guideline sits at 7, which shifts the location
        // icon, title and body to 8, 9 and 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalnonix.fitness.R.id.content_top_guide, 3);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.title_text_view, 4);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.traffic_light_image_view, 5);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.body_text_view, 6);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.half_guideline, 7);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.location_icon, 8);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.location_title, 9);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.location_body, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback29;
    private final android.view.View.OnClickListener mCallback28;

    public GiveLocationPermissionFragmentBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indices 0 to 10. No included layouts are resolved.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private GiveLocationPermissionFragmentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero observed-field count matches onFieldChange always returning false. Slot 7 goes
        // into the Guideline position that the portrait binding fills with null.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (com.dalnonix.fitness.ui.components.atoms.buttons.TextButtonView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (com.dalnonix.fitness.ui.components.atoms.pairing.ConnectionView) bindings[5]
            );
        // Clears the tags that let mapBindings put these views in slots 1 and 2.
        this.button.setTag(null);
        this.close.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to its root view so it can be retrieved from the view.
        setRootTag(root);
        // listeners
        mCallback29 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        mCallback28 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // Schedules the initial pass, so listeners exist even if setViewModel is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending 0x1 bit. executeBindings checks only 0x2, so no work is
                // lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any set bit, including a 0x1 that executeBindings will not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.devices.GiveLocationPermissionViewModel ViewModel) {
        // The model is stored before the flag is raised, so a click handled after this point
        // already sees it.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change can require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot of the flags and clearing them under the lock keeps bits set
        // concurrently for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A model change alone sets only 0x1, so this block runs only after invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            this.button.setOnClickListener(mCallback29);
            this.close.setOnClickListener(mCallback28);
            // The close view's start margin is the fragment margin minus its start padding. For
            // example, a 20px margin with 6px of padding yields 14px. Both values are in pixels
            // from getDimension.
            com.dalnonix.fitness.ui.DataBindingAdapters.setLayoutMarginStart(this.close, this.close.getResources().getDimension(com.dalnonix.fitness.R.dimen.enable_bluetooth_fragment_margin)
                - this.close.getResources().getDimension(com.dalnonix.fitness.R.dimen.style_close_button_padding_start));
            // The top margin is derived the same way, from the close top margin and the top
            // padding.
            com.dalnonix.fitness.ui.DataBindingAdapters.setLayoutMarginTop(this.close, this.close.getResources().getDimension(com.dalnonix.fitness.R.dimen.enable_bluetooth_fragment_close_margin_top)
                - this.close.getResources().getDimension(com.dalnonix.fitness.R.dimen.style_close_button_padding_top));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId matches the int passed to the OnClickListener that was clicked.
        switch (sourceId) {
            case 2: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.devices.GiveLocationPermissionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no model set, the click has no effect.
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
        // Only BR.viewModel is recognised. Every other id returns false. A value of the wrong type
        // fails at the cast with ClassCastException.
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.devices.GiveLocationPermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
