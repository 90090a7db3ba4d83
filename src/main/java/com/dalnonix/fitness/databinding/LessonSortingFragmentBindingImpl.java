/*
 * Binds the lesson sorting screen to LessonSortingViewModel. Four StateFlow<Boolean> values decide
 * whether the toolbar or the title shows, whether the clear-filter icon shows, and whether the
 * apply button is shown and enabled; the icon and the button forward clicks to the view model.
 * Each flow has a local field slot (0 to 3) and a dirty bit (0x1 to 0x8); the view model uses bit
 * 0x10, and full invalidation uses 0x20. onFieldChange maps an emission in a slot to its bit.
 * executeBindings then re-reads and re-registers only the flows whose masks match and applies the
 * matching view updates, with mDirtyFlags accessed under a lock on this.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LessonSortingFragmentBindingImpl extends LessonSortingFragmentBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 7 have no expressions. The root is slot 0, the app bar 1, the clear icon 2,
        // the title 3 and the apply button 4, which makes 8 slots in all.
        sViewsWithIds.put(com.dalnonix.fitness.R.id.toolbar, 5);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.toolbar_barrier, 6);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.sorting_items, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView clearFilterView;
    @NonNull
    private final android.widget.Button applyFilterButton;
    // listeners
    private final android.view.View.OnClickListener clearFilterListener;
    private final android.view.View.OnClickListener applyFilterListener;

    public LessonSortingFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LessonSortingFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields: the StateFlow slots 0 to 3 that onFieldChange
        // switches on.
        super(bindingComponent, root, 4
            , (androidx.compose.ui.platform.ComposeView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clearFilterView = (android.widget.ImageView) bindings[2];
        this.clearFilterView.setTag(null);
        this.applyFilterButton = (android.widget.Button) bindings[4];
        this.applyFilterButton.setTag(null);
        this.title.setTag(null);
        this.toolbarLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clearFilterListener = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        this.applyFilterListener = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone refreshes every view, because it is part of each mask 0x31, 0x32,
                // 0x34 and 0x38 and is also the listener test.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 6 is accepted. A value of another type under that id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        // variable id 6 = viewModel
        if (6 == variableId) {
            setViewModel((com.dalnonix.fitness.ui.lessons.sorting.LessonSortingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.lessons.sorting.LessonSortingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in all four flow masks, so a new view model makes the next pass re-read
            // and re-register all four flows.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Each slot number matches the first argument of updateStateFlowRegistration in
            // executeBindings, and the cast relies on that slot holding a StateFlow<Boolean>.
            case 0 :
                return onChangeViewModelIsApplyFilterButtonEnabled((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsToolbarVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsClearFilterButtonVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsApplyFilterButtonVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsApplyFilterButtonEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsApplyFilterButtonEnabled, int fieldId) {
        // Only field id 0 counts as a change; any other id leaves the flags alone and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 rebinds only the apply button's enabled state.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsToolbarVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsToolbarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 rebinds the paired visibility of the app bar and the title.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsClearFilterButtonVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsClearFilterButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 rebinds only the clear icon's visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsApplyFilterButtonVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsApplyFilterButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 rebinds only the apply button's visibility.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock means an emission during this pass
            // marks them for the next pass.
            mDirtyFlags = 0;
        }
        // Each local is applied only under the same mask that computes it, so the false or 0
        // defaults of a skipped group never reach a view.
        int viewModelIsToolbarVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsClearFilterButtonVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsApplyFilterButtonEnabled = false;
        int viewModelIsToolbarVisibleViewGONEViewVISIBLE = 0;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsApplyFilterButtonEnabled1 = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsToolbarVisible = null;
        com.dalnonix.fitness.ui.lessons.sorting.LessonSortingViewModel viewModel = mViewModel;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsApplyFilterButtonVisible = null;
        int viewModelIsApplyFilterButtonVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsApplyFilterButtonVisibleViewVISIBLE = false;
        boolean viewModelIsClearFilterButtonVisible = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsClearFilterButtonVisible1 = null;
        boolean viewModelIsToolbarVisible1 = false;

        // 0x3f is the union of all six bits. Example: if only the clear-filter flow emitted, the
        // flags are 0x4, only the 0x34 group runs, and only the clear icon's visibility is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    // With a null view model the flow stays null, registering null drops the
                    // slot's earlier subscription, and the value falls back to false.
                    if (viewModel != null) {
                        // read viewModel.isApplyFilterButtonEnabled()
                        viewModelIsApplyFilterButtonEnabled1 = viewModel.isApplyFilterButtonEnabled();
                    }

                    // Registering on every matching pass keeps slot 0 tied to the current flow, so
                    // a flow swapped in by a new view model is the one observed.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsApplyFilterButtonEnabled1);

                    if (viewModelIsApplyFilterButtonEnabled1 != null) {
                        // read viewModel.isApplyFilterButtonEnabled().getValue()
                        java.lang.Boolean viewModelIsApplyFilterButtonEnabledGetValue = viewModelIsApplyFilterButtonEnabled1.getValue();


                        // safeUnbox turns a null Boolean into false, so a missing value leaves the
                        // button disabled.
                        viewModelIsApplyFilterButtonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsApplyFilterButtonEnabledGetValue);
                    }
            }
            // Slot 1 follows isToolbarVisible; a null view model or a null value gives false,
            // which hides the app bar and shows the title.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isToolbarVisible()
                        viewModelIsToolbarVisible = viewModel.isToolbarVisible();
                    }

                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelIsToolbarVisible);

                    if (viewModelIsToolbarVisible != null) {
                        // read viewModel.isToolbarVisible().getValue()
                        java.lang.Boolean viewModelIsToolbarVisibleGetValue = viewModelIsToolbarVisible.getValue();


                        viewModelIsToolbarVisible1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsToolbarVisibleGetValue);
                    }
                if((dirtyFlags & 0x32L) != 0) {
                    if(viewModelIsToolbarVisible1) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x32L) != 0) {
                    if(!viewModelIsToolbarVisible1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.isToolbarVisible().getValue() ? View.VISIBLE : View.GONE
                viewModelIsToolbarVisibleViewVISIBLEViewGONE = ((viewModelIsToolbarVisible1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isToolbarVisible().getValue() ? View.GONE : View.VISIBLE
                viewModelIsToolbarVisibleViewGONEViewVISIBLE = ((viewModelIsToolbarVisible1) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // Example: a true value gives View.VISIBLE for the clear icon, while false, null or a
            // missing view model gives View.GONE.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isClearFilterButtonVisible()
                        viewModelIsClearFilterButtonVisible1 = viewModel.isClearFilterButtonVisible();
                    }

                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, viewModelIsClearFilterButtonVisible1);

                    if (viewModelIsClearFilterButtonVisible1 != null) {
                        // read viewModel.isClearFilterButtonVisible().getValue()
                        java.lang.Boolean viewModelIsClearFilterButtonVisibleGetValue = viewModelIsClearFilterButtonVisible1.getValue();


                        viewModelIsClearFilterButtonVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsClearFilterButtonVisibleGetValue);
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(viewModelIsClearFilterButtonVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                // read viewModel.isClearFilterButtonVisible().getValue() ? View.VISIBLE : View.GONE
                viewModelIsClearFilterButtonVisibleViewVISIBLEViewGONE = ((viewModelIsClearFilterButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Apply visibility (bit 0x8) is tracked apart from apply enabled (bit 0x1), so either
            // can change without resetting the other.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isApplyFilterButtonVisible()
                        viewModelIsApplyFilterButtonVisible = viewModel.isApplyFilterButtonVisible();
                    }

                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelIsApplyFilterButtonVisible);

                    if (viewModelIsApplyFilterButtonVisible != null) {
                        // read viewModel.isApplyFilterButtonVisible().getValue()
                        java.lang.Boolean viewModelIsApplyFilterButtonVisibleGetValue = viewModelIsApplyFilterButtonVisible.getValue();


                        viewModelIsApplyFilterButtonVisibleViewVISIBLE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsApplyFilterButtonVisibleGetValue);
                    }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelIsApplyFilterButtonVisibleViewVISIBLE) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read viewModel.isApplyFilterButtonVisible().getValue() ? View.VISIBLE : View.GONE
                viewModelIsApplyFilterButtonVisibleViewVISIBLEViewGONE = ((viewModelIsApplyFilterButtonVisibleViewVISIBLE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Listeners are attached only on full invalidation, not on view model or flow changes.
        if ((dirtyFlags & 0x20L) != 0) {

            this.clearFilterView.setOnClickListener(this.clearFilterListener);
            this.applyFilterButton.setOnClickListener(this.applyFilterListener);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.clearFilterView.setVisibility(viewModelIsClearFilterButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.applyFilterButton.setEnabled(viewModelIsApplyFilterButtonEnabled);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            this.applyFilterButton.setVisibility(viewModelIsApplyFilterButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The title and the app bar always take opposite visibility from the same value.
            this.title.setVisibility(viewModelIsToolbarVisibleViewGONEViewVISIBLE);
            this.toolbarLayout.setVisibility(viewModelIsToolbarVisibleViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.dalnonix.fitness.ui.lessons.sorting.LessonSortingViewModel viewModel = mViewModel;



        // Both branches read mViewModel again and do nothing when it is null; any other source id
        // matches no case and is ignored.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickClearFilter();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickApplyFilter();
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
