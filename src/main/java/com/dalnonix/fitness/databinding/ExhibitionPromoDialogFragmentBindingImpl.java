/*
 * Binds the exhibition promo dialog layout to an ExhibitionPromoViewModel by attaching a single
 * click listener to the text view in slot 1, which calls onClickClose on the current model. The
 * constructor maps eleven slots, passes the found views to the superclass, clears the tags on the
 * root and the slot 1 view, creates the listener and invalidates. executeBindings runs later and
 * attaches the listener only when dirty bit 0x2 is set, which only invalidateAll does.
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.generated.callback.OnClickListener;

public class ExhibitionPromoDialogFragmentBindingImpl extends ExhibitionPromoDialogFragmentBinding implements OnClickListener.Listener {

    /**
     * Slot 1 is not listed because the tagged clickable text view fills it. The header image, the
     * QR views and the titles occupy slots 2 to 10.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_image, 2);
        sViewsWithIds.put(R.id.header_image_bottom, 3);
        sViewsWithIds.put(R.id.header_image_mask, 4);
        sViewsWithIds.put(R.id.title_1, 5);
        sViewsWithIds.put(R.id.title_2, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.qr_container, 8);
        sViewsWithIds.put(R.id.qr_image, 9);
        sViewsWithIds.put(R.id.qr_text, 10);
    }

    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final TextView mboundView1;
    private long mDirtyFlags = -1L;

    public ExhibitionPromoDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots cover the indices 0 to 10 used by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ExhibitionPromoDialogFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The Barrier is null because this layout maps no end barrier.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Barrier) null
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This view is not exposed by the superclass. It is kept privately only as the target of
        // the close listener.
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        // This call makes sure the first binding pass attaches the close listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags, so only bit 0x2 remains afterwards.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any bit is set, including 0x1 from setViewModel, which executeBindings
            // does not act on.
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
            // Ids other than 6 are rejected with false and leave the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel ViewModel) {
        // Clicks pick up the new model immediately because the handler reads this field each time.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this never asks for a rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Any sourceId leads here. Without a model the click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onClickClose();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared in one locked step, so a concurrent invalidation is
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener is attached only on an invalidation pass. Setting a model alone does
            // not reattach it.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }

}
