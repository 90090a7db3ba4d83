/*
 * Binds the in-game workout screen's views to an InGameViewModel and an
 * InGameActivity.DataBindings helper through the androidx data binding runtime. Each LiveData or
 * StateFlow property of the view model is observed in a numbered slot from 0 to 38. A change in
 * slot n sets bit n of mDirtyFlags, while a new helper, a new view model and invalidateAll set
 * bits 39, 40 and 41. executeBindings takes and clears those bits under the lock, recomputes only
 * the expressions whose masks meet them, and then pushes the results to the views, so slot
 * numbers, bit positions and masks must stay in step. Ten click listeners are attached on a full
 * invalidate and route taps by source id to view model handlers; taps do nothing while no view
 * model is set.
 */
package com.dalnonix.fitness.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.dalnonix.fitness.BR;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core_ui.view.ingame.SesionCuentaAtrasView;
import com.dalnonix.fitness.generated.callback.OnClickListener;
import com.dalnonix.fitness.ui.DataBindingAdapters;
import com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView;
import com.dalnonix.fitness.ui.components.atoms.ingame.hud.BalanceView;
import com.dalnonix.fitness.ui.components.atoms.ingame.hud.DataIconView;
import com.dalnonix.fitness.ui.components.atoms.ingame.hud.DataLeftFitnessView;
import com.dalnonix.fitness.ui.components.atoms.ingame.hud.DataRightFitnessView;
import com.dalnonix.fitness.ui.components.atoms.ingame.hud.IconDataView;
import com.dalnonix.fitness.ui.ingame.ClickableBackground;
import com.dalnonix.fitness.ui.ingame.InGameActivity;
import com.dalnonix.fitness.ui.ingame.InGameViewModel;
import com.dalnonix.fitness.ui.ingame.InGameWorkoutProfileView;
import com.dalnonix.views.TextViewDalnonix;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.button.MaterialButton;

import kotlinx.coroutines.flow.StateFlow;


/**
 * Implements OnClickListener.Listener so the ten listener objects built in the constructor can
 * call back into _internalCallbackOnClick, each with its own fixed source id.
 */
public class InGameActivityBindingSw600dpLandImpl extends InGameActivityBinding implements OnClickListener.Listener {

    /**
     * No included layouts are mapped for this binding, so sIncludes stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the id of each view that carries no binding expression to its slot in the bindings
     * array. mapBindings uses it to place those views at indices 41 to 53, after the tagged views
     * at 0 to 40, in an array of 54 entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.game_info_view, 41);
        sViewsWithIds.put(R.id.next_block_info, 42);
        sViewsWithIds.put(R.id.icon_cadence_next_bloq, 43);
        sViewsWithIds.put(R.id.workout_profile, 44);
        sViewsWithIds.put(R.id.device_disconnected_bubble_text, 45);
        sViewsWithIds.put(R.id.device_connection_bubble_text, 46);
        sViewsWithIds.put(R.id.guideline_start, 47);
        sViewsWithIds.put(R.id.guideline_start_horizontal, 48);
        sViewsWithIds.put(R.id.guideline_end, 49);
        sViewsWithIds.put(R.id.guideline_end_horizontal, 50);
        sViewsWithIds.put(R.id.chromecast_toolbar, 51);
        sViewsWithIds.put(R.id.control_textview, 52);
        sViewsWithIds.put(R.id.info_textview, 53);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Container at bindings[21]. Its visibility follows the gear-controls flag (slot 24) in
     * executeBindings.
     */
    @NonNull
    private final ConstraintLayout mboundView21;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback39;
    @Nullable
    private final View.OnClickListener mCallback37;
    @Nullable
    private final View.OnClickListener mCallback38;
    @Nullable
    private final View.OnClickListener mCallback35;
    @Nullable
    private final View.OnClickListener mCallback36;
    @Nullable
    private final View.OnClickListener mCallback33;
    @Nullable
    private final View.OnClickListener mCallback34;
    @Nullable
    private final View.OnClickListener mCallback32;
    @Nullable
    private final View.OnClickListener mCallback40;
    @Nullable
    private final View.OnClickListener mCallback41;

