/*
 * Binds one history list row, in the wide landscape layout, to an item view model and a list view
 * model. The constructor looks up fifteen views, including a points container and a year text that
 * this layout has and the default one does not. It creates a long-click listener and two click
 * listeners and schedules a full bind. Setters and the upload-icon StateFlow mark bits in
 * mDirtyFlags; executeBindings takes and clears them under one lock and refreshes only the covered
 * views. Events travel back by source id to the list view model that is current when they arrive.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonix.fitness.R;

public class FitnessActionListItemBindingSw600dpLandImpl extends FitnessActionListItemBinding implements com.dalnonix.fitness.generated.callback.OnLongClickListener.Listener, com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * Maps views that carry no binding expression to slots 7 to 14. Here slot 8 is the year text
     * and slot 12 the points container.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.month_textview, 7);
        sViewsWithIds.put(R.id.year_textview, 8);
        sViewsWithIds.put(R.id.separator, 9);
        sViewsWithIds.put(R.id.guideline_start, 10);
        sViewsWithIds.put(R.id.guideline_end, 11);
        sViewsWithIds.put(R.id.layout_points, 12);
        sViewsWithIds.put(R.id.points_imageview, 13);
        sViewsWithIds.put(R.id.workout_profile, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Row container at slot 1; it receives both row listeners on a full bind.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private final android.view.View.OnLongClickListener mCallback104;
    /**
     * Source ids: 2 for the row long click (mCallback104), 3 for the checkbox (mCallback105), 1
     * for the row click (mCallback103). The same objects are kept for the life of the binding.
     */
    private final android.view.View.OnClickListener mCallback105;
    private final android.view.View.OnClickListener mCallback103;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Fills a 15-slot array from the root view before the private constructor casts it.
     */
    public FitnessActionListItemBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    /**
     * Slots 0 to 6 are root, row container, checkbox, title, points, date and upload icon. The two
     * outer guidelines do not exist in this layout and are passed as null. The 1 given to super is
     * the single observed field, slot 0.
     */
    private FitnessActionListItemBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) null
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.dalnonix.fitness.ui.components.atoms.WorkoutProfile) bindings[14]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the markers mapBindings used to find each view.
        this.fitnessActionDateTextview.setTag(null);
        this.fitnessActionTitleTextview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.pointsTextview.setTag(null);
        this.selectedCheckbox.setTag(null);
        this.uploadImageview.setTag(null);
        // Ties this binding to the root so it can be found from the view.
        setRootTag(root);
        // listeners
        mCallback104 = new com.dalnonix.fitness.generated.callback.OnLongClickListener(this, 2);
        mCallback105 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 3);
        mCallback103 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // Overwrites the all-ones start value with 0x8, so the first pass fills texts and icon and
        // attaches listeners.
        invalidateAll();
    }

    /**
     * Assigning 0x8 discards other pending bits safely, because 0x8 alone enters every branch of
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work for any bit, including 0x4, which by itself updates no view.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItemViewModel(@Nullable com.dalnonix.fitness.ui.history.list.FitnessActionListItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // 0x2 is covered by both 0xa and 0xb, so texts and icon are both recomputed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 matches none of 0xb, 0xa or 0x8, so the rebind changes no view; the view model
            // is read only at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the upload-icon flow, is the only observed field; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModelIsUploadIconVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModelIsUploadIconVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ItemViewModelIsUploadIconVisible, int fieldId) {
        // field id 0 stands for a change of the whole observed value
        if (fieldId == 0) {
            synchronized(this) {
                    // Sets only 0x1, which 0xb covers and 0xa does not, so just the icon
                    // visibility is redone.
                    mDirtyFlags |= 0x1L;
            }
            // True makes the base class schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags together under the lock keeps bits set during this pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelTotalPoints = null;
        java.lang.String itemViewModelTitle = null;
        java.lang.String itemViewModelStartDate = null;
        com.dalnonix.fitness.ui.history.list.FitnessActionListItemViewModel itemViewModel = mItemViewModel;
        int itemViewModelIsUploadIconVisibleViewVISIBLEViewGONE = 0;
        java.lang.Boolean itemViewModelIsUploadIconVisibleGetValue = null;
        boolean itemViewModelIsUploadIconVisibleSafeUnbox = false;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> itemViewModelIsUploadIconVisible = null;

        // 0xb combines 0x8 (full bind), 0x2 (new item view model) and 0x1 (new flow value).
        if ((dirtyFlags & 0xbL) != 0) {

            // 0xa omits 0x1, so a flow emission alone does not re-read the strings.
            if ((dirtyFlags & 0xaL) != 0) {

                // When the item view model is null, the strings stay null and the text views
                // receive null.
                if (itemViewModel != null) {
                    // read itemViewModel.totalPoints
                    itemViewModelTotalPoints = itemViewModel.getTotalPoints();
                    // read itemViewModel.startDate
                    itemViewModelStartDate = itemViewModel.getStartDate();
                    // read itemViewModel.title
                    itemViewModelTitle = itemViewModel.getTitle();
                }
            }

                if (itemViewModel != null) {
                    // read itemViewModel.isUploadIconVisible
                    itemViewModelIsUploadIconVisible = itemViewModel.isUploadIconVisible();
                }
                // Re-aims observed slot 0 at the current flow, whose emissions arrive at
                // onFieldChange with local field 0. A null flow drops the earlier subscription.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, itemViewModelIsUploadIconVisible);


                // Both a null flow and a null value become false through safeUnbox, which hides
                // the icon with GONE.
                if (itemViewModelIsUploadIconVisible != null) {
                    // read itemViewModel.isUploadIconVisible.getValue()
                    itemViewModelIsUploadIconVisibleGetValue = itemViewModelIsUploadIconVisible.getValue();
                }


                // read ViewDataBinding.safeUnbox(itemViewModel.isUploadIconVisible.getValue())
                itemViewModelIsUploadIconVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(itemViewModelIsUploadIconVisibleGetValue);
            // Marks 0x20 for visible or 0x10 for gone in the local copy only.
            if((dirtyFlags & 0xbL) != 0) {
                if(itemViewModelIsUploadIconVisibleSafeUnbox) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read ViewDataBinding.safeUnbox(itemViewModel.isUploadIconVisible.getValue()) ? View.VISIBLE : View.GONE
                itemViewModelIsUploadIconVisibleViewVISIBLEViewGONE = ((itemViewModelIsUploadIconVisibleSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: flags 0x8 from the constructor, 0x8 & 0xa = 8, so all three texts are written
        // on the first pass.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fitnessActionDateTextview, itemViewModelStartDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fitnessActionTitleTextview, itemViewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsTextview, itemViewModelTotalPoints);
        }
        // Listeners go on only on a full bind, since the callback objects stay the same and read
        // the view models when an event fires.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback103);
            this.mboundView1.setOnLongClickListener(mCallback104);
            this.selectedCheckbox.setOnClickListener(mCallback105);
        }
        // Sets the visibility only when it was recomputed. Example: the flow emits false, flags
        // are 0x1, and the icon becomes GONE while the texts stay.
        if ((dirtyFlags & 0xbL) != 0) {

            this.uploadImageview.setVisibility(itemViewModelIsUploadIconVisibleViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel.onLongClickAction(itemViewModel)
        com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel viewModel = mViewModel;
        // viewModel.onLongClickAction(itemViewModel)
        com.dalnonix.fitness.ui.history.list.FitnessActionListItemViewModel itemViewModel = mItemViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // A null view model returns false, leaving the long press unconsumed; otherwise
        // onLongClickAction decides the result.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            return viewModel.onLongClickAction(itemViewModel);
        }
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 3 is the checkbox and source 1 the row; both lead to the same onClickAction.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel.onClickAction(itemViewModel)
                com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel viewModel = mViewModel;
                // viewModel.onClickAction(itemViewModel)
                com.dalnonix.fitness.ui.history.list.FitnessActionListItemViewModel itemViewModel = mItemViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // Without a view model the checkbox tap is ignored; the item view model is passed
                // as is, even null.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickAction(itemViewModel);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel.onClickAction(itemViewModel)
                com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel viewModel = mViewModel;
                // viewModel.onClickAction(itemViewModel)
                com.dalnonix.fitness.ui.history.list.FitnessActionListItemViewModel itemViewModel = mItemViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // Same rule for the row tap.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickAction(itemViewModel);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // True only for the two known variable ids; any other id returns false without changes. An
        // argument of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (com.dalnonix.fitness.BR.itemViewModel == variableId) {
            setItemViewModel((com.dalnonix.fitness.ui.history.list.FitnessActionListItemViewModel) variable);
        }
        else if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
