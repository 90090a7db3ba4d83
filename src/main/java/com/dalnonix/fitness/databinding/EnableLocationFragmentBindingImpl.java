/*
 * Connects the enable-location screen's button and close views to an EnableLocationViewModel, so a
 * click on the close view calls onClickClose and a click on the button view calls onClickActivate,
 * and it shifts the close view's start and top margins by subtracting padding dimensions. The
 * constructor locates the views with mapBindings, hands them to the superclass, creates the two
 * click listeners and calls invalidateAll. invalidateAll sets dirty bit 0x2 and asks for a rebind.
 * executeBindings later takes and clears the flags under the object lock and applies the listeners
 * and margins only when bit 0x2 was set. Each click reads the current mViewModel at the moment of
 * the click.
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.generated.callback.OnClickListener;

public class EnableLocationFragmentBindingImpl extends EnableLocationFragmentBinding implements OnClickListener.Listener {

    /**
     * Maps layout ids to slots in the bindings array. Slots 0 to 2 are absent here because they
     * hold the root and the two views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_top_guide, 3);
        sViewsWithIds.put(R.id.title_text_view, 4);
        sViewsWithIds.put(R.id.traffic_light_image_view, 5);
        sViewsWithIds.put(R.id.body_text_view, 6);
        sViewsWithIds.put(R.id.location_icon, 7);
        sViewsWithIds.put(R.id.location_title, 8);
        sViewsWithIds.put(R.id.location_body, 9);
    }

    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this value
     * with 0x2.
     */
    private long mDirtyFlags = -1L;

    public EnableLocationFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array size is 10 because the highest slot in sViewsWithIds is 9, so slots 0 to 9
        // exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private EnableLocationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The fifth Guideline argument is null because no slot in this layout supplies it, so that
        // field stays null for this binding.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[6]
                , (com.dalnonix.fitness.ui.components.atoms.buttons.TextButtonView) bindings[2]
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.Guideline) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) null
                , (android.widget.TextView) bindings[9]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[4]
                , (com.dalnonix.fitness.ui.components.atoms.pairing.ConnectionView) bindings[5]
                );
        // Clears the tags that mapBindings used to find these views, which leaves the views' tag
        // slots free.
        this.button.setTag(null);
        this.close.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so that the library can find the binding again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Without this call, the first pass would not set bit 0x2, and no listeners or margins
        // would be applied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses assignment rather than OR, so any pending 0x1 bit from setViewModel is dropped
            // together with the initial -1.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work for any set bit, including 0x1 on its own, even though
            // executeBindings does nothing for that bit.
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
            setViewModel((com.dalnonix.fitness.ui.devices.EnableLocationViewModel) variable);
        } else {
            // An unknown id is ignored and reported as false, so the caller can tell that this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.dalnonix.fitness.ui.devices.EnableLocationViewModel ViewModel) {
        // The reference is written outside the lock. Click handlers read it at click time, so a
        // new model takes effect on the next click even before any rebind.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, because the local field count passed to super is 0, so
        // no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any sourceId other than 1 or 2 falls through and does nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dalnonix.fitness.ui.devices.EnableLocationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // A null model turns the click into a no-op instead of throwing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickClose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dalnonix.fitness.ui.devices.EnableLocationViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickActivate();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset together under the lock, so a change made during this
        // pass sets a new bit and its rebind is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(mCallback2);
            this.close.setOnClickListener(mCallback1);
            // getDimension returns pixels as a float. If the margin resolves to 48px and the start
            // padding to 16px, the start margin becomes 32px. A padding larger than the margin
            // would give a negative value.
            com.dalnonix.fitness.ui.DataBindingAdapters.setLayoutMarginStart(this.close, ((this.close.getResources().getDimension(R.dimen.enable_bluetooth_fragment_margin)) - (this.close.getResources().getDimension(R.dimen.style_close_button_padding_start))));
            // Works the same way for the top edge: a top margin of 40px minus a top padding of
            // 12px gives 28px.
            com.dalnonix.fitness.ui.DataBindingAdapters.setLayoutMarginTop(this.close, ((this.close.getResources().getDimension(R.dimen.enable_bluetooth_fragment_close_margin_top)) - (this.close.getResources().getDimension(R.dimen.style_close_button_padding_top))));
        }
    }

}
