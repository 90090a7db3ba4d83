/*
 * Fills a fitness activity summary layout from a FitnessActionSummaryViewModel and sends its close
 * and delete clicks back to that model. The constructor gathers the layout's views into a bindings
 * array and passes them to the base class. executeBindings then reads nineteen observed LiveData
 * and StateFlow values plus two plain titles, formats them and writes them into the views. All
 * steps share one long of dirty bits, guarded by the object lock: each observed value owns one low
 * bit set by its change handler, setViewModel sets bit 19, invalidateAll sets bit 20, and
 * executeBindings snapshots and clears the word, then refreshes only views whose mask matches.
 * Each click wrapper carries a source id, which _internalCallbackOnClick maps to onClickClose or
 * onClickDelete.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.dalnonix.fitness.ui.DataBindingAdapters;
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryViewModel;

import java.time.LocalDateTime;

import kotlinx.coroutines.flow.StateFlow;


/**
 * Implements the click Listener interface so that both OnClickListener wrappers created in the
 * constructor can call back into this object with their own source id, instead of needing one
 * listener class per button.
 */
public class FitnessActionSummaryFragmentBindingTelevisionImpl extends FitnessActionSummaryFragmentBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * Maps resource ids to fixed slots of the bindings array for views that carry no binding
     * expression of their own; mapBindings puts each such view at its slot so the private
     * constructor can cast it by index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 22 to 30 are filled here; slots 0 to 21 hold the root and the views that receive
        // values or listeners, so the two ranges must not overlap or one view would overwrite
        // another in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalnonix.fitness.R.id.lesson_image, 22);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.workout_profile, 23);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.summary_title, 24);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.performance_title, 25);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.points_title, 26);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.guideline_start, 27);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.guideline_start_horizontal, 28);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.guideline_end, 29);
        sViewsWithIds.put(com.dalnonix.fitness.R.id.close_dimm_overlay, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback92;
    /**
     * Source id 1; it is attached to the delete button in executeBindings and ends in
     * onClickDelete, while mCallback92 carries id 2 for the close button.
     */
    private final android.view.View.OnClickListener mCallback91;

    /**
     * Layout inflation uses this entry point; mapBindings walks the root's view tree into an array
     * of 31 entries, covering slots 0 through 30, with 30 being the highest index registered in
     * sViewsWithIds.
     */
    public FitnessActionSummaryFragmentBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A null entry in the final argument tells mapBindings there are no included layouts to
        // track.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, sViewsWithIds));
    }
    /**
     * Unpacks the bindings array into the base class's typed view fields and then starts the first
     * full binding pass.
     */
    private FitnessActionSummaryFragmentBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 19 is the number of observable slots this binding tracks, matching ids 0 to 18 in
        // onFieldChange. Each cast picks a view by its slot index, and null fills every base-class
        // position for which this binding has no view.
        super(bindingComponent, root, 19
            , null
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[8]
            , null
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[15]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[20]
            , (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[4]
            , (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[3]
            , (com.dalnonix.fitness.ui.components.atoms.buttons.TextButtonView) bindings[21]
            , (android.view.View) bindings[30]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , null
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[13]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[16]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[11]
            , (com.dalnonix.fitness.ui.components.atoms.ChipLabel) bindings[2]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[19]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[10]
            , null
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[1]
            , (android.widget.ImageView) bindings[22]
            , null
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[14]
            , null
            , null
            , null
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[6]
            , null
            , null
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[18]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[12]
            , (com.dalnonix.fitness.ui.components.atoms.WorkoutProfile) bindings[23]
            , (com.dalnonix.fitness.ui.components.organisms.fitness.ZoneStack) bindings[5]
            );
        // Clearing each tag releases the marker that mapBindings used to locate the view, so the
        // tag is free again once the view is stored in a field.
        this.actionTime.setTag(null);
        this.cadence.setTag(null);
        this.cadencePoints.setTag(null);
        this.chipDifficulty.setTag(null);
        this.chipLanguage.setTag(null);
        this.closeButton.setTag(null);
        this.date.setTag(null);
        this.deleteButton.setTag(null);
        this.distance.setTag(null);
        this.heartRate.setTag(null);
        this.ifData.setTag(null);
        this.instructorChip.setTag(null);
        this.intensityPoints.setTag(null);
        this.kcal.setTag(null);
        this.lessonDuration.setTag(null);
        // Slot 0 is the root ConstraintLayout; the base class has no field for it, so it is kept
        // here only to clear its tag.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.power.setTag(null);
        this.speed.setTag(null);
        this.title.setTag(null);
        this.totalPoints.setTag(null);
        this.tss.setTag(null);
        this.zoneStack.setTag(null);
        // Links the root view to this binding, which is how the binding can later be looked up
        // again from the view.
        setRootTag(root);
        // listeners
        mCallback92 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        mCallback91 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings pass writes every view and
        // attaches both click listeners; without it the views would stay empty until some value
        // changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 20 (0x100000) is part of every mask tested in executeBindings, so this one
                // bit refreshes all views. It is also the only bit that attaches the click
                // listeners. Plain assignment is enough because this bit already implies every
                // other bit.
                mDirtyFlags = 0x100000L;
        }
        // Schedules executeBindings rather than running it here, so several changes made in a row
        // are merged into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock used by the change handlers and setViewModel, so
        // a bit set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryViewModel ViewModel) {
        // Accepts null; a later pass then reads nothing from the model, clears the value views and
        // unregisters the observers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 19 (0x80000) appears in every value mask and in the title mask, but not in the
            // listener-only mask 0x100000. Changing the model therefore re-reads every value and
            // moves the observers to the new model's LiveData and StateFlow objects, while the
            // existing click listeners stay as they are. They still work because they read
            // mViewModel at click time.
            mDirtyFlags |= 0x80000L;
        }
        // Tells property-change observers of this binding that its view model variable changed.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration or
        // updateStateFlowRegistration in executeBindings, and each slot N sets dirty bit 1 << N.
        // Returning true lets the base class request a rebind, so a change to one value schedules
        // a pass that touches only that value's views.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLessonLevelResLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelTssLive((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 2 :
                return onChangeViewModelLessonLanguageResLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelSpeedLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelKilocaloriesLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelLessonDurationInMinutesAndSeconds((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIntensityPointsLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeViewModelLessonTitleLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelActionDate((kotlinx.coroutines.flow.StateFlow<java.time.LocalDateTime>) object, fieldId);
            case 9 :
                return onChangeViewModelTotalPointsLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelDistanceLive((androidx.lifecycle.MutableLiveData<java.lang.Float>) object, fieldId);
            case 11 :
                return onChangeViewModelIsZoneInfoVisibleLive((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeViewModelActionDurationStringLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelCadenceLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelPowerLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelHeartRateLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelIntensityFactorLive((androidx.lifecycle.MutableLiveData<java.lang.Double>) object, fieldId);
            case 17 :
                return onChangeViewModelCadencePointsLive((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeViewModelInstructorNameLive((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        // An id outside 0 to 18 reports no change, so no rebind is scheduled.
        return false;
    }
    /**
     * Observers of LiveData and StateFlow report fieldId 0, meaning the whole value changed; any
     * other field id is ignored and causes no rebind.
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
    /**
     * Slot 1, bit 0x2; its mask 0x180002 gates both the read and the write of the TSS text.
     */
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
    private boolean onChangeViewModelSpeedLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSpeedLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelKilocaloriesLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelKilocaloriesLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 is a StateFlow rather than a LiveData, but it follows the same rule of one slot per
     * bit: 1 << 5 gives 0x20.
     */
    private boolean onChangeViewModelLessonDurationInMinutesAndSeconds(kotlinx.coroutines.flow.StateFlow<java.lang.String> ViewModelLessonDurationInMinutesAndSeconds, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntensityPointsLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelIntensityPointsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLessonTitleLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelLessonTitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is the second StateFlow; its bit 0x100 drives only the date view.
     */
    private boolean onChangeViewModelActionDate(kotlinx.coroutines.flow.StateFlow<java.time.LocalDateTime> ViewModelActionDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPointsLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelTotalPointsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 gives 1 << 10, which is 0x400, the bit tested by the distance mask 0x180400.
     */
    private boolean onChangeViewModelDistanceLive(androidx.lifecycle.MutableLiveData<java.lang.Float> ViewModelDistanceLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsZoneInfoVisibleLive(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsZoneInfoVisibleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActionDurationStringLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelActionDurationStringLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCadenceLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCadenceLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPowerLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelPowerLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeartRateLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelHeartRateLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIntensityFactorLive(androidx.lifecycle.MutableLiveData<java.lang.Double> ViewModelIntensityFactorLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCadencePointsLive(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelCadencePointsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 is the last slot, and 1 << 18 gives 0x40000, which is why the instructor mask is
     * 0x1c0000 (0x100000 | 0x80000 | 0x40000).
     */
    private boolean onChangeViewModelInstructorNameLive(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelInstructorNameLive, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside one lock means a value that changes while the views
        // are being written sets a fresh bit and schedules another pass, instead of being cleared
        // by this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on one model, even if setViewModel runs at
        // the same time.
        FitnessActionSummaryViewModel viewModel = mViewModel;
        // Every local starts at null, 0 or false, so a null view model or null LiveData ends up
        // clearing the matching view instead of leaving the old value in place.
        LiveData<Integer> viewModelLessonLevelResLive = null;
        Integer viewModelLessonLevelResLiveGetValue = null;
        int viewModelLessonLevelRes = 0;
        LiveData<Float> viewModelTssLive = null;
        Float viewModelTssLiveGetValue = null;
        String tssLiveGetValueFormatted = null;
        LiveData<Integer> viewModelLessonLanguageResLive = null;
        Integer viewModelLessonLanguageResLiveGetValue = null;
        int viewModelLessonLanguageRes = 0;
        LiveData<Integer> viewModelSpeedLive = null;
        Integer viewModelSpeedLiveGetValue = null;
        String viewModelSpeedLiveGetValueToString = null;
        LiveData<Integer> viewModelKilocaloriesLive = null;
        Integer viewModelKilocaloriesLiveGetValue = null;
        String viewModelKilocaloriesLiveGetValueToString = null;
        StateFlow<String> viewModelLessonDurationInMinutesAndSeconds = null;
        String viewModelLessonDurationInMinutesAndSecondsGetValue = null;
        LiveData<Integer> viewModelIntensityPointsLive = null;
        Integer viewModelIntensityPointsLiveGetValue = null;
        boolean viewModelIntensityPointsLivePositive = false;
        LiveData<String> viewModelLessonTitleLive = null;
        String viewModelLessonTitleLiveGetValue = null;
        StateFlow<LocalDateTime> viewModelActionDate = null;
        LocalDateTime viewModelActionDateGetValue = null;
        LiveData<Integer> viewModelTotalPointsLive = null;
        Integer viewModelTotalPointsLiveGetValue = null;
        boolean viewModelTotalPointsLivePositive = false;
        LiveData<Float> viewModelDistanceLive = null;
        Float viewModelDistanceLiveGetValue = null;
        String distanceLiveGetValueFormatted = null;
        String viewModelDistanceTitle = null;
        String viewModelSpeedTitle = null;
        LiveData<Boolean> viewModelIsZoneInfoVisibleLive = null;
        boolean viewModelIsZoneInfoVisibleLiveGetValue = false;
        int zoneStackVisibility = 0;
        LiveData<String> viewModelActionDurationStringLive = null;
        String viewModelActionDurationStringLiveGetValue = null;
        LiveData<Integer> viewModelCadenceLive = null;
        Integer viewModelCadenceLiveGetValue = null;
        String viewModelCadenceLiveGetValueToString = null;
        LiveData<Integer> viewModelPowerLive = null;
        Integer viewModelPowerLiveGetValue = null;
        String viewModelPowerLiveGetValueToString = null;
        LiveData<Integer> viewModelHeartRateLive = null;
        Integer viewModelHeartRateLiveGetValue = null;
        String viewModelHeartRateLiveGetValueToString = null;
        LiveData<Double> viewModelIntensityFactorLive = null;
        Double viewModelIntensityFactorLiveGetValue = null;
        String intensityFactorLiveGetValueFormatted = null;
        LiveData<Integer> viewModelCadencePointsLive = null;
        Integer viewModelCadencePointsLiveGetValue = null;
        boolean viewModelCadencePointsLivePositive = false;
        LiveData<String> viewModelInstructorNameLive = null;
        String viewModelInstructorNameLiveGetValue = null;

        // 0x1fffff covers bits 0 to 20, every bit that can be stored in mDirtyFlags. Bits 21 and
        // above are only added to the local copy further down.
        if ((dirtyFlags & 0x1fffffL) != 0) {

                // Each block's mask is its own slot bit plus 0x80000 for a new model and 0x100000
                // for a full refresh; for example 0x180001 is 0x100000 | 0x80000 | 0x1 for slot 0.
                if ((dirtyFlags & 0x180001L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.lessonLevelResLive
                            viewModelLessonLevelResLive = viewModel.getLessonLevelResLive();
                        }
                        // Replaces whatever LiveData slot 0 was watching with the current one, or
                        // stops watching if it is null. LiveData is only observed once a lifecycle
                        // owner has been set on the binding, so without one later changes never
                        // reach onFieldChange.
                        updateLiveDataRegistration(0, viewModelLessonLevelResLive);

                        if (viewModelLessonLevelResLive != null) {
                            // read viewModel.lessonLevelResLive.getValue()
                            viewModelLessonLevelResLiveGetValue = viewModelLessonLevelResLive.getValue();
                        }

                        // read safeUnbox(viewModel.lessonLevelResLive.getValue())
                        viewModelLessonLevelRes = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLessonLevelResLiveGetValue);
                }
                if ((dirtyFlags & 0x180002L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.tssLive
                            viewModelTssLive = viewModel.getTssLive();
                        }
                        updateLiveDataRegistration(1, viewModelTssLive);

                        if (viewModelTssLive != null) {
                            // read viewModel.tssLive.getValue()
                            viewModelTssLiveGetValue = viewModelTssLive.getValue();
                        }

                        // read String.format("%.2f", viewModel.tssLive.getValue())
                        tssLiveGetValueFormatted = String.format("%.2f", viewModelTssLiveGetValue);
                }
                if ((dirtyFlags & 0x180004L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.lessonLanguageResLive
                            viewModelLessonLanguageResLive = viewModel.getLessonLanguageResLive();
                        }
                        updateLiveDataRegistration(2, viewModelLessonLanguageResLive);

                        if (viewModelLessonLanguageResLive != null) {
                            // read viewModel.lessonLanguageResLive.getValue()
                            viewModelLessonLanguageResLiveGetValue = viewModelLessonLanguageResLive.getValue();
                        }

                        // read safeUnbox(viewModel.lessonLanguageResLive.getValue())
                        viewModelLessonLanguageRes = androidx.databinding.ViewDataBinding.safeUnbox(viewModelLessonLanguageResLiveGetValue);
                }
                if ((dirtyFlags & 0x180008L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.speedLive
                            viewModelSpeedLive = viewModel.getSpeedLive();
                        }
                        updateLiveDataRegistration(3, viewModelSpeedLive);

                        if (viewModelSpeedLive != null) {
                            // read viewModel.speedLive.getValue()
                            viewModelSpeedLiveGetValue = viewModelSpeedLive.getValue();
                        }

                        // Conversion happens only for a non-null value, for example 42 becomes
                        // "42"; otherwise the text stays null and the view receives null.
                        if (viewModelSpeedLiveGetValue != null) {
                            // read viewModel.speedLive.getValue().toString()
                            viewModelSpeedLiveGetValueToString = viewModelSpeedLiveGetValue.toString();
                        }
                }
                if ((dirtyFlags & 0x180010L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.kilocaloriesLive
                            viewModelKilocaloriesLive = viewModel.getKilocaloriesLive();
                        }
                        updateLiveDataRegistration(4, viewModelKilocaloriesLive);

                        if (viewModelKilocaloriesLive != null) {
                            // read viewModel.kilocaloriesLive.getValue()
                            viewModelKilocaloriesLiveGetValue = viewModelKilocaloriesLive.getValue();
                        }

                        if (viewModelKilocaloriesLiveGetValue != null) {
                            // read viewModel.kilocaloriesLive.getValue().toString()
                            viewModelKilocaloriesLiveGetValueToString = viewModelKilocaloriesLiveGetValue.toString();
                        }
                }
                if ((dirtyFlags & 0x180020L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.lessonDurationInMinutesAndSeconds
                            viewModelLessonDurationInMinutesAndSeconds = viewModel.getLessonDurationInMinutesAndSeconds();
                        }
                        // Plays the same role as updateLiveDataRegistration, but for a StateFlow:
                        // slot 5 now follows the current flow, so its updates set bit 0x20.
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 5, viewModelLessonDurationInMinutesAndSeconds);

                        if (viewModelLessonDurationInMinutesAndSeconds != null) {
                            // read viewModel.lessonDurationInMinutesAndSeconds.getValue()
                            viewModelLessonDurationInMinutesAndSecondsGetValue = viewModelLessonDurationInMinutesAndSeconds.getValue();
                        }
                }
                if ((dirtyFlags & 0x180040L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.intensityPointsLive
                            viewModelIntensityPointsLive = viewModel.getIntensityPointsLive();
                        }
                        updateLiveDataRegistration(6, viewModelIntensityPointsLive);

                        if (viewModelIntensityPointsLive != null) {
                            // read viewModel.intensityPointsLive.getValue()
                            viewModelIntensityPointsLiveGetValue = viewModelIntensityPointsLive.getValue();
                        }

                        // read safeUnbox(viewModel.intensityPointsLive.getValue()) > 0
                        viewModelIntensityPointsLivePositive = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIntensityPointsLiveGetValue) > 0;

                        // Adds one of two derived bits to the local flags only: 0x4000000 when the
                        // points are positive, which later allows the number to be converted to
                        // text, or 0x2000000 when they are not. These bits are never written back
                        // to mDirtyFlags.
                        if ((dirtyFlags & 0x180040L) != 0) {
                            if (viewModelIntensityPointsLivePositive) {
                                    dirtyFlags |= 0x4000000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000000L;
                            }
                        }
                }
                if ((dirtyFlags & 0x180080L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.lessonTitleLive
                            viewModelLessonTitleLive = viewModel.getLessonTitleLive();
                        }
                        updateLiveDataRegistration(7, viewModelLessonTitleLive);

                        if (viewModelLessonTitleLive != null) {
                            // read viewModel.lessonTitleLive.getValue()
                            viewModelLessonTitleLiveGetValue = viewModelLessonTitleLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x180100L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.actionDate
                            viewModelActionDate = viewModel.getActionDate();
                        }
                        ViewDataBindingKtx.updateStateFlowRegistration(this, 8, viewModelActionDate);

                        if (viewModelActionDate != null) {
                            // read viewModel.actionDate.getValue()
                            viewModelActionDateGetValue = viewModelActionDate.getValue();
                        }
                }
                if ((dirtyFlags & 0x180200L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.totalPointsLive
                            viewModelTotalPointsLive = viewModel.getTotalPointsLive();
                        }
                        // Slot 9 sets bit 0x200 when the total points change.
                        updateLiveDataRegistration(9, viewModelTotalPointsLive);

                        if (viewModelTotalPointsLive != null) {
                            // read viewModel.totalPointsLive.getValue()
                            viewModelTotalPointsLiveGetValue = viewModelTotalPointsLive.getValue();
                        }

                        // read safeUnbox(viewModel.totalPointsLive.getValue()) > 0
                        viewModelTotalPointsLivePositive = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTotalPointsLiveGetValue) > 0;

                        // For positive totals adds bit 0x400000, which lets the conversion step
                        // below turn the number into text; otherwise adds 0x200000, and the "---"
                        // text is used.
                        if ((dirtyFlags & 0x180200L) != 0) {
                            if (viewModelTotalPointsLivePositive) {
                                    dirtyFlags |= 0x400000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                            }
                        }
                }
                if ((dirtyFlags & 0x180400L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.distanceLive
                            viewModelDistanceLive = viewModel.getDistanceLive();
                        }
                        updateLiveDataRegistration(10, viewModelDistanceLive);

                        if (viewModelDistanceLive != null) {
                            // read viewModel.distanceLive.getValue()
                            viewModelDistanceLiveGetValue = viewModelDistanceLive.getValue();
                        }

                        // read String.format("%.1f", viewModel.distanceLive.getValue())
                        distanceLiveGetValueFormatted = String.format("%.1f", viewModelDistanceLiveGetValue);
                }
                // The two titles are read with plain getters and are not observed, so their mask
                // holds only the new-model and full-refresh bits; a title changed inside the model
                // appears only after setViewModel or invalidateAll.
                if ((dirtyFlags & 0x180000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.distanceTitle
                            viewModelDistanceTitle = viewModel.getDistanceTitle();
                            // read viewModel.speedTitle
                            viewModelSpeedTitle = viewModel.getSpeedTitle();
                        }
                }
                if ((dirtyFlags & 0x180800L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isZoneInfoVisibleLive
                            viewModelIsZoneInfoVisibleLive = viewModel.isZoneInfoVisibleLive();
                        }
                        updateLiveDataRegistration(11, viewModelIsZoneInfoVisibleLive);

                        // read safeUnbox(viewModel.isZoneInfoVisibleLive.getValue())
                        viewModelIsZoneInfoVisibleLiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsZoneInfoVisibleLive != null ? viewModelIsZoneInfoVisibleLive.getValue() : null);

                        if ((dirtyFlags & 0x180800L) != 0) {
                            if (viewModelIsZoneInfoVisibleLiveGetValue) {
                                    dirtyFlags |= 0x1000000L;
                            }
                            else {
                                    dirtyFlags |= 0x800000L;
                            }
                        }

                        // true shows the zone stack, while false or no value gives GONE, which
                        // removes the view from the layout instead of only hiding it.
                        zoneStackVisibility = viewModelIsZoneInfoVisibleLiveGetValue ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x181000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.actionDurationStringLive
                            viewModelActionDurationStringLive = viewModel.getActionDurationStringLive();
                        }
                        // Slot 12 watches the preformatted duration string, which is written to
                        // the view unchanged.
                        updateLiveDataRegistration(12, viewModelActionDurationStringLive);

                        if (viewModelActionDurationStringLive != null) {
                            // read viewModel.actionDurationStringLive.getValue()
                            viewModelActionDurationStringLiveGetValue = viewModelActionDurationStringLive.getValue();
                        }
                }
                if ((dirtyFlags & 0x182000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cadenceLive
                            viewModelCadenceLive = viewModel.getCadenceLive();
                        }
                        // Slot 13, bit 0x2000; cadence follows the same null-guarded toString path
                        // as speed, kcal, power and heart rate.
                        updateLiveDataRegistration(13, viewModelCadenceLive);

                        if (viewModelCadenceLive != null) {
                            // read viewModel.cadenceLive.getValue()
                            viewModelCadenceLiveGetValue = viewModelCadenceLive.getValue();
                        }

                        if (viewModelCadenceLiveGetValue != null) {
                            // read viewModel.cadenceLive.getValue().toString()
                            viewModelCadenceLiveGetValueToString = viewModelCadenceLiveGetValue.toString();
                        }
                }
                if ((dirtyFlags & 0x184000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.powerLive
                            viewModelPowerLive = viewModel.getPowerLive();
                        }
                        updateLiveDataRegistration(14, viewModelPowerLive);

                        if (viewModelPowerLive != null) {
                            // read viewModel.powerLive.getValue()
                            viewModelPowerLiveGetValue = viewModelPowerLive.getValue();
                        }

                        if (viewModelPowerLiveGetValue != null) {
                            // read viewModel.powerLive.getValue().toString()
                            viewModelPowerLiveGetValueToString = viewModelPowerLiveGetValue.toString();
                        }
                }
                if ((dirtyFlags & 0x188000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.heartRateLive
                            viewModelHeartRateLive = viewModel.getHeartRateLive();
                        }
                        updateLiveDataRegistration(15, viewModelHeartRateLive);

                        if (viewModelHeartRateLive != null) {
                            // read viewModel.heartRateLive.getValue()
                            viewModelHeartRateLiveGetValue = viewModelHeartRateLive.getValue();
                        }

                        if (viewModelHeartRateLiveGetValue != null) {
                            // read viewModel.heartRateLive.getValue().toString()
                            viewModelHeartRateLiveGetValueToString = viewModelHeartRateLiveGetValue.toString();
                        }
                }
                if ((dirtyFlags & 0x190000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.intensityFactorLive
                            viewModelIntensityFactorLive = viewModel.getIntensityFactorLive();
                        }
                        // Formatted like TSS, with two decimals in the default locale; for example
                        // 0.8567 becomes "0.86".
                        updateLiveDataRegistration(16, viewModelIntensityFactorLive);

                        if (viewModelIntensityFactorLive != null) {
                            // read viewModel.intensityFactorLive.getValue()
                            viewModelIntensityFactorLiveGetValue = viewModelIntensityFactorLive.getValue();
                        }

                        // read String.format("%.2f", viewModel.intensityFactorLive.getValue())
                        intensityFactorLiveGetValueFormatted = String.format("%.2f", viewModelIntensityFactorLiveGetValue);
                }
                if ((dirtyFlags & 0x1a0000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cadencePointsLive
                            viewModelCadencePointsLive = viewModel.getCadencePointsLive();
                        }
                        updateLiveDataRegistration(17, viewModelCadencePointsLive);

                        if (viewModelCadencePointsLive != null) {
                            // read viewModel.cadencePointsLive.getValue()
                            viewModelCadencePointsLiveGetValue = viewModelCadencePointsLive.getValue();
                        }

                        // read safeUnbox(viewModel.cadencePointsLive.getValue()) > 0
                        viewModelCadencePointsLivePositive = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCadencePointsLiveGetValue) > 0;

                        // Positive cadence points add bit 0x10000000, which enables the conversion
                        // to text further down; zero, negative or null add 0x8000000.
                        if ((dirtyFlags & 0x1a0000L) != 0) {
                            if (viewModelCadencePointsLivePositive) {
                                    dirtyFlags |= 0x10000000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000000L;
                            }
                        }
                }
                if ((dirtyFlags & 0x1c0000L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.instructorNameLive
                            viewModelInstructorNameLive = viewModel.getInstructorNameLive();
                        }
                        // Slot 18 watches the instructor name, which is passed straight to the
                        // chip's setText.
                        updateLiveDataRegistration(18, viewModelInstructorNameLive);

                        if (viewModelInstructorNameLive != null) {
                            // read viewModel.instructorNameLive.getValue()
                            viewModelInstructorNameLiveGetValue = viewModelInstructorNameLive.getValue();
                        }
                }
        }
        String viewModelTotalPointsLiveGetValueToString = null;
        // This test lies outside the main block because bit 0x400000 exists only after the
        // total-points block has added it; for example a total of 120 becomes "120".
        if ((dirtyFlags & 0x400000L) != 0) {
            if (viewModelTotalPointsLiveGetValue != null) {
                // read viewModel.totalPointsLive.getValue().toString()
                viewModelTotalPointsLiveGetValueToString = viewModelTotalPointsLiveGetValue.toString();
            }
        }
        String viewModelIntensityPointsLiveGetValueToString = null;
        // Runs only for positive intensity points, so the number is never converted to text when
        // "---" is going to be shown.
        if ((dirtyFlags & 0x4000000L) != 0) {
            if (viewModelIntensityPointsLiveGetValue != null) {
                // read viewModel.intensityPointsLive.getValue().toString()
                viewModelIntensityPointsLiveGetValueToString = viewModelIntensityPointsLiveGetValue.toString();
            }
        }
        String viewModelCadencePointsLiveGetValueToString = null;
        if ((dirtyFlags & 0x10000000L) != 0) {
            if (viewModelCadencePointsLiveGetValue != null) {
                // read viewModel.cadencePointsLive.getValue().toString()
                viewModelCadencePointsLiveGetValueToString = viewModelCadencePointsLiveGetValue.toString();
            }
        }

        // points that are not positive are shown as "---"
        String totalPointsText = null;
        if ((dirtyFlags & 0x180200L) != 0) {
            // A total of 35 shows "35"; a total of 0 or a null value leaves the converted text
            // null and shows "---" instead.
            totalPointsText = viewModelTotalPointsLivePositive ? viewModelTotalPointsLiveGetValueToString : "---";
        }
        String intensityPointsText = null;
        if ((dirtyFlags & 0x180040L) != 0) {
            intensityPointsText = viewModelIntensityPointsLivePositive ? viewModelIntensityPointsLiveGetValueToString : "---";
        }
        String cadencePointsText = null;
        if ((dirtyFlags & 0x1a0000L) != 0) {
            cadencePointsText = viewModelCadencePointsLivePositive ? viewModelCadencePointsLiveGetValueToString : "---";
        }

        // Views are written only after every value has been computed, and each write is guarded by
        // the same mask as its read. A view is therefore only touched when its own source, the
        // model or the full-refresh bit changed.
        if ((dirtyFlags & 0x181000L) != 0) {
            this.actionTime.setValue(viewModelActionDurationStringLiveGetValue);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            this.cadence.setValue(viewModelCadenceLiveGetValueToString);
        }
        if ((dirtyFlags & 0x1a0000L) != 0) {
            this.cadencePoints.setValue(cadencePointsText);
        }
        if ((dirtyFlags & 0x180001L) != 0) {
            // Passes the unboxed int, so a missing level reaches the chip as 0.
            this.chipDifficulty.setText(viewModelLessonLevelRes);
        }
        if ((dirtyFlags & 0x180004L) != 0) {
            this.chipLanguage.setText(viewModelLessonLanguageRes);
        }
        // Listeners are attached only on a full refresh, which happens at construction. A later
        // setViewModel does not reattach them, and it does not need to, because each click reads
        // the current mViewModel.
        if ((dirtyFlags & 0x100000L) != 0) {
            this.closeButton.setOnClickListener(mCallback92);
            this.deleteButton.setOnClickListener(mCallback91);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            // Hands the LocalDateTime, which may be null, to the app's date adapter, which fills
            // the date view.
            DataBindingAdapters.setDate(this.date, viewModelActionDateGetValue);
        }
        // Distance and speed each take a title from this block and a value from their own masked
        // blocks, so a value change does not rewrite the title.
        if ((dirtyFlags & 0x180000L) != 0) {
            this.distance.setTitle(viewModelDistanceTitle);
            this.speed.setTitle(viewModelSpeedTitle);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            this.distance.setValue(distanceLiveGetValueFormatted);
        }
        if ((dirtyFlags & 0x188000L) != 0) {
            this.heartRate.setValue(viewModelHeartRateLiveGetValueToString);
        }
        if ((dirtyFlags & 0x190000L) != 0) {
            this.ifData.setValue(intensityFactorLiveGetValueFormatted);
        }
        if ((dirtyFlags & 0x1c0000L) != 0) {
            this.instructorChip.setText(viewModelInstructorNameLiveGetValue);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            this.intensityPoints.setValue(intensityPointsText);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            this.kcal.setValue(viewModelKilocaloriesLiveGetValueToString);
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            this.lessonDuration.setValue(viewModelLessonDurationInMinutesAndSecondsGetValue);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            this.power.setValue(viewModelPowerLiveGetValueToString);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            this.speed.setValue(viewModelSpeedLiveGetValueToString);
        }
        if ((dirtyFlags & 0x180080L) != 0) {
            // The library's TextView adapter compares the new text with the current text and skips
            // the update when they are equal.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelLessonTitleLiveGetValue);
        }
        if ((dirtyFlags & 0x180200L) != 0) {
            this.totalPoints.setValue(totalPointsText);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            this.tss.setValue(tssLiveGetValueFormatted);
        }
        // A new model with no zone-info value hides the stack, because the visibility local
        // defaults to 0 only when this mask is not set.
        if ((dirtyFlags & 0x180800L) != 0) {
            this.zoneStack.setVisibility(zoneStackVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the wrapper that received the click: 2 for the close button, 1 for
        // the delete button.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryViewModel viewModel = mViewModel;



                // A click that arrives while no view model is set is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Closing the screen is left entirely to the view model.
                    viewModel.onClickClose();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // ViewModel
                com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryViewModel viewModel = mViewModel;



                // Same guard as close: without a model the delete click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    // Deletion is delegated to the view model; this binding updates no view
                    // itself.
                    viewModel.onClickDelete();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Generic way to set a variable by its BR id. Only the viewModel id is accepted; any other id
     * returns false and changes nothing, and a value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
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
