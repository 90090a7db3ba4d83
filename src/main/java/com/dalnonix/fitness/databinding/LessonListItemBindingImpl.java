/*
 * Binds one lesson card in a list. It maps the inflated layout's views into fields, shows the
 * item's title, shows an overlay over the card when the item is disabled, and forwards card clicks
 * to the list view model. State lives in the mDirtyFlags bit set, which is guarded by
 * synchronizing on this. Setters and invalidateAll set bits and request a rebind, and
 * executeBindings takes and clears the bits, then updates only the views those bits cover. Clicks
 * go through the OnClickListener built with id 1 into _internalCallbackOnClick, which reads both
 * view models at click time.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LessonListItemBindingImpl extends LessonListItemBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only views without binding expressions are listed here, at slots 3 to 9; the constructor
        // reads slots 0, 1 and 2 as the root card, the title and the overlay.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalnonix.fitness.R.id.image, 3);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.level, 4);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.language, 5);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.workout_profile, 6);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.duration_bar, 7);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.duration_title, 8);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.duration, 9);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;
    @NonNull
    private final android.view.View disabledOverlay;
    // listeners
    private final android.view.View.OnClickListener itemClickListener;

    public LessonListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 10 slots, indexes 0 to 9, and the private constructor casts them by
        // position, so the indexes must match the layout's views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LessonListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[7]
            , (com.dalnonix.views.TextViewDalnonix) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.dalnonix.fitness.ui.components.atoms.WorkoutProfile) bindings[6]
            );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        // Each bound view's tag is reset to null once the view is held in the array.
        this.rootCard.setTag(null);
        this.disabledOverlay = (android.view.View) bindings[2];
        this.disabledOverlay.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        this.itemClickListener = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone refreshes everything. executeBindings tests 0x4 for the listener
                // and 0x5 for the title and overlay. Bit 0x2 is not needed because the outer view
                // model is only read on click.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value before the
            // constructor's invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts ids 3 and 6; any other id returns false and leaves both fields untouched.
        boolean variableSet = true;
        // variable ids: 3 = itemViewModel, 6 = viewModel
        if (3 == variableId) {
            setItemViewModel((com.dalnonix.fitness.ui.lessons.list.LessonListViewModel.LessonListItemViewModel) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.dalnonix.fitness.ui.lessons.list.LessonListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable com.dalnonix.fitness.ui.lessons.list.LessonListViewModel.LessonListItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x1 marks the item as changed. notifyPropertyChanged(3) tells property
            // listeners, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.lessons.list.LessonListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings includes bit 0x2, so a new view model changes no view;
            // the value is only read when the card is clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a setter that runs during this
            // pass sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean itemViewModelIsEnabled = false;
        java.lang.String itemViewModelTitle = null;
        com.dalnonix.fitness.ui.lessons.list.LessonListViewModel.LessonListItemViewModel itemViewModel = mItemViewModel;
        // 0 is View.VISIBLE. It stays 0 when the item view model is null, because
        // itemViewModelIsEnabled then stays false.
        int disabledOverlayVisibility = 0;

        // Example: after setItemViewModel the flags are 0x1. 0x1 & 0x5 is nonzero, so the title
        // and enabled state are read, but 0x1 & 0x4 is zero, so the listener is not set again.
        if ((dirtyFlags & 0x5L) != 0) {



                if (itemViewModel != null) {
                    // read itemViewModel.isEnabled()
                    itemViewModelIsEnabled = itemViewModel.isEnabled();
                    // read itemViewModel.getTitle()
                    itemViewModelTitle = itemViewModel.getTitle();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(itemViewModelIsEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read itemViewModel.isEnabled() ? 8 : 0
                disabledOverlayVisibility = ((itemViewModelIsEnabled) ? (8) : (0));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Attached only on full invalidation, so per-item updates keep the listener already on
            // the card.
            this.rootCard.setOnClickListener(this.itemClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Visibility is 8 (View.GONE) for an enabled item and 0 (View.VISIBLE) for a disabled
            // or missing one. A null item also gives a null title, which clears the text.
            this.disabledOverlay.setVisibility(disabledOverlayVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemViewModelTitle);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dalnonix.fitness.ui.lessons.list.LessonListViewModel viewModel = mViewModel;
        // itemViewModel
        com.dalnonix.fitness.ui.lessons.list.LessonListViewModel.LessonListItemViewModel itemViewModel = mItemViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A null outer view model drops the click; a null item view model is still passed on to
        // onClickLesson.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickLesson(itemViewModel);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
