/*
 * Binds the Television layout variant of the fitness action list to its view model. This layout
 * has no swipe refresh view, so it maps 12 slots instead of 13 and passes null for that field.
 * Click wiring matches the other variants: two listeners are attached on the first full refresh,
 * and each click calls the view model current at that time. Pending work is recorded in
 * mDirtyFlags under the instance lock and applied by executeBindings after requestRebind.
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

public class FitnessActionListFragmentBindingTelevisionImpl extends FitnessActionListFragmentBinding implements OnClickListener.Listener {

    /**
     * With the swipe refresh id absent, the recycler, retry and empty-list views move down to
     * slots 9, 10 and 11.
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
        sViewsWithIds.put(R.id.fitness_action_recyclerview, 9);
        sViewsWithIds.put(R.id.retry_layout, 10);
        sViewsWithIds.put(R.id.empty_list_layout, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mCallback24 has source id 1 and is put on controlHistoryButton; mCallback25 has id 2 and is
     * put on botonReintentarCarga.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback24;

    public FitnessActionListFragmentBindingTelevisionImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Here the array size is 12, one more than the highest slot, 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private FitnessActionListFragmentBindingTelevisionImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 is the recycler view here, not the swipe refresh view.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (com.dalnonix.views.ButtonDalnonix) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) null
            , bindings[4] != null ? OrganismsWeeklyProgressBinding.bind((android.view.View) bindings[4]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            );
        // The binding tags on these expression views have served their purpose in mapBindings and
        // are cleared.
        this.botonReintentarCarga.setTag(null);
        this.controlHistoryButton.setTag(null);
        this.fitnessMinutesLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view for later lookup through
        // DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 2);
        mCallback24 = new OnClickListener(this, 1);
        // The first pass, triggered here, is the one that attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, replacing the all-ones initial value.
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
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks the viewModel bit. executeBindings does nothing for it alone, since clicks
            // read mViewModel directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so every call returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits inside the lock means a bit set after this point triggers its own
            // later pass.
            mDirtyFlags = 0;
        }
        // A mask of 0x2 picks out the full-refresh bit. After invalidateAll (0x2) the listeners
        // are attached; after setViewModel alone (0x1) they are not.
        if ((dirtyFlags & 0x2L) != 0) {
            this.botonReintentarCarga.setOnClickListener(mCallback25);
            this.controlHistoryButton.setOnClickListener(mCallback24);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source ids match the constructor: 1 is controlHistoryButton, 2 is botonReintentarCarga.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // A null view model makes the control button click do nothing.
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

                // The retry click does nothing too while no view model is set.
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
        // Returns true only for the viewModel variable id. Other ids return false, and a value of
        // the wrong type throws ClassCastException.
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
