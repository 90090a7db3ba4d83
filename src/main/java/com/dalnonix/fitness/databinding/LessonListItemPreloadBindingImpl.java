/*
 * Binds the placeholder lesson card, which shows no bound data. It maps the layout's views into
 * fields and attaches one click listener to the root card. That listener, built with source id 1,
 * calls _internalCallbackOnClick, which passes the stored item view model to the list view model
 * when one is present. After construction, mDirtyFlags (guarded by synchronizing on this) only
 * carries bit 0x4 from invalidateAll to executeBindings.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LessonListItemPreloadBindingImpl extends LessonListItemPreloadBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven views take slots 1 to 7 and the root card takes slot 0, so mapBindings is asked
        // for 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalnonix.fitness.R.id.image, 1);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.level, 2);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.language, 3);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.fitness_icon, 4);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.fitness_text, 5);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.duration, 6);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.title, 7);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;
    // listeners
    private final android.view.View.OnClickListener clickCallback;

    public LessonListItemPreloadBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private LessonListItemPreloadBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; for example,
        // duration is slot 6 and title is slot 7.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[7]
            );
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        // listeners
        this.clickCallback = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit this class sets; executeBindings tests it to attach the
                // click listener.
                mDirtyFlags = 0x4L;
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
        // Returns false for every id and stores nothing, so the bindable fields keep whatever they
        // already hold.
        boolean variableSet = false;
            return variableSet;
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a concurrent invalidateAll set the bit again for the
            // next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The root card is the only view this pass touches.
            this.rootCard.setOnClickListener(this.clickCallback);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemViewModel
        com.dalnonix.fitness.ui.lessons.list.LessonListViewModel.LessonListItemViewModel itemViewModel = mItemViewModel;
        // viewModel
        com.dalnonix.fitness.ui.lessons.list.LessonListViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With a null list view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onClickLesson(itemViewModel);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
