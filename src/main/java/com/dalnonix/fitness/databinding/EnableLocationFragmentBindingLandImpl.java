/*
 * Binds the landscape enable-location layout to an EnableLocationViewModel in the same way: the
 * close view forwards clicks to onClickClose, the button forwards them to onClickActivate, and the
 * close view's start and top margins are reduced by the close-button padding. This layout also
 * supplies a half guideline, which fills the second Guideline field. The constructor maps the
 * views, passes them up, builds both listeners and invalidates. executeBindings then consumes the
 * dirty flags under the lock and applies the listeners and margins only when bit 0x2 is set.
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.generated.callback.OnClickListener;

public class EnableLocationFragmentBindingLandImpl extends EnableLocationFragmentBinding implements OnClickListener.Listener {

    /**
     * Gives each non-tagged view its slot. Slot 7 holds the half guideline, which moves the
     * location views down to slots 8 to 10.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_top_guide, 3);
        sViewsWithIds.put(R.id.title_text_view, 4);
        sViewsWithIds.put(R.id.traffic_light_image_view, 5);
        sViewsWithIds.put(R.id.body_text_view, 6);
        sViewsWithIds.put(R.id.half_guideline, 7);
        sViewsWithIds.put(R.id.location_icon, 8);
        sViewsWithIds.put(R.id.location_title, 9);
        sViewsWithIds.put(R.id.location_body, 10);
    }

    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Holds -1 only until invalidateAll in the constructor sets it to exactly 0x2.
     */
    private long mDirtyFlags = -1L;

    public EnableLocationFragmentBindingLandImpl(DataBindingComponent bindingComponent, View root) {
        // There are 11 slots because the highest index used is 10, for location_body.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private EnableLocationFragmentBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7, the half guideline, is passed as the second Guideline, so that field is non-null
        // in this layout.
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
        // Removes the lookup tags from the two clickable views once they have been found.
        this.button.setTag(null);
        this.close.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers this binding on the root so the binding can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        // Ensures the first executeBindings pass sees bit 0x2 and installs the listeners and
        // margins.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than merging them, so only bit 0x2 remains afterwards.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings resets the flags to zero.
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
            // Ids other than 6 leave the binding unchanged and return false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.dalnonix.fitness.ui.devices.EnableLocationViewModel ViewModel) {
        // No rebind is needed for clicks to reach the new model, because the handlers read this
        // field each time they run.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 6 changed, before the rebind is
        // requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so this always reports that no rebind is needed.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dalnonix.fitness.ui.devices.EnableLocationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // When no model has been set yet, a click on the close view does nothing.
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

                    // Reached only for listener 2, which the binding step attaches to the button
                    // view.
                    viewModel.onClickActivate();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing the flags in one locked step means concurrent setters
            // only add bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 from setViewModel is not checked here, so setting a model never reapplies the
        // listeners or margins.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(mCallback2);
            this.close.setOnClickListener(mCallback1);
            // The start margin is the fragment margin minus the start padding. For example, 64px
            // minus 16px sets a 48px margin.
            com.dalnonix.fitness.ui.DataBindingAdapters.setLayoutMarginStart(this.close, ((this.close.getResources().getDimension(R.dimen.enable_bluetooth_fragment_margin)) - (this.close.getResources().getDimension(R.dimen.style_close_button_padding_start))));
            // The top margin is the close margin-top minus the top padding. For example, 32px
            // minus 8px gives 24px.
            com.dalnonix.fitness.ui.DataBindingAdapters.setLayoutMarginTop(this.close, ((this.close.getResources().getDimension(R.dimen.enable_bluetooth_fragment_close_margin_top)) - (this.close.getResources().getDimension(R.dimen.style_close_button_padding_top))));
        }
    }

}
