/*
 * Binds the landscape exhibition promo dialog layout to an ExhibitionPromoViewModel: one click
 * listener on the text view in slot 1 calls onClickClose on whatever model is current. This layout
 * includes an end barrier but has no header mask or header-bottom views, so those superclass
 * fields are null here. The sequence is the same: map the views, pass them up, create the
 * listener, invalidate, and attach the listener when executeBindings sees bit 0x2.
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.generated.callback.OnClickListener;

public class ExhibitionPromoDialogFragmentBindingLandImpl extends ExhibitionPromoDialogFragmentBinding implements OnClickListener.Listener {

    /**
     * Slot 9 holds the end barrier. The titles, subtitle and QR views take slots 3 to 8.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_image, 2);
        sViewsWithIds.put(R.id.title_1, 3);
        sViewsWithIds.put(R.id.title_2, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.qr_container, 6);
        sViewsWithIds.put(R.id.qr_image, 7);
        sViewsWithIds.put(R.id.qr_text, 8);
        sViewsWithIds.put(R.id.end_barrier, 9);
    }

    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final TextView mboundView1;
    private long mDirtyFlags = -1L;

    public ExhibitionPromoDialogFragmentBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots are enough because the highest mapped index is 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ExhibitionPromoDialogFragmentBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes null for headerImageBottom and headerImageMask because no slot in this layout
        // provides them.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) bindings[9]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) null
                , (android.view.View) null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 1 is the clickable text view. It is stored here because the listener is set on it
        // during binding.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // Sets bit 0x2 so that the first pass installs the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR leaves exactly bit 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit counts as pending until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 6 is the id of the viewModel variable
        if (6 == variableId) {
            setViewModel((com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel) variable);
        } else {
            // A variable id that this layout lacks returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel ViewModel) {
        // Stored without the lock. The click handler reads the latest value when a click occurs.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: with zero local fields there is nothing to observe.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A click before any model is set does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClickClose();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshots the flags and resets them atomically, so a later invalidation triggers
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only after invalidateAll, not after setViewModel, because only invalidateAll
            // sets bit 0x2.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

}
