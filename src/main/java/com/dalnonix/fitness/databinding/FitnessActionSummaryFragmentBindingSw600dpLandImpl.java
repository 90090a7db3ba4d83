/*
 * Binds a FitnessActionSummaryViewModel to a workout summary screen: metric tiles, chips, title,
 * date, zone stack, and share, repeat and delete buttons. Twenty-one LiveData and StateFlow
 * properties of the view model are observed under local field ids 0 to 20. A change sets one bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * recomputes only the expressions whose mask matches, and writes the results into the views. Bits
 * 21 and 22 stand for a new view model and a full invalidation. Every value mask contains both, so
 * either one refreshes all values, while clicks come back through _internalCallbackOnClick to
 * whatever view model is current.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import com.dalnonix.fitness.R;


/**
 * Extends the abstract binding that declares the view fields and the view model slot. It also
 * implements the Listener interface, so the three click callback objects made in the constructor
 * can call back here with their own source ids.
 */
public class FitnessActionSummaryFragmentBindingSw600dpLandImpl extends FitnessActionSummaryFragmentBinding  implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * Maps ids of views that carry no binding expression to slots 23 to 33 of the bindings array,
     * so mapBindings can find them by id. Views in slots 0 to 22 are located through their tags
     * instead, which the private constructor clears afterwards.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 23);
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.lesson_image, 25);
        sViewsWithIds.put(R.id.workout_profile, 26);
        sViewsWithIds.put(R.id.main_buttons_barrier, 27);
        sViewsWithIds.put(R.id.summary_title, 28);
        sViewsWithIds.put(R.id.performance_title, 29);
        sViewsWithIds.put(R.id.points_title, 30);
        sViewsWithIds.put(R.id.guideline_start, 31);
        sViewsWithIds.put(R.id.guideline_start_horizontal, 32);
        sViewsWithIds.put(R.id.guideline_end, 33);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Click listener built with source id 2. The first binding pass attaches it to repeatButton,
     * and a click arrives in _internalCallbackOnClick as case 2, which calls onClickRepeat on the
     * current view model.
     */
    private final android.view.View.OnClickListener mCallback62;
    /**
     * Click listener built with source id 3. It is attached to deleteButton and arrives in
     * _internalCallbackOnClick as case 3, which calls onClickDelete.
     */
    private final android.view.View.OnClickListener mCallback63;
    /**
     * Click listener built with source id 1. It is attached to shareButton and arrives in
     * _internalCallbackOnClick as case 1, which calls onClickShare.
     */
    private final android.view.View.OnClickListener mCallback61;

    /**
     * Sizes the bindings array at 34, one slot for each index 0 to 33, and lets mapBindings fill
     * it from the root view before the private constructor casts each slot.
     */
    public FitnessActionSummaryFragmentBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, null, sViewsWithIds));
    }
    /**
     * The 21 passed to the base class is the number of observable local fields, matching ids 0 to
     * 20 in onFieldChange and in the registration calls of executeBindings. Slots given null in
     * the super call have no view in this binding, so those parent fields stay null here.
     */
    private FitnessActionSummaryFragmentBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor's parameter order exactly. Moving
        // one entry would put a view into the wrong field or throw ClassCastException at the cast.
        super(bindingComponent, root, 21
            , null
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[8]
            , (com.google.android.material.appbar.AppBarLayout) bindings[23]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[17]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[22]
            , (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[4]
            , (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[3]
            , null
            , null
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , null
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[15]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[18]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[13]
            , (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[2]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[21]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[12]
            , null
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[1]
            , (android.widget.ImageView) bindings[25]
            , (androidx.constraintlayout.widget.Barrier) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , null
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , null
            , (androidx.appcompat.widget.Toolbar) bindings[24]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[20]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[14]
            , (com.dalnonix.fitness.ui.components.atoms.WorkoutProfile) bindings[26]
            , (com.dalnonix.fitness.ui.components.organisms.fitness.ZoneStack) bindings[5]
            );
        // The tags on bound views are cleared once the views have been mapped, so the tag values
        // used to locate them do not remain on the views.
        this.actionTime.setTag(null);
        this.cadence.setTag(null);
        this.cadencePoints.setTag(null);
        this.chipDifficulty.setTag(null);
        this.chipLanguage.setTag(null);
        this.date.setTag(null);
        this.deleteButton.setTag(null);
        this.distance.setTag(null);
        this.heartRate.setTag(null);
        this.ifData.setTag(null);
        this.instructorChip.setTag(null);
        this.intensityPoints.setTag(null);
        this.kcal.setTag(null);
        this.lessonDuration.setTag(null);
        // The root ConstraintLayout sits in slot 0. It is kept in a private field because the
        // super call takes no argument for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.power.setTag(null);
        this.repeatButton.setTag(null);
        this.shareButton.setTag(null);
        this.speed.setTag(null);
        this.title.setTag(null);
        this.totalPoints.setTag(null);
        this.tss.setTag(null);
        this.zoneStack.setTag(null);
        // Records this binding on the root view so that it can later be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback62 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        mCallback63 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 3);
        mCallback61 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // Queues the first binding pass with every value dirty. The three callbacks are assigned
        // just above, so the pass can attach them to the buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of mDirtyFlags happen under this object's lock, the same lock
        // executeBindings takes when it copies and clears them.
        synchronized(this) {
                // Replaces the flags with bit 22 alone instead of OR-ing it in. Every value mask
                // contains bit 22, so this one bit recomputes every expression, and it is also the
                // only bit that attaches the click listeners.
                mDirtyFlags = 0x400000L;
        }
        // Schedules executeBindings instead of running it now. Further changes that arrive before
        // it runs are collected in mDirtyFlags and handled in that same pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, including the view model and full-invalidation
            // bits. executeBindings clears all of them as its first step.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the new view model with no null check, because executeBindings handles a null view
     * model throughout. Bit 21 is in every value mask, so the next pass re-reads all twenty-one
     * observables from the new instance and re-registers on them.
     */
    @Override
    public void setViewModel(com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        // Notifies listeners on this binding that property id 6 changed, then asks for a rebind.
        // The field is assigned before both calls, so each one sees the new instance.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId reports a change. Each id from 0 to
     * 20 goes to a handler that casts the object to the type used at registration and sets the
     * matching bit. A true result tells the caller that a rebind is needed, and unknown ids return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLessonLevelResLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTssLive((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeViewModelLessonLanguageResLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                // Ids 3, 6, 9 and 20 are StateFlows, registered through
                // updateStateFlowRegistration rather than as LiveData. The cast here must agree
                // with the type registered under the same id.
                return onChangeViewModelIsShareButtonEnabled((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelSpeedLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelKilocaloriesLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelLessonDurationInMinutesAndSeconds((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelIntensityPointsLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeViewModelLessonTitleLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelActionDate((kotlinx.coroutines.flow.StateFlow<java.time.LocalDateTime>) object, fieldId);
            case 10 :
                return onChangeViewModelTotalPointsLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelDistanceLive((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 12 :
                return onChangeViewModelIsZoneInfoVisibleLive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeViewModelActionDurationStringLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelCadenceLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelPowerLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelHeartRateLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeViewModelIntensityFactorLive((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
            case 18 :
                return onChangeViewModelCadencePointsLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 19 :
                return onChangeViewModelInstructorNameLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelIsRepeatButtonEnabled((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets only its own bit, equal to 1 shifted left by its local field id, so id 7
     * sets 0x80 and id 18 sets 0x40000. It does this only for fieldId 0; any other fieldId returns
     * false and requests no rebind.
     */
    private boolean onChangeViewModelLessonLevelResLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLessonLevelResLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTssLive(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelTssLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonLanguageResLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLessonLanguageResLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShareButtonEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsShareButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSpeedLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSpeedLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKilocaloriesLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelKilocaloriesLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonDurationInMinutesAndSeconds(kotlinx.coroutines.flow.StateFlow<java.lang.String> ViewModelLessonDurationInMinutesAndSeconds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntensityPointsLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIntensityPointsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonTitleLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLessonTitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionDate(kotlinx.coroutines.flow.StateFlow<java.time.LocalDateTime> ViewModelActionDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPointsLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalPointsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDistanceLive(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelDistanceLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsZoneInfoVisibleLive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsZoneInfoVisibleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionDurationStringLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelActionDurationStringLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCadenceLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCadenceLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPowerLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPowerLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeartRateLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelHeartRateLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntensityFactorLive(androidx.lifecycle.MutableLiveData<java.lang.Double> ViewModelIntensityFactorLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCadencePointsLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCadencePointsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelInstructorNameLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInstructorNameLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 (0x100000) falls inside the 0x700000 mask, which is why the repeat button's enabled
     * state is re-read when this StateFlow emits.
     */
    private boolean onChangeViewModelIsRepeatButtonEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsRepeatButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the view model once, computes every dirty expression into locals, then applies them to
     * the views in a second phase. A view setter runs only when its expression's mask matched, so
     * views whose inputs did not change are not written again.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock. A change that arrives while this pass
        // runs sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one view model even if setViewModel is called in
        // the meantime.
        com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryViewModel viewModel = mViewModel;
        // These defaults are what the views get when the view model or an observable is null: 0
        // for unboxed ints, false for booleans, and null for texts built by toString or read
        // directly.
        int viewModelLessonLevelResLiveGetValueUnboxed = 0;
        java.lang.String viewModelTssLiveGetValueFormat = null;
        int viewModelLessonLanguageResLiveGetValueUnboxed = 0;
        boolean viewModelIsShareButtonEnabledGetValueUnboxed = false;
        java.lang.String viewModelSpeedLiveGetValueToString = null;
        java.lang.String viewModelKilocaloriesLiveGetValueToString = null;
        java.lang.String viewModelLessonDurationInMinutesAndSecondsGetValue = null;
        java.lang.Integer viewModelIntensityPointsLiveGetValue = null;
        boolean viewModelIntensityPointsLiveGetValueGtCompat0 = false;
        java.lang.String viewModelLessonTitleLiveGetValue = null;
        int viewModelIsShareButtonVisibleViewVisibleViewGone = 0;
        java.lang.String viewModelGetDistanceTitle = null;
        java.lang.String viewModelGetSpeedTitle = null;
        java.time.LocalDateTime viewModelActionDateGetValue = null;
        java.lang.Integer viewModelTotalPointsLiveGetValue = null;
        boolean viewModelTotalPointsLiveGetValueGtCompat0 = false;
        java.lang.String viewModelDistanceLiveGetValueFormat = null;
        int viewModelIsZoneInfoVisibleLiveGetValueViewVisibleViewGone = 0;
        java.lang.String viewModelActionDurationStringLiveGetValue = null;
        java.lang.String viewModelCadenceLiveGetValueToString = null;
        java.lang.String viewModelPowerLiveGetValueToString = null;
        java.lang.String viewModelHeartRateLiveGetValueToString = null;
        java.lang.String viewModelIntensityFactorLiveGetValueFormat = null;
        java.lang.Integer viewModelCadencePointsLiveGetValue = null;
        boolean viewModelCadencePointsLiveGetValueGtCompat0 = false;
        java.lang.String viewModelInstructorNameLiveGetValue = null;
        boolean viewModelIsRepeatButtonEnabledGetValueUnboxed = false;

        // 0x7fffff covers bits 0 to 22, every bit that can be set from outside this method. When
        // none of them is set, all computation is skipped, and every setter below is skipped as
        // well because its mask also fails.
        if ((dirtyFlags & 0x7fffffL) != 0) {

            // Each block's mask is 0x600000 plus the bit of one observable. A lessonLevelResLive
            // change sets 0x1, and 0x1 & 0x600001 is nonzero, so only this block and the
            // chipDifficulty setter run. A new view model (0x200000) runs every block.
            if (((dirtyFlags & 0x600001L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelLessonLevelResLive = null;
                    if (viewModel != null) {
                        // read viewModel.lessonLevelResLive
                        viewModelLessonLevelResLive = viewModel.getLessonLevelResLive();
                    }
                    // Re-registers local field 0 on the LiveData the view model returns now. After
                    // a view model swap, the new instance's LiveData is observed instead of the
                    // old one's, and a null argument drops the observation.
                    updateLiveDataRegistration(0, viewModelLessonLevelResLive);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lessonLevelResLive.getValue())
                    viewModelLessonLevelResLiveGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLessonLevelResLive != null ? viewModelLessonLevelResLive.getValue() : null);
            }
            if (((dirtyFlags & 0x600002L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.Float> viewModelTssLive = null;
                    if (viewModel != null) {
                        // read viewModel.tssLive
                        viewModelTssLive = viewModel.getTssLive();
                    }
                    updateLiveDataRegistration(1, viewModelTssLive);

                    // The value is formatted with two decimals in the default locale, so 187.456
                    // becomes "187.46", or "187,46" where a comma is the decimal separator. If the
                    // LiveData or its value is null, Formatter writes the text "null".
                    java.lang.Float viewModelTssLiveGetValue = viewModelTssLive != null ? viewModelTssLive.getValue() : null;
                    // read String.format("%.2f", viewModel.tssLive.getValue())
                    viewModelTssLiveGetValueFormat = java.lang.String.format("%.2f", viewModelTssLiveGetValue);
            }
            if (((dirtyFlags & 0x600004L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelLessonLanguageResLive = null;
                    if (viewModel != null) {
                        // read viewModel.lessonLanguageResLive
                        viewModelLessonLanguageResLive = viewModel.getLessonLanguageResLive();
                    }
                    updateLiveDataRegistration(2, viewModelLessonLanguageResLive);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.lessonLanguageResLive.getValue())
                    viewModelLessonLanguageResLiveGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLessonLanguageResLive != null ? viewModelLessonLanguageResLive.getValue() : null);
            }
            if (((dirtyFlags & 0x600008L) != 0)) {
                    kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsShareButtonEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.isShareButtonEnabled
                        viewModelIsShareButtonEnabled = viewModel.isShareButtonEnabled();
                    }
                    // StateFlows are observed through this helper, which takes the binding
                    // explicitly. It does for local id 3 what updateLiveDataRegistration does for
                    // the LiveData ids, and unboxing a null value below yields false.
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelIsShareButtonEnabled);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isShareButtonEnabled.getValue())
                    viewModelIsShareButtonEnabledGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsShareButtonEnabled != null ? viewModelIsShareButtonEnabled.getValue() : null);
            }
            if (((dirtyFlags & 0x600010L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelSpeedLive = null;
                    if (viewModel != null) {
                        // read viewModel.speedLive
                        viewModelSpeedLive = viewModel.getSpeedLive();
                    }
                    updateLiveDataRegistration(4, viewModelSpeedLive);

                    // toString is taken only for a non-null value. A null speed leaves the text
                    // null, and speed.setValue later receives null.
                    java.lang.Integer viewModelSpeedLiveGetValue = viewModelSpeedLive != null ? viewModelSpeedLive.getValue() : null;
                    if (viewModelSpeedLiveGetValue != null) {
                        // read (viewModel.speedLive.getValue()).toString()
                        viewModelSpeedLiveGetValueToString = viewModelSpeedLiveGetValue.toString();
                    }
            }
            if (((dirtyFlags & 0x600020L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelKilocaloriesLive = null;
                    if (viewModel != null) {
                        // read viewModel.kilocaloriesLive
                        viewModelKilocaloriesLive = viewModel.getKilocaloriesLive();
                    }
                    updateLiveDataRegistration(5, viewModelKilocaloriesLive);

                    // Same rule as speed: 350 becomes "350", and a null kilocalorie value leaves
                    // the text null for kcal.
                    java.lang.Integer viewModelKilocaloriesLiveGetValue = viewModelKilocaloriesLive != null ? viewModelKilocaloriesLive.getValue() : null;
                    if (viewModelKilocaloriesLiveGetValue != null) {
                        // read (viewModel.kilocaloriesLive.getValue()).toString()
                        viewModelKilocaloriesLiveGetValueToString = viewModelKilocaloriesLiveGetValue.toString();
                    }
            }
            if (((dirtyFlags & 0x600040L) != 0)) {
                    kotlinx.coroutines.flow.StateFlow<java.lang.String> viewModelLessonDurationInMinutesAndSeconds = null;
                    if (viewModel != null) {
                        // read viewModel.lessonDurationInMinutesAndSeconds
                        viewModelLessonDurationInMinutesAndSeconds = viewModel.getLessonDurationInMinutesAndSeconds();
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 6, viewModelLessonDurationInMinutesAndSeconds);

                    // The StateFlow's current string is passed on unchanged. With no view model
                    // the flow is null and lessonDuration receives null.
                    if (viewModelLessonDurationInMinutesAndSeconds != null) {
                        // read viewModel.lessonDurationInMinutesAndSeconds.getValue()
                        viewModelLessonDurationInMinutesAndSecondsGetValue = viewModelLessonDurationInMinutesAndSeconds.getValue();
                    }
            }
            if (((dirtyFlags & 0x600080L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelIntensityPointsLive = null;
                    if (viewModel != null) {
                        // read viewModel.intensityPointsLive
                        viewModelIntensityPointsLive = viewModel.getIntensityPointsLive();
                    }
                    updateLiveDataRegistration(7, viewModelIntensityPointsLive);

                    if (viewModelIntensityPointsLive != null) {
                        // read viewModel.intensityPointsLive.getValue()
                        viewModelIntensityPointsLiveGetValue = viewModelIntensityPointsLive.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.intensityPointsLive.getValue()) > 0
                    viewModelIntensityPointsLiveGetValueGtCompat0 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelIntensityPointsLiveGetValue)) > (0);
                // Sets one of two helper bits in the local flags copy only: 0x40000000 when
                // intensity points are above zero, 0x20000000 otherwise. A null value unboxes to 0
                // and takes the second branch. These bits decide later whether the number's text
                // is built or "---" is used.
                if((dirtyFlags & 0x600080L) != 0) {
                    if(viewModelIntensityPointsLiveGetValueGtCompat0) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
            }
            if (((dirtyFlags & 0x600100L) != 0)) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelLessonTitleLive = null;
                    if (viewModel != null) {
                        // read viewModel.lessonTitleLive
                        viewModelLessonTitleLive = viewModel.getLessonTitleLive();
                    }
                    updateLiveDataRegistration(8, viewModelLessonTitleLive);

                    // The title string is read as it is, and a null LiveData leaves it null for
                    // the title setter.
                    if (viewModelLessonTitleLive != null) {
                        // read viewModel.lessonTitleLive.getValue()
                        viewModelLessonTitleLiveGetValue = viewModelLessonTitleLive.getValue();
                    }
            }

                // Runs only for a new view model or a full invalidation. isShareButtonVisible,
                // getDistanceTitle and getSpeedTitle are plain reads with no observable behind
                // them, so a later change to them reaches the views only after setViewModel or
                // invalidateAll.
                if ((dirtyFlags & 0x600000L) != 0) {
                        boolean viewModelIsShareButtonVisible = false;
                        // With a null view model the two titles stay null and visibility stays
                        // false, which hides the share button with GONE.
                        if (viewModel != null) {
                            // read viewModel.isShareButtonVisible
                            viewModelIsShareButtonVisible = viewModel.isShareButtonVisible();
                            // read viewModel.getDistanceTitle()
                            viewModelGetDistanceTitle = viewModel.getDistanceTitle();
                            // read viewModel.getSpeedTitle()
                            viewModelGetSpeedTitle = viewModel.getSpeedTitle();
                        }
                    if((dirtyFlags & 0x600000L) != 0) {
                        if(viewModelIsShareButtonVisible) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }

                        // read viewModel.isShareButtonVisible ? View.VISIBLE : View.GONE
                        viewModelIsShareButtonVisibleViewVisibleViewGone = (viewModelIsShareButtonVisible) ? (View.VISIBLE) : (View.GONE);
                }

                // actionDate is a StateFlow registered under local id 9. A null flow leaves the
                // LocalDateTime null when it is handed to the date adapter.
                if ((dirtyFlags & 0x600200L) != 0) {
                        kotlinx.coroutines.flow.StateFlow<java.time.LocalDateTime> viewModelActionDate = null;
                        if (viewModel != null) {
                            // read viewModel.actionDate
                            viewModelActionDate = viewModel.getActionDate();
                        }
                        androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 9, viewModelActionDate);
                    if (viewModelActionDate != null) {
                        // read viewModel.actionDate.getValue()
                        viewModelActionDateGetValue = viewModelActionDate.getValue();
                    }
                }

                if ((dirtyFlags & 0x600400L) != 0) {
                        androidx.lifecycle.LiveData<java.lang.Integer> viewModelTotalPointsLive = null;
                        if (viewModel != null) {
                            // read viewModel.totalPointsLive
                            viewModelTotalPointsLive = viewModel.getTotalPointsLive();
                        }
                        updateLiveDataRegistration(10, viewModelTotalPointsLive);
                    if (viewModelTotalPointsLive != null) {
                        // read viewModel.totalPointsLive.getValue()
                        viewModelTotalPointsLiveGetValue = viewModelTotalPointsLive.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.totalPointsLive.getValue()) > 0
                    viewModelTotalPointsLiveGetValueGtCompat0 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelTotalPointsLiveGetValue)) > (0);
                    // Records whether total points are above zero in the local flags: 12 sets
                    // 0x4000000 and later gives the text "12". A value of 0, a negative value or
                    // null sets 0x2000000 and later gives "---".
                    if((dirtyFlags & 0x600400L) != 0) {
                        if(viewModelTotalPointsLiveGetValueGtCompat0) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                }

                if ((dirtyFlags & 0x600800L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Float> viewModelDistanceLive = null;
                    if (viewModel != null) {
                        // read viewModel.distanceLive
                        viewModelDistanceLive = viewModel.getDistanceLive();
                    }
                    updateLiveDataRegistration(11, viewModelDistanceLive);

                    // Formatted with one decimal in the default locale, so 12.34 becomes "12.3"
                    // where the separator is a dot. A null value produces the text "null".
                    java.lang.Float viewModelDistanceLiveGetValue = viewModelDistanceLive != null ? viewModelDistanceLive.getValue() : null;
                    // read String.format("%.1f", viewModel.distanceLive.getValue())
                    viewModelDistanceLiveGetValueFormat = java.lang.String.format("%.1f", viewModelDistanceLiveGetValue);
                }

                if ((dirtyFlags & 0x601000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsZoneInfoVisibleLive = null;
                    if (viewModel != null) {
                        // read viewModel.isZoneInfoVisibleLive
                        viewModelIsZoneInfoVisibleLive = viewModel.isZoneInfoVisibleLive();
                    }
                    updateLiveDataRegistration(12, viewModelIsZoneInfoVisibleLive);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isZoneInfoVisibleLive.getValue())
                    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsZoneInfoVisibleLiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsZoneInfoVisibleLive != null ? viewModelIsZoneInfoVisibleLive.getValue() : null);
                    // A null LiveData or value unboxes to false, so zoneStack gets GONE, which
                    // also removes its space from the layout. Only true gives VISIBLE.
                    if((dirtyFlags & 0x601000L) != 0) {
                        if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsZoneInfoVisibleLiveGetValue) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isZoneInfoVisibleLive.getValue()) ? View.VISIBLE : View.GONE
                    viewModelIsZoneInfoVisibleLiveGetValueViewVisibleViewGone = (androidxDatabindingViewDataBindingSafeUnboxViewModelIsZoneInfoVisibleLiveGetValue) ? (View.VISIBLE) : (View.GONE);
                }

                if ((dirtyFlags & 0x602000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelActionDurationStringLive = null;
                    if (viewModel != null) {
                        // read viewModel.actionDurationStringLive
                        viewModelActionDurationStringLive = viewModel.getActionDurationStringLive();
                    }
                    updateLiveDataRegistration(13, viewModelActionDurationStringLive);

                    // The duration string is passed through as it is, and a null LiveData leaves
                    // actionTime with null.
                    if (viewModelActionDurationStringLive != null) {
                        // read viewModel.actionDurationStringLive.getValue()
                        viewModelActionDurationStringLiveGetValue = viewModelActionDurationStringLive.getValue();
                    }
                }

                if ((dirtyFlags & 0x604000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelCadenceLive = null;
                    if (viewModel != null) {
                        // read viewModel.cadenceLive
                        viewModelCadenceLive = viewModel.getCadenceLive();
                    }
                    updateLiveDataRegistration(14, viewModelCadenceLive);

                    // Cadence, power and heart rate follow the same rule: a non-null Integer such
                    // as 85 becomes "85", and null stays null.
                    java.lang.Integer viewModelCadenceLiveGetValue = viewModelCadenceLive != null ? viewModelCadenceLive.getValue() : null;
                    if (viewModelCadenceLiveGetValue != null) {
                        // read (viewModel.cadenceLive.getValue()).toString()
                        viewModelCadenceLiveGetValueToString = viewModelCadenceLiveGetValue.toString();
                    }
                }

                if ((dirtyFlags & 0x608000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelPowerLive = null;
                    if (viewModel != null) {
                        // read viewModel.powerLive
                        viewModelPowerLive = viewModel.getPowerLive();
                    }
                    updateLiveDataRegistration(15, viewModelPowerLive);

                    java.lang.Integer viewModelPowerLiveGetValue = viewModelPowerLive != null ? viewModelPowerLive.getValue() : null;
                    if (viewModelPowerLiveGetValue != null) {
                        // read (viewModel.powerLive.getValue()).toString()
                        viewModelPowerLiveGetValueToString = viewModelPowerLiveGetValue.toString();
                    }
                }

                if ((dirtyFlags & 0x610000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelHeartRateLive = null;
                    if (viewModel != null) {
                        // read viewModel.heartRateLive
                        viewModelHeartRateLive = viewModel.getHeartRateLive();
                    }
                    updateLiveDataRegistration(16, viewModelHeartRateLive);

                    java.lang.Integer viewModelHeartRateLiveGetValue = viewModelHeartRateLive != null ? viewModelHeartRateLive.getValue() : null;
                    if (viewModelHeartRateLiveGetValue != null) {
                        // read (viewModel.heartRateLive.getValue()).toString()
                        viewModelHeartRateLiveGetValueToString = viewModelHeartRateLiveGetValue.toString();
                    }
                }

                if ((dirtyFlags & 0x620000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Double> viewModelIntensityFactorLive = null;
                    if (viewModel != null) {
                        // read viewModel.intensityFactorLive
                        viewModelIntensityFactorLive = viewModel.getIntensityFactorLive();
                    }
                    updateLiveDataRegistration(17, viewModelIntensityFactorLive);

                    // The intensity factor Double is shown with two decimals, so 0.857 becomes
                    // "0.86". A null value gives the text "null".
                    java.lang.Double viewModelIntensityFactorLiveGetValue = viewModelIntensityFactorLive != null ? viewModelIntensityFactorLive.getValue() : null;
                    // read String.format("%.2f", viewModel.intensityFactorLive.getValue())
                    viewModelIntensityFactorLiveGetValueFormat = java.lang.String.format("%.2f", viewModelIntensityFactorLiveGetValue);
                }

                if ((dirtyFlags & 0x640000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelCadencePointsLive = null;
                    if (viewModel != null) {
                        // read viewModel.cadencePointsLive
                        viewModelCadencePointsLive = viewModel.getCadencePointsLive();
                    }
                    updateLiveDataRegistration(18, viewModelCadencePointsLive);

                    if (viewModelCadencePointsLive != null) {
                        // read viewModel.cadencePointsLive.getValue()
                        viewModelCadencePointsLiveGetValue = viewModelCadencePointsLive.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.cadencePointsLive.getValue()) > 0
                    viewModelCadencePointsLiveGetValueGtCompat0 = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelCadencePointsLiveGetValue)) > (0);
                    // The two helper bits here lie above bit 31. This is why the flags are a long
                    // and the literals carry the L suffix; 0x100000000 without it is not a valid
                    // int literal. A value above zero picks 0x100000000, anything else picks
                    // 0x80000000.
                    if((dirtyFlags & 0x640000L) != 0) {
                        if(viewModelCadencePointsLiveGetValueGtCompat0) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                }

                if ((dirtyFlags & 0x680000L) != 0) {
                    androidx.lifecycle.LiveData<java.lang.String> viewModelInstructorNameLive = null;
                    if (viewModel != null) {
                        // read viewModel.instructorNameLive
                        viewModelInstructorNameLive = viewModel.getInstructorNameLive();
                    }
                    updateLiveDataRegistration(19, viewModelInstructorNameLive);

                    // The instructor name is read as it is and goes to instructorChip unchanged,
                    // null included.
                    if (viewModelInstructorNameLive != null) {
                        // read viewModel.instructorNameLive.getValue()
                        viewModelInstructorNameLiveGetValue = viewModelInstructorNameLive.getValue();
                    }
                }

            // The mask 0x700000 is 0x400000, 0x200000 and the repeat StateFlow's bit 0x100000
            // together. A null flow or value unboxes to false, which disables the button.
            if ((dirtyFlags & 0x700000L) != 0) {
                    kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsRepeatButtonEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.isRepeatButtonEnabled
                        viewModelIsRepeatButtonEnabled = viewModel.isRepeatButtonEnabled();
                    }
                    androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 20, viewModelIsRepeatButtonEnabled);

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isRepeatButtonEnabled.getValue())
                    viewModelIsRepeatButtonEnabledGetValueUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsRepeatButtonEnabled != null ? viewModelIsRepeatButtonEnabled.getValue() : null);
            }
        }
        // These three texts start null and are built only on the above-zero branch. powerValue2
        // carries the total points text, intensityPointsValue2 the intensity points text, and
        // cadencePointsValue the cadence points text.
        java.lang.String powerValue2 = null;
        java.lang.String intensityPointsValue2 = null;
        java.lang.String cadencePointsValue = null;

        // Builds the number text only when bit 0x4000000 was set above, which means total points
        // were greater than zero. For 12 this gives "12".
        if ((dirtyFlags & 0x4000000L) != 0 && viewModelTotalPointsLiveGetValue != null) {
            // read (viewModel.totalPointsLive.getValue()).toString()
            powerValue2 = viewModelTotalPointsLiveGetValue.toString();
        }
        if ((dirtyFlags & 0x40000000L) != 0 && viewModelIntensityPointsLiveGetValue != null) {
            // read (viewModel.intensityPointsLive.getValue()).toString()
            intensityPointsValue2 = viewModelIntensityPointsLiveGetValue.toString();
        }
        if ((dirtyFlags & 0x100000000L) != 0 && viewModelCadencePointsLiveGetValue != null) {
            // read (viewModel.cadencePointsLive.getValue()).toString()
            cadencePointsValue = viewModelCadencePointsLiveGetValue.toString();
        }
        // If the total points block ran and the value was not above zero, the text becomes "---".
        // If the block did not run, the text is set to null, and the totalPoints setter is skipped
        // in that case too, since it uses the same mask.
        if (((dirtyFlags & 0x600400L) != 0)) {
            if(!viewModelTotalPointsLiveGetValueGtCompat0) {
                    powerValue2 = "---";
            }
        }
        else {
            powerValue2 = null;
        }
        // Same choice for intensity points: 5 stays "5", while 0 or null becomes "---".
        if (((dirtyFlags & 0x600080L) != 0)) {
            if(!viewModelIntensityPointsLiveGetValueGtCompat0) {
                    intensityPointsValue2 = "---";
            }
        }
        else {
            intensityPointsValue2 = null;
        }
        // Same choice for cadence points, using the 0x640000 mask that also guards the
        // cadencePoints setter.
        if (((dirtyFlags & 0x640000L) != 0)) {
            if(!viewModelCadencePointsLiveGetValueGtCompat0) {
                    cadencePointsValue = "---";
            }
        }
        else {
            cadencePointsValue = null;
        }
        // From here on, each view is written under the same mask as the block that computed its
        // value, so no value is applied unless this pass computed it.
        if ((dirtyFlags & 0x602000L) != 0) {
            this.actionTime.setValue(viewModelActionDurationStringLiveGetValue);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            this.cadence.setValue(viewModelCadenceLiveGetValueToString);
        }
        if ((dirtyFlags & 0x640000L) != 0) {
            this.cadencePoints.setValue(cadencePointsValue);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            // Both chips receive ints from safeUnbox, so a null LiveData value reaches them as 0.
            this.chipDifficulty.setText(viewModelLessonLevelResLiveGetValueUnboxed);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            this.chipLanguage.setText(viewModelLessonLanguageResLiveGetValueUnboxed);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
                // The LocalDateTime, possibly null, goes to DataBindingAdapters.setDate together
                // with the date view.
                com.dalnonix.fitness.ui.DataBindingAdapters.setDate(this.date, viewModelActionDateGetValue);
        }
        // Listeners are attached only when bit 22 is set, as on the first pass. The callbacks are
        // final and read mViewModel when clicked, so a new view model needs no re-attachment.
        if ((dirtyFlags & 0x400000L) != 0) {
            this.deleteButton.setOnClickListener(mCallback63);
            this.repeatButton.setOnClickListener(mCallback62);
            this.shareButton.setOnClickListener(mCallback61);
        }
        // The distance title, the speed title and the share button's visibility share the 0x600000
        // mask, because all three come from the plain view model reads above.
        if ((dirtyFlags & 0x600000L) != 0) {
            this.distance.setTitle(viewModelGetDistanceTitle);
            this.shareButton.setVisibility(viewModelIsShareButtonVisibleViewVisibleViewGone);
            this.speed.setTitle(viewModelGetSpeedTitle);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            this.distance.setValue(viewModelDistanceLiveGetValueFormat);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            this.heartRate.setValue(viewModelHeartRateLiveGetValueToString);
        }
        if ((dirtyFlags & 0x620000L) != 0) {
            this.ifData.setValue(viewModelIntensityFactorLiveGetValueFormat);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            this.instructorChip.setText(viewModelInstructorNameLiveGetValue);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            this.intensityPoints.setValue(intensityPointsValue2);
        }
        if ((dirtyFlags & 0x600020L) != 0) {
            this.kcal.setValue(viewModelKilocaloriesLiveGetValueToString);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            this.lessonDuration.setValue(viewModelLessonDurationInMinutesAndSecondsGetValue);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            this.power.setValue(viewModelPowerLiveGetValueToString);
        }
        // The repeat button's enabled state follows the StateFlow under mask 0x700000. The share
        // button's enabled state, just below, follows its own StateFlow under 0x600008.
        if ((dirtyFlags & 0x700000L) != 0) {
            this.repeatButton.setEnabled(viewModelIsRepeatButtonEnabledGetValueUnboxed);
        }
        if ((dirtyFlags & 0x600008L) != 0) {
            this.shareButton.setEnabled(viewModelIsShareButtonEnabledGetValueUnboxed);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            this.speed.setValue(viewModelSpeedLiveGetValueToString);
        }
        if ((dirtyFlags & 0x600100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelLessonTitleLiveGetValue);
        }
        if ((dirtyFlags & 0x600400L) != 0) {
            // powerValue2 holds the total points text built above, either the number or "---".
            this.totalPoints.setValue(powerValue2);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            this.tss.setValue(viewModelTssLiveGetValueFormat);
        }
        if ((dirtyFlags & 0x601000L) != 0) {
            // zoneStack switches only between VISIBLE and GONE, never INVISIBLE.
            this.zoneStack.setVisibility(viewModelIsZoneInfoVisibleLiveGetValueViewVisibleViewGone);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Called by the three listener objects with the id they were built with: 1 share, 2
        // repeat, 3 delete. mViewModel is read once into a local, so the null check and the call
        // use the same instance. With no view model the click does nothing, and an unknown id
        // falls through with no effect.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickDelete()
                    viewModel.onClickDelete();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickRepeat()
                    viewModel.onClickRepeat();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.onClickShare()
                    viewModel.onClickShare();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.lessonLevelResLive
        flag 1 (0x2L): viewModel.tssLive
        flag 2 (0x4L): viewModel.lessonLanguageResLive
        flag 3 (0x8L): viewModel.isShareButtonEnabled
        flag 4 (0x10L): viewModel.speedLive
        flag 5 (0x20L): viewModel.kilocaloriesLive
        flag 6 (0x40L): viewModel.lessonDurationInMinutesAndSeconds
        flag 7 (0x80L): viewModel.intensityPointsLive
        flag 8 (0x100L): viewModel.lessonTitleLive
        flag 9 (0x200L): viewModel.actionDate
        flag 10 (0x400L): viewModel.totalPointsLive
        flag 11 (0x800L): viewModel.distanceLive
        flag 12 (0x1000L): viewModel.isZoneInfoVisibleLive
        flag 13 (0x2000L): viewModel.actionDurationStringLive
        flag 14 (0x4000L): viewModel.cadenceLive
        flag 15 (0x8000L): viewModel.powerLive
        flag 16 (0x10000L): viewModel.heartRateLive
        flag 17 (0x20000L): viewModel.intensityFactorLive
        flag 18 (0x40000L): viewModel.cadencePointsLive
        flag 19 (0x80000L): viewModel.instructorNameLive
        flag 20 (0x100000L): viewModel.isRepeatButtonEnabled
        flag 21 (0x200000L): viewModel
        flag 22 (0x400000L): null
        flag 23 (0x800000L): viewModel.isShareButtonVisible ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): viewModel.isShareButtonVisible ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): viewModel.totalPointsLive.getValue() > 0 ? (viewModel.totalPointsLive.getValue()).toString() : "---"
        flag 26 (0x4000000L): viewModel.totalPointsLive.getValue() > 0 ? (viewModel.totalPointsLive.getValue()).toString() : "---"
        flag 27 (0x8000000L): viewModel.isZoneInfoVisibleLive.getValue() ? View.VISIBLE : View.GONE
        flag 28 (0x10000000L): viewModel.isZoneInfoVisibleLive.getValue() ? View.VISIBLE : View.GONE
        flag 29 (0x20000000L): viewModel.intensityPointsLive.getValue() > 0 ? (viewModel.intensityPointsLive.getValue()).toString() : "---"
        flag 30 (0x40000000L): viewModel.intensityPointsLive.getValue() > 0 ? (viewModel.intensityPointsLive.getValue()).toString() : "---"
        flag 31 (0x80000000L): viewModel.cadencePointsLive.getValue() > 0 ? (viewModel.cadencePointsLive.getValue()).toString() : "---"
        flag 32 (0x100000000L): viewModel.cadencePointsLive.getValue() > 0 ? (viewModel.cadencePointsLive.getValue()).toString() : "---"
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Accepts only the viewModel variable id from BR and returns false for any other id
        // without storing anything. A value of the wrong type under the viewModel id throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
