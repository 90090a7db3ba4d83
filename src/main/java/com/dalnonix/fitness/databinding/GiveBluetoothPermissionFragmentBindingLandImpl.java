/*
 * Connects the landscape Bluetooth-permission layout to its view model. It matches the default
 * variant except that the layout has a half guideline, so the bindings array has one more slot.
 * Clicks on the activate button and the close text go through two listeners built in the
 * constructor, which read mViewModel only when a click arrives. invalidateAll sets bit 0x2, which
 * wires the listeners and the close margins. setViewModel only stores the model and sets 0x1,
 * which executeBindings ignores.
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.generated.callback.OnClickListener;

public class GiveBluetoothPermissionFragmentBindingLandImpl extends GiveBluetoothPermissionFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 3 to 10, including half_guideline at 7. Slots 0 to 2 (the root, close and
        // button) are located through binding tags.
        sViewsWithIds.put(R.id.content_top_guide, 3);
        sViewsWithIds.put(R.id.title_text_view, 4);
        sViewsWithIds.put(R.id.traffic_light_image_view, 5);
        sViewsWithIds.put(R.id.body_text_view, 6);
        sViewsWithIds.put(R.id.half_guideline, 7);
        sViewsWithIds.put(R.id.bluetooth_icon, 8);
        sViewsWithIds.put(R.id.bluetooth_title, 9);
        sViewsWithIds.put(R.id.bluetooth_body, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback22;

    public GiveBluetoothPermissionFragmentBindingLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indexes 0 to 10; every index is read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private GiveBluetoothPermissionFragmentBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No LiveData is observed, hence the zero. Unlike the default variant, slot 7 supplies a
        // real halfGuideline.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (com.dalnonix.fitness.ui.components.atoms.buttons.TextButtonView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (com.dalnonix.fitness.ui.components.atoms.pairing.ConnectionView) bindings[5]
            );
        // Clears the binding tags on the tag-located views now that they are held in fields.
        this.button.setTag(null);
        this.close.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback23 = new OnClickListener(this, 2);
        mCallback22 = new OnClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than ORing it, which drops any pending 0x1; that bit has no
                // effect on the views anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.devices.GiveBluetoothPermissionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners before requesting a rebind, so observers of this
        // binding see the new model.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the first pass or a later invalidateAll reaches this block, because setViewModel
        // sets a different bit.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(mCallback23);
            this.close.setOnClickListener(mCallback22);
            // The close text's margins are reduced by its own padding. For example, a top margin
            // of 20 px and a top padding of 6 px give 14 px.
            com.dalnonix.fitness.ui.DataBindingAdapters.setLayoutMarginStart(this.close, close.getResources().getDimension(R.dimen.enable_bluetooth_fragment_margin) - close.getResources().getDimension(R.dimen.style_close_button_padding_start));
            com.dalnonix.fitness.ui.DataBindingAdapters.setLayoutMarginTop(this.close, close.getResources().getDimension(R.dimen.enable_bluetooth_fragment_close_margin_top) - close.getResources().getDimension(R.dimen.style_close_button_padding_top));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // A null view model turns either click into a no-op.
        switch(sourceId) {
            case 2: {
                // viewModel
                com.dalnonix.fitness.ui.devices.GiveBluetoothPermissionViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickActivate();
                }
                break;
            }
            case 1: {
                // viewModel
                com.dalnonix.fitness.ui.devices.GiveBluetoothPermissionViewModel viewModel = mViewModel;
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
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel returns false and leaves the binding unchanged.
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.devices.GiveBluetoothPermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
