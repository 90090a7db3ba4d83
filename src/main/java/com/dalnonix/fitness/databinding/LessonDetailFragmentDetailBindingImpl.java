/*
 * Keeps the lesson detail views in step with a LessonDetailViewModel. It fills in the title, the
 * instructor chip, the duration, the language and level chips, the go and retry button visibility
 * and whether the title can take focus, and it sends clicks on go, retry and close back to the
 * view model. Each observed LiveData or StateFlow owns one bit in mDirtyFlags. onFieldChange sets
 * that bit and the base class schedules executeBindings. executeBindings takes and clears the bits
 * under the lock, re-reads only the sources those bits cover, re-registers their observers, and
 * writes only the affected views.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel;



/**
 * Implements the click Listener so that the three listener wrappers built in the constructor all
 * call _internalCallbackOnClick, each with its own source id.
 */
public class LessonDetailFragmentDetailBindingImpl extends LessonDetailFragmentDetailBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * Maps the layout ids of views that get no bound values to binding slots 9 to 15. Slots 0 to 8
     * hold the root and the views this class writes to.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalnonix.fitness.R.id.lesson_image, 9);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.info_stack, 10);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.zone_stack, 11);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.workout_profile, 12);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.base_guide_line, 13);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.loading_indicator, 14);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.close_dimm_overlay, 15);
    }
    /**
     * Bits 0x1 to 0x40 follow local field ids 0 to 6 in onFieldChange, 0x80 marks a new view model
     * and 0x100 marks a full invalidation. Bits from 0x200 upward only ever appear in the local
     * copy inside executeBindings. The starting value of all ones is replaced by 0x100 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Receives the lesson language resource id in executeBindings, while mboundView4 receives the
     * lesson level resource id.
     */
    private final com.dalnonix.fitness.ui.components.atoms.ChipLabel mboundView3;
    private final com.dalnonix.fitness.ui.components.atoms.ChipLabel mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback59;
    private final android.view.View.OnClickListener mCallback60;
    private final android.view.View.OnClickListener mCallback58;

    public LessonDetailFragmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sixteen slots cover every view index used below, from 0 up to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private LessonDetailFragmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the number of observed sources, matching local field ids 0 to 6 handled in
        // onFieldChange.
        super(bindingComponent, root, 7
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (com.dalnonix.fitness.ui.components.atoms.buttons.TextButtonView) bindings[8]
            , (android.view.View) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[2]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ProgressBar) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (com.dalnonix.fitness.ui.components.atoms.WorkoutProfile) bindings[12]
            , (com.dalnonix.fitness.ui.components.organisms.fitness.ZoneStack) bindings[11]
            );
        // Once the views are held in fields, the tags used to find them are reset to null.
        this.closeButton.setTag(null);
        this.goButton.setTag(null);
        this.instructorChip.setTag(null);
        this.lessonDuration.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[4];
        this.mboundView4.setTag(null);
        this.retryButton.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback59 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        mCallback60 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 3);
        mCallback58 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // Sets only the full invalidation bit so that the first executeBindings runs every
        // section, including attaching the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x100 is part of every mask tested in
                // executeBindings, so no other bit is needed to rebind everything.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including 0x100 after invalidateAll and the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x80 is in every section mask, so a new view model, or null, makes every source be read
     * again and moves each observer registration to the new model's LiveData or StateFlow.
     */
    public void setViewModel(com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. An
        // unknown slot returns false and nothing is rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsGoButtonVisibleLive((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelLessonTitleLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelLessonLevelResLive((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelLessonLanguageResLive((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelLessonDurationInMinutesAndSeconds((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelInstructorNameLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsRetryButtonVisibleLive((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, meaning the observed value itself changed, sets the dirty bit and returns
     * true. Any other id leaves the flags as they were. The six handlers below follow the same
     * pattern, each with its own bit.
     */
    private boolean onChangeViewModelIsGoButtonVisibleLive(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsGoButtonVisibleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonTitleLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelLessonTitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonLevelResLive(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLessonLevelResLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonLanguageResLive(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLessonLanguageResLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonDurationInMinutesAndSeconds(kotlinx.coroutines.flow.StateFlow<java.lang.String> ViewModelLessonDurationInMinutesAndSeconds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInstructorNameLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelInstructorNameLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRetryButtonVisibleLive(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRetryButtonVisibleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LessonDetailViewModel viewModel = mViewModel;
        int goButtonVisibility = 0;
        boolean goButtonHidden = false;
        java.lang.String viewModelLessonTitleLiveGetValue = null;
        int viewModelLessonLevelResLiveGetValueUnbox = 0;
        int viewModelLessonLanguageResLiveGetValueUnbox = 0;
        java.lang.String viewModelLessonDurationInMinutesAndSecondsGetValue = null;
        java.lang.String viewModelInstructorNameLiveGetValue = null;
        LiveData<java.lang.Boolean> viewModelIsRetryButtonVisibleLive = null;
        java.lang.Boolean viewModelIsRetryButtonVisibleLiveGetValue = null;
        int retryButtonVisibility = 0;
        boolean titleFocusable = false;

        // 0x1ff covers every bit that can be set from outside this method. The higher bits are
        // only added further down.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x1c1 joins the go source (0x1), the retry source (0x40), a new view model and full
            // invalidation, because the go value drives both the go visibility and the title
            // focus.
            if ((dirtyFlags & 0x1c1L) != 0) {
                LiveData<java.lang.Boolean> viewModelIsGoButtonVisibleLive = null;
                if (viewModel != null) {
                    viewModelIsGoButtonVisibleLive = viewModel.isGoButtonVisibleLive();
                }
                // Registering whatever the current view model returns keeps the observer on the
                // right LiveData. When there is no view model, null is passed, which stops
                // observing slot 0.
                updateLiveDataRegistration(0, viewModelIsGoButtonVisibleLive);
                // A missing view model, a missing LiveData or a null value all unbox to false, so
                // the go button ends up INVISIBLE.
                boolean goButtonVisible = ViewDataBinding.safeUnbox(viewModelIsGoButtonVisibleLive != null ? viewModelIsGoButtonVisibleLive.getValue() : null);
                if ((dirtyFlags & 0x181L) != 0) {
                    // 0x1000 and 0x800 only record which branch was taken in the local copy. They
                    // never reach mDirtyFlags.
                    dirtyFlags |= goButtonVisible ? 0x1000L : 0x800L;
                }
                // Example: the go LiveData changes to false, so the flags are 0x1, the 0x181 test
                // matches and the result is INVISIBLE. The button keeps its layout space instead
                // of becoming GONE.
                goButtonVisibility = ((dirtyFlags & 0x181L) != 0 && !goButtonVisible) ? View.INVISIBLE : View.VISIBLE;
                goButtonHidden = !goButtonVisible;
                if ((dirtyFlags & 0x1c1L) != 0) {
                    // 0x400 records that the go button is hidden. Only then is the retry value
                    // read below to decide the title focus.
                    dirtyFlags |= goButtonHidden ? 0x400L : 0x200L;
                }
            }
            // Runs for a title change (0x2), a new view model or full invalidation. A null view
            // model leaves the title text null.
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData<java.lang.String> viewModelLessonTitleLive = null;
                if (viewModel != null) {
                    viewModelLessonTitleLive = viewModel.getLessonTitleLive();
                }
                updateLiveDataRegistration(1, viewModelLessonTitleLive);
                if (viewModelLessonTitleLive != null) {
                    viewModelLessonTitleLiveGetValue = viewModelLessonTitleLive.getValue();
                }
            }
            // Level and language arrive as resource ids. A null LiveData or value unboxes to 0
            // before being passed to the chip.
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData<java.lang.Integer> viewModelLessonLevelResLive = null;
                if (viewModel != null) {
                    viewModelLessonLevelResLive = viewModel.getLessonLevelResLive();
                }
                updateLiveDataRegistration(2, viewModelLessonLevelResLive);
                viewModelLessonLevelResLiveGetValueUnbox = ViewDataBinding.safeUnbox(viewModelLessonLevelResLive != null ? viewModelLessonLevelResLive.getValue() : null);
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData<java.lang.Integer> viewModelLessonLanguageResLive = null;
                if (viewModel != null) {
                    viewModelLessonLanguageResLive = viewModel.getLessonLanguageResLive();
                }
                updateLiveDataRegistration(3, viewModelLessonLanguageResLive);
                viewModelLessonLanguageResLiveGetValueUnbox = ViewDataBinding.safeUnbox(viewModelLessonLanguageResLive != null ? viewModelLessonLanguageResLive.getValue() : null);
            }
            // The duration comes from a StateFlow rather than a LiveData, so it is registered
            // through ViewDataBindingKtx and its current value is read directly.
            if ((dirtyFlags & 0x190L) != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.String> viewModelLessonDurationInMinutesAndSeconds = null;
                if (viewModel != null) {
                    viewModelLessonDurationInMinutesAndSeconds = viewModel.getLessonDurationInMinutesAndSeconds();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, viewModelLessonDurationInMinutesAndSeconds);
                if (viewModelLessonDurationInMinutesAndSeconds != null) {
                    viewModelLessonDurationInMinutesAndSecondsGetValue = viewModelLessonDurationInMinutesAndSeconds.getValue();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData<java.lang.String> viewModelInstructorNameLive = null;
                if (viewModel != null) {
                    viewModelInstructorNameLive = viewModel.getInstructorNameLive();
                }
                updateLiveDataRegistration(5, viewModelInstructorNameLive);
                if (viewModelInstructorNameLive != null) {
                    viewModelInstructorNameLiveGetValue = viewModelInstructorNameLive.getValue();
                }
            }
            // The retry LiveData stays in the outer variable because the focus block below can
            // reuse it.
            if ((dirtyFlags & 0x1c0L) != 0) {
                if (viewModel != null) {
                    viewModelIsRetryButtonVisibleLive = viewModel.isRetryButtonVisibleLive();
                }
                updateLiveDataRegistration(6, viewModelIsRetryButtonVisibleLive);
                if (viewModelIsRetryButtonVisibleLive != null) {
                    viewModelIsRetryButtonVisibleLiveGetValue = viewModelIsRetryButtonVisibleLive.getValue();
                }
                boolean retryButtonVisible = ViewDataBinding.safeUnbox(viewModelIsRetryButtonVisibleLiveGetValue);
                if ((dirtyFlags & 0x1c0L) != 0) {
                    dirtyFlags |= retryButtonVisible ? 0x4000L : 0x2000L;
                }
                // As with the go button, false or missing data gives INVISIBLE, not GONE.
                retryButtonVisibility = retryButtonVisible ? View.VISIBLE : View.INVISIBLE;
            }
        }
        // the title is focusable only while both the go and the retry buttons are hidden
        if ((dirtyFlags & 0x400L) != 0) {
            // Reads the retry source again even when the 0x1c0 section did not run. Example: the
            // go value alone turns false (flags 0x1), so the retry section is skipped, yet the
            // title focus still needs the retry value.
            if (viewModel != null) {
                viewModelIsRetryButtonVisibleLive = viewModel.isRetryButtonVisibleLive();
            }
            updateLiveDataRegistration(6, viewModelIsRetryButtonVisibleLive);
            // When no retry LiveData is available, it falls back to any value already read in the
            // retry section, and a null value unboxes to false.
            boolean retryButtonVisible = ViewDataBinding.safeUnbox(viewModelIsRetryButtonVisibleLive != null ? viewModelIsRetryButtonVisibleLive.getValue() : viewModelIsRetryButtonVisibleLiveGetValue);
            if ((dirtyFlags & 0x1c0L) != 0) {
                dirtyFlags |= retryButtonVisible ? 0x4000L : 0x2000L;
            }
            titleFocusable = !retryButtonVisible;
        }
        // Forces false when the go button is visible. When no focus input changed, the value is
        // not written anyway, because the write below uses the same 0x1c1 test.
        if ((dirtyFlags & 0x1c1L) == 0 || !goButtonHidden) {
            titleFocusable = false;
        }

        // Listeners are attached only on full invalidation, which the constructor triggers, so a
        // new view model does not need them attached again. The listeners read mViewModel at click
        // time.
        if ((dirtyFlags & 0x100L) != 0) {
            this.closeButton.setOnClickListener(mCallback60);
            this.goButton.setOnClickListener(mCallback58);
            this.retryButton.setOnClickListener(mCallback59);
        }
        // Each view write below is guarded by the same mask as the section that computed its
        // value, so unchanged views are left untouched.
        if ((dirtyFlags & 0x181L) != 0) {
            this.goButton.setVisibility(goButtonVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.instructorChip.setText(viewModelInstructorNameLiveGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.lessonDuration.setValue(viewModelLessonDurationInMinutesAndSecondsGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // mboundView3 shows the language resource and mboundView4 shows the level resource.
            this.mboundView3.setText(viewModelLessonLanguageResLiveGetValueUnbox);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.mboundView4.setText(viewModelLessonLevelResLiveGetValueUnbox);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.retryButton.setVisibility(retryButtonVisibility);
        }
        if ((dirtyFlags & 0x1c1L) != 0) {
            this.title.setFocusable(titleFocusable);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelLessonTitleLiveGetValue);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each listener wrapper in the constructor. An id other than
        // 1, 2 or 3 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                // A click that arrives before a view model is set, or after it is cleared to null,
                // is ignored. Cases 2 and 3 do the same.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickGo();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickRetryButton();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickClose();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the viewModel id. Any other id returns false and leaves the
        // binding unchanged.
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
