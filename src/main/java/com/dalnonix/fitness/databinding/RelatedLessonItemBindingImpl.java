/*
 * Keeps a lesson card in step with its view model: four LiveData values (title text, level and
 * language string resources, duration in minutes) fill four text views, and a tap on the card is
 * passed to the view model's onClick. State changes travel as bits in one dirty mask.
 * invalidateAll, setViewModel and the LiveData change callbacks set bits and ask for a rebind, and
 * executeBindings takes and clears the mask, then reads and writes only the parts whose bits are
 * set. Each method touches the mask only while holding this object's lock, so bits set by another
 * thread mid-pass survive for the next pass.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

/**
 * Acting as the callback listener lets the card's click listener call back into
 * _internalCallbackOnClick.
 */
public class RelatedLessonItemBindingImpl extends RelatedLessonItemBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * The four views listed here carry no bound expressions and are found by id, while views 0 to
     * 4 are found by their binding tags.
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

    public RelatedLessonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: tagged views 0 to 4 plus id-mapped views 5 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    private RelatedLessonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots, 0 to 3, that executeBindings registers and
        // onFieldChange dispatches on.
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
        // These views were located through their binding tags, which are cleared once the
        // references are held.
        this.layoutCard.setTag(null);
        this.lessonDuration.setTag(null);
        this.lessonLanguage.setTag(null);
        this.lessonLevel.setTag(null);
        this.lessonTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // Runs after the click callback exists, since the first pass attaches it, and it replaces
        // the all-ones start value of the mask with bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone forces a full refresh because every mask tested in
                // executeBindings includes it, e.g. 0x31 = 0x20 | 0x10 | 0x1.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A bit set after the last pass began also counts, since that pass cleared the mask
            // before reading.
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
            // Any other id is reported as not set, leaving the binding unchanged.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.dalnonix.fitness.ui.lessons.related.RelatedLessonItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is part of every read mask, so the next pass re-reads all four LiveData
            // from the new model and moves each observer onto them; with a null model the
            // observers are removed.
            mDirtyFlags |= 0x10L;
        }
        // Informs listeners on this binding that variable 6 changed before the rebind is
        // requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration, and returning true
        // is what makes the base class schedule a rebind.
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
        return false;
    }
    // fieldId 0 means any property of the observed object changed
    private boolean onChangeViewModelLessonTitleLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelLessonTitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 refreshes only the title: it hits mask 0x31 but none of 0x32, 0x34
                    // or 0x38.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonLevelResLive(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLessonLevelResLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 matches only mask 0x32, so only the level text is redone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonDurationInMinutesLive(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLessonDurationInMinutesLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 matches only mask 0x34, so only the duration text is redone.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonLanguageResLive(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLessonLanguageResLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x8 matches only mask 0x38, so only the language text is redone.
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
            // Copying and zeroing under the lock means a change that arrives during this pass sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are only replaced inside branches whose bits are set, and each view write
        // below uses the same mask as its read, so a default never reaches a view whose part was
        // skipped.
        java.lang.String viewModelLessonDurationInMinutesInt = null;
        // Reading the field once keeps one view model for the whole pass even if setViewModel runs
        // meanwhile.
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

        // 0x3f spans all six flags, so the reads run whenever any bit is set.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.lessonTitleLive
                        viewModelLessonTitleLive = viewModel.getLessonTitleLive();
                    }
                    // Registering on every pass moves slot 0's observer to the current LiveData
                    // and drops the one on any earlier LiveData.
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


                    // With no LiveData or no value the Integer stays null, and safeUnbox then
                    // yields 0 rather than throwing.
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


                    // The Integer becomes text with String.valueOf and gets an apostrophe
                    // appended, so 45 is shown as 45'.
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
        // The click listener depends on no data, so only a full invalidation attaches it.
        if ((dirtyFlags & 0x20L) != 0) {

            this.layoutCard.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lessonDuration, viewModelLessonDurationInMinutesInt);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The int overload of setText treats the value as a string resource id.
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
        // The model is read at click time, so one set after binding is used without reattaching
        // the listener; with none set the tap does nothing.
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
