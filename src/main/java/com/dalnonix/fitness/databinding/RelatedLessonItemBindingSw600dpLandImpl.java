/*
 * Ties a lesson card's views to a RelatedLessonItemViewModel: the title string and the duration in
 * minutes are written as text, the level and language values are used as string resource ids, and
 * a tap on the card calls the model's onClick. A single long mask records what is stale.
 * invalidateAll, setViewModel and the four LiveData change handlers OR bits into it and request a
 * rebind, and executeBindings later swaps the mask for zero and redoes only the flagged parts.
 * Every method accesses the mask under the binding's own lock, so the swap and the handlers cannot
 * lose each other's bits.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

/**
 * The listener interface receives clicks from mCallback1 through _internalCallbackOnClick.
 */
public class RelatedLessonItemBindingSw600dpLandImpl extends RelatedLessonItemBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * Slots 5 to 8 are looked up by view id because none of them has a binding expression, while
     * slots 0 to 4 are found through binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalnonix.fitness.R.id.lesson_image, 5);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.workout_profile, 6);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.line, 7);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.lesson_duration_title, 8);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public RelatedLessonItemBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills nine slots, one per view of the card that the binding references.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private RelatedLessonItemBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves observer slots 0 to 3, one for each LiveData read from the model.
        super(bindingComponent, root, 4
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.dalnonix.views.TextViewDalnonix) bindings[3]
            , (com.dalnonix.views.TextViewDalnonix) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (com.dalnonix.views.TextViewDalnonix) bindings[2]
            , (com.dalnonix.views.TextViewDalnonix) bindings[1]
            , (com.dalnonix.views.TextViewDalnonix) bindings[4]
            , (android.view.View) bindings[7]
            , (com.dalnonix.views.graph.WorkoutProfileSmallView) bindings[6]
            );
        // The binding tags used to find these five views are cleared here.
        this.layoutCard.setTag(null);
        this.lessonDuration.setTag(null);
        this.lessonLanguage.setTag(null);
        this.lessonLevel.setTag(null);
        this.lessonTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // Called last so the click callback is ready for the first pass, and bit 0x20 overwrites
        // the mask's all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings contains 0x20, so this single bit redoes
                // all reads and writes; for example 0x34 = 0x20 | 0x10 | 0x4.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any flagged bit, even one set while a pass was running, means the views are still
            // behind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 is the id of the viewModel variable
        if (6 == variableId) {
            setViewModel((com.dalnonix.fitness.ui.lessons.related.RelatedLessonItemViewModel) variable);
        }
        else {
            // Other ids return false and change nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.dalnonix.fitness.ui.lessons.related.RelatedLessonItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every read mask includes 0x10, so a new model causes all four LiveData to be read
            // again and their observers re-registered; a null model leaves the slots unregistered.
            mDirtyFlags |= 0x10L;
        }
        // Listeners on this binding hear that variable 6 changed before the rebind is scheduled.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateLiveDataRegistration, and a true result
        // makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLessonTitleLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLessonLevelResLive((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLessonDurationInMinutesLive((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelLessonLanguageResLive((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        // Other slot numbers return false and schedule nothing.
        return false;
    }
    // fieldId 0 means any property of the observed object changed
    private boolean onChangeViewModelLessonTitleLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelLessonTitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 & 0x31 is nonzero while 0x1 & 0x32, 0x34 and 0x38 are all zero, so only
                    // the title is refreshed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonLevelResLive(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLessonLevelResLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 falls only inside mask 0x32, so only the level view is rewritten.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonDurationInMinutesLive(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLessonDurationInMinutesLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 falls only inside mask 0x34, so only the duration view is rewritten.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonLanguageResLive(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLessonLanguageResLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 falls only inside mask 0x38, so only the language view is rewritten.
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
            // Taking the mask and zeroing it in one locked step keeps bits set by handlers during
            // this pass for a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults here are overwritten only in branches whose bits are set, and the writes below
        // use the same masks as the reads, so a skipped view keeps its current content.
        java.lang.String viewModelLessonDurationInMinutesInt = null;
        // One read of the field gives the whole pass a single model, even if a new one is set
        // while the pass runs.
        com.dalnonix.fitness.ui.lessons.related.RelatedLessonItemViewModel viewModel = mViewModel;
        int viewModelLessonLanguageRes = 0;
        int viewModelLessonLevelRes = 0;
        java.lang.String viewModelLessonTitleLiveGetValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLessonDurationInMinutesLive = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelLessonTitleLive = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLessonLevelResLive = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelLessonLanguageResLive = null;
        java.lang.Integer viewModelLessonDurationInMinutesLiveGetValue = null;
        java.lang.Integer viewModelLessonLanguageResLiveGetValue = null;
        java.lang.Integer viewModelLessonLevelResLiveGetValue = null;

        // 0x3f is the union of the six flags, so any pending bit leads into the reads.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lessonTitleLive
                        viewModelLessonTitleLive = viewModel.getLessonTitleLive();
                    }
                    // Each pass re-registers slot 0, so the observer follows whatever title
                    // LiveData the model now returns; null removes it.
                    updateLiveDataRegistration(0, viewModelLessonTitleLive);


                    if (viewModelLessonTitleLive != null) {
                        // read viewModel.lessonTitleLive.getValue()
                        viewModelLessonTitleLiveGetValue = viewModelLessonTitleLive.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lessonLevelResLive
                        viewModelLessonLevelResLive = viewModel.getLessonLevelResLive();
                    }
                    updateLiveDataRegistration(1, viewModelLessonLevelResLive);


                    // A missing LiveData or unset value leaves the Integer null, which safeUnbox
                    // turns into 0 instead of an exception.
                    if (viewModelLessonLevelResLive != null) {
                        // read viewModel.lessonLevelResLive.getValue()
                        viewModelLessonLevelResLiveGetValue = viewModelLessonLevelResLive.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lessonLevelResLive.getValue())
                    viewModelLessonLevelRes = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLessonLevelResLiveGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lessonDurationInMinutesLive
                        viewModelLessonDurationInMinutesLive = viewModel.getLessonDurationInMinutesLive();
                    }
                    updateLiveDataRegistration(2, viewModelLessonDurationInMinutesLive);


                    // String.valueOf converts the Integer and an apostrophe is appended, turning
                    // 30 into 30'.
                    if (viewModelLessonDurationInMinutesLive != null) {
                        // read viewModel.lessonDurationInMinutesLive.getValue()
                        viewModelLessonDurationInMinutesLiveGetValue = viewModelLessonDurationInMinutesLive.getValue();
                    }


                    // read java.lang.String.valueOf(viewModel.lessonDurationInMinutesLive.getValue())
                    viewModelLessonDurationInMinutesInt = java.lang.String.valueOf(viewModelLessonDurationInMinutesLiveGetValue);


                    // read java.lang.String.valueOf(viewModel.lessonDurationInMinutesLive.getValue()) + "'"
                    viewModelLessonDurationInMinutesInt = viewModelLessonDurationInMinutesInt + "\'";
            }
            if ((dirtyFlags & 0x38L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lessonLanguageResLive
                        viewModelLessonLanguageResLive = viewModel.getLessonLanguageResLive();
                    }
                    updateLiveDataRegistration(3, viewModelLessonLanguageResLive);


                    if (viewModelLessonLanguageResLive != null) {
                        // read viewModel.lessonLanguageResLive.getValue()
                        viewModelLessonLanguageResLiveGetValue = viewModelLessonLanguageResLive.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lessonLanguageResLive.getValue())
                    viewModelLessonLanguageRes = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLessonLanguageResLiveGetValue);
            }
        }
        // Attaching the click listener needs no model data, so it happens only on a full
        // invalidation.
        if ((dirtyFlags & 0x20L) != 0) {

            this.layoutCard.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lessonDuration, viewModelLessonDurationInMinutesInt);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Passing an int selects the setText overload that loads a string resource by id.
            this.lessonLanguage.setText(viewModelLessonLanguageRes);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.lessonLevel.setText(viewModelLessonLevelRes);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lessonTitle, viewModelLessonTitleLiveGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reading mViewModel when the tap happens means a model set later is used with the same
        // listener; without a model the tap is ignored.
        com.dalnonix.fitness.ui.lessons.related.RelatedLessonItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lessonTitleLive
        flag 1 (0x2L): viewModel.lessonLevelResLive
        flag 2 (0x4L): viewModel.lessonDurationInMinutesLive
        flag 3 (0x8L): viewModel.lessonLanguageResLive
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
