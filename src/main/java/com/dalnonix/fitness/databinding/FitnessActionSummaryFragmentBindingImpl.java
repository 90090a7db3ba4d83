/*
 * Keeps the views of a fitness action summary layout in step with a FitnessActionSummaryViewModel
 * and sends its three button clicks back to that model. The state shared by all methods is one
 * dirty-bit mask. Bits 0 to 20 stand for the 21 observed LiveData or StateFlow sources, bit 21
 * (0x200000) for a new view model, and bit 22 (0x400000) for a full invalidation. onFieldChange,
 * setViewModel and invalidateAll only set bits and ask for a rebind. executeBindings later takes
 * and clears the mask, re-reads only the sources whose bits are set, and writes only the views
 * that depend on them.
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.generated.callback.OnClickListener;
import com.dalnonix.fitness.ui.DataBindingAdapters;
import com.dalnonix.fitness.ui.components.atoms.ChipLabel;
import com.dalnonix.fitness.ui.components.atoms.WorkoutProfile;
import com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView;
import com.dalnonix.fitness.ui.components.organisms.fitness.ZoneStack;
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import java.time.LocalDateTime;

import kotlinx.coroutines.flow.StateFlow;


/**
 * Acts as both the binding and the click listener target, so the three button listeners share one
 * dispatch method, keyed by a source id.
 */
public class FitnessActionSummaryFragmentBindingImpl extends FitnessActionSummaryFragmentBinding implements OnClickListener.Listener {

