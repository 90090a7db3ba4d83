/*
 * Binds one row of the fitness action history list, in its default layout, to an item view model
 * and a list view model. The constructor finds fifteen views, wraps three view listeners and
 * schedules a full bind. The setters and the observed upload-icon StateFlow set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * same lock and updates only the views those bits cover. Row taps, row long presses and checkbox
 * taps come back through numeric source ids and are forwarded to the list view model that is
 * current when the event arrives.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalnonix.fitness.R;

public class FitnessActionListItemBindingImpl extends FitnessActionListItemBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener, com.dalnonix.fitness.generated.callback.OnLongClickListener.Listener {

    /**
     * Maps the layout ids of views that carry no binding expression to slots 7 to 14 of the
     * bindings array; slots 0 to 6 hold the views that do have expressions.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline_start_parent, 7);
        sViewsWithIds.put(R.id.guideline_end_parent, 8);
        sViewsWithIds.put(R.id.separator, 9);
        sViewsWithIds.put(R.id.month_textview, 10);
        sViewsWithIds.put(R.id.guideline_start, 11);
        sViewsWithIds.put(R.id.guideline_end, 12);
        sViewsWithIds.put(R.id.points_imageview, 13);
        sViewsWithIds.put(R.id.workout_profile, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Inner container at slot 1; a full bind gives it both the row click and the row long-click
     * listener.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    // listeners
    private final android.view.View.OnLongClickListener mCallback98;
    /**
     * Each listener object carries a source id: 1 for the row click, 2 for the row long click, 3
     * for the checkbox click. The shared callback methods switch on that id. The objects are
     * created once and reused across rebinds.
     */
    private final android.view.View.OnClickListener mCallback99;
    private final android.view.View.OnClickListener mCallback97;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and fills a 15-slot array, which the private constructor
     * then casts slot by slot.
     */
    public FitnessActionListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    /**
     * Slots are 0 root, 1 row container, 2 checkbox, 3 title, 4 points, 5 date, 6 upload icon, and
     * 7 to 14 from sViewsWithIds. The 1 passed to super is the number of observed fields, which
     * matches slot 0 used for the upload-icon flow. This layout has no points container and no
     * year text, so those base fields are passed as null.
     */
    private FitnessActionListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (android.widget.CheckBox) bindings[2]
            , (android.view.View) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (com.dalnonix.fitness.ui.components.atoms.WorkoutProfile) bindings[14]
            , (android.widget.TextView) null
            );
        // Clearing the tags removes the markers that mapBindings used to find these views.
        this.fitnessActionDateTextview.setTag(null);
        this.fitnessActionTitleTextview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.pointsTextview.setTag(null);
        this.selectedCheckbox.setTag(null);
        this.uploadImageview.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback99 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 3);
        mCallback98 = new com.dalnonix.fitness.generated.callback.OnLongClickListener(this, 2);
        mCallback97 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with 0x8, so the first pass enters
        // every masked branch: texts, icon and listeners.
        invalidateAll();
    }

    /**
     * Assigns 0x8 rather than ORing it in, which drops any pending 0x1, 0x2 or 0x4. Nothing is
     * lost, because every branch in executeBindings also tests 0x8.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including 0x4 from setViewModel, even though 0x4 alone
        // changes no view.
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
            // 0x2 lies inside both 0xa and 0xb, so a new item view model refreshes the three texts
            // and the upload icon.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in none of the tested masks: 0x4 & 0xb, 0x4 & 0xa and 0x4 & 0x8 are all 0, so
            // the rebind touches no view. The new view model is only read when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the upload-icon flow, is observed; any other id returns false and
        // schedules nothing.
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
                    // 0x1 is in 0xb but not in 0xa, so a new flow value updates only the icon
                    // visibility and leaves the texts alone.
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks the base class to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means bits set by a setter or a flow emission during
        // this pass start a new pass instead of being lost.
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

        // 0xb is 0x8 | 0x2 | 0x1: a full bind, a new item view model or a new flow value.
        if ((dirtyFlags & 0xbL) != 0) {

            // 0xa leaves out 0x1, so the strings are read again only on a full bind or when the
            // item view model itself was replaced.
            if ((dirtyFlags & 0xaL) != 0) {

                // With a null item view model the three strings stay null and are handed to the
                // text views as null.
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
                // Points observed slot 0 at the current flow; later emissions reach onFieldChange
                // with local field 0. When the flow is null, because the item view model is null,
                // the earlier subscription is dropped.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, itemViewModelIsUploadIconVisible);


                // A null flow or a null flow value both unbox to false, so the icon ends up GONE.
                if (itemViewModelIsUploadIconVisible != null) {
                    // read itemViewModel.isUploadIconVisible.getValue()
                    itemViewModelIsUploadIconVisibleGetValue = itemViewModelIsUploadIconVisible.getValue();
                }


                // read ViewDataBinding.safeUnbox(itemViewModel.isUploadIconVisible.getValue())
                itemViewModelIsUploadIconVisibleSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(itemViewModelIsUploadIconVisibleGetValue);
            // Records the chosen branch in the local copy only, 0x20 for visible and 0x10 for
            // gone; mDirtyFlags is not touched.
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
        // Example: setItemViewModel leaves flags at 0x2, and 0x2 & 0xa = 2, so all three texts are
        // rewritten.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fitnessActionDateTextview, itemViewModelStartDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fitnessActionTitleTextview, itemViewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pointsTextview, itemViewModelTotalPoints);
        }
        // Listeners are attached only on a full bind. The callback objects never change, and they
        // read both view models at event time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView1.setOnClickListener(mCallback97);
            this.mboundView1.setOnLongClickListener(mCallback98);
            this.selectedCheckbox.setOnClickListener(mCallback99);
        }
        // Uses the same mask as the computation, so the icon is only set when its value was
        // recomputed. Example: the flow emits true, flags are 0x1, 0x1 & 0xb = 1, and the icon
        // becomes VISIBLE while the texts keep their values.
        if ((dirtyFlags & 0xbL) != 0) {

            this.uploadImageview.setVisibility(itemViewModelIsUploadIconVisibleViewVISIBLEViewGONE);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Source 3 is the checkbox and source 1 the row; both make the same onClickAction call
        // with the current item view model.
        switch(sourceId) {
            case 3: {
                // localize variables for thread safety
                // viewModel.onClickAction(itemViewModel)
                com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel viewModel = mViewModel;
                // viewModel.onClickAction(itemViewModel)
                com.dalnonix.fitness.ui.history.list.FitnessActionListItemViewModel itemViewModel = mItemViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // A null view model drops the click. The item view model is passed even when it is
                // null.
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

                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same rule as the checkbox case: without a view model the row tap does nothing.
                if (viewModelJavaLangObjectNull) {

                    viewModel.onClickAction(itemViewModel);
                }
                break;
            }
        }
    }
    /**
     * Only one long-click source exists, id 2 on the row, so sourceId is not checked. Without a
     * view model it returns false and the long press is not consumed; otherwise the view model's
     * own result decides.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel.onLongClickAction(itemViewModel)
        com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel viewModel = mViewModel;
        // viewModel.onLongClickAction(itemViewModel)
        com.dalnonix.fitness.ui.history.list.FitnessActionListItemViewModel itemViewModel = mItemViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            return viewModel.onLongClickAction(itemViewModel);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Returns true only for the two known variable ids; any other id leaves the binding
        // untouched and returns false. A value of the wrong type fails the cast with
        // ClassCastException.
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