    /**
     * Scans root with mapBindings into a 54-slot array, finding the tagged views and the id-only
     * views listed in sViewsWithIds, then hands the array to the private constructor.
     */
    public InGameActivityBindingSw600dpLandImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 39 to the base, which is the count of observed slots that onFieldChange handles,
     * along with each view cast from its bindings slot. Null is passed for the base fields that
     * get no view here, so those fields stay null in this binding, and any code using them through
     * the base type must allow for that.
     */
    private InGameActivityBindingSw600dpLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 39
            , (AppCompatButton) bindings[38]
            , (ConstraintLayout) bindings[25]
            , null
            , null
            , (IconDataView) bindings[2]
            , (Toolbar) bindings[51]
            , (ClickableBackground) bindings[20]
            , (TextView) bindings[52]
            , (SesionCuentaAtrasView) bindings[40]
            , (DataIconTextView) bindings[27]
            , (DataIconTextView) bindings[30]
            , (DataLeftFitnessView) bindings[14]
            , (BalanceView) bindings[15]
            , null
            , null
            , (DataRightFitnessView) bindings[16]
            , (BalanceView) bindings[17]
            , null
            , null
            , (ConstraintLayout) bindings[19]
            , (TextView) bindings[46]
            , (ConstraintLayout) bindings[18]
            , (TextView) bindings[45]
            , (Button) bindings[36]
            , (IconDataView) bindings[4]
            , (DataIconTextView) bindings[32]
            , (Button) bindings[33]
            , (ConstraintLayout) bindings[41]
            , (TextView) bindings[23]
            , null
            , (MaterialButton) bindings[22]
            , null
            , (MaterialButton) bindings[24]
            , null
            , (Guideline) bindings[49]
            , (Guideline) bindings[50]
            , (Guideline) bindings[47]
            , (Guideline) bindings[48]
            , (IconDataView) bindings[3]
            , (DataIconTextView) bindings[31]
            , (ImageView) bindings[39]
            , (AppCompatImageView) bindings[43]
            , (ImageView) bindings[8]
            , (ImageView) bindings[11]
            , (TextView) bindings[53]
            , (DataIconTextView) bindings[28]
            , (ConstraintLayout) bindings[7]
            , (AppCompatButton) bindings[37]
            , null
            , null
            , (ConstraintLayout) bindings[42]
            , null
            , (MaterialButton) bindings[35]
            , (MaterialButton) bindings[34]
            , (DataIconView) bindings[6]
            , (DataIconTextView) bindings[29]
            , (TextView) bindings[26]
            , (DataIconView) bindings[5]
            , (TextViewDalnonix) bindings[13]
            , (TextViewDalnonix) bindings[10]
            , (TextViewDalnonix) bindings[12]
            , (TextView) bindings[9]
            , (PlayerView) bindings[1]
            , (InGameWorkoutProfileView) bindings[44]
            , null
            );
        // mapBindings found these views by their tags. The tags are then cleared, and setRootTag
        // below records this binding on the root view.
        this.autoButton.setTag(null);
        this.backgroundMenu.setTag(null);
        this.calories.setTag(null);
        this.clickableBackground.setTag(null);
        this.countdown.setTag(null);
        this.countdownMenu.setTag(null);
        this.currentTime.setTag(null);
        this.dataFitnessLeft.setTag(null);
        this.dataFitnessLeftBalance.setTag(null);
        this.dataFitnessRight.setTag(null);
        this.dataFitnessRightBalance.setTag(null);
        this.deviceConnectedBubble.setTag(null);
        this.deviceDisconnectedBubble.setTag(null);
        this.devicesButton.setTag(null);
        this.distance.setTag(null);
        this.distanceMenu.setTag(null);
        this.finishButton.setTag(null);
        this.gearCurrent.setTag(null);
        this.gearMinus.setTag(null);
        this.gearPlus.setTag(null);
        this.heartRate.setTag(null);
        this.heartRateMenu.setTag(null);
        this.iconAlert.setTag(null);
        this.iconNextZone.setTag(null);
        this.iconPowerNextBloq.setTag(null);
        this.kcal.setTag(null);
        this.layoutNextZone.setTag(null);
        this.manualButton.setTag(null);
        // The root and the gear-controls container are stored in this class's own fields before
        // their tags are cleared, because the base constructor receives neither of them.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView21 = (ConstraintLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.pauseButton.setTag(null);
        this.playButton.setTag(null);
        this.points.setTag(null);
        this.pointsMenu.setTag(null);
        this.sessionTitleMenuTextview.setTag(null);
        this.time.setTag(null);
        this.txtCadenceNext.setTag(null);
        this.txtPowerCadence.setTag(null);
        this.txtPowerNext.setTag(null);
        this.txtZoneNext.setTag(null);
        this.videoView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 8);
        // Source ids map to views as follows: 1 clickableBackground, 2 gearMinus, 3 gearPlus, 4
        // backgroundMenu, 5 finishButton, 6 playButton, 7 pauseButton, 8 devicesButton, 9
        // manualButton and 10 autoButton. This matches the setOnClickListener calls in
        // executeBindings.
        mCallback37 = new OnClickListener(this, 6);
        mCallback38 = new OnClickListener(this, 7);
        mCallback35 = new OnClickListener(this, 4);
        mCallback36 = new OnClickListener(this, 5);
        mCallback33 = new OnClickListener(this, 2);
        mCallback34 = new OnClickListener(this, 3);
        mCallback32 = new OnClickListener(this, 1);
        mCallback40 = new OnClickListener(this, 9);
        mCallback41 = new OnClickListener(this, 10);
        // Runs after the listeners exist. It sets bit 41, and the first executeBindings uses that
        // bit to attach the listeners and to compute every expression.
        invalidateAll();
    }

    /**
     * Replaces the dirty state rather than adding to it. mDirtyFlags becomes only bit 41
     * (0x20000000000) and mDirtyFlags_1 becomes 0. Every block mask in executeBindings includes
     * bit 41, so the next pass recomputes and applies everything and reattaches the click
     * listeners. requestRebind schedules that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Returns true while either dirty word has any bit set, meaning a change has been recorded
     * that executeBindings has not yet consumed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id to the two typed setters. It returns false for any other id, which tells
     * the caller the variable does not belong to this binding. A value of the wrong type for a
     * known id fails with a ClassCastException at the cast.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.bindings == variableId) {
            setBindings((com.dalnonix.fitness.ui.ingame.InGameActivity.DataBindings) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.ingame.InGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 39 (0x8000000000). Only the masks 0x38000000020, 0x38000100000 and 0x38000002000
     * contain that bit, so a new helper recomputes just the two status colors and the distance
     * unit title, which are the values the helper produces. The field is written before the lock
     * is taken, and executeBindings reads it after copying the flags.
     */
    @Override
    public void setBindings(@Nullable com.dalnonix.fitness.ui.ingame.InGameActivity.DataBindings Bindings) {
        this.mBindings = Bindings;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000L;
        }
        notifyPropertyChanged(BR.bindings);
        super.requestRebind();
    }
    /**
     * Sets bit 40 (0x10000000000), which is in every expression mask. The next pass therefore
     * fetches every observable from the new view model again and re-registers each slot, which
     * also drops the observers on the previous model's values. If null is passed, all
     * registrations are cleared and the views receive null, 0 or the false branch of each
     * visibility choice.
     */
    @Override
    public void setViewModel(@Nullable InGameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * The base class calls this when an observed LiveData or StateFlow in slot localFieldId emits.
     * Each case number must equal the slot passed to updateLiveDataRegistration or
     * updateStateFlowRegistration in executeBindings, and each handler sets bit localFieldId of
     * mDirtyFlags. An unknown slot returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftFitnessDataValue((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeViewModelIsDeviceConnectedBubbleVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentHeartRate((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentTimeString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsNoERGMessageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelRightFitnessDataStatus((androidx.lifecycle.LiveData<com.dalnonix.fitness.ui.ingame.InGameViewModel.FitnessDataStatus>) object, fieldId);
            case 6 :
                return onChangeViewModelIsLocalVideoPlayerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelIsCountdownVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelLessonTitle((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelRightFitnessDataValue((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 10 :
                return onChangeViewModelNextBlockIntensity((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelNextBlockZone((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelLeftFitnessDataMaxValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelUnitDistance((kotlinx.coroutines.flow.StateFlow<com.dalnonix.fitness.ui.ingame.InGameViewModel.UnitDistance>) object, fieldId);
            case 14 :
                return onChangeViewModelNextBlockColorResource((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 15 :
                return onChangeViewModelRightFitnessDataMaxValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelNextBlockCadence((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 17 :
                return onChangeViewModelTimeLeft((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
            case 18 :
                return onChangeViewModelNextBlockDurationString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelIsDevicesButtonVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 20 :
                return onChangeViewModelLeftFitnessDataStatus((androidx.lifecycle.LiveData<com.dalnonix.fitness.ui.ingame.InGameViewModel.FitnessDataStatus>) object, fieldId);
            case 21 :
                return onChangeViewModelLeftFitnessDataMinValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 22 :
                return onChangeViewModelIsLeftFitnessDataBarVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelRightFitnessDataStringValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 24 :
                return onChangeViewModelIsGearControlsVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 25 :
                return onChangeViewModelCurrentDistance((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 26 :
                return onChangeViewModelIsCurrentDistanceVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 27 :
                return onChangeViewModelIsManualButtonEnabled((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 28 :
                return onChangeViewModelCurrentCalories((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 29 :
                return onChangeViewModelIsCurrentPointsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 30 :
                return onChangeViewModelIsAutoButtonEnabled((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 31 :
                return onChangeViewModelIsCurrentHeartRateVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 32 :
                return onChangeViewModelRightFitnessDataMinValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 33 :
                return onChangeViewModelLeftFitnessDataStringValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 34 :
                return onChangeViewModelIsDeviceDisconnectedBubbleVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 35 :
                return onChangeViewModelIsRightFitnessDataBarVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 36 :
                return onChangeViewModelIsMenuVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 37 :
                return onChangeViewModelCurrentPoints((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 38 :
                return onChangeViewModelCurrentGear((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 sets bit 0x1, which reruns the left value block and sets dataFitnessLeftBalance's
     * value. Only BR._all counts, because a LiveData or StateFlow holder reports whole-value
     * changes that way. Returning true tells the base class to schedule a rebind.
     */
    private boolean onChangeViewModelLeftFitnessDataValue(androidx.lifecycle.LiveData<java.lang.Float> ViewModelLeftFitnessDataValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 sets bit 0x2, which recomputes deviceConnectedBubble's visibility.
     */
    private boolean onChangeViewModelIsDeviceConnectedBubbleVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDeviceConnectedBubbleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 sets bit 0x4, which refreshes the value shown by both heartRate and heartRateMenu.
     */
    private boolean onChangeViewModelCurrentHeartRate(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentHeartRate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 sets bit 0x8, which pushes the time string to countdownMenu and time.
     */
    private boolean onChangeViewModelCurrentTimeString(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentTimeString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 sets bit 0x10, which recomputes iconAlert's visibility.
     */
    private boolean onChangeViewModelIsNoERGMessageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsNoERGMessageVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 sets bit 0x20, which makes executeBindings ask the helper for a new color for
     * dataFitnessRight's value.
     */
    private boolean onChangeViewModelRightFitnessDataStatus(androidx.lifecycle.LiveData<com.dalnonix.fitness.ui.ingame.InGameViewModel.FitnessDataStatus> ViewModelRightFitnessDataStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets bit 0x40, which recomputes videoView's visibility.
     */
    private boolean onChangeViewModelIsLocalVideoPlayerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLocalVideoPlayerVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 sets bit 0x80, which recomputes countdown's visibility.
     */
    private boolean onChangeViewModelIsCountdownVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCountdownVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 is a StateFlow and sets bit 0x100, which refreshes sessionTitleMenuTextview's text.
     */
    private boolean onChangeViewModelLessonTitle(kotlinx.coroutines.flow.StateFlow<java.lang.String> ViewModelLessonTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 sets bit 0x200, which refreshes dataFitnessRightBalance's value.
     */
    private boolean onChangeViewModelRightFitnessDataValue(androidx.lifecycle.LiveData<java.lang.Float> ViewModelRightFitnessDataValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 sets bit 0x400, which rebuilds the intensity text shown in txtPowerNext.
     */
    private boolean onChangeViewModelNextBlockIntensity(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNextBlockIntensity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 sets bit 0x800, which refreshes the zone text in txtZoneNext.
     */
    private boolean onChangeViewModelNextBlockZone(androidx.lifecycle.LiveData<java.lang.String> ViewModelNextBlockZone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 sets bit 0x1000, which sets dataFitnessLeftBalance's maximum.
     */
    private boolean onChangeViewModelLeftFitnessDataMaxValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLeftFitnessDataMaxValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 is a StateFlow and sets bit 0x2000. executeBindings then asks the helper for a new
     * title for distanceMenu.
     */
    private boolean onChangeViewModelUnitDistance(kotlinx.coroutines.flow.StateFlow<com.dalnonix.fitness.ui.ingame.InGameViewModel.UnitDistance> ViewModelUnitDistance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 sets bit 0x4000, which re-applies one color resource to iconNextZone, layoutNextZone
     * and txtZoneNext.
     */
    private boolean onChangeViewModelNextBlockColorResource(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNextBlockColorResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 sets bit 0x8000. It updates dataFitnessRightBalance's maximum and also the cadence
     * midpoint on dataFitnessRight.
     */
    private boolean onChangeViewModelRightFitnessDataMaxValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRightFitnessDataMaxValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 sets bit 0x10000, which rebuilds the cadence text in txtCadenceNext.
     */
    private boolean onChangeViewModelNextBlockCadence(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNextBlockCadence, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 is a StateFlow and sets bit 0x20000, which pushes the time-left string to
     * currentTime.
     */
    private boolean onChangeViewModelTimeLeft(kotlinx.coroutines.flow.StateFlow<java.lang.String> ViewModelTimeLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 18 sets bit 0x40000, which refreshes the duration text shown in txtPowerCadence.
     */
    private boolean onChangeViewModelNextBlockDurationString(androidx.lifecycle.LiveData<java.lang.String> ViewModelNextBlockDurationString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 19 is a StateFlow and sets bit 0x80000, which recomputes devicesButton's visibility.
     */
    private boolean onChangeViewModelIsDevicesButtonVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsDevicesButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 20 sets bit 0x100000. executeBindings then asks the helper for a new color for
     * dataFitnessLeft's value.
     */
    private boolean onChangeViewModelLeftFitnessDataStatus(androidx.lifecycle.LiveData<com.dalnonix.fitness.ui.ingame.InGameViewModel.FitnessDataStatus> ViewModelLeftFitnessDataStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 21 sets bit 0x200000, which sets dataFitnessLeftBalance's minimum.
     */
    private boolean onChangeViewModelLeftFitnessDataMinValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLeftFitnessDataMinValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 sets bit 0x400000, which recomputes dataFitnessLeftBalance's visibility.
     */
    private boolean onChangeViewModelIsLeftFitnessDataBarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLeftFitnessDataBarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 23 sets bit 0x800000, which refreshes dataFitnessRight's displayed value.
     */
    private boolean onChangeViewModelRightFitnessDataStringValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRightFitnessDataStringValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 24 is a StateFlow and sets bit 0x1000000, which shows or hides the gear-controls
     * container mboundView21.
     */
    private boolean onChangeViewModelIsGearControlsVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsGearControlsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 25 sets bit 0x2000000, which refreshes the distance value in both distance and
     * distanceMenu.
     */
    private boolean onChangeViewModelCurrentDistance(androidx.lifecycle.LiveData<java.lang.Float> ViewModelCurrentDistance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 26 is a StateFlow and sets bit 0x4000000. It affects distanceMenu's visibility
     * directly, and distance's visibility together with the menu state.
     */
    private boolean onChangeViewModelIsCurrentDistanceVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsCurrentDistanceVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 27 is a StateFlow and sets bit 0x8000000, which updates whether manualButton is
     * enabled.
     */
    private boolean onChangeViewModelIsManualButtonEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsManualButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 28 sets bit 0x10000000, which pushes the calorie count to calories and kcal.
     */
    private boolean onChangeViewModelCurrentCalories(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentCalories, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 29 sets bit 0x20000000, which recomputes points' visibility together with the menu
     * state.
     */
    private boolean onChangeViewModelIsCurrentPointsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCurrentPointsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 30 is a StateFlow and sets bit 0x40000000, which updates whether autoButton is enabled.
     */
    private boolean onChangeViewModelIsAutoButtonEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsAutoButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 31 is a StateFlow and sets bit 0x80000000. It affects heartRateMenu's visibility
     * directly, and heartRate's visibility together with the menu state.
     */
    private boolean onChangeViewModelIsCurrentHeartRateVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsCurrentHeartRateVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 32 sets bit 0x100000000. It is registered in the same block as slot 15, and it feeds
     * both dataFitnessRightBalance's minimum and the cadence midpoint.
     */
    private boolean onChangeViewModelRightFitnessDataMinValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRightFitnessDataMinValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 33 sets bit 0x200000000, which refreshes dataFitnessLeft's displayed value.
     */
    private boolean onChangeViewModelLeftFitnessDataStringValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLeftFitnessDataStringValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 34 sets bit 0x400000000, which recomputes deviceDisconnectedBubble's visibility.
     */
    private boolean onChangeViewModelIsDeviceDisconnectedBubbleVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDeviceDisconnectedBubbleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 35 sets bit 0x800000000, which recomputes dataFitnessRightBalance's visibility.
     */
    private boolean onChangeViewModelIsRightFitnessDataBarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRightFitnessDataBarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 36 is a StateFlow and sets bit 0x1000000000. That bit is in the masks for
     * backgroundMenu, calories and time, and also in the HUD masks for distance, heart rate and
     * points, so opening or closing the menu reruns all of those.
     */
    private boolean onChangeViewModelIsMenuVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsMenuVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 37 is a StateFlow and sets bit 0x2000000000, which refreshes points and pointsMenu.
     */
    private boolean onChangeViewModelCurrentPoints(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewModelCurrentPoints, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 38 is a StateFlow and sets bit 0x4000000000, which rebuilds the gear label in
     * gearCurrent.
     */
    private boolean onChangeViewModelCurrentGear(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewModelCurrentGear, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and clears both dirty words in one locked step, so a change that arrives mid-pass sets
     * fresh bits and causes another pass instead of being lost. Each block below fetches one
     * observable only when its mask meets the snapshot. Every mask includes bits 40 and 41 (new
     * view model and full invalidate), and some also include bit 39 (new helper). Values are
     * computed into locals first and applied to views at the end, under the same or narrower
     * masks, so a local left at its default is never written to a view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // The fields are copied to locals once, so the whole pass works against one helper and one
        // view model even if a setter replaces them meanwhile. That setter's dirty bit then
        // triggers another pass.
        InGameActivity.DataBindings bindings = mBindings;
        InGameViewModel viewModel = mViewModel;
        // These are the defaults when a block is skipped or its observable is missing: null for
        // boxed values, false for flags and 0 for ints. Since 0 equals View.VISIBLE, each
        // visibility is applied only under its own mask.
        Float leftFitnessDataValue = null;
        int deviceConnectedBubbleVisibility = 0;
        Integer currentHeartRate = null;
        String currentTimeString = null;
        int noErgMessageVisibility = 0;
        Drawable leftFitnessDataIcon = null;
        Drawable nextBlockIcon = null;
        int rightFitnessDataColor = 0;
        int videoVisibility = 0;
        int countdownVisibility = 0;
        String lessonTitle = null;
        Float rightFitnessDataValue = null;
        String nextBlockIntensityText = null;
        String nextBlockZone = null;
        Integer leftFitnessDataMaxValue = null;
        String unitDistanceString = null;
        int nextBlockColorResource = 0;
        Integer rightFitnessDataMaxValue = null;
        Integer rightFitnessDataMinValue = null;
        int rightFitnessDataCadence = 0;
        String nextBlockCadenceText = null;
        String timeLeft = null;
        String nextBlockDuration = null;
        int devicesButtonVisibility = 0;
        int leftFitnessDataColor = 0;
        Integer leftFitnessDataMinValue = null;
        int leftFitnessDataBarVisibility = 0;
        Integer rightFitnessDataStringValue = null;
        int gearControlsVisibility = 0;
        Float currentDistance = null;
        boolean currentDistanceVisible = false;
        int distanceMenuVisibility = 0;
        boolean manualButtonEnabled = false;
        Integer currentCalories = null;
        boolean currentPointsVisible = false;
        boolean autoButtonEnabled = false;
        boolean currentHeartRateVisible = false;
        int heartRateMenuVisibility = 0;
        Integer leftFitnessDataStringValue = null;
        int deviceDisconnectedBubbleVisibility = 0;
        int rightFitnessDataBarVisibility = 0;
        StateFlow<Boolean> viewModelIsMenuVisible = null;
        Boolean menuVisibleValue = null;
        // calories and time are hidden while the menu is open
        int menuClosedVisibility = 0;
        int backgroundMenuVisibility = 0;
        Integer currentPoints = null;
        String gearText = null;

        // Bits 0 to 41 cover every observed slot plus the three setter and invalidate bits. When
        // none of them is set, nothing is recomputed, and every apply mask below fails as well.
        if ((dirtyFlags & 0x3ffffffffffL) != 0) {
            // Mask 0x30000000001 is bit 0 (slot 0) plus bits 40 and 41. The same shape repeats in
            // each block below with that block's own slot bit.
            if ((dirtyFlags & 0x30000000001L) != 0) {
                LiveData<Float> viewModelLeftFitnessDataValue = null;
                if (viewModel != null) {
                    viewModelLeftFitnessDataValue = viewModel.getLeftFitnessDataValue();
                }
                // Registering slot 0 on every run, even with null, keeps onFieldChange case 0 tied
                // to the current LiveData. A null argument removes any earlier observer on that
                // slot.
                updateLiveDataRegistration(0, viewModelLeftFitnessDataValue);
                if (viewModelLeftFitnessDataValue != null) {
                    leftFitnessDataValue = viewModelLeftFitnessDataValue.getValue();
                }
            }
            if ((dirtyFlags & 0x30000000002L) != 0) {
                LiveData<Boolean> viewModelIsDeviceConnectedBubbleVisible = null;
                if (viewModel != null) {
                    viewModelIsDeviceConnectedBubbleVisible = viewModel.isDeviceConnectedBubbleVisible();
                }
                updateLiveDataRegistration(1, viewModelIsDeviceConnectedBubbleVisible);
                // safeUnbox turns a null LiveData or an unset value into false, so the bubble
                // stays GONE until the view model reports true.
                boolean deviceConnectedBubbleVisible = ViewDataBinding.safeUnbox(viewModelIsDeviceConnectedBubbleVisible != null
                        ? viewModelIsDeviceConnectedBubbleVisible.getValue() : null);
                if ((dirtyFlags & 0x30000000002L) != 0) {
                    if (deviceConnectedBubbleVisible) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }
                deviceConnectedBubbleVisibility = deviceConnectedBubbleVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30000000004L) != 0) {
                LiveData<Integer> viewModelCurrentHeartRate = null;
                if (viewModel != null) {
                    viewModelCurrentHeartRate = viewModel.getCurrentHeartRate();
                }
                updateLiveDataRegistration(2, viewModelCurrentHeartRate);
                if (viewModelCurrentHeartRate != null) {
                    currentHeartRate = viewModelCurrentHeartRate.getValue();
                }
            }
            if ((dirtyFlags & 0x30000000008L) != 0) {
                LiveData<String> viewModelCurrentTimeString = null;
                if (viewModel != null) {
                    viewModelCurrentTimeString = viewModel.getCurrentTimeString();
                }
                updateLiveDataRegistration(3, viewModelCurrentTimeString);
                if (viewModelCurrentTimeString != null) {
                    currentTimeString = viewModelCurrentTimeString.getValue();
                }
            }
            if ((dirtyFlags & 0x30000000010L) != 0) {
                LiveData<Boolean> viewModelIsNoERGMessageVisible = null;
                if (viewModel != null) {
                    viewModelIsNoERGMessageVisible = viewModel.isNoERGMessageVisible();
                }
                updateLiveDataRegistration(4, viewModelIsNoERGMessageVisible);
                // As with the bubbles, a missing value counts as false, which makes iconAlert
                // GONE.
                boolean noErgMessageVisible = ViewDataBinding.safeUnbox(viewModelIsNoERGMessageVisible != null
                        ? viewModelIsNoERGMessageVisible.getValue() : null);
                if ((dirtyFlags & 0x30000000010L) != 0) {
                    if (noErgMessageVisible) {
                            dirtyFlags_1 |= 0x2000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x1000L;
                    }
                }
                noErgMessageVisibility = noErgMessageVisible ? View.VISIBLE : View.GONE;
            }
            // Mask 0x30000000000 holds only bits 40 and 41. The two icon flags are plain method
            // results and are not observed, so they are refreshed only when the view model is
            // replaced or everything is invalidated.
            if ((dirtyFlags & 0x30000000000L) != 0) {
                boolean nextBlockIconHeartRate = false;
                boolean leftFitnessDataIconHeartRate = false;
                if (viewModel != null) {
                    nextBlockIconHeartRate = viewModel.isNextBlockIconHeartRate();
                    leftFitnessDataIconHeartRate = viewModel.isLeftFitnessDataIconHeartRate();
                }
                if ((dirtyFlags & 0x30000000000L) != 0) {
                    if (nextBlockIconHeartRate) {
                            dirtyFlags |= 0x8000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x30000000000L) != 0) {
                    if (leftFitnessDataIconHeartRate) {
                            dirtyFlags_1 |= 0x800L;
                    }
                    else {
                            dirtyFlags_1 |= 0x400L;
                    }
                }
                // Both icons choose between the heart-rate and power drawables, each loaded with
                // its target view's context. For example, when isNextBlockIconHeartRate() returns
                // true, iconPowerNextBloq gets ic_dalnonix_sensors_heartrate.
                nextBlockIcon = nextBlockIconHeartRate
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(iconPowerNextBloq.getContext(), R.drawable.ic_dalnonix_sensors_heartrate)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(iconPowerNextBloq.getContext(), R.drawable.ic_dalnonix_sensors_power);
                if (leftFitnessDataIconHeartRate) {
                    leftFitnessDataIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(dataFitnessLeft.getContext(), R.drawable.ic_dalnonix_sensors_heartrate);
                }
                else {
                    leftFitnessDataIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(dataFitnessLeft.getContext(), R.drawable.ic_dalnonix_sensors_power);
                }
            }
            // Mask 0x38000000020 adds bit 39, so the color is recomputed when either the right
            // status changes or the helper is replaced. With no helper set, rightFitnessDataColor
            // stays 0 and setValueColor receives 0, while the status itself may be null when
            // passed to getColor.
            if ((dirtyFlags & 0x38000000020L) != 0) {
                LiveData<InGameViewModel.FitnessDataStatus> viewModelRightFitnessDataStatus = null;
                if (viewModel != null) {
                    viewModelRightFitnessDataStatus = viewModel.getRightFitnessDataStatus();
                }
                updateLiveDataRegistration(5, viewModelRightFitnessDataStatus);
                InGameViewModel.FitnessDataStatus rightFitnessDataStatus = viewModelRightFitnessDataStatus != null
                        ? viewModelRightFitnessDataStatus.getValue() : null;
                if (bindings != null) {
                    rightFitnessDataColor = bindings.getColor(rightFitnessDataStatus);
                }
            }
            if ((dirtyFlags & 0x30000000040L) != 0) {
                LiveData<Boolean> viewModelIsLocalVideoPlayerVisible = null;
                if (viewModel != null) {
                    viewModelIsLocalVideoPlayerVisible = viewModel.isLocalVideoPlayerVisible();
                }
                updateLiveDataRegistration(6, viewModelIsLocalVideoPlayerVisible);
                boolean localVideoPlayerVisible = ViewDataBinding.safeUnbox(viewModelIsLocalVideoPlayerVisible != null
                        ? viewModelIsLocalVideoPlayerVisible.getValue() : null);
                if ((dirtyFlags & 0x30000000040L) != 0) {
                    if (localVideoPlayerVisible) {
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000L;
                    }
                }
                // The video uses INVISIBLE rather than GONE, so the player keeps its place in the
                // layout while hidden.
                videoVisibility = localVideoPlayerVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x30000000080L) != 0) {
                LiveData<Boolean> viewModelIsCountdownVisible = null;
                if (viewModel != null) {
                    viewModelIsCountdownVisible = viewModel.isCountdownVisible();
                }
                updateLiveDataRegistration(7, viewModelIsCountdownVisible);
                boolean countdownVisible = ViewDataBinding.safeUnbox(viewModelIsCountdownVisible != null
                        ? viewModelIsCountdownVisible.getValue() : null);
                if ((dirtyFlags & 0x30000000080L) != 0) {
                    if (countdownVisible) {
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
                countdownVisibility = countdownVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30000000100L) != 0) {
                StateFlow<String> viewModelLessonTitle = null;
                if (viewModel != null) {
                    viewModelLessonTitle = viewModel.getLessonTitle();
                }
                // StateFlow slots are registered through ViewDataBindingKtx, which collects the
                // flow using the binding's lifecycle owner. Slot 8 here must match case 8 in
                // onFieldChange.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, viewModelLessonTitle);
                if (viewModelLessonTitle != null) {
                    lessonTitle = viewModelLessonTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x30000000200L) != 0) {
                LiveData<Float> viewModelRightFitnessDataValue = null;
                if (viewModel != null) {
                    viewModelRightFitnessDataValue = viewModel.getRightFitnessDataValue();
                }
                updateLiveDataRegistration(9, viewModelRightFitnessDataValue);
                if (viewModelRightFitnessDataValue != null) {
                    rightFitnessDataValue = viewModelRightFitnessDataValue.getValue();
                }
            }
            if ((dirtyFlags & 0x30000000400L) != 0) {
                LiveData<Integer> viewModelNextBlockIntensity = null;
                if (viewModel != null) {
                    viewModelNextBlockIntensity = viewModel.getNextBlockIntensity();
                }
                updateLiveDataRegistration(10, viewModelNextBlockIntensity);
                Integer nextBlockIntensity = null;
                if (viewModelNextBlockIntensity != null) {
                    nextBlockIntensity = viewModelNextBlockIntensity.getValue();
                }
                // The integer intensity is shown through toString, so 250 becomes "250". A null
                // value leaves the text null, and setText then receives null.
                if (nextBlockIntensity != null) {
                    nextBlockIntensityText = nextBlockIntensity.toString();
                }
            }
            if ((dirtyFlags & 0x30000000800L) != 0) {
                LiveData<String> viewModelNextBlockZone = null;
                if (viewModel != null) {
                    viewModelNextBlockZone = viewModel.getNextBlockZone();
                }
                updateLiveDataRegistration(11, viewModelNextBlockZone);
                if (viewModelNextBlockZone != null) {
                    nextBlockZone = viewModelNextBlockZone.getValue();
                }
            }
            if ((dirtyFlags & 0x30000001000L) != 0) {
                LiveData<Integer> viewModelLeftFitnessDataMaxValue = null;
                if (viewModel != null) {
                    viewModelLeftFitnessDataMaxValue = viewModel.getLeftFitnessDataMaxValue();
                }
                updateLiveDataRegistration(12, viewModelLeftFitnessDataMaxValue);
                if (viewModelLeftFitnessDataMaxValue != null) {
                    leftFitnessDataMaxValue = viewModelLeftFitnessDataMaxValue.getValue();
                }
            }
            // This block is also keyed on bit 39, because the title string comes from
            // bindings.getUnitDistanceString. If the flow is missing, the unit passed to that
            // method is null.
            if ((dirtyFlags & 0x38000002000L) != 0) {
                StateFlow<InGameViewModel.UnitDistance> viewModelUnitDistance = null;
                if (viewModel != null) {
                    viewModelUnitDistance = viewModel.getUnitDistance();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 13, viewModelUnitDistance);
                InGameViewModel.UnitDistance unitDistance = viewModelUnitDistance != null
                        ? viewModelUnitDistance.getValue() : null;
                if (bindings != null) {
                    unitDistanceString = bindings.getUnitDistanceString(unitDistance);
                }
            }
            if ((dirtyFlags & 0x30000004000L) != 0) {
                LiveData<Integer> viewModelNextBlockColorResource = null;
                if (viewModel != null) {
                    viewModelNextBlockColorResource = viewModel.getNextBlockColorResource();
                }
                updateLiveDataRegistration(14, viewModelNextBlockColorResource);
                // safeUnbox maps a missing color resource to 0, and all three adapters then
                // receive that 0.
                nextBlockColorResource = ViewDataBinding.safeUnbox(viewModelNextBlockColorResource != null
                        ? viewModelNextBlockColorResource.getValue() : null);
            }
            // Right max (slot 15, bit 0x8000) and right min (slot 32, bit 0x100000000) share one
            // block because the cadence marker uses both values. The marker is (max + min) / 2,
            // with nulls treated as 0. For example, max 90 and min 71 give 161 / 2 = 80 by integer
            // division, while min 70 with a null max gives 35.
            if ((dirtyFlags & 0x30100008000L) != 0) {
                LiveData<Integer> viewModelRightFitnessDataMaxValue = null;
                LiveData<Integer> viewModelRightFitnessDataMinValue = null;
                if (viewModel != null) {
                    viewModelRightFitnessDataMaxValue = viewModel.getRightFitnessDataMaxValue();
                    viewModelRightFitnessDataMinValue = viewModel.getRightFitnessDataMinValue();
                }
                updateLiveDataRegistration(15, viewModelRightFitnessDataMaxValue);
                // Slot 32 is registered here rather than in a block of its own. Its bit alone also
                // gates dataFitnessRightBalance.setMinValue in the apply steps.
                updateLiveDataRegistration(32, viewModelRightFitnessDataMinValue);
                if (viewModelRightFitnessDataMaxValue != null) {
                    rightFitnessDataMaxValue = viewModelRightFitnessDataMaxValue.getValue();
                }
                if (viewModelRightFitnessDataMinValue != null) {
                    rightFitnessDataMinValue = viewModelRightFitnessDataMinValue.getValue();
                }
                // midpoint of the right fitness data range
                rightFitnessDataCadence = ViewDataBinding.safeUnbox(Integer.valueOf((ViewDataBinding.safeUnbox(rightFitnessDataMaxValue)
                        + ViewDataBinding.safeUnbox(rightFitnessDataMinValue)) / 2));
            }
            if ((dirtyFlags & 0x30000010000L) != 0) {
                LiveData<Integer> viewModelNextBlockCadence = null;
                if (viewModel != null) {
                    viewModelNextBlockCadence = viewModel.getNextBlockCadence();
                }
                updateLiveDataRegistration(16, viewModelNextBlockCadence);
                Integer nextBlockCadence = null;
                if (viewModelNextBlockCadence != null) {
                    nextBlockCadence = viewModelNextBlockCadence.getValue();
                }
                if (nextBlockCadence != null) {
                    nextBlockCadenceText = nextBlockCadence.toString();
                }
            }
            if ((dirtyFlags & 0x30000020000L) != 0) {
                StateFlow<String> viewModelTimeLeft = null;
                if (viewModel != null) {
                    viewModelTimeLeft = viewModel.getTimeLeft();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 17, viewModelTimeLeft);
                if (viewModelTimeLeft != null) {
                    timeLeft = viewModelTimeLeft.getValue();
                }
            }
            if ((dirtyFlags & 0x30000040000L) != 0) {
                LiveData<String> viewModelNextBlockDurationString = null;
                if (viewModel != null) {
                    viewModelNextBlockDurationString = viewModel.getNextBlockDurationString();
                }
                updateLiveDataRegistration(18, viewModelNextBlockDurationString);
                if (viewModelNextBlockDurationString != null) {
                    nextBlockDuration = viewModelNextBlockDurationString.getValue();
                }
            }
            if ((dirtyFlags & 0x30000080000L) != 0) {
                StateFlow<Boolean> viewModelIsDevicesButtonVisible = null;
                if (viewModel != null) {
                    viewModelIsDevicesButtonVisible = viewModel.isDevicesButtonVisible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 19, viewModelIsDevicesButtonVisible);
                boolean devicesButtonVisible = ViewDataBinding.safeUnbox(viewModelIsDevicesButtonVisible != null
                        ? viewModelIsDevicesButtonVisible.getValue() : null);
                if ((dirtyFlags & 0x30000080000L) != 0) {
                    if (devicesButtonVisible) {
                            dirtyFlags_1 |= 0x2L;
                    }
                    else {
                            dirtyFlags_1 |= 0x1L;
                    }
                }
                // The devices button is GONE unless its flow reports true, so a missing view model
                // hides it.
                devicesButtonVisibility = devicesButtonVisible ? View.VISIBLE : View.GONE;
            }
            // Like the right side, this color depends on both slot 20 and the helper (bit 39). It
            // stays 0 when no helper is set.
            if ((dirtyFlags & 0x38000100000L) != 0) {
                LiveData<InGameViewModel.FitnessDataStatus> viewModelLeftFitnessDataStatus = null;
                if (viewModel != null) {
                    viewModelLeftFitnessDataStatus = viewModel.getLeftFitnessDataStatus();
                }
                updateLiveDataRegistration(20, viewModelLeftFitnessDataStatus);
                InGameViewModel.FitnessDataStatus leftFitnessDataStatus = viewModelLeftFitnessDataStatus != null
                        ? viewModelLeftFitnessDataStatus.getValue() : null;
                if (bindings != null) {
                    leftFitnessDataColor = bindings.getColor(leftFitnessDataStatus);
                }
            }
            if ((dirtyFlags & 0x30000200000L) != 0) {
                LiveData<Integer> viewModelLeftFitnessDataMinValue = null;
                if (viewModel != null) {
                    viewModelLeftFitnessDataMinValue = viewModel.getLeftFitnessDataMinValue();
                }
                updateLiveDataRegistration(21, viewModelLeftFitnessDataMinValue);
                if (viewModelLeftFitnessDataMinValue != null) {
                    leftFitnessDataMinValue = viewModelLeftFitnessDataMinValue.getValue();
                }
            }
            if ((dirtyFlags & 0x30000400000L) != 0) {
                LiveData<Boolean> viewModelIsLeftFitnessDataBarVisible = null;
                if (viewModel != null) {
                    viewModelIsLeftFitnessDataBarVisible = viewModel.isLeftFitnessDataBarVisible();
                }
                updateLiveDataRegistration(22, viewModelIsLeftFitnessDataBarVisible);
                boolean leftFitnessDataBarVisible = ViewDataBinding.safeUnbox(viewModelIsLeftFitnessDataBarVisible != null
                        ? viewModelIsLeftFitnessDataBarVisible.getValue() : null);
                if ((dirtyFlags & 0x30000400000L) != 0) {
                    if (leftFitnessDataBarVisible) {
                            dirtyFlags_1 |= 0x8000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x4000L;
                    }
                }
                // Balance bars become INVISIBLE, not GONE, when hidden, so they keep their layout
                // space.
                leftFitnessDataBarVisibility = leftFitnessDataBarVisible ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x30000800000L) != 0) {
                LiveData<Integer> viewModelRightFitnessDataStringValue = null;
                if (viewModel != null) {
                    viewModelRightFitnessDataStringValue = viewModel.getRightFitnessDataStringValue();
                }
                updateLiveDataRegistration(23, viewModelRightFitnessDataStringValue);
                if (viewModelRightFitnessDataStringValue != null) {
                    rightFitnessDataStringValue = viewModelRightFitnessDataStringValue.getValue();
                }
            }
            if ((dirtyFlags & 0x30001000000L) != 0) {
                StateFlow<Boolean> viewModelIsGearControlsVisible = null;
                if (viewModel != null) {
                    viewModelIsGearControlsVisible = viewModel.isGearControlsVisible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 24, viewModelIsGearControlsVisible);
                boolean gearControlsVisible = ViewDataBinding.safeUnbox(viewModelIsGearControlsVisible != null
                        ? viewModelIsGearControlsVisible.getValue() : null);
                if ((dirtyFlags & 0x30001000000L) != 0) {
                    if (gearControlsVisible) {
                            dirtyFlags_1 |= 0x20L;
                    }
                    else {
                            dirtyFlags_1 |= 0x10L;
                    }
                }
                // A false or missing flag makes the gear-controls container GONE, which removes
                // gearMinus, gearPlus and gearCurrent from the layout with it.
                gearControlsVisibility = gearControlsVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30002000000L) != 0) {
                LiveData<Float> viewModelCurrentDistance = null;
                if (viewModel != null) {
                    viewModelCurrentDistance = viewModel.getCurrentDistance();
                }
                updateLiveDataRegistration(25, viewModelCurrentDistance);
                if (viewModelCurrentDistance != null) {
                    currentDistance = viewModelCurrentDistance.getValue();
                }
            }
            // Mask 0x31004000000 includes the menu bit 36 as well as slot 26, so this flag is read
            // again whenever the menu opens or closes. That value feeds the HUD distance decision
            // after the blocks.
            if ((dirtyFlags & 0x31004000000L) != 0) {
                StateFlow<Boolean> viewModelIsCurrentDistanceVisible = null;
                if (viewModel != null) {
                    viewModelIsCurrentDistanceVisible = viewModel.isCurrentDistanceVisible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 26, viewModelIsCurrentDistanceVisible);
                currentDistanceVisible = ViewDataBinding.safeUnbox(viewModelIsCurrentDistanceVisible != null
                        ? viewModelIsCurrentDistanceVisible.getValue() : null);
                if ((dirtyFlags & 0x31004000000L) != 0) {
                    if (currentDistanceVisible) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                // The inner mask 0x30004000000 leaves out bit 36. distanceMenu's visibility
                // depends on the flag alone, so a menu-only change leaves it as it was.
                if ((dirtyFlags & 0x30004000000L) != 0) {
                    if (currentDistanceVisible) {
                            dirtyFlags |= 0x8000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000L;
                    }
                }
                if ((dirtyFlags & 0x30004000000L) != 0) {
                    distanceMenuVisibility = currentDistanceVisible ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x30008000000L) != 0) {
                StateFlow<Boolean> viewModelIsManualButtonEnabled = null;
                if (viewModel != null) {
                    viewModelIsManualButtonEnabled = viewModel.isManualButtonEnabled();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 27, viewModelIsManualButtonEnabled);
                // A missing flow leaves manualButtonEnabled false, which disables the button.
                manualButtonEnabled = ViewDataBinding.safeUnbox(viewModelIsManualButtonEnabled != null
                        ? viewModelIsManualButtonEnabled.getValue() : null);
            }
            if ((dirtyFlags & 0x30010000000L) != 0) {
                LiveData<Integer> viewModelCurrentCalories = null;
                if (viewModel != null) {
                    viewModelCurrentCalories = viewModel.getCurrentCalories();
                }
                updateLiveDataRegistration(28, viewModelCurrentCalories);
                if (viewModelCurrentCalories != null) {
                    currentCalories = viewModelCurrentCalories.getValue();
                }
            }
            // The points flag is also keyed on menu bit 36. When the flag is true, it sets bit
            // 0x80 in the local second word, and the menuHidden test below reads that bit.
            if ((dirtyFlags & 0x31020000000L) != 0) {
                LiveData<Boolean> viewModelIsCurrentPointsVisible = null;
                if (viewModel != null) {
                    viewModelIsCurrentPointsVisible = viewModel.isCurrentPointsVisible();
                }
                updateLiveDataRegistration(29, viewModelIsCurrentPointsVisible);
                currentPointsVisible = ViewDataBinding.safeUnbox(viewModelIsCurrentPointsVisible != null
                        ? viewModelIsCurrentPointsVisible.getValue() : null);
                if ((dirtyFlags & 0x31020000000L) != 0) {
                    if (currentPointsVisible) {
                            dirtyFlags_1 |= 0x80L;
                    }
                    else {
                            dirtyFlags_1 |= 0x40L;
                    }
                }
            }
            if ((dirtyFlags & 0x30040000000L) != 0) {
                StateFlow<Boolean> viewModelIsAutoButtonEnabled = null;
                if (viewModel != null) {
                    viewModelIsAutoButtonEnabled = viewModel.isAutoButtonEnabled();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 30, viewModelIsAutoButtonEnabled);
                autoButtonEnabled = ViewDataBinding.safeUnbox(viewModelIsAutoButtonEnabled != null
                        ? viewModelIsAutoButtonEnabled.getValue() : null);
            }
            // When this flag is true, it sets bit 59 (0x800000000000000) on the local copy, and
            // the menuHidden test reads that bit. The mask includes menu bit 36 so the HUD
            // decision is rebuilt on every menu change.
            if ((dirtyFlags & 0x31080000000L) != 0) {
                StateFlow<Boolean> viewModelIsCurrentHeartRateVisible = null;
                if (viewModel != null) {
                    viewModelIsCurrentHeartRateVisible = viewModel.isCurrentHeartRateVisible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 31, viewModelIsCurrentHeartRateVisible);
                currentHeartRateVisible = ViewDataBinding.safeUnbox(viewModelIsCurrentHeartRateVisible != null
                        ? viewModelIsCurrentHeartRateVisible.getValue() : null);
                if ((dirtyFlags & 0x31080000000L) != 0) {
                    if (currentHeartRateVisible) {
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000000L;
                    }
                }
                // heartRateMenuVisibility is computed only when slot 31 itself or a setter is
                // dirty. This matches the mask that applies it, so a menu-only change does not
                // rewrite heartRateMenu.
                if ((dirtyFlags & 0x30080000000L) != 0) {
                    if (currentHeartRateVisible) {
                            dirtyFlags_1 |= 0x20000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x10000L;
                    }
                    heartRateMenuVisibility = currentHeartRateVisible ? View.VISIBLE : View.GONE;
                }
            }
            if ((dirtyFlags & 0x30200000000L) != 0) {
                LiveData<Integer> viewModelLeftFitnessDataStringValue = null;
                if (viewModel != null) {
                    viewModelLeftFitnessDataStringValue = viewModel.getLeftFitnessDataStringValue();
                }
                updateLiveDataRegistration(33, viewModelLeftFitnessDataStringValue);
                if (viewModelLeftFitnessDataStringValue != null) {
                    leftFitnessDataStringValue = viewModelLeftFitnessDataStringValue.getValue();
                }
            }
            if ((dirtyFlags & 0x30400000000L) != 0) {
                LiveData<Boolean> viewModelIsDeviceDisconnectedBubbleVisible = null;
                if (viewModel != null) {
                    viewModelIsDeviceDisconnectedBubbleVisible = viewModel.isDeviceDisconnectedBubbleVisible();
                }
                updateLiveDataRegistration(34, viewModelIsDeviceDisconnectedBubbleVisible);
                boolean deviceDisconnectedBubbleVisible = ViewDataBinding.safeUnbox(viewModelIsDeviceDisconnectedBubbleVisible != null
                        ? viewModelIsDeviceDisconnectedBubbleVisible.getValue() : null);
                if ((dirtyFlags & 0x30400000000L) != 0) {
                    if (deviceDisconnectedBubbleVisible) {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                }
                deviceDisconnectedBubbleVisibility = deviceDisconnectedBubbleVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30800000000L) != 0) {
                LiveData<Boolean> viewModelIsRightFitnessDataBarVisible = null;
                if (viewModel != null) {
                    viewModelIsRightFitnessDataBarVisible = viewModel.isRightFitnessDataBarVisible();
                }
                updateLiveDataRegistration(35, viewModelIsRightFitnessDataBarVisible);
                boolean rightFitnessDataBarVisible = ViewDataBinding.safeUnbox(viewModelIsRightFitnessDataBarVisible != null
                        ? viewModelIsRightFitnessDataBarVisible.getValue() : null);
                if ((dirtyFlags & 0x30800000000L) != 0) {
                    if (rightFitnessDataBarVisible) {
                            dirtyFlags_1 |= 0x8L;
                    }
                    else {
                            dirtyFlags_1 |= 0x4L;
                    }
                }
                rightFitnessDataBarVisibility = rightFitnessDataBarVisible ? View.VISIBLE : View.INVISIBLE;
            }
            // The menu flag drives two opposite visibilities. An open menu gives backgroundMenu
            // VISIBLE and calories and time GONE, and a closed menu gives the reverse. The flow
            // and its raw value are kept in outer locals so the menuHidden step can reuse them.
            if ((dirtyFlags & 0x31000000000L) != 0) {
                if (viewModel != null) {
                    viewModelIsMenuVisible = viewModel.isMenuVisible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 36, viewModelIsMenuVisible);
                if (viewModelIsMenuVisible != null) {
                    menuVisibleValue = viewModelIsMenuVisible.getValue();
                }
                boolean menuVisible = ViewDataBinding.safeUnbox(menuVisibleValue);
                if ((dirtyFlags & 0x31000000000L) != 0) {
                    if (menuVisible) {
                            dirtyFlags |= 0x800000000000L;
                            dirtyFlags_1 |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                            dirtyFlags_1 |= 0x40000L;
                    }
                }
                menuClosedVisibility = menuVisible ? View.GONE : View.VISIBLE;
                backgroundMenuVisibility = menuVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32000000000L) != 0) {
                StateFlow<Integer> viewModelCurrentPoints = null;
                if (viewModel != null) {
                    viewModelCurrentPoints = viewModel.getCurrentPoints();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 37, viewModelCurrentPoints);
                if (viewModelCurrentPoints != null) {
                    currentPoints = viewModelCurrentPoints.getValue();
                }
            }
            if ((dirtyFlags & 0x34000000000L) != 0) {
                StateFlow<Integer> viewModelCurrentGear = null;
                if (viewModel != null) {
                    viewModelCurrentGear = viewModel.getCurrentGear();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 38, viewModelCurrentGear);
                Integer currentGear = null;
                if (viewModelCurrentGear != null) {
                    currentGear = viewModelCurrentGear.getValue();
                }
                if (currentGear != null) {
                    gearText = currentGear.toString();
                }
                // Builds a two-line label, so gear 3 gives "GEAR\n3".
                gearText = "GEAR\n" + gearText;
            }
        }

        // distance, heart rate and points in the HUD are only shown while the menu is closed
        boolean menuHidden;
        // The menu state is needed only when distance, heart rate or points is visible. Bit 45 and
        // bit 59 of the local copy, and bit 0x80 of the second word, are set above only when those
        // flags read true in this pass. Otherwise menuHidden stays false, which makes no
        // difference because each show decision below is already false without its own flag.
        if ((dirtyFlags & 0x800200000000000L) == 0 && (dirtyFlags_1 & 0x80L) == 0) {
            menuHidden = false;
        }
        else {
            // Takes the menu flow from the view model again, falling back to the one fetched
            // above, and re-registers slot 36 with it. If no flow is available, menuVisibleValue
            // from the earlier read is used, and safeUnbox turns null into false, which means the
            // menu counts as closed.
            StateFlow<Boolean> menuFlow = viewModel != null ? viewModel.isMenuVisible() : viewModelIsMenuVisible;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 36, menuFlow);
            boolean menuVisible = ViewDataBinding.safeUnbox(menuFlow != null ? menuFlow.getValue() : menuVisibleValue);
            if ((dirtyFlags & 0x31000000000L) != 0) {
                if (menuVisible) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
            }
            menuHidden = !menuVisible;
        }
        // The HUD distance needs both its own flag and a closed menu. For example, with the flag
        // true and the menu open, distance is GONE here while distanceMenu above stays VISIBLE.
        int distanceVisibility = 0;
        if ((dirtyFlags & 0x31004000000L) != 0) {
            boolean showDistance = currentDistanceVisible ? menuHidden : false;
            if ((dirtyFlags & 0x31004000000L) != 0) {
                if (showDistance) {
                        dirtyFlags |= 0x2000000000000L;
                }
                else {
                        dirtyFlags |= 0x1000000000000L;
                }
            }
            distanceVisibility = showDistance ? View.VISIBLE : View.GONE;
        }
        // The same rule applies to heart rate: heartRate shows only when its flag is true and the
        // menu is closed, and heartRateMenu follows the flag alone.
        int heartRateVisibility = 0;
        if ((dirtyFlags & 0x31080000000L) != 0) {
            boolean showHeartRate = currentHeartRateVisible ? menuHidden : false;
            if ((dirtyFlags & 0x31080000000L) != 0) {
                if (showHeartRate) {
                        dirtyFlags |= 0x20000000000000L;
                }
                else {
                        dirtyFlags |= 0x10000000000000L;
                }
            }
            heartRateVisibility = showHeartRate ? View.VISIBLE : View.GONE;
        }
        // Points follow the same rule in a single expression. The 0 used when nothing is dirty is
        // never applied, because the setter below also checks pointsDirty.
        long pointsDirty = dirtyFlags & 0x31020000000L;
        int pointsVisibility = pointsDirty != 0 ? ((currentPointsVisible ? menuHidden : false) ? View.VISIBLE : View.GONE) : 0;

        // Enabled states follow their StateFlows directly, and a missing flow gives false.
        if ((dirtyFlags & 0x30040000000L) != 0) {
            this.autoButton.setEnabled(autoButtonEnabled);
        }
        // Listeners are attached only when bit 41 is set. The listener objects never change, and
        // the callback reads mViewModel at click time, so a new view model needs no reattachment.
        if ((dirtyFlags & 0x20000000000L) != 0) {
            this.autoButton.setOnClickListener(mCallback41);
            this.backgroundMenu.setOnClickListener(mCallback35);
            this.clickableBackground.setOnClickListener(mCallback32);
            this.devicesButton.setOnClickListener(mCallback39);
            this.finishButton.setOnClickListener(mCallback36);
            this.gearMinus.setOnClickListener(mCallback33);
            this.gearPlus.setOnClickListener(mCallback34);
            this.manualButton.setOnClickListener(mCallback40);
            this.pauseButton.setOnClickListener(mCallback38);
            this.playButton.setOnClickListener(mCallback37);
        }
        // The menu bit applies both opposite visibilities together, so backgroundMenu and the
        // calories and time pair are always in opposite states after a pass.
        if ((dirtyFlags & 0x31000000000L) != 0) {
            this.backgroundMenu.setVisibility(backgroundMenuVisibility);
            this.calories.setVisibility(menuClosedVisibility);
            this.time.setVisibility(menuClosedVisibility);
        }
        if ((dirtyFlags & 0x30010000000L) != 0) {
            // calories and kcal receive the same calorie count.
            this.calories.setValue(currentCalories);
            this.kcal.setValue(currentCalories);
        }
        if ((dirtyFlags & 0x30000000080L) != 0) {
            this.countdown.setVisibility(countdownVisibility);
        }
        if ((dirtyFlags & 0x30000000008L) != 0) {
            // countdownMenu and time both show currentTimeString, while currentTime below shows
            // the timeLeft flow.
            this.countdownMenu.setValue(currentTimeString);
            this.time.setValue(currentTimeString);
        }
        if ((dirtyFlags & 0x30000020000L) != 0) {
            this.currentTime.setValue(timeLeft);
        }
        // The icons use the same mask as their block, so they change only on a new view model or a
        // full invalidate.
        if ((dirtyFlags & 0x30000000000L) != 0) {
            this.dataFitnessLeft.setIcon(leftFitnessDataIcon);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconPowerNextBloq, nextBlockIcon);
        }
        if ((dirtyFlags & 0x30200000000L) != 0) {
            this.dataFitnessLeft.setValue(leftFitnessDataStringValue);
        }
        if ((dirtyFlags & 0x38000100000L) != 0) {
            this.dataFitnessLeft.setValueColor(leftFitnessDataColor);
        }
        if ((dirtyFlags & 0x30000000001L) != 0) {
            this.dataFitnessLeftBalance.setValue(leftFitnessDataValue);
        }
        if ((dirtyFlags & 0x30000400000L) != 0) {
            this.dataFitnessLeftBalance.setVisibility(leftFitnessDataBarVisibility);
        }
        if ((dirtyFlags & 0x30000001000L) != 0) {
            this.dataFitnessLeftBalance.setMaxValue(leftFitnessDataMaxValue);
        }
        if ((dirtyFlags & 0x30000200000L) != 0) {
            this.dataFitnessLeftBalance.setMinValue(leftFitnessDataMinValue);
        }
        // The cadence marker updates when either bound changes, whereas the bar's maximum and
        // minimum below each update only on their own bit.
        if ((dirtyFlags & 0x30100008000L) != 0) {
            this.dataFitnessRight.setCadence(rightFitnessDataCadence);
        }
        if ((dirtyFlags & 0x30000800000L) != 0) {
            this.dataFitnessRight.setValue(rightFitnessDataStringValue);
        }
        if ((dirtyFlags & 0x38000000020L) != 0) {
            this.dataFitnessRight.setValueColor(rightFitnessDataColor);
        }
        if ((dirtyFlags & 0x30800000000L) != 0) {
            this.dataFitnessRightBalance.setVisibility(rightFitnessDataBarVisibility);
        }
        if ((dirtyFlags & 0x30000008000L) != 0) {
            this.dataFitnessRightBalance.setMaxValue(rightFitnessDataMaxValue);
        }
        if ((dirtyFlags & 0x30100000000L) != 0) {
            this.dataFitnessRightBalance.setMinValue(rightFitnessDataMinValue);
        }
        if ((dirtyFlags & 0x30000000200L) != 0) {
            this.dataFitnessRightBalance.setValue(rightFitnessDataValue);
        }
        if ((dirtyFlags & 0x30000000002L) != 0) {
            this.deviceConnectedBubble.setVisibility(deviceConnectedBubbleVisibility);
        }
        if ((dirtyFlags & 0x30400000000L) != 0) {
            this.deviceDisconnectedBubble.setVisibility(deviceDisconnectedBubbleVisibility);
        }
        if ((dirtyFlags & 0x30000080000L) != 0) {
            this.devicesButton.setVisibility(devicesButtonVisibility);
        }
        // Uses the combined HUD decision, whose mask includes the menu bit.
        if ((dirtyFlags & 0x31004000000L) != 0) {
            this.distance.setVisibility(distanceVisibility);
        }
        if ((dirtyFlags & 0x30002000000L) != 0) {
            this.distance.setValue(currentDistance);
            this.distanceMenu.setValue(currentDistance);
        }
        if ((dirtyFlags & 0x30004000000L) != 0) {
            this.distanceMenu.setVisibility(distanceMenuVisibility);
        }
        // The title is the helper's string for the current unit, or null when no helper is set.
        if ((dirtyFlags & 0x38000002000L) != 0) {
            this.distanceMenu.setTitle(unitDistanceString);
        }
        // The gear label is rewritten on slot 38 or a setter bit, using the two-line text built
        // above.
        if ((dirtyFlags & 0x34000000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gearCurrent, gearText);
        }
        if ((dirtyFlags & 0x31080000000L) != 0) {
            this.heartRate.setVisibility(heartRateVisibility);
        }
        if ((dirtyFlags & 0x30000000004L) != 0) {
            this.heartRate.setValue(currentHeartRate);
            this.heartRateMenu.setValue(currentHeartRate);
        }
        // This visibility depends only on the heart-rate flag, not on the menu state.
        if ((dirtyFlags & 0x30080000000L) != 0) {
            this.heartRateMenu.setVisibility(heartRateMenuVisibility);
        }
        if ((dirtyFlags & 0x30000000010L) != 0) {
            this.iconAlert.setVisibility(noErgMessageVisibility);
        }
        // One color resource is applied to three views: the zone icon's tint, the zone layout's
        // background tint and the zone text's color.
        if ((dirtyFlags & 0x30000004000L) != 0) {
            DataBindingAdapters.setTintResource(this.iconNextZone, nextBlockColorResource);
            DataBindingAdapters.setBackgroundTintResource(this.layoutNextZone, nextBlockColorResource);
            DataBindingAdapters.setTextColorResource(this.txtZoneNext, nextBlockColorResource);
        }
        if ((dirtyFlags & 0x30008000000L) != 0) {
            this.manualButton.setEnabled(manualButtonEnabled);
        }
        if ((dirtyFlags & 0x30001000000L) != 0) {
            // Shows or hides the whole gear-controls container.
            this.mboundView21.setVisibility(gearControlsVisibility);
        }
        // Applied under the same pointsDirty value that produced pointsVisibility.
        if (pointsDirty != 0) {
            this.points.setVisibility(pointsVisibility);
        }
        if ((dirtyFlags & 0x32000000000L) != 0) {
            this.points.setValue(currentPoints);
            this.pointsMenu.setValue(currentPoints);
        }
        if ((dirtyFlags & 0x30000000100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionTitleMenuTextview, lessonTitle);
        }
        if ((dirtyFlags & 0x30000010000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCadenceNext, nextBlockCadenceText);
        }
        if ((dirtyFlags & 0x30000040000L) != 0) {
            // txtPowerCadence receives the next block's duration string, and txtPowerNext below
            // receives the intensity text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPowerCadence, nextBlockDuration);
        }
        if ((dirtyFlags & 0x30000000400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPowerNext, nextBlockIntensityText);
        }
        if ((dirtyFlags & 0x30000000800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtZoneNext, nextBlockZone);
        }
        // Applies VISIBLE or INVISIBLE according to the local video player flag.
        if ((dirtyFlags & 0x30000000040L) != 0) {
            this.videoView.setVisibility(videoVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        // Reads mViewModel at click time, so taps reach whichever view model is set at that
        // moment. While none is set, every tap is ignored.
        com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;

        // Source ids come from the OnClickListener objects built in the constructor. Ids 1 and 4
        // (clickableBackground and backgroundMenu) both reach onClickBackground.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickBackground();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickGearMinus();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickGearPlus();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickBackground();
                }
                break;
            }
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The finish button (source 5) calls onClickFinishButton.
                    viewModel.onClickFinishButton();
                }
                break;
            }
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickPlayButton();
                }
                break;
            }
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickPlayButton();
                }
                break;
            }
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The devices button (source 8) calls onClickDevicesButton. Its visibility is
                    // controlled separately by slot 19.
                    viewModel.onClickDevicesButton();
                }
                break;
            }
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The manual button (source 9) calls onClickManualButton. Whether the button
                    // is enabled follows slot 27.
                    viewModel.onClickManualButton();
                }
                break;
            }
            case 10: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // The auto button (source 10) calls onClickAutoButton. Whether the button is
                    // enabled follows slot 30.
                    viewModel.onClickAutoButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both dirty words start with every bit set, but the constructor's invalidateAll replaces them
     * with bit 41 and 0 before any pass runs. During a pass, bits of this second word are set only
     * on executeBindings' local copy, so the field itself holds bits only between invalidateAll
     * and the next pass.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