    /**
     * Maps layout ids to slots 23 to 36 of the bindings array, which are views that have ids but
     * no bound expressions; the constructor casts those slots to their view types.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Each click listener wraps this object with a fixed source id: share is 3, repeat is 1 and
     * delete is 2. _internalCallbackOnClick switches on those same ids, so they must stay in step.
     */
    private final View.OnClickListener shareClickListener;
    private final View.OnClickListener repeatClickListener;
    private final View.OnClickListener deleteClickListener;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces it with the
     * single full-invalidation bit. Every read and write of this field happens inside synchronized
     * (this), because observers may report changes from other threads while a binding pass runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar_layout, 23);
        sViewsWithIds.put(R.id.toolbar, 24);
        sViewsWithIds.put(R.id.scroll_layout, 25);
        sViewsWithIds.put(R.id.guideline_start, 26);
        sViewsWithIds.put(R.id.guideline_end, 27);
        sViewsWithIds.put(R.id.lesson_image, 28);
        sViewsWithIds.put(R.id.workout_profile, 29);
        sViewsWithIds.put(R.id.summary_title, 30);
        sViewsWithIds.put(R.id.performance_title, 31);
        sViewsWithIds.put(R.id.points_title, 32);
        sViewsWithIds.put(R.id.title_class_detail, 33);
        sViewsWithIds.put(R.id.guideline_end_button, 34);
        sViewsWithIds.put(R.id.guideline_start_button, 35);
        sViewsWithIds.put(R.id.guideline_bottom_button, 36);
    }

    /**
     * Finds the layout's views once and hands them to the private constructor. The array has 37
     * slots: slot 0 is the root, slots 1 to 22 are views with bound expressions, and slots 23 to
     * 36 come from sViewsWithIds.
     */
    public FitnessActionSummaryFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
    }

    private FitnessActionSummaryFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 21 passed here is the number of local observable ids, matching cases 0 to 20 in
        // onFieldChange. The nulls fill superclass view fields that have no view in this array.
        super(bindingComponent, root, 21
                , (DataIconTextView) bindings[4]
                , null
                , (AppBarLayout) bindings[23]
                , (DataIconTextView) bindings[11]
                , (DataIconTextView) bindings[15]
                , null
                , null
                , null
                , null
                , (DataIconTextView) bindings[3]
                , (MaterialButton) bindings[21]
                , (ChipLabel) bindings[18]
                , (DataIconTextView) bindings[8]
                , (Guideline) bindings[36]
                , (Guideline) bindings[27]
                , (Guideline) bindings[34]
                , (Guideline) bindings[26]
                , (Guideline) bindings[35]
                , null
                , (DataIconTextView) bindings[9]
                , (DataIconTextView) bindings[6]
                , (ChipLabel) bindings[16]
                , (DataIconTextView) bindings[14]
                , (DataIconTextView) bindings[5]
                , (ChipLabel) bindings[17]
                , (DataIconTextView) bindings[1]
                , (ImageView) bindings[28]
                , null
                , (TextView) bindings[31]
                , (TextView) bindings[32]
                , (DataIconTextView) bindings[10]
                , (MaterialButton) bindings[20]
                , (ScrollView) bindings[25]
                , (MaterialButton) bindings[22]
                , (DataIconTextView) bindings[12]
                , (TextView) bindings[30]
                , (TextView) bindings[2]
                , (TextView) bindings[33]
                , (Toolbar) bindings[24]
                , (DataIconTextView) bindings[13]
                , (DataIconTextView) bindings[7]
                , (WorkoutProfile) bindings[29]
                , (ZoneStack) bindings[19]
        );
        // Clears the tags that were used to locate the bound views while the array was built, so
        // those views carry no leftover tag once binding starts.
        this.actionDuration.setTag(null);
        this.cadence.setTag(null);
        this.cadencePoints.setTag(null);
        this.date.setTag(null);
        this.deleteButton.setTag(null);
        this.difficultyChip.setTag(null);
        this.distance.setTag(null);
        this.heartRate.setTag(null);
        this.ifData.setTag(null);
        this.instructorChip.setTag(null);
        this.intensityPoints.setTag(null);
        this.kcal.setTag(null);
        this.languageChip.setTag(null);
        this.lessonDuration.setTag(null);
        // The root ConstraintLayout is kept here rather than in the superclass because only this
        // class refers to it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.power.setTag(null);
        this.repeatButton.setTag(null);
        this.shareButton.setTag(null);
        this.speed.setTag(null);
        this.title.setTag(null);
        this.totalPoints.setTag(null);
        this.tss.setTag(null);
        this.zoneStack.setTag(null);
        // Tags the root with this binding so that the binding can later be found again from the
        // root view.
        setRootTag(root);
        // Creates the listeners once and reuses them. They are attached on the first binding pass,
        // and each click looks up the current view model at that moment.
        this.shareClickListener = new OnClickListener(this, 3);
        this.repeatClickListener = new OnClickListener(this, 1);
        this.deleteClickListener = new OnClickListener(this, 2);
        // Sets the full-invalidation bit, so the first executeBindings reads every source,
        // registers every observer and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Overwrites the mask with only bit 0x400000 instead of OR-ing it in. Every read block in
     * executeBindings is guarded by a mask that includes 0x400000, so this one bit still makes
     * every source be read again.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x400000L;
        }
        // Only schedules a pass; the views change when executeBindings runs, not during this call.
        requestRebind();
    }

    /**
     * Any nonzero mask counts as pending, including a mask that holds only the view-model or
     * full-invalidation bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the model, then marks bit 0x200000. Each read block tests a mask that contains this
     * bit, so a new model makes every observable be registered again and every dependent view be
     * rewritten. Passing null leaves the views with the default local values: empty text, 0
     * resource ids, false flags and GONE visibility.
     */
    @Override
    public void setViewModel(FitnessActionSummaryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Setting the bit under the lock before the rebind request means a pass already under
            // way will either see this bit or leave it for the next pass.
            mDirtyFlags |= 0x200000L;
        }
        // Tells listeners of this binding that the variable with property id 6 changed, before the
        // rebind is requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Receives change notices from the observers that were registered with local ids 0 to 20 in
     * executeBindings; each case casts to the type registered under that id. If the method returns
     * true, the caller requests a rebind; unknown ids return false and so cause none.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLessonLevelResLive((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onChangeViewModelTssLive((MutableLiveData<Float>) object, fieldId);
            case 2:
                return onChangeViewModelLessonLanguageResLive((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelIsShareButtonEnabled((StateFlow<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelSpeedLive((MutableLiveData<Integer>) object, fieldId);
            case 5:
                return onChangeViewModelKilocaloriesLive((MutableLiveData<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelLessonDurationInMinutesAndSeconds((StateFlow<String>) object, fieldId);
            case 7:
                return onChangeViewModelIntensityPointsLive((MutableLiveData<Integer>) object, fieldId);
            case 8:
                return onChangeViewModelLessonTitleLive((MutableLiveData<String>) object, fieldId);
            case 9:
                return onChangeViewModelActionDate((StateFlow<LocalDateTime>) object, fieldId);
            case 10:
                return onChangeViewModelTotalPointsLive((MutableLiveData<Integer>) object, fieldId);
            case 11:
                return onChangeViewModelDistanceLive((MutableLiveData<Float>) object, fieldId);
            case 12:
                return onChangeViewModelIsZoneInfoVisibleLive((MutableLiveData<Boolean>) object, fieldId);
            case 13:
                return onChangeViewModelActionDurationStringLive((MutableLiveData<String>) object, fieldId);
            case 14:
                return onChangeViewModelCadenceLive((MutableLiveData<Integer>) object, fieldId);
            case 15:
                return onChangeViewModelHeartRateLive((MutableLiveData<Integer>) object, fieldId);
            case 16:
                return onChangeViewModelPowerLive((MutableLiveData<Integer>) object, fieldId);
            case 17:
                return onChangeViewModelIntensityFactorLive((MutableLiveData<Double>) object, fieldId);
            case 18:
                return onChangeViewModelCadencePointsLive((MutableLiveData<Integer>) object, fieldId);
            case 19:
                return onChangeViewModelInstructorNameLive((MutableLiveData<String>) object, fieldId);
            case 20:
                return onChangeViewModelIsRepeatButtonEnabled((StateFlow<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Each handler follows one pattern. Field id 0 marks a change of the whole value, which sets
     * the source's bit and returns true; any other field id is ignored. Here id 0 maps to 0x1, and
     * in general id n maps to 1 << n, so id 10 gives 0x400.
     */
    private boolean onChangeViewModelLessonLevelResLive(MutableLiveData<Integer> ViewModelLessonLevelResLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTssLive(MutableLiveData<Float> ViewModelTssLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLessonLanguageResLive(MutableLiveData<Integer> ViewModelLessonLanguageResLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * StateFlow sources take part in the same scheme as LiveData: a new emission from the flow
     * arrives here with field id 0 and sets bit 0x8.
     */
    private boolean onChangeViewModelIsShareButtonEnabled(StateFlow<Boolean> ViewModelIsShareButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSpeedLive(MutableLiveData<Integer> ViewModelSpeedLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelKilocaloriesLive(MutableLiveData<Integer> ViewModelKilocaloriesLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLessonDurationInMinutesAndSeconds(StateFlow<String> ViewModelLessonDurationInMinutesAndSeconds, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIntensityPointsLive(MutableLiveData<Integer> ViewModelIntensityPointsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLessonTitleLive(MutableLiveData<String> ViewModelLessonTitleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActionDate(StateFlow<LocalDateTime> ViewModelActionDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotalPointsLive(MutableLiveData<Integer> ViewModelTotalPointsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDistanceLive(MutableLiveData<Float> ViewModelDistanceLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsZoneInfoVisibleLive(MutableLiveData<Boolean> ViewModelIsZoneInfoVisibleLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelActionDurationStringLive(MutableLiveData<String> ViewModelActionDurationStringLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCadenceLive(MutableLiveData<Integer> ViewModelCadenceLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHeartRateLive(MutableLiveData<Integer> ViewModelHeartRateLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPowerLive(MutableLiveData<Integer> ViewModelPowerLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIntensityFactorLive(MutableLiveData<Double> ViewModelIntensityFactorLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCadencePointsLive(MutableLiveData<Integer> ViewModelCadencePointsLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelInstructorNameLive(MutableLiveData<String> ViewModelInstructorNameLive, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The highest source bit, 0x100000 (id 20), lies just below the view-model bit 0x200000. A new
     * observable added to this class would need a free bit and a matching case in onFieldChange.
     */
    private boolean onChangeViewModelIsRepeatButtonEnabled(StateFlow<Boolean> ViewModelIsRepeatButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass. It takes the dirty mask, reads each affected source into locals,
     * works out the display text, and then calls the view setters only where the same guard mask
     * matches. For example, if only the speed LiveData changed, the mask is 0x10: only the block
     * for 0x600010 runs and only speed.setValue is called.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared atomically, so a change that arrives during this pass sets
        // a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so the whole pass uses one model even if
        // setViewModel runs meanwhile.
        FitnessActionSummaryViewModel viewModel = mViewModel;
        int lessonLevelRes = 0;
        String tssText = null;
        int lessonLanguageRes = 0;
        boolean shareButtonEnabled = false;
        String speedText = null;
        String kilocaloriesText = null;
        String lessonDurationText = null;
        Integer intensityPointsValue = null;
        boolean hasIntensityPoints = false;
        String lessonTitle = null;
        int shareButtonVisibility = 0;
        String distanceTitle = null;
        String speedTitle = null;
        LocalDateTime actionDateValue = null;
        Integer totalPointsValue = null;
        boolean hasTotalPoints = false;
        String distanceText = null;
        int zoneStackVisibility = 0;
        String actionDurationText = null;
        String cadenceText = null;
        String heartRateText = null;
        String powerText = null;
        String intensityFactorText = null;
        Integer cadencePointsValue = null;
        boolean hasCadencePoints = false;
        String instructorName = null;
        boolean repeatButtonEnabled = false;

        // 0x7fffff covers bits 0 to 22, which are all the source, view-model and invalidation
        // bits. With none of them set, every local keeps its default, and the view writes below
        // are skipped because their guards also fail.
        if ((dirtyFlags & 0x7fffffL) != 0) {
            // Each guard ORs 0x600000 (new view model or full invalidation) with the source's own
            // bit, so the block runs when that source changes or when everything has to be
            // re-read.
            if ((dirtyFlags & 0x600001L) != 0) {
                // read viewModel.lessonLevelResLive
                LiveData<Integer> lessonLevelResLive = null;
                if (viewModel != null) {
                    lessonLevelResLive = viewModel.getLessonLevelResLive();
                }
                // Registers this source under local id 0, replacing any observer held under that
                // id, so switching models moves the observer to the new model's LiveData. Passing
                // null removes the registration.
                updateLiveDataRegistration(0, lessonLevelResLive);
                // safeUnbox turns a missing value into 0, so a null LiveData or an unset value
                // gives resource id 0.
                lessonLevelRes = ViewDataBinding.safeUnbox(lessonLevelResLive != null ? lessonLevelResLive.getValue() : null);
            }
            if ((dirtyFlags & 0x600002L) != 0) {
                // read viewModel.tssLive
                LiveData<Float> tssLive = null;
                if (viewModel != null) {
                    tssLive = viewModel.getTssLive();
                }
                updateLiveDataRegistration(1, tssLive);
                // Formats the TSS value with two decimals. For example, 57.456f becomes "57.46" in
                // the default locale of the JVM.
                tssText = String.format("%.2f", tssLive != null ? tssLive.getValue() : null);
            }
            if ((dirtyFlags & 0x600004L) != 0) {
                // read viewModel.lessonLanguageResLive
                LiveData<Integer> lessonLanguageResLive = null;
                if (viewModel != null) {
                    lessonLanguageResLive = viewModel.getLessonLanguageResLive();
                }
                updateLiveDataRegistration(2, lessonLanguageResLive);
                lessonLanguageRes = ViewDataBinding.safeUnbox(lessonLanguageResLive != null ? lessonLanguageResLive.getValue() : null);
            }
            if ((dirtyFlags & 0x600008L) != 0) {
                // read viewModel.isShareButtonEnabled
                StateFlow<Boolean> shareButtonEnabledFlow = null;
                if (viewModel != null) {
                    shareButtonEnabledFlow = viewModel.isShareButtonEnabled();
                }
                // Registers the StateFlow the same way LiveData is registered, so its emissions
                // reach onFieldChange under id 3.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, shareButtonEnabledFlow);
                shareButtonEnabled = ViewDataBinding.safeUnbox(shareButtonEnabledFlow != null ? shareButtonEnabledFlow.getValue() : null);
            }
            if ((dirtyFlags & 0x600010L) != 0) {
                // read viewModel.speedLive
                LiveData<Integer> speedLive = null;
                if (viewModel != null) {
                    speedLive = viewModel.getSpeedLive();
                }
                updateLiveDataRegistration(4, speedLive);
                // Text is built only for a non-null value, so a missing speed leaves speedText
                // null. The view is then given null rather than "null" or "0".
                Integer speedValue = speedLive != null ? speedLive.getValue() : null;
                if (speedValue != null) {
                    speedText = speedValue.toString();
                }
            }
            if ((dirtyFlags & 0x600020L) != 0) {
                // read viewModel.kilocaloriesLive
                LiveData<Integer> kilocaloriesLive = null;
                if (viewModel != null) {
                    kilocaloriesLive = viewModel.getKilocaloriesLive();
                }
                updateLiveDataRegistration(5, kilocaloriesLive);
                Integer kilocaloriesValue = kilocaloriesLive != null ? kilocaloriesLive.getValue() : null;
                if (kilocaloriesValue != null) {
                    kilocaloriesText = kilocaloriesValue.toString();
                }
            }
            if ((dirtyFlags & 0x600040L) != 0) {
                // read viewModel.lessonDurationInMinutesAndSeconds
                StateFlow<String> lessonDurationFlow = null;
                if (viewModel != null) {
                    lessonDurationFlow = viewModel.getLessonDurationInMinutesAndSeconds();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, lessonDurationFlow);
                if (lessonDurationFlow != null) {
                    lessonDurationText = lessonDurationFlow.getValue();
                }
            }
            if ((dirtyFlags & 0x600080L) != 0) {
                // read viewModel.intensityPointsLive
                LiveData<Integer> intensityPointsLive = null;
                if (viewModel != null) {
                    intensityPointsLive = viewModel.getIntensityPointsLive();
                }
                updateLiveDataRegistration(7, intensityPointsLive);
                if (intensityPointsLive != null) {
                    intensityPointsValue = intensityPointsLive.getValue();
                }
                // Only a strictly positive value counts as real points. Null unboxes to 0, so
                // null, 0 and negative values all lead to the placeholder.
                hasIntensityPoints = ViewDataBinding.safeUnbox(intensityPointsValue) > 0;
                // Records which branch was taken in high bits of the local mask, bits that are
                // never stored back into mDirtyFlags. For intensity points, 0x40000000 is later
                // read to decide whether the numeric text is built.
                if ((dirtyFlags & 0x600080L) != 0) {
                    if (hasIntensityPoints) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x600100L) != 0) {
                // read viewModel.lessonTitleLive
                LiveData<String> lessonTitleLive = null;
                if (viewModel != null) {
                    lessonTitleLive = viewModel.getLessonTitleLive();
                }
                updateLiveDataRegistration(8, lessonTitleLive);
                if (lessonTitleLive != null) {
                    lessonTitle = lessonTitleLive.getValue();
                }
            }
            // These three values come from plain getters, not from observables. They are read
            // again only when the model is replaced or everything is invalidated, so changing them
            // inside an existing model does not update the views.
            if ((dirtyFlags & 0x600000L) != 0) {
                // values that only change with the view model itself
                boolean shareButtonVisible = false;
                if (viewModel != null) {
                    shareButtonVisible = viewModel.isShareButtonVisible();
                    distanceTitle = viewModel.getDistanceTitle();
                    speedTitle = viewModel.getSpeedTitle();
                }
                if ((dirtyFlags & 0x600000L) != 0) {
                    if (shareButtonVisible) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
                // The share button is removed from the layout (GONE) instead of hidden (INVISIBLE)
                // when the model reports it should not show, so the space it used is freed.
                shareButtonVisibility = shareButtonVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x600200L) != 0) {
                // read viewModel.actionDate
                StateFlow<LocalDateTime> actionDateFlow = null;
                if (viewModel != null) {
                    actionDateFlow = viewModel.getActionDate();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 9, actionDateFlow);
                if (actionDateFlow != null) {
                    actionDateValue = actionDateFlow.getValue();
                }
            }
            if ((dirtyFlags & 0x600400L) != 0) {
                // read viewModel.totalPointsLive
                LiveData<Integer> totalPointsLive = null;
                if (viewModel != null) {
                    totalPointsLive = viewModel.getTotalPointsLive();
                }
                updateLiveDataRegistration(10, totalPointsLive);
                if (totalPointsLive != null) {
                    totalPointsValue = totalPointsLive.getValue();
                }
                // For example, a total of 12 sets bit 0x4000000 and later gives the text "12",
                // while 0 or null sets 0x2000000 and gives "---".
                hasTotalPoints = ViewDataBinding.safeUnbox(totalPointsValue) > 0;
                if ((dirtyFlags & 0x600400L) != 0) {
                    if (hasTotalPoints) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x600800L) != 0) {
                // read viewModel.distanceLive
                LiveData<Float> distanceLive = null;
                if (viewModel != null) {
                    distanceLive = viewModel.getDistanceLive();
                }
                updateLiveDataRegistration(11, distanceLive);
                // Distance uses one decimal where TSS and the intensity factor use two, so 3.25f
                // is shown as "3.3" under the JVM's default half-up rounding and locale.
                distanceText = String.format("%.1f", distanceLive != null ? distanceLive.getValue() : null);
            }
            if ((dirtyFlags & 0x601000L) != 0) {
                // read viewModel.isZoneInfoVisibleLive
                LiveData<Boolean> zoneInfoVisibleLive = null;
                if (viewModel != null) {
                    zoneInfoVisibleLive = viewModel.isZoneInfoVisibleLive();
                }
                updateLiveDataRegistration(12, zoneInfoVisibleLive);
                // A missing Boolean unboxes to false, so the zone stack stays hidden until the
                // model gives it a true value.
                boolean zoneInfoVisible = ViewDataBinding.safeUnbox(zoneInfoVisibleLive != null ? zoneInfoVisibleLive.getValue() : null);
                if ((dirtyFlags & 0x601000L) != 0) {
                    if (zoneInfoVisible) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                zoneStackVisibility = zoneInfoVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x602000L) != 0) {
                // read viewModel.actionDurationStringLive
                LiveData<String> actionDurationStringLive = null;
                if (viewModel != null) {
                    actionDurationStringLive = viewModel.getActionDurationStringLive();
                }
                updateLiveDataRegistration(13, actionDurationStringLive);
                if (actionDurationStringLive != null) {
                    actionDurationText = actionDurationStringLive.getValue();
                }
            }
            if ((dirtyFlags & 0x604000L) != 0) {
                // read viewModel.cadenceLive
                LiveData<Integer> cadenceLive = null;
                if (viewModel != null) {
                    cadenceLive = viewModel.getCadenceLive();
                }
                updateLiveDataRegistration(14, cadenceLive);
                Integer cadenceValue = cadenceLive != null ? cadenceLive.getValue() : null;
                if (cadenceValue != null) {
                    cadenceText = cadenceValue.toString();
                }
            }
            if ((dirtyFlags & 0x608000L) != 0) {
                // read viewModel.heartRateLive
                LiveData<Integer> heartRateLive = null;
                if (viewModel != null) {
                    heartRateLive = viewModel.getHeartRateLive();
                }
                updateLiveDataRegistration(15, heartRateLive);
                Integer heartRateValue = heartRateLive != null ? heartRateLive.getValue() : null;
                if (heartRateValue != null) {
                    heartRateText = heartRateValue.toString();
                }
            }
            if ((dirtyFlags & 0x610000L) != 0) {
                // read viewModel.powerLive
                LiveData<Integer> powerLive = null;
                if (viewModel != null) {
                    powerLive = viewModel.getPowerLive();
                }
                updateLiveDataRegistration(16, powerLive);
                Integer powerValue = powerLive != null ? powerLive.getValue() : null;
                if (powerValue != null) {
                    powerText = powerValue.toString();
                }
            }
            if ((dirtyFlags & 0x620000L) != 0) {
                // read viewModel.intensityFactorLive
                LiveData<Double> intensityFactorLive = null;
                if (viewModel != null) {
                    intensityFactorLive = viewModel.getIntensityFactorLive();
                }
                updateLiveDataRegistration(17, intensityFactorLive);
                intensityFactorText = String.format("%.2f", intensityFactorLive != null ? intensityFactorLive.getValue() : null);
            }
            if ((dirtyFlags & 0x640000L) != 0) {
                // read viewModel.cadencePointsLive
                LiveData<Integer> cadencePointsLive = null;
                if (viewModel != null) {
                    cadencePointsLive = viewModel.getCadencePointsLive();
                }
                updateLiveDataRegistration(18, cadencePointsLive);
                if (cadencePointsLive != null) {
                    cadencePointsValue = cadencePointsLive.getValue();
                }
                // Cadence points follow the same positive-only rule as total and intensity points.
                // Their "has points" branch uses bit 0x100000000, which needs the 64-bit long mask
                // because it lies above bit 31.
                hasCadencePoints = ViewDataBinding.safeUnbox(cadencePointsValue) > 0;
                if ((dirtyFlags & 0x640000L) != 0) {
                    if (hasCadencePoints) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x680000L) != 0) {
                // read viewModel.instructorNameLive
                LiveData<String> instructorNameLive = null;
                if (viewModel != null) {
                    instructorNameLive = viewModel.getInstructorNameLive();
                }
                updateLiveDataRegistration(19, instructorNameLive);
                if (instructorNameLive != null) {
                    instructorName = instructorNameLive.getValue();
                }
            }
            // The repeat button's mask is 0x700000 because its own bit, 0x100000, sits right next
            // to the two shared bits 0x600000.
            if ((dirtyFlags & 0x700000L) != 0) {
                // read viewModel.isRepeatButtonEnabled
                StateFlow<Boolean> repeatButtonEnabledFlow = null;
                if (viewModel != null) {
                    repeatButtonEnabledFlow = viewModel.isRepeatButtonEnabled();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 20, repeatButtonEnabledFlow);
                repeatButtonEnabled = ViewDataBinding.safeUnbox(repeatButtonEnabledFlow != null ? repeatButtonEnabledFlow.getValue() : null);
            }
        }

        // These three numeric texts are built before the placeholder step and only if the positive
        // branch bit was set in this pass. Otherwise they stay null and are replaced by "---"
        // below.
        String totalPointsText = (dirtyFlags & 0x4000000L) != 0 && totalPointsValue != null ? totalPointsValue.toString() : null;
        String intensityPointsText = (dirtyFlags & 0x40000000L) != 0 && intensityPointsValue != null ? intensityPointsValue.toString() : null;
        String cadencePointsText = (dirtyFlags & 0x100000000L) != 0 && cadencePointsValue != null ? cadencePointsValue.toString() : null;

        // points that are not positive are shown as a placeholder
        if ((dirtyFlags & 0x600400L) != 0) {
            // When total points were re-read but are not positive, the number is replaced by
            // "---".
            if (!hasTotalPoints) {
                totalPointsText = "---";
            }
        } else {
            // When total points were not re-read this pass, the text is set to null, but it is
            // never applied, because totalPoints.setValue uses the same guard.
            totalPointsText = null;
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            // For example, intensity points of 0 show "---", and 8 shows "8".
            intensityPointsText = hasIntensityPoints ? intensityPointsText : "---";
        } else {
            intensityPointsText = null;
        }
        if ((dirtyFlags & 0x640000L) != 0) {
            cadencePointsText = hasCadencePoints ? cadencePointsText : "---";
        } else {
            cadencePointsText = null;
        }

        // The view writes all come after the computations, and each uses the same guard as the
        // block that filled its local. A view is written only when its source was read in this
        // pass, so unchanged views keep what they showed.
        if ((dirtyFlags & 0x602000L) != 0) {
            this.actionDuration.setValue(actionDurationText);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            this.cadence.setValue(cadenceText);
        }
        if ((dirtyFlags & 0x640000L) != 0) {
            this.cadencePoints.setValue(cadencePointsText);
        }
        if ((dirtyFlags & 0x600200L) != 0) {
            // Formatting the date is left to DataBindingAdapters.setDate, which receives the raw
            // LocalDateTime, possibly null.
            DataBindingAdapters.setDate(this.date, actionDateValue);
        }
        // Bit 0x400000 alone, without the view-model bit, guards the listeners. They are attached
        // on full invalidations such as the first pass and are not re-attached when the model
        // changes, since the callback looks up the model at click time.
        if ((dirtyFlags & 0x400000L) != 0) {
            this.deleteButton.setOnClickListener(deleteClickListener);
            this.repeatButton.setOnClickListener(repeatClickListener);
            this.shareButton.setOnClickListener(shareClickListener);
        }
        if ((dirtyFlags & 0x600001L) != 0) {
            // The chip receives a resource id, not text. The id is 0 when the model or its value
            // is missing.
            this.difficultyChip.setText(lessonLevelRes);
        }
        // The distance and speed titles and the share button's visibility share the guard of the
        // plain-getter block, so they change only on a new model or a full invalidation.
        if ((dirtyFlags & 0x600000L) != 0) {
            this.distance.setTitle(distanceTitle);
            this.shareButton.setVisibility(shareButtonVisibility);
            this.speed.setTitle(speedTitle);
        }
        if ((dirtyFlags & 0x600800L) != 0) {
            this.distance.setValue(distanceText);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            this.heartRate.setValue(heartRateText);
        }
        if ((dirtyFlags & 0x620000L) != 0) {
            this.ifData.setValue(intensityFactorText);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            this.instructorChip.setText(instructorName);
        }
        if ((dirtyFlags & 0x600080L) != 0) {
            this.intensityPoints.setValue(intensityPointsText);
        }
        if ((dirtyFlags & 0x600020L) != 0) {
            this.kcal.setValue(kilocaloriesText);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            this.languageChip.setText(lessonLanguageRes);
        }
        if ((dirtyFlags & 0x600040L) != 0) {
            this.lessonDuration.setValue(lessonDurationText);
        }
        if ((dirtyFlags & 0x610000L) != 0) {
            this.power.setValue(powerText);
        }
        // Enabled states come from StateFlows, so the repeat and share buttons can be turned on or
        // off by the model without a full rebind.
        if ((dirtyFlags & 0x700000L) != 0) {
            this.repeatButton.setEnabled(repeatButtonEnabled);
        }
        if ((dirtyFlags & 0x600008L) != 0) {
            this.shareButton.setEnabled(shareButtonEnabled);
        }
        if ((dirtyFlags & 0x600010L) != 0) {
            this.speed.setValue(speedText);
        }
        if ((dirtyFlags & 0x600100L) != 0) {
            // The title is set through TextViewBindingAdapter.setText rather than setText
            // directly. That adapter skips the write when the text is unchanged, which avoids
            // needless layout passes.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, lessonTitle);
        }
        if ((dirtyFlags & 0x600400L) != 0) {
            this.totalPoints.setValue(totalPointsText);
        }
        if ((dirtyFlags & 0x600002L) != 0) {
            this.tss.setValue(tssText);
        }
        // The zone stack uses GONE rather than INVISIBLE when hidden, so the views below it move
        // up into its space.
        if ((dirtyFlags & 0x601000L) != 0) {
            this.zoneStack.setVisibility(zoneStackVisibility);
        }
    }

    /**
     * Receives clicks from the three listeners made in the constructor and matches on their source
     * ids. The model is read at click time, so a click before setViewModel, or after it was set to
     * null, does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // Repeat (id 1) calls onClickRepeat, delete (id 2) calls onClickDelete, and share
                // (id 3) calls onClickShare. Changing an id in the constructor without changing it
                // here would route a button to the wrong action or to none.
                FitnessActionSummaryViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickRepeat();
                }
                break;
            }
            case 2: {
                FitnessActionSummaryViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickDelete();
                }
                break;
            }
            case 3: {
                FitnessActionSummaryViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickShare();
                }
                break;
            }
        }
    }

    /**
     * The only variable this layout accepts is the view model. Any other variable id returns
     * false, which tells the caller that the layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            // The cast fails at run time if the object is not a FitnessActionSummaryViewModel,
            // while null passes through to setViewModel.
            setViewModel((com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
