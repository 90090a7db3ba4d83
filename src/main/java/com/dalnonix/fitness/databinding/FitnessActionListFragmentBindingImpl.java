/*
 * Binds the default layout variant of the fitness action list to its view model. It locates views
 * by slot index, attaches two click listeners once, and forwards each click to whichever view
 * model is set when the click happens. State flows through mDirtyFlags: invalidateAll and
 * setViewModel set bits under the instance lock, and requestRebind schedules executeBindings.
 * executeBindings takes and clears those bits, and re-applies the listeners only when the
 * full-refresh bit is set. Setting a new view model therefore changes where clicks go without
 * touching any view.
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
import com.dalnonix.fitness.ui.components.databinding.OrganismsWeeklyProgressBinding;

public class FitnessActionListFragmentBindingImpl extends FitnessActionListFragmentBinding implements OnClickListener.Listener {

    /**
     * Maps layout ids to slots in the bindings array for views that have an id but no binding
     * expression. Slots 0 to 3 hold the views tagged for binding, and slots 4 to 12 come from this
     * table, 13 in all.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_progress_layout, 4);
        sViewsWithIds.put(R.id.guideline_start, 5);
        sViewsWithIds.put(R.id.guideline_end, 6);
        sViewsWithIds.put(R.id.appbar_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.swipe_refresh_layout, 9);
        sViewsWithIds.put(R.id.fitness_action_recyclerview, 10);
        sViewsWithIds.put(R.id.retry_layout, 11);
        sViewsWithIds.put(R.id.empty_list_layout, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener carries a source id that comes back to _internalCallbackOnClick: id 1 is
     * attached to controlHistoryButton and id 2 to botonReintentarCarga.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback113;
    @Nullable
    private final android.view.View.OnClickListener mCallback112;

    public FitnessActionListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 13-slot array that the private
        // constructor casts into fields; the count must cover the highest slot index used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FitnessActionListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.dalnonix.views.ButtonDalnonix) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[9]
            , bindings[4] != null ? OrganismsWeeklyProgressBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        // mapBindings has already read the binding tags on these views, so they are cleared and
        // the tag slot is free again.
        this.botonReintentarCarga.setTag(null);
        this.controlHistoryButton.setTag(null);
        this.fitnessMinutesLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so DataBindingUtil.getBinding can later find it
        // from that view.
        setRootTag(root);
        // listeners
        mCallback113 = new OnClickListener(this, 2);
        mCallback112 = new OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first executeBindings attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR: it replaces the all-ones starting value
                // with only the full-refresh bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a bit set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets only the viewModel bit. executeBindings acts only on the full-refresh bit, so
            // the rebind this triggers changes no views; clicks reach the new model because the
            // handlers read the field.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so this always reports that no
        // rebind is needed.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing together under the lock means bits set while views are being
            // updated are kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll, dirtyFlags is 0x2 and both listeners are attached. After
        // setViewModel alone it is 0x1, 0x1 & 0x2 is 0, and nothing happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.botonReintentarCarga.setOnClickListener(mCallback113);
            this.controlHistoryButton.setOnClickListener(mCallback112);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // With no view model set, the click on controlHistoryButton is dropped without
                // error.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickControlButton();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // The retry path on botonReintentarCarga works the same way and is likewise
                // ignored when no view model is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickRetry();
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
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id returns false so the caller
        // knows nothing was applied. A value of the wrong type fails the cast with
        // ClassCastException.
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
