/*
 * Connects the default Bluetooth-permission layout to its view model: the activate button and the
 * close text each forward clicks to the view model, and the close text gets margins computed from
 * dimension resources. Nothing is observed, so the only dirty bits are 0x1 from setViewModel and
 * 0x2 from invalidateAll, and executeBindings acts on 0x2 alone. The click listeners are built
 * once in the constructor and read mViewModel only when a click arrives, so a model set later
 * takes effect without any rebinding.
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

public class GiveBluetoothPermissionFragmentBindingImpl extends GiveBluetoothPermissionFragmentBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 3 to 9. Slots 0 to 2 (the root, close and button) are located through
        // binding tags.
        sViewsWithIds.put(R.id.content_top_guide, 3);
        sViewsWithIds.put(R.id.title_text_view, 4);
        sViewsWithIds.put(R.id.traffic_light_image_view, 5);
        sViewsWithIds.put(R.id.body_text_view, 6);
        sViewsWithIds.put(R.id.bluetooth_icon, 7);
        sViewsWithIds.put(R.id.bluetooth_title, 8);
        sViewsWithIds.put(R.id.bluetooth_body, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback102;
    private final View.OnClickListener mCallback101;

    public GiveBluetoothPermissionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, indexes 0 to 9, as read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private GiveBluetoothPermissionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has nothing to act on. halfGuideline is null
        // because this layout has no such view.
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
        // Clears the binding tags on the tag-located views now that they are stored.
        this.button.setTag(null);
        this.close.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback102 = new OnClickListener(this, 2);
        mCallback101 = new OnClickListener(this, 1);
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
                // Sets only 0x2, the bit that executeBindings checks before it attaches listeners
                // and margins.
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
            // executeBindings does not test bit 0x1. Clicks read mViewModel directly, so no view
            // needs updating.
            mDirtyFlags |= 0x1L;
        }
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

        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on the first pass or after invalidateAll, because nothing else sets 0x2.
            this.button.setOnClickListener(mCallback102);
            this.close.setOnClickListener(mCallback101);
            // The start margin is the fragment margin minus the close button's start padding. For
            // example, 24 px and 8 px give 16 px, so margin plus padding still totals 24 px. The
            // top margin is computed the same way.
            com.dalnonix.fitness.ui.DataBindingAdapters.setLayoutMarginStart(this.close, close.getResources().getDimension(R.dimen.enable_bluetooth_fragment_margin) - close.getResources().getDimension(R.dimen.style_close_button_padding_start));
            com.dalnonix.fitness.ui.DataBindingAdapters.setLayoutMarginTop(this.close, close.getResources().getDimension(R.dimen.enable_bluetooth_fragment_close_margin_top) - close.getResources().getDimension(R.dimen.style_close_button_padding_top));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // In both branches, a null view model means the click is ignored.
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
        // Only the viewModel id is accepted. A value of another type makes the cast throw
        // ClassCastException.
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.devices.GiveBluetoothPermissionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
