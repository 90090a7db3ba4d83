/*
 * Binds the lesson detail views to a LessonDetailViewModel and routes three button clicks back to
 * it. Pending work is kept as bits in mDirtyFlags: 0x1 title, 0x2 level, 0x4 language, 0x8
 * duration, 0x10 instructor name, 0x20 view model replaced and 0x40 full refresh. setViewModel,
 * invalidateAll and the onChange handlers for the five observed sources (four LiveData and one
 * StateFlow) only set bits and request a rebind. The library later calls executeBindings, which
 * takes and clears the bits, re-registers observers, reads current values and writes only the
 * views whose mask matches. Clicks read mViewModel at click time, so replacing the model never
 * requires re-attaching listeners.
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.generated.callback.OnClickListener;



public class LessonDetailFragmentBindingImpl extends LessonDetailFragmentBinding implements OnClickListener.Listener {

    /**
     * Maps view ids that have no binding expression to slots 11–21 of the bindings array. Slots
     * 0–10 are filled from the views that carry binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
        sViewsWithIds.put(R.id.scroll_layout, 13);
        sViewsWithIds.put(R.id.guideline_start, 14);
        sViewsWithIds.put(R.id.guideline_end, 15);
        sViewsWithIds.put(R.id.loading_indicator, 16);
        sViewsWithIds.put(R.id.lesson_image, 17);
        sViewsWithIds.put(R.id.workout_profile, 18);
        sViewsWithIds.put(R.id.lesson_detail_info_textview, 19);
        sViewsWithIds.put(R.id.zone_stack, 20);
        sViewsWithIds.put(R.id.guideline_bottom, 21);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback3;
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to 0x40.
     */
    private long mDirtyFlags = -1L;

    public LessonDetailFragmentBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Requests 22 slots (0–21), matching the highest slot index in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }
    private LessonDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 5 covers local field ids 0–4 used in onFieldChange. The four null arguments are
        // views that have no slot in this layout's bindings array.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) null
            , (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[21]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.LinearLayout) null
            , (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[6]
            , (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) null
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ProgressBar) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.ScrollView) bindings[13]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[3]
            , (android.widget.TextView) null
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.dalnonix.fitness.ui.components.atoms.WorkoutProfile) bindings[18]
            , (com.dalnonix.fitness.ui.components.organisms.fitness.ZoneStack) bindings[20]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.difficultyChip.setTag(null);
        this.fitnessActionTitle.setTag(null);
        this.goButton.setTag(null);
        this.instructorChip.setTag(null);
        this.languageChip.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.relatedHeader.setTag(null);
        this.relatedLessons.setTag(null);
        this.retryButton.setTag(null);
        this.time.setTag(null);
        this.trafficLightButton.setTag(null);
        // Links the root view to this binding so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 3);
        // Ensures the first pass sets every view and attaches the click listeners, which are only
        // set under bit 0x40.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This replaces any pending bits rather than adding to them. That is enough because
            // every mask in executeBindings includes 0x40.
            mDirtyFlags = 0x40L;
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
    public void setViewModel(com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel ViewModel) {
        // The field is written outside the lock. Only the dirty bit is set under synchronization.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        // Schedules executeBindings instead of running it, so several setters in a row produce one
        // pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLessonTitleLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLessonLevelResLive((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelLessonLanguageResLive((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelLessonDurationInMinutesAndSeconds((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelInstructorNameLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLessonTitleLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelLessonTitleLive, int fieldId) {
        // Only a change reported with fieldId 0 marks the title bit. Any other id is ignored and
        // triggers no rebind. The four handlers below follow the same rule with their own bits.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeViewModelLessonLevelResLive(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLessonLevelResLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeViewModelLessonLanguageResLive(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLessonLanguageResLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }
    private boolean onChangeViewModelLessonDurationInMinutesAndSeconds(kotlinx.coroutines.flow.StateFlow<java.lang.String> ViewModelLessonDurationInMinutesAndSeconds, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }
    private boolean onChangeViewModelInstructorNameLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelInstructorNameLive, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case takes one snapshot of mViewModel, so the null check and the call use the same
        // reference. A click that arrives while no view model is set does nothing.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull_ = false;
                // viewModel
                com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel viewModel_ = mViewModel;

                viewModelJavaLangObjectNull_ = (viewModel_) != (null);
                if (viewModelJavaLangObjectNull_) {
                    viewModel_.onClickGo();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull_ = false;
                // viewModel
                com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel viewModel_ = mViewModel;

                viewModelJavaLangObjectNull_ = (viewModel_) != (null);
                if (viewModelJavaLangObjectNull_) {
                    viewModel_.onClickRetryButton();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull_ = false;
                // viewModel
                com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel viewModel_ = mViewModel;

                viewModelJavaLangObjectNull_ = (viewModel_) != (null);
                if (viewModelJavaLangObjectNull_) {
                    viewModel_.onClickTrafficLight();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelLessonLevelResLiveGetValue = 0;
        java.lang.Integer viewModelLessonLevelResLiveValue = null;
        int viewModelLessonVisibilityAndroidxDatabindingViewDataBindingSafeUnboxViewModelLessonVisibility = 0;
        java.lang.String viewModelLessonTitleLiveGetValue = null;
        int viewModelLessonLanguageResLiveGetValue = 0;
        java.lang.Integer viewModelLessonLanguageResLiveValue = null;
        java.lang.String viewModelInstructorNameLiveGetValue = null;
        java.lang.String relatedHeaderLessonDetailMoreOf = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.String> viewModelLessonDurationInMinutesAndSeconds = null;
        java.lang.String viewModelLessonDurationInMinutesAndSecondsGetValue = null;
        boolean viewModelLessonVisibility = false;
        LiveData<java.lang.String> viewModelLessonTitleLive = null;
        LiveData<java.lang.Integer> viewModelLessonLevelResLive = null;
        LiveData<java.lang.Integer> viewModelLessonLanguageResLive = null;
        LiveData<java.lang.String> viewModelInstructorNameLive = null;
        // Read once, so every branch in this pass uses the same view model even if setViewModel
        // runs meanwhile.
        com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel viewModel = mViewModel;

        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x7f covers all seven tracked bits. If none is set, every value keeps its default and no
        // view is written.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is 0x40|0x20|0x1. The title is re-read on a full refresh, on a new view model,
            // or when the title LiveData fires; for example, flags of 0x20 match, while 0x4 alone
            // does not.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lessonTitleLive
                        viewModelLessonTitleLive = ((dirtyFlags & 0x61L) != 0) ? viewModel.getLessonTitleLive() : null;
                    }
                    // Called even when the model is null, so passing null drops the observer from
                    // a previous model and that model stops driving the views.
                    updateLiveDataRegistration(0, viewModelLessonTitleLive);


                    if (viewModelLessonTitleLive != null) {
                        // read viewModel.lessonTitleLive.getValue()
                        viewModelLessonTitleLiveGetValue = viewModelLessonTitleLive.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lessonLevelResLive
                        viewModelLessonLevelResLive = ((dirtyFlags & 0x62L) != 0) ? viewModel.getLessonLevelResLive() : null;
                    }
                    updateLiveDataRegistration(1, viewModelLessonLevelResLive);


                    if (viewModelLessonLevelResLive != null) {
                        // read viewModel.lessonLevelResLive.getValue()
                        viewModelLessonLevelResLiveValue = viewModelLessonLevelResLive.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lessonLevelResLive.getValue())
                    viewModelLessonLevelResLiveGetValue = ViewDataBinding.safeUnbox(viewModelLessonLevelResLiveValue);
            }
            // Visibility is read from a plain getter, not an observed source, so it is recomputed
            // only on a new view model or a full refresh. A null model gives false and therefore
            // GONE.
            if ((dirtyFlags & 0x60L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.relatedLessonsVisible
                        viewModelLessonVisibility = viewModel.isRelatedLessonsVisible();
                    }
                if((dirtyFlags & 0x60L) != 0) {
                    if(viewModelLessonVisibility) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.relatedLessonsVisible ? View.VISIBLE : View.GONE
                    viewModelLessonVisibilityAndroidxDatabindingViewDataBindingSafeUnboxViewModelLessonVisibility = ((viewModelLessonVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lessonLanguageResLive
                        viewModelLessonLanguageResLive = ((dirtyFlags & 0x64L) != 0) ? viewModel.getLessonLanguageResLive() : null;
                    }
                    updateLiveDataRegistration(2, viewModelLessonLanguageResLive);


                    if (viewModelLessonLanguageResLive != null) {
                        // read viewModel.lessonLanguageResLive.getValue()
                        viewModelLessonLanguageResLiveValue = viewModelLessonLanguageResLive.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lessonLanguageResLive.getValue())
                    viewModelLessonLanguageResLiveGetValue = ViewDataBinding.safeUnbox(viewModelLessonLanguageResLiveValue);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lessonDurationInMinutesAndSeconds
                        viewModelLessonDurationInMinutesAndSeconds = ((dirtyFlags & 0x68L) != 0) ? viewModel.getLessonDurationInMinutesAndSeconds() : null;
                    }
                    // Slot 3 holds the StateFlow; a new emission reaches onFieldChange and sets
                    // bit 0x8.
                    ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelLessonDurationInMinutesAndSeconds);


                    if (viewModelLessonDurationInMinutesAndSeconds != null) {
                        // read viewModel.lessonDurationInMinutesAndSeconds.getValue()
                        viewModelLessonDurationInMinutesAndSecondsGetValue = viewModelLessonDurationInMinutesAndSeconds.getValue();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.instructorNameLive
                        viewModelInstructorNameLive = ((dirtyFlags & 0x70L) != 0) ? viewModel.getInstructorNameLive() : null;
                    }
                    updateLiveDataRegistration(4, viewModelInstructorNameLive);


                    if (viewModelInstructorNameLive != null) {
                        // read viewModel.instructorNameLive.getValue()
                        viewModelInstructorNameLiveGetValue = viewModelInstructorNameLive.getValue();
                    }


                    // read relatedHeader.getResources().getString(R.string.lesson_detail_more_of, viewModel.instructorNameLive.getValue())
                    relatedHeaderLessonDetailMoreOf = relatedHeader.getResources().getString(R.string.lesson_detail_more_of, viewModelInstructorNameLiveGetValue);
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.difficultyChip.setText(viewModelLessonLevelResLiveGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fitnessActionTitle, viewModelLessonTitleLiveGetValue);
        }
        // Listeners are attached only on a full refresh. They forward to whatever mViewModel holds
        // when clicked, so a new model needs no new listeners.
        if ((dirtyFlags & 0x40L) != 0) {
            this.goButton.setOnClickListener(mCallback2);
            this.retryButton.setOnClickListener(mCallback1);
            this.trafficLightButton.setOnClickListener(mCallback3);
        }
        // relatedHeader is written under two masks: its text here under 0x70, and its visibility
        // below under 0x60.
        if ((dirtyFlags & 0x70L) != 0) {
            this.instructorChip.setText(viewModelInstructorNameLiveGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.relatedHeader, relatedHeaderLessonDetailMoreOf);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.languageChip.setText(viewModelLessonLanguageResLiveGetValue);
        }
        // Both related views share one computed value, so they are always shown or hidden
        // together.
        if ((dirtyFlags & 0x60L) != 0) {
            this.relatedHeader.setVisibility(viewModelLessonVisibilityAndroidxDatabindingViewDataBindingSafeUnboxViewModelLessonVisibility);
            this.relatedLessons.setVisibility(viewModelLessonVisibilityAndroidxDatabindingViewDataBindingSafeUnboxViewModelLessonVisibility);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.time.setValue(viewModelLessonDurationInMinutesAndSecondsGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
