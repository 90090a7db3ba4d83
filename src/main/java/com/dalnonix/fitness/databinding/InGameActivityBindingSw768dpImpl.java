/*
 * Binds the large-screen in-game workout screen to an InGameViewModel and an
 * InGameActivity.DataBindings helper, so that the HUD, floating menu, next-block panel and control
 * buttons follow the view model's LiveData and StateFlow values. Each of the 41 observed values
 * owns one bit, 0 to 40, of mDirtyFlags. Bit 41 marks a new helper, bit 42 a new view model and
 * bit 43 a full invalidation. A change notification sets its bit and asks for a rebind;
 * executeBindings later snapshots and clears the bits, re-reads and re-registers only the dirty
 * sources, and writes only the views whose masks match. Clicks travel through eleven numbered
 * OnClickListener callbacks into _internalCallbackOnClick, which forwards each one to the current
 * view model.
 */
package com.dalnonix.fitness.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.dalnonix.fitness.BR;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.generated.callback.OnClickListener;
import com.dalnonix.fitness.ui.DataBindingAdapters;
import com.dalnonix.fitness.ui.ingame.InGameActivity;
import com.dalnonix.fitness.ui.ingame.InGameViewModel;

import kotlinx.coroutines.flow.StateFlow;

public class InGameActivityBindingSw768dpImpl extends InGameActivityBinding implements OnClickListener.Listener {

    /**
     * Maps layout ids to slots 51 through 62 of the array that mapBindings fills. These views are
     * located by id rather than by binding tag. None of them is written by executeBindings; they
     * are only handed to the superclass constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.workout_profile, 51);
        sViewsWithIds.put(R.id.workout_profile_small, 52);
        sViewsWithIds.put(R.id.menu_start_guide_line, 53);
        sViewsWithIds.put(R.id.menu_end_guide_line, 54);
        sViewsWithIds.put(R.id.chromecast_toolbar, 55);
        sViewsWithIds.put(R.id.control_textview, 56);
        sViewsWithIds.put(R.id.game_info_view, 57);
        sViewsWithIds.put(R.id.device_disconnected_bubble_text, 58);
        sViewsWithIds.put(R.id.device_connection_bubble_text, 59);
        sViewsWithIds.put(R.id.next_block_info, 60);
        sViewsWithIds.put(R.id.icon_cadence_next_bloq, 61);
        sViewsWithIds.put(R.id.clickable_background, 62);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Slot 2 of the bindings array is the container whose visibility executeBindings derives from
     * the gear-controls flow combined with the floating-menu state. Slot 0, held just above, is
     * the root layout and receives no values.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    // listeners
    private final View.OnClickListener mCallback49;
    /**
     * Eleven click listeners, one per source id from 1 to 11, each built once in the constructor
     * and attached to its button on the first pass. mCallback46 carries id 1, and the ids rise
     * with the numeric suffix up to mCallback56 with id 11.
     */
    private final View.OnClickListener mCallback47;
    private final View.OnClickListener mCallback48;
    private final View.OnClickListener mCallback46;
    private final View.OnClickListener mCallback55;
    private final View.OnClickListener mCallback56;
    private final View.OnClickListener mCallback52;
    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback53;
    private final View.OnClickListener mCallback50;
    private final View.OnClickListener mCallback51;

    /**
     * Dirty bits for this binding: bits 0 to 40 belong to the observed fields with the same local
     * field id, bit 41 to setBindings, bit 42 to setViewModel and bit 43 to invalidateAll. The
     * all-ones start value is replaced by invalidateAll before the constructor returns. After
     * construction, every access to it happens under the lock on this object.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Second dirty word. invalidateAll clears it, hasPendingBindings checks it, and
     * executeBindings takes and zeroes it together with mDirtyFlags.
     */
    private long mDirtyFlags_1 = 0xffffffffffffffffL;

    /**
     * Public entry point. mapBindings walks the root and fills a 63-slot array, indexes 0 to 62.
     * It places tagged views by their tag number and the views listed in sViewsWithIds by id. The
     * private constructor then takes the views out of that array.
     */
    public InGameActivityBindingSw768dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 63, null, sViewsWithIds));
    }
    private InGameActivityBindingSw768dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 41 tells the base class how many observable local fields this binding tracks, which
        // matches onFieldChange cases 0 to 40. Each cast below must match the view type found at
        // that slot of the inflated layout, or construction fails with ClassCastException. The
        // four null arguments leave those superclass view fields empty for this layout.
        super(bindingComponent, root, 41
            , (androidx.appcompat.widget.AppCompatButton) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.IconDataView) bindings[36]
            , (androidx.appcompat.widget.Toolbar) bindings[55]
            , (com.dalnonix.fitness.ui.ingame.ClickableBackground) bindings[62]
            , (android.widget.TextView) bindings[56]
            , (com.dalnonix.fitness.core_ui.view.ingame.SesionCuentaAtrasView) bindings[50]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[19]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[22]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.DataLeftFitnessView) bindings[8]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.BalanceView) bindings[9]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.BalanceView) bindings[14]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.DataLeftFitnessView) bindings[13]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.DataRightFitnessView) bindings[10]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.BalanceView) bindings[11]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.BalanceView) bindings[16]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.DataRightFitnessView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (android.widget.TextView) bindings[59]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.TextView) bindings[58]
            , (android.widget.Button) bindings[28]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.IconDataView) bindings[38]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[24]
            , (android.widget.Button) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[31]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[33]
            , null
            , null
            , null
            , null
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.IconDataView) bindings[37]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[23]
            , (android.widget.ImageView) bindings[34]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[61]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.TextView) bindings[35]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.appcompat.widget.AppCompatButton) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[54]
            , (androidx.constraintlayout.widget.Guideline) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[26]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.DataIconView) bindings[40]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.DataIconView) bindings[39]
            , (com.dalnonix.views.TextViewDalnonix) bindings[49]
            , (com.dalnonix.views.TextViewDalnonix) bindings[46]
            , (com.dalnonix.views.TextViewDalnonix) bindings[48]
            , (android.widget.TextView) bindings[45]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            , (com.dalnonix.fitness.ui.ingame.InGameWorkoutProfileView) bindings[51]
            , (com.dalnonix.fitness.ui.ingame.InGameWorkoutProfileView) bindings[52]
            );
        // Clears the tag each bound view carried so that mapBindings could find it, which frees
        // the tag for other use. Views reached only by id through sViewsWithIds are not in this
        // list.
        this.autoButton.setTag(null);
        this.backgroundMenu.setTag(null);
        this.bottomInfo.setTag(null);
        this.bottomInfoSmall.setTag(null);
        this.calories.setTag(null);
        this.countdown.setTag(null);
        this.countdownMenu.setTag(null);
        this.currentTime.setTag(null);
        this.dataFitnessLeft.setTag(null);
        this.dataFitnessLeftBalance.setTag(null);
        this.dataFitnessLeftBalanceSmall.setTag(null);
        this.dataFitnessLeftSmall.setTag(null);
        this.dataFitnessRight.setTag(null);
        this.dataFitnessRightBalance.setTag(null);
        this.dataFitnessRightBalanceSmall.setTag(null);
        this.dataFitnessRightSmall.setTag(null);
        this.deviceConnectedBubble.setTag(null);
        this.deviceDisconnectedBubble.setTag(null);
        this.devicesButton.setTag(null);
        this.distance.setTag(null);
        this.distanceMenu.setTag(null);
        this.finishButton.setTag(null);
        this.gearCurrent.setTag(null);
        this.gearCurrentMenu.setTag(null);
        this.gearMinus.setTag(null);
        this.gearMinusMenu.setTag(null);
        this.gearPlus.setTag(null);
        this.gearPlusMenu.setTag(null);
        this.heartRate.setTag(null);
        this.heartRateMenu.setTag(null);
        this.iconAlert.setTag(null);
        this.iconNextZone.setTag(null);
        this.iconPowerNextBloq.setTag(null);
        this.infoTextview.setTag(null);
        this.kcal.setTag(null);
        this.layoutNextZone.setTag(null);
        this.manualButton.setTag(null);
        // Slot 0 is the root passed in. It is kept only so its binding tag can be cleared before
        // setRootTag marks the root as belonging to this binding.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.openMenuButton.setTag(null);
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
        // Runs after the tag clearing above, so the root ends up tagged with this binding instead
        // of being left null by the mboundView0 clear.
        setRootTag(root);
        // listeners
        mCallback49 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 4);
        // Each listener reports its source id back to _internalCallbackOnClick on this binding,
        // which switches on that id. These ids must stay aligned with the cases there; a mismatch
        // would send a tap to the wrong view-model action.
        mCallback47 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        mCallback48 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 3);
        mCallback46 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        mCallback55 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 10);
        mCallback56 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 11);
        mCallback52 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 7);
        mCallback54 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 9);
        mCallback53 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 8);
        mCallback50 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 5);
        mCallback51 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 6);
        // Sets bit 43 and schedules the first pass, which writes every view and attaches the click
        // listeners.
        invalidateAll();
    }

    /**
     * Replaces both words instead of OR-ing into them. Bit 43 alone is enough because every view
     * mask in executeBindings includes it, and the listener attachment runs only when it is set.
     * Any bits pending from field changes are dropped, which loses nothing because the full pass
     * re-reads every source anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000000000L;
                mDirtyFlags_1 = 0x0L;
        }
        requestRebind();
    }

    /**
     * Returns true while either dirty word holds a bit. That covers the span between a change
     * notification or setter call and the next executeBindings, which zeroes both words under the
     * same lock.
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
     * Stores the helper and then sets bit 41. Three outputs depend on it: the right value colour
     * (with field 7), the left value colour (with field 23) and the distance-menu unit title (with
     * field 16). With a null helper, both colours become 0 and the title becomes null.
     */
    @Override
    public void setBindings(@Nullable com.dalnonix.fitness.ui.ingame.InGameActivity.DataBindings Bindings) {
        this.mBindings = Bindings;
        synchronized(this) {
            mDirtyFlags |= 0x20000000000L;
        }
        // Notifies observers of this binding with property id 1 before scheduling the rebind. The
        // dirty bit is already set by then, so the scheduled pass sees it.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Sets bit 42, which is part of every per-value mask. The next pass therefore re-fetches every
     * LiveData and StateFlow from the new model and moves each observer registration to it.
     * Passing null clears every registration, and on that pass each visibility takes its false
     * branch.
     */
    @Override
    public void setViewModel(@Nullable com.dalnonix.fitness.ui.ingame.InGameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000000000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called when a value registered under a local field id changes. The id selects the handler,
     * which casts the source back to the type it was registered with. These casts hold only while
     * each registration call in executeBindings keeps using the same id for the same value.
     * Unknown ids return false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftFitnessDataValue((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 1 :
                return onChangeViewModelIsFloatingMenuVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelIsDeviceConnectedBubbleVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentHeartRate((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelIsOpenMenuButtonVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCurrentTimeString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsNoERGMessageVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelRightFitnessDataStatus((androidx.lifecycle.LiveData<com.dalnonix.fitness.ui.ingame.InGameViewModel.FitnessDataStatus>) object, fieldId);
            case 8 :
                return onChangeViewModelIsLocalVideoPlayerVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelIsCountdownVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeViewModelIsGearMenuControlsVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelLessonTitle((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelRightFitnessDataValue((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 13 :
                return onChangeViewModelNextBlockIntensity((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelNextBlockZone((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelLeftFitnessDataMaxValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelUnitDistance((kotlinx.coroutines.flow.StateFlow<com.dalnonix.fitness.ui.ingame.InGameViewModel.UnitDistance>) object, fieldId);
            case 17 :
                return onChangeViewModelNextBlockColorResource((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 18 :
                return onChangeViewModelRightFitnessDataMaxValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 19 :
                return onChangeViewModelNextBlockCadence((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 20 :
                return onChangeViewModelTimeLeft((kotlinx.coroutines.flow.StateFlow<java.lang.String>) object, fieldId);
            case 21 :
                return onChangeViewModelNextBlockDurationString((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModelIsDevicesButtonVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelLeftFitnessDataStatus((androidx.lifecycle.LiveData<com.dalnonix.fitness.ui.ingame.InGameViewModel.FitnessDataStatus>) object, fieldId);
            case 24 :
                return onChangeViewModelLeftFitnessDataMinValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 25 :
                return onChangeViewModelIsLeftFitnessDataBarVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 26 :
                return onChangeViewModelRightFitnessDataStringValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 27 :
                return onChangeViewModelIsGearControlsVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 28 :
                return onChangeViewModelCurrentDistance((androidx.lifecycle.LiveData<java.lang.Float>) object, fieldId);
            case 29 :
                return onChangeViewModelIsCurrentDistanceVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 30 :
                return onChangeViewModelIsManualButtonEnabled((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 31 :
                return onChangeViewModelCurrentCalories((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 32 :
                return onChangeViewModelIsCurrentPointsVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 33 :
                return onChangeViewModelIsAutoButtonEnabled((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 34 :
                return onChangeViewModelIsCurrentHeartRateVisible((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            case 35 :
                return onChangeViewModelRightFitnessDataMinValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 36 :
                return onChangeViewModelLeftFitnessDataStringValue((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 37 :
                return onChangeViewModelIsDeviceDisconnectedBubbleVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 38 :
                return onChangeViewModelIsRightFitnessDataBarVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 39 :
                return onChangeViewModelCurrentPoints((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
            case 40 :
                return onChangeViewModelCurrentGear((kotlinx.coroutines.flow.StateFlow<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0 only when the change covers the whole value (BR._all); any other field id returns
     * false and requests no rebind. On the next pass, bit 0 re-reads the left value into both left
     * balance bars.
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
     * Bit 1, the floating-menu state, is the widest trigger. Besides the menu views and the
     * open-menu icon, it makes the next pass re-read the gear-controls, distance, heart-rate and
     * points flags.
     */
    private boolean onChangeViewModelIsFloatingMenuVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsFloatingMenuVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 refreshes only the visibility of the connected-device bubble.
     */
    private boolean onChangeViewModelIsDeviceConnectedBubbleVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDeviceConnectedBubbleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 refreshes the heart-rate value in both the HUD view and the menu view.
     */
    private boolean onChangeViewModelCurrentHeartRate(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentHeartRate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 refreshes only the visibility of the open-menu button.
     */
    private boolean onChangeViewModelIsOpenMenuButtonVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsOpenMenuButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 refreshes the current-time string shown in countdownMenu and time.
     */
    private boolean onChangeViewModelCurrentTimeString(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentTimeString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 toggles the alert icon that follows the no-ERG message flag.
     */
    private boolean onChangeViewModelIsNoERGMessageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsNoERGMessageVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 recolours the right data values. The colour also depends on the helper set through
     * setBindings.
     */
    private boolean onChangeViewModelRightFitnessDataStatus(androidx.lifecycle.LiveData<com.dalnonix.fitness.ui.ingame.InGameViewModel.FitnessDataStatus> ViewModelRightFitnessDataStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 switches the video view between VISIBLE and INVISIBLE.
     */
    private boolean onChangeViewModelIsLocalVideoPlayerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLocalVideoPlayerVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 switches the countdown view between VISIBLE and GONE.
     */
    private boolean onChangeViewModelIsCountdownVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCountdownVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 flips the three in-menu gear views against infoTextview.
     */
    private boolean onChangeViewModelIsGearMenuControlsVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsGearMenuControlsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 rewrites the session title shown in the menu.
     */
    private boolean onChangeViewModelLessonTitle(kotlinx.coroutines.flow.StateFlow<java.lang.String> ViewModelLessonTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 12 pushes the new right value into both right balance bars.
     */
    private boolean onChangeViewModelRightFitnessDataValue(androidx.lifecycle.LiveData<java.lang.Float> ViewModelRightFitnessDataValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 13 rewrites the intensity text of the next block.
     */
    private boolean onChangeViewModelNextBlockIntensity(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNextBlockIntensity, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 rewrites the zone label text of the next block. Its colour is tracked separately by
     * bit 17.
     */
    private boolean onChangeViewModelNextBlockZone(androidx.lifecycle.LiveData<java.lang.String> ViewModelNextBlockZone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 15 updates the maximum of both left balance bars.
     */
    private boolean onChangeViewModelLeftFitnessDataMaxValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLeftFitnessDataMaxValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 16 retitles the distance menu through the helper's unit string.
     */
    private boolean onChangeViewModelUnitDistance(kotlinx.coroutines.flow.StateFlow<com.dalnonix.fitness.ui.ingame.InGameViewModel.UnitDistance> ViewModelUnitDistance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 17 re-tints the three next-zone views from one colour resource.
     */
    private boolean onChangeViewModelNextBlockColorResource(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNextBlockColorResource, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 18 updates the maximum of the right bars and, together with the minimum, the cadence
     * midpoint.
     */
    private boolean onChangeViewModelRightFitnessDataMaxValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRightFitnessDataMaxValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 19 rewrites the cadence text of the next block.
     */
    private boolean onChangeViewModelNextBlockCadence(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNextBlockCadence, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 20 rewrites the time-left text in the view held as currentTime.
     */
    private boolean onChangeViewModelTimeLeft(kotlinx.coroutines.flow.StateFlow<java.lang.String> ViewModelTimeLeft, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 21 rewrites the duration text of the next block in txtPowerCadence.
     */
    private boolean onChangeViewModelNextBlockDurationString(androidx.lifecycle.LiveData<java.lang.String> ViewModelNextBlockDurationString, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 22 shows or hides the devices button.
     */
    private boolean onChangeViewModelIsDevicesButtonVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsDevicesButtonVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 23 recolours the left data values, again through the helper's getColor.
     */
    private boolean onChangeViewModelLeftFitnessDataStatus(androidx.lifecycle.LiveData<com.dalnonix.fitness.ui.ingame.InGameViewModel.FitnessDataStatus> ViewModelLeftFitnessDataStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 24 updates the minimum of both left balance bars.
     */
    private boolean onChangeViewModelLeftFitnessDataMinValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLeftFitnessDataMinValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 25 shows the left balance bars or makes them INVISIBLE.
     */
    private boolean onChangeViewModelIsLeftFitnessDataBarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLeftFitnessDataBarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 26 rewrites the right data value in both sizes of the right data view.
     */
    private boolean onChangeViewModelRightFitnessDataStringValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRightFitnessDataStringValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 27 re-evaluates the gear-controls container, whose visibility also requires the menu to
     * be closed.
     */
    private boolean onChangeViewModelIsGearControlsVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsGearControlsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 28 pushes the new distance into both the HUD distance view and the menu distance view.
     */
    private boolean onChangeViewModelCurrentDistance(androidx.lifecycle.LiveData<java.lang.Float> ViewModelCurrentDistance, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 29 re-evaluates both distance visibilities: the HUD one combined with the menu state,
     * and the menu one on its own.
     */
    private boolean onChangeViewModelIsCurrentDistanceVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsCurrentDistanceVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 30 enables or disables the manual button.
     */
    private boolean onChangeViewModelIsManualButtonEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsManualButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 31 writes the calorie count to both calories and kcal.
     */
    private boolean onChangeViewModelCurrentCalories(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentCalories, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 32 re-evaluates the visibility of the HUD points view together with the menu state.
     */
    private boolean onChangeViewModelIsCurrentPointsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCurrentPointsVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 33 enables or disables the auto button.
     */
    private boolean onChangeViewModelIsAutoButtonEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsAutoButtonEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 34 re-evaluates both heart-rate visibilities, in the same way bit 29 does for distance.
     */
    private boolean onChangeViewModelIsCurrentHeartRateVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsCurrentHeartRateVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 35 updates the minimum of the right bars and the cadence midpoint.
     */
    private boolean onChangeViewModelRightFitnessDataMinValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRightFitnessDataMinValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 36 rewrites the left data value in both sizes of the left data view.
     */
    private boolean onChangeViewModelLeftFitnessDataStringValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLeftFitnessDataStringValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 37 shows or hides the disconnected-device bubble.
     */
    private boolean onChangeViewModelIsDeviceDisconnectedBubbleVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDeviceDisconnectedBubbleVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 38 shows the right balance bars or makes them INVISIBLE.
     */
    private boolean onChangeViewModelIsRightFitnessDataBarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRightFitnessDataBarVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 39 rewrites the points value in the HUD view and the menu view.
     */
    private boolean onChangeViewModelCurrentPoints(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewModelCurrentPoints, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 40 rebuilds the gear text for both gear labels. It is the highest field bit, just below
     * the setter bits 41 and 42 and the invalidate bit 43.
     */
    private boolean onChangeViewModelCurrentGear(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewModelCurrentGear, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind pass. It copies and zeroes both dirty words under the lock, then works
     * from the copies without holding it, so a change that arrives mid-pass sets fresh bits and
     * triggers another pass instead of being lost. The first half computes values for each dirty
     * source. The second half writes views, each guarded by the same mask that produced its value,
     * so placeholder values never reach a view.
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
        // The setters can swap these fields at any time, so the pass reads each one once and uses
        // that same pair throughout.
        InGameActivity.DataBindings bindings = mBindings;
        InGameViewModel viewModel = mViewModel;
        String gearText = null;
        boolean currentDistanceVisible;
        boolean currentPointsVisible;
        boolean currentHeartRateVisible;
        int openMenuButtonVisibility;
        int rightBalanceVisibility;
        Drawable leftFitnessIcon;
        int iconAlertVisibility;
        int videoViewVisibility;
        String lessonTitleValue;
        String nextBlockIntensityString;
        String nextBlockZoneValue;
        String unitDistanceString;
        int infoTextviewVisibility;
        String nextBlockCadenceString;
        String nextBlockDurationValue;
        boolean gearControlsVisible;
        boolean manualButtonEnabled;
        Integer currentCaloriesValue;
        boolean autoButtonEnabled;
        int rightCadence;
        Drawable openMenuButtonIcon;
        StateFlow<Boolean> floatingMenuVisible;
        Boolean floatingMenuVisibleValue;
        boolean menuHidden;
        int deviceConnectedBubbleVisibility;
        String timeLeftValue;
        int devicesButtonVisibility;
        int distanceMenuVisibility;
        int heartRateMenuVisibility;
        int menuClosedVisibility;
        int menuOpenVisibility;
        int countdownVisibility;
        Drawable nextBlockIcon;
        int bottomInfoVisibility;
        String currentTimeValue;
        int deviceDisconnectedBubbleVisibility;
        Drawable leftFitnessSmallIcon;
        Integer leftFitnessStringValue;
        int leftFitnessColor;
        Float leftFitnessValue;
        int leftBalanceVisibility;
        Integer leftFitnessMaxValue;
        Integer leftFitnessMinValue;
        Integer rightFitnessStringValue;
        int rightFitnessColor;
        Integer rightFitnessMaxValue;
        Integer rightFitnessMinValue;
        Float rightFitnessValue;
        Float currentDistanceValue;
        int gearMenuControlsVisibility;
        Integer currentHeartRateValue;
        int nextBlockColorResource;
        Integer currentPointsValue;

        // Bits 0 to 43 cover every source. When none is set, the else branch only fills
        // placeholders, and the writes below skip them because their masks are also clear.
        if ((0xfffffffffffL & dirtyFlags) != 0L) {
            // Each mask of the form 0xc…n combines bit 42 (new model), bit 43 (invalidate) and the
            // field's own bit, here bit 0. Re-registering under id 0 moves the observer to
            // whatever LiveData the model now returns and drops the old one. A null model or a
            // null LiveData leaves the value null.
            if ((dirtyFlags & 0xc0000000001L) != 0L) {
                LiveData<Float> leftFitnessDataValue = viewModel != null ? viewModel.getLeftFitnessDataValue() : null;
                updateLiveDataRegistration(0, leftFitnessDataValue);
                leftFitnessValue = leftFitnessDataValue != null ? leftFitnessDataValue.getValue() : null;
            } else {
                leftFitnessValue = null;
            }
            // safeUnbox turns a null menu state into false, so with no model the menu counts as
            // closed. In that case backgroundMenu and bottomInfoSmall go GONE, bottomInfo,
            // calories and time become VISIBLE, and the open-menu button shows the right chevron.
            if ((dirtyFlags & 0xc0000000002L) != 0L) {
                floatingMenuVisible = viewModel != null ? viewModel.isFloatingMenuVisible() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, floatingMenuVisible);
                floatingMenuVisibleValue = floatingMenuVisible != null ? floatingMenuVisible.getValue() : null;
                boolean menuVisible = ViewDataBinding.safeUnbox(floatingMenuVisibleValue);
                if (menuVisible) {
                    // These extra bits record which branch was taken. They sit above the 44 source
                    // bits of the local snapshot or in the local second word, so they never reach
                    // the stored flags. Of them, only bits 47 and 51 of the snapshot and bits 11
                    // and 23 of the second word are read again, by the floating-menu re-read
                    // further down.
                    dirtyFlags_1 |= 0x20L | 0x80000L | 34359738368L;
                } else {
                    dirtyFlags_1 |= 0x10L | 0x40000L | 17179869184L;
                }
                menuOpenVisibility = menuVisible ? View.VISIBLE : View.GONE;
                menuHidden = !menuVisible;
                // The chevron drawable is reloaded from the open-menu button's context on every
                // menu change: a left chevron while the menu is open, a right chevron while it is
                // closed.
                openMenuButtonIcon = AppCompatResources.getDrawable(openMenuButton.getContext(),
                        menuVisible ? R.drawable.ic_chevron_left : R.drawable.ic_chevron_right);
                bottomInfoVisibility = menuVisible ? View.GONE : View.VISIBLE;
                dirtyFlags_1 |= menuHidden ? 512L : 256L;
                menuClosedVisibility = menuHidden ? View.VISIBLE : View.GONE;
            } else {
                openMenuButtonIcon = null;
                floatingMenuVisible = null;
                floatingMenuVisibleValue = null;
                menuClosedVisibility = 0;
                bottomInfoVisibility = 0;
                menuOpenVisibility = 0;
                menuHidden = false;
            }
            // The connected bubble is VISIBLE only when the LiveData holds true; a null or false
            // value gives GONE.
            if ((dirtyFlags & 0xc0000000004L) != 0L) {
                LiveData<Boolean> deviceConnectedBubbleVisible = viewModel != null ? viewModel.isDeviceConnectedBubbleVisible() : null;
                updateLiveDataRegistration(2, deviceConnectedBubbleVisible);
                boolean visible = ViewDataBinding.safeUnbox(deviceConnectedBubbleVisible != null
                        ? deviceConnectedBubbleVisible.getValue() : null);
                dirtyFlags |= visible ? 36028797018963968L : 18014398509481984L;
                deviceConnectedBubbleVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                deviceConnectedBubbleVisibility = 0;
            }
            // The heart-rate value is passed to both heart-rate views as it is, null included.
            if ((dirtyFlags & 0xc0000000008L) != 0L) {
                LiveData<Integer> currentHeartRate = viewModel != null ? viewModel.getCurrentHeartRate() : null;
                updateLiveDataRegistration(3, currentHeartRate);
                currentHeartRateValue = currentHeartRate != null ? currentHeartRate.getValue() : null;
            } else {
                currentHeartRateValue = null;
            }
            // The open-menu button is GONE whenever its flow is missing or holds false or null.
            if ((dirtyFlags & 0xc0000000010L) != 0L) {
                StateFlow<Boolean> openMenuButtonVisible = viewModel != null ? viewModel.isOpenMenuButtonVisible() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, openMenuButtonVisible);
                boolean visible = ViewDataBinding.safeUnbox(openMenuButtonVisible != null
                        ? openMenuButtonVisible.getValue() : null);
                dirtyFlags |= visible ? Long.MIN_VALUE : 4611686018427387904L;
                openMenuButtonVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                openMenuButtonVisibility = 0;
            }
            // Both countdownMenu and time receive this same string further down.
            if ((dirtyFlags & 0xc0000000020L) != 0L) {
                LiveData<String> currentTimeString = viewModel != null ? viewModel.getCurrentTimeString() : null;
                updateLiveDataRegistration(5, currentTimeString);
                currentTimeValue = currentTimeString != null ? currentTimeString.getValue() : null;
            } else {
                currentTimeValue = null;
            }
            // The alert icon is VISIBLE only while the no-ERG flag holds true.
            if ((dirtyFlags & 0xc0000000040L) != 0L) {
                LiveData<Boolean> noERGMessageVisible = viewModel != null ? viewModel.isNoERGMessageVisible() : null;
                updateLiveDataRegistration(6, noERGMessageVisible);
                boolean visible = ViewDataBinding.safeUnbox(noERGMessageVisible != null
                        ? noERGMessageVisible.getValue() : null);
                dirtyFlags_1 |= visible ? 2097152L : 1048576L;
                iconAlertVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                iconAlertVisibility = 0;
            }
            // Only a new model or a full invalidate (bits 42 and 43) reaches this block, because
            // these two flags are plain getters rather than observed values. A change to them
            // inside the model appears only after setViewModel or invalidateAll. Each flag chooses
            // between the heart-rate and power sensor icons: one for the next-block icon, the
            // other for both left data views.
            if ((dirtyFlags & 0xc0000000000L) != 0L) {
                boolean nextBlockIconHeartRate;
                boolean leftFitnessDataIconHeartRate;
                if (viewModel != null) {
                    nextBlockIconHeartRate = viewModel.isNextBlockIconHeartRate();
                    leftFitnessDataIconHeartRate = viewModel.isLeftFitnessDataIconHeartRate();
                } else {
                    nextBlockIconHeartRate = false;
                    leftFitnessDataIconHeartRate = false;
                }
                dirtyFlags |= nextBlockIconHeartRate ? 2305843009213693952L : 1152921504606846976L;
                if (leftFitnessDataIconHeartRate) {
                    dirtyFlags_1 |= 2L | 32768L;
                } else {
                    dirtyFlags_1 |= 1L | 16384L;
                }
                nextBlockIcon = nextBlockIconHeartRate
                        ? AppCompatResources.getDrawable(iconPowerNextBloq.getContext(), R.drawable.ic_dalnonix_sensors_heartrate)
                        : AppCompatResources.getDrawable(iconPowerNextBloq.getContext(), R.drawable.ic_dalnonix_sensors_power);
                leftFitnessSmallIcon = leftFitnessDataIconHeartRate
                        ? AppCompatResources.getDrawable(dataFitnessLeftSmall.getContext(), R.drawable.ic_dalnonix_sensors_heartrate)
                        : AppCompatResources.getDrawable(dataFitnessLeftSmall.getContext(), R.drawable.ic_dalnonix_sensors_power);
                leftFitnessIcon = leftFitnessDataIconHeartRate
                        ? AppCompatResources.getDrawable(dataFitnessLeft.getContext(), R.drawable.ic_dalnonix_sensors_heartrate)
                        : AppCompatResources.getDrawable(dataFitnessLeft.getContext(), R.drawable.ic_dalnonix_sensors_power);
            } else {
                leftFitnessIcon = null;
                leftFitnessSmallIcon = null;
                nextBlockIcon = null;
            }
            // The right-side colour depends on both the status LiveData (bit 7) and the helper
            // (bit 41). bindings.getColor receives the status even when it is null, and a missing
            // helper yields colour 0.
            if ((dirtyFlags & 0xe0000000080L) != 0L) {
                LiveData<InGameViewModel.FitnessDataStatus> rightFitnessDataStatus = viewModel != null
                        ? viewModel.getRightFitnessDataStatus() : null;
                updateLiveDataRegistration(7, rightFitnessDataStatus);
                InGameViewModel.FitnessDataStatus status = rightFitnessDataStatus != null
                        ? rightFitnessDataStatus.getValue() : null;
                rightFitnessColor = bindings != null ? bindings.getColor(status) : 0;
            } else {
                rightFitnessColor = 0;
            }
            // When hidden, the video view uses INVISIBLE rather than GONE, so it keeps its place
            // in the layout.
            if ((dirtyFlags & 0xc0000000100L) != 0L) {
                LiveData<Boolean> localVideoPlayerVisible = viewModel != null ? viewModel.isLocalVideoPlayerVisible() : null;
                updateLiveDataRegistration(8, localVideoPlayerVisible);
                boolean visible = ViewDataBinding.safeUnbox(localVideoPlayerVisible != null
                        ? localVideoPlayerVisible.getValue() : null);
                dirtyFlags |= visible ? 35184372088832L : 17592186044416L;
                videoViewVisibility = visible ? View.VISIBLE : View.INVISIBLE;
            } else {
                videoViewVisibility = 0;
            }
            // The countdown view is VISIBLE only while the LiveData holds true.
            if ((dirtyFlags & 0xc0000000200L) != 0L) {
                LiveData<Boolean> countdownVisible = viewModel != null ? viewModel.isCountdownVisible() : null;
                updateLiveDataRegistration(9, countdownVisible);
                boolean visible = ViewDataBinding.safeUnbox(countdownVisible != null ? countdownVisible.getValue() : null);
                dirtyFlags |= visible ? 144115188075855872L : 72057594037927936L;
                countdownVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                countdownVisibility = 0;
            }
            // Bit 10 drives two opposite visibilities: while the in-menu gear controls show,
            // infoTextview is GONE, and the reverse. A null value counts as false, so the info
            // text shows.
            if ((dirtyFlags & 0xc0000000400L) != 0L) {
                StateFlow<Boolean> gearMenuControlsVisible = viewModel != null ? viewModel.isGearMenuControlsVisible() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 10, gearMenuControlsVisible);
                boolean visible = ViewDataBinding.safeUnbox(gearMenuControlsVisible != null
                        ? gearMenuControlsVisible.getValue() : null);
                if (visible) {
                    dirtyFlags_1 |= 0x20000L | 8589934592L;
                } else {
                    dirtyFlags_1 |= 0x10000L | 4294967296L;
                }
                infoTextviewVisibility = visible ? View.GONE : View.VISIBLE;
                gearMenuControlsVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                gearMenuControlsVisibility = 0;
                infoTextviewVisibility = 0;
            }
            // The lesson title goes straight to the menu title text view; a null title is passed
            // through as null.
            if ((dirtyFlags & 0xc0000000800L) != 0L) {
                StateFlow<String> lessonTitle = viewModel != null ? viewModel.getLessonTitle() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 11, lessonTitle);
                lessonTitleValue = lessonTitle != null ? lessonTitle.getValue() : null;
            } else {
                lessonTitleValue = null;
            }
            // The right value, possibly null, is handed to both right balance bars below.
            if ((dirtyFlags & 0xc0000001000L) != 0L) {
                LiveData<Float> rightFitnessDataValue = viewModel != null ? viewModel.getRightFitnessDataValue() : null;
                updateLiveDataRegistration(12, rightFitnessDataValue);
                rightFitnessValue = rightFitnessDataValue != null ? rightFitnessDataValue.getValue() : null;
            } else {
                rightFitnessValue = null;
            }
            // The intensity number is turned into text with toString, so 250 becomes "250". A null
            // value passes null to the text adapter.
            if ((dirtyFlags & 0xc0000002000L) != 0L) {
                LiveData<Integer> nextBlockIntensity = viewModel != null ? viewModel.getNextBlockIntensity() : null;
                updateLiveDataRegistration(13, nextBlockIntensity);
                Integer intensity = nextBlockIntensity != null ? nextBlockIntensity.getValue() : null;
                nextBlockIntensityString = intensity != null ? intensity.toString() : null;
            } else {
                nextBlockIntensityString = null;
            }
            // The zone string is written unchanged to txtZoneNext further down.
            if ((dirtyFlags & 0xc0000004000L) != 0L) {
                LiveData<String> nextBlockZone = viewModel != null ? viewModel.getNextBlockZone() : null;
                updateLiveDataRegistration(14, nextBlockZone);
                nextBlockZoneValue = nextBlockZone != null ? nextBlockZone.getValue() : null;
            } else {
                nextBlockZoneValue = null;
            }
            // The left maximum, possibly null, goes to both left balance bars.
            if ((dirtyFlags & 0xc0000008000L) != 0L) {
                LiveData<Integer> leftFitnessDataMaxValue = viewModel != null ? viewModel.getLeftFitnessDataMaxValue() : null;
                updateLiveDataRegistration(15, leftFitnessDataMaxValue);
                leftFitnessMaxValue = leftFitnessDataMaxValue != null ? leftFitnessDataMaxValue.getValue() : null;
            } else {
                leftFitnessMaxValue = null;
            }
            // The unit title needs bit 16 and the helper (bit 41). The helper turns the enum
            // value, which may be null, into the title of the distance menu.
            if ((dirtyFlags & 0xe0000010000L) != 0L) {
                StateFlow<InGameViewModel.UnitDistance> unitDistance = viewModel != null ? viewModel.getUnitDistance() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 16, unitDistance);
                InGameViewModel.UnitDistance unitDistanceValue = unitDistance != null ? unitDistance.getValue() : null;
                unitDistanceString = bindings != null ? bindings.getUnitDistanceString(unitDistanceValue) : null;
            } else {
                unitDistanceString = null;
            }
            // safeUnbox turns a missing colour resource into 0, and that 0 is handed to the three
            // tint adapters as it is.
            if ((dirtyFlags & 0xc0000020000L) != 0L) {
                LiveData<Integer> nextBlockColor = viewModel != null ? viewModel.getNextBlockColorResource() : null;
                updateLiveDataRegistration(17, nextBlockColor);
                nextBlockColorResource = ViewDataBinding.safeUnbox(nextBlockColor != null ? nextBlockColor.getValue() : null);
            } else {
                nextBlockColorResource = 0;
            }
            // The right maximum (field 18) and right minimum (field 35) share one block because
            // the cadence depends on both. A change to either one re-registers both observers.
            if ((dirtyFlags & 0xc0800040000L) != 0L) {
                LiveData<Integer> rightFitnessDataMaxValue;
                LiveData<Integer> rightFitnessDataMinValue;
                if (viewModel != null) {
                    rightFitnessDataMaxValue = viewModel.getRightFitnessDataMaxValue();
                    rightFitnessDataMinValue = viewModel.getRightFitnessDataMinValue();
                } else {
                    rightFitnessDataMinValue = null;
                    rightFitnessDataMaxValue = null;
                }
                updateLiveDataRegistration(18, rightFitnessDataMaxValue);
                updateLiveDataRegistration(35, rightFitnessDataMinValue);
                rightFitnessMaxValue = rightFitnessDataMaxValue != null ? rightFitnessDataMaxValue.getValue() : null;
                // With a maximum of 91 and a minimum of 70, the sum 161 is divided as integers to
                // give 80. A null bound counts as 0 through safeUnbox, so a maximum of 90 with no
                // minimum gives 45. The result is widened to float where it is written.
                rightFitnessMinValue = rightFitnessDataMinValue != null ? rightFitnessDataMinValue.getValue() : null;
                // cadence shown is the midpoint of the right-hand range
                rightCadence = ViewDataBinding.safeUnbox(Integer.valueOf((ViewDataBinding.safeUnbox(rightFitnessMaxValue)
                        + ViewDataBinding.safeUnbox(rightFitnessMinValue)) / 2));
            } else {
                rightFitnessMinValue = null;
                rightFitnessMaxValue = null;
                rightCadence = 0;
            }
            // The cadence number is converted with toString, so 85 becomes "85" for
            // txtCadenceNext.
            if ((dirtyFlags & 0xc0000080000L) != 0L) {
                LiveData<Integer> nextBlockCadence = viewModel != null ? viewModel.getNextBlockCadence() : null;
                updateLiveDataRegistration(19, nextBlockCadence);
                Integer cadence = nextBlockCadence != null ? nextBlockCadence.getValue() : null;
                nextBlockCadenceString = cadence != null ? cadence.toString() : null;
            } else {
                nextBlockCadenceString = null;
            }
            // This flow feeds the view held as currentTime, not the current-time string read at
            // bit 5.
            if ((dirtyFlags & 0xc0000100000L) != 0L) {
                StateFlow<String> timeLeft = viewModel != null ? viewModel.getTimeLeft() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 20, timeLeft);
                timeLeftValue = timeLeft != null ? timeLeft.getValue() : null;
            } else {
                timeLeftValue = null;
            }
            // The duration string is written unchanged into txtPowerCadence further down.
            if ((dirtyFlags & 0xc0000200000L) != 0L) {
                LiveData<String> nextBlockDurationString = viewModel != null ? viewModel.getNextBlockDurationString() : null;
                updateLiveDataRegistration(21, nextBlockDurationString);
                nextBlockDurationValue = nextBlockDurationString != null ? nextBlockDurationString.getValue() : null;
            } else {
                nextBlockDurationValue = null;
            }
            // The devices button is GONE unless its flow holds true.
            if ((dirtyFlags & 0xc0000400000L) != 0L) {
                StateFlow<Boolean> devicesButtonVisible = viewModel != null ? viewModel.isDevicesButtonVisible() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 22, devicesButtonVisible);
                boolean visible = ViewDataBinding.safeUnbox(devicesButtonVisible != null
                        ? devicesButtonVisible.getValue() : null);
                dirtyFlags_1 |= visible ? 8L : 4L;
                devicesButtonVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                devicesButtonVisibility = 0;
            }
            // The left-side colour mirrors the right-side one: it needs the status LiveData (bit
            // 23) and the helper (bit 41), and a missing helper gives 0.
            if ((0xe0000800000L & dirtyFlags) != 0L) {
                LiveData<InGameViewModel.FitnessDataStatus> leftFitnessDataStatus = viewModel != null
                        ? viewModel.getLeftFitnessDataStatus() : null;
                updateLiveDataRegistration(23, leftFitnessDataStatus);
                InGameViewModel.FitnessDataStatus status = leftFitnessDataStatus != null
                        ? leftFitnessDataStatus.getValue() : null;
                leftFitnessColor = bindings != null ? bindings.getColor(status) : 0;
            } else {
                leftFitnessColor = 0;
            }
            // The left minimum, possibly null, goes to both left balance bars.
            if ((0xc0001000000L & dirtyFlags) != 0L) {
                LiveData<Integer> leftFitnessDataMinValue = viewModel != null ? viewModel.getLeftFitnessDataMinValue() : null;
                updateLiveDataRegistration(24, leftFitnessDataMinValue);
                leftFitnessMinValue = leftFitnessDataMinValue != null ? leftFitnessDataMinValue.getValue() : null;
            } else {
                leftFitnessMinValue = null;
            }
            // The left balance bars become INVISIBLE rather than GONE when hidden, so the layout
            // around them does not shift.
            if ((dirtyFlags & 0xc0002000000L) != 0L) {
                LiveData<Boolean> leftFitnessDataBarVisible = viewModel != null ? viewModel.isLeftFitnessDataBarVisible() : null;
                updateLiveDataRegistration(25, leftFitnessDataBarVisible);
                boolean visible = ViewDataBinding.safeUnbox(leftFitnessDataBarVisible != null
                        ? leftFitnessDataBarVisible.getValue() : null);
                dirtyFlags_1 |= visible ? 536870912L : 268435456L;
                leftBalanceVisibility = visible ? View.VISIBLE : View.INVISIBLE;
            } else {
                leftBalanceVisibility = 0;
            }
            // The right value as an Integer goes to both right data views' setValue.
            if ((dirtyFlags & 0xc0004000000L) != 0L) {
                LiveData<Integer> rightFitnessDataStringValue = viewModel != null
                        ? viewModel.getRightFitnessDataStringValue() : null;
                updateLiveDataRegistration(26, rightFitnessDataStringValue);
                rightFitnessStringValue = rightFitnessDataStringValue != null ? rightFitnessDataStringValue.getValue() : null;
            } else {
                rightFitnessStringValue = null;
            }
            // Gear controls (field 27) are also re-read on a floating-menu change, because bit 1
            // is in this mask. Their container is shown only when this flag is true and the menu
            // is closed, so the final decision waits for the menu state further down.
            if ((dirtyFlags & 0xc0008000002L) != 0L) {
                StateFlow<Boolean> gearControls = viewModel != null ? viewModel.isGearControlsVisible() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 27, gearControls);
                gearControlsVisible = ViewDataBinding.safeUnbox(gearControls != null ? gearControls.getValue() : null);
                dirtyFlags |= gearControlsVisible ? 140737488355328L : 70368744177664L;
            } else {
                gearControlsVisible = false;
            }
            if ((dirtyFlags & 0xc0010000000L) != 0L) {
                LiveData<Float> currentDistance = viewModel != null ? viewModel.getCurrentDistance() : null;
                updateLiveDataRegistration(28, currentDistance);
                currentDistanceValue = currentDistance != null ? currentDistance.getValue() : null;
            } else {
                currentDistanceValue = null;
            }
            // Distance visibility has a double role. With bit 1 also in the mask, it feeds the HUD
            // distance view, which needs the menu closed. It also feeds distanceMenu, which
            // depends on this flag alone.
            if ((dirtyFlags & 0xc0020000002L) != 0L) {
                StateFlow<Boolean> currentDistanceVisibleFlow = viewModel != null ? viewModel.isCurrentDistanceVisible() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 29, currentDistanceVisibleFlow);
                currentDistanceVisible = ViewDataBinding.safeUnbox(currentDistanceVisibleFlow != null
                        ? currentDistanceVisibleFlow.getValue() : null);
                dirtyFlags |= currentDistanceVisible ? 2251799813685248L : 1125899906842624L;
                if ((dirtyFlags & 0xc0020000000L) != 0L) {
                    dirtyFlags |= currentDistanceVisible ? 9007199254740992L : 4503599627370496L;
                }
                // distanceMenu goes GONE only when the distance flow, the model or an invalidate
                // is dirty and the flag is false. When only bit 1 fired, the VISIBLE computed here
                // is never written, because the distanceMenu write is guarded by a mask without
                // bit 1.
                if ((dirtyFlags & 0xc0020000000L) != 0L && !currentDistanceVisible) {
                    distanceMenuVisibility = View.GONE;
                } else {
                    distanceMenuVisibility = View.VISIBLE;
                }
            } else {
                currentDistanceVisible = false;
                distanceMenuVisibility = 0;
            }
            // The manual button is disabled whenever its flow is missing or holds null.
            if ((dirtyFlags & 0xc0040000000L) != 0L) {
                StateFlow<Boolean> manualButtonEnabledFlow = viewModel != null ? viewModel.isManualButtonEnabled() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 30, manualButtonEnabledFlow);
                manualButtonEnabled = ViewDataBinding.safeUnbox(manualButtonEnabledFlow != null
                        ? manualButtonEnabledFlow.getValue() : null);
            } else {
                manualButtonEnabled = false;
            }
            // The calorie count, possibly null, goes to both calories and kcal.
            if ((dirtyFlags & 0xc0080000000L) != 0L) {
                LiveData<Integer> currentCalories = viewModel != null ? viewModel.getCurrentCalories() : null;
                updateLiveDataRegistration(31, currentCalories);
                currentCaloriesValue = currentCalories != null ? currentCalories.getValue() : null;
            } else {
                currentCaloriesValue = null;
            }
            // Points visibility is also re-read on menu changes. The HUD points view is combined
            // with the menu state below, while pointsMenu has no visibility binding here.
            if ((dirtyFlags & 0xc0100000002L) != 0L) {
                LiveData<Boolean> currentPointsVisibleData = viewModel != null ? viewModel.isCurrentPointsVisible() : null;
                updateLiveDataRegistration(32, currentPointsVisibleData);
                currentPointsVisible = ViewDataBinding.safeUnbox(currentPointsVisibleData != null
                        ? currentPointsVisibleData.getValue() : null);
                dirtyFlags_1 |= currentPointsVisible ? 8388608L : 4194304L;
            } else {
                currentPointsVisible = false;
            }
            // The auto button is disabled whenever its flow is missing or holds null.
            if ((dirtyFlags & 0xc0200000000L) != 0L) {
                StateFlow<Boolean> autoButtonEnabledFlow = viewModel != null ? viewModel.isAutoButtonEnabled() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 33, autoButtonEnabledFlow);
                autoButtonEnabled = ViewDataBinding.safeUnbox(autoButtonEnabledFlow != null
                        ? autoButtonEnabledFlow.getValue() : null);
            } else {
                autoButtonEnabled = false;
            }
            // Heart-rate visibility follows the distance pattern. The HUD view is combined with
            // the menu state below, and heartRateMenu uses this flag alone.
            if ((dirtyFlags & 0xc0400000002L) != 0L) {
                StateFlow<Boolean> currentHeartRateVisibleFlow = viewModel != null ? viewModel.isCurrentHeartRateVisible() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 34, currentHeartRateVisibleFlow);
                currentHeartRateVisible = ViewDataBinding.safeUnbox(currentHeartRateVisibleFlow != null
                        ? currentHeartRateVisibleFlow.getValue() : null);
                dirtyFlags_1 |= currentHeartRateVisible ? 2048L : 1024L;
                long heartRateMenuDirty = dirtyFlags & 0xc0400000000L;
                if (heartRateMenuDirty != 0L) {
                    dirtyFlags_1 |= currentHeartRateVisible ? 2147483648L : 1073741824L;
                }
                // heartRateMenu goes GONE only when its own flow, the model or an invalidate is
                // dirty and the flag is false. A menu-only change leaves it untouched because its
                // write mask excludes bit 1.
                if (heartRateMenuDirty != 0L && !currentHeartRateVisible) {
                    heartRateMenuVisibility = View.GONE;
                } else {
                    heartRateMenuVisibility = View.VISIBLE;
                }
            } else {
                currentHeartRateVisible = false;
                heartRateMenuVisibility = 0;
            }
            // The left value as an Integer goes to both left data views' setValue.
            if ((dirtyFlags & 0xc1000000000L) != 0L) {
                LiveData<Integer> leftFitnessDataStringValue = viewModel != null
                        ? viewModel.getLeftFitnessDataStringValue() : null;
                updateLiveDataRegistration(36, leftFitnessDataStringValue);
                leftFitnessStringValue = leftFitnessDataStringValue != null ? leftFitnessDataStringValue.getValue() : null;
            } else {
                leftFitnessStringValue = null;
            }
            // The disconnected bubble is VISIBLE only while its LiveData holds true.
            if ((dirtyFlags & 0xc2000000000L) != 0L) {
                LiveData<Boolean> deviceDisconnectedBubbleVisible = viewModel != null
                        ? viewModel.isDeviceDisconnectedBubbleVisible() : null;
                updateLiveDataRegistration(37, deviceDisconnectedBubbleVisible);
                boolean visible = ViewDataBinding.safeUnbox(deviceDisconnectedBubbleVisible != null
                        ? deviceDisconnectedBubbleVisible.getValue() : null);
                dirtyFlags |= visible ? 576460752303423488L : 288230376151711744L;
                deviceDisconnectedBubbleVisibility = visible ? View.VISIBLE : View.GONE;
            } else {
                deviceDisconnectedBubbleVisibility = 0;
            }
            // The right balance bars, like the left ones, use INVISIBLE when hidden so they keep
            // their space.
            if ((dirtyFlags & 0xc4000000000L) != 0L) {
                LiveData<Boolean> rightFitnessDataBarVisible = viewModel != null ? viewModel.isRightFitnessDataBarVisible() : null;
                updateLiveDataRegistration(38, rightFitnessDataBarVisible);
                boolean visible = ViewDataBinding.safeUnbox(rightFitnessDataBarVisible != null
                        ? rightFitnessDataBarVisible.getValue() : null);
                dirtyFlags_1 |= visible ? 128L : 64L;
                rightBalanceVisibility = visible ? View.VISIBLE : View.INVISIBLE;
            } else {
                rightBalanceVisibility = 0;
            }
            // The points value, possibly null, goes to both the HUD points view and the menu
            // points view.
            if ((dirtyFlags & 0xc8000000000L) != 0L) {
                StateFlow<Integer> currentPoints = viewModel != null ? viewModel.getCurrentPoints() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 39, currentPoints);
                currentPointsValue = currentPoints != null ? currentPoints.getValue() : null;
            } else {
                currentPointsValue = null;
            }
            // gearText is assigned only inside this block, and its write further down uses the
            // same mask.
            if ((dirtyFlags & 0xd0000000000L) != 0L) {
                StateFlow<Integer> currentGear = viewModel != null ? viewModel.getCurrentGear() : null;
                ViewDataBindingKtx.updateStateFlowRegistration(this, 40, currentGear);
                Integer currentGearValue = currentGear != null ? currentGear.getValue() : null;
                if (currentGearValue != null) {
                    gearText = currentGearValue.toString();
                }
                // With gear 3, the text becomes GEAR, a line break and 3, shown the same way in
                // gearCurrent and gearCurrentMenu.
                gearText = "GEAR\n" + gearText;
            }
        } else {
            // These are placeholders only. Every write below is masked by bits within 0 to 43, and
            // none of those is set when this branch runs, so none of these values reaches a view.
            currentCaloriesValue = null;
            leftFitnessIcon = null;
            timeLeftValue = null;
            currentTimeValue = null;
            openMenuButtonIcon = null;
            floatingMenuVisible = null;
            floatingMenuVisibleValue = null;
            nextBlockIcon = null;
            leftFitnessStringValue = null;
            leftFitnessValue = null;
            leftFitnessMaxValue = null;
            leftFitnessMinValue = null;
            rightFitnessStringValue = null;
            rightFitnessMaxValue = null;
            rightFitnessMinValue = null;
            rightFitnessValue = null;
            currentDistanceValue = null;
            unitDistanceString = null;
            gearText = null;
            currentHeartRateValue = null;
            currentPointsValue = null;
            lessonTitleValue = null;
            nextBlockCadenceString = null;
            nextBlockDurationValue = null;
            nextBlockIntensityString = null;
            nextBlockZoneValue = null;
            gearControlsVisible = false;
            autoButtonEnabled = false;
            countdownVisibility = 0;
            bottomInfoVisibility = 0;
            menuClosedVisibility = 0;
            heartRateMenuVisibility = 0;
            infoTextviewVisibility = 0;
            gearMenuControlsVisibility = 0;
            distanceMenuVisibility = 0;
            devicesButtonVisibility = 0;
            deviceDisconnectedBubbleVisibility = 0;
            deviceConnectedBubbleVisibility = 0;
            rightFitnessColor = 0;
            rightCadence = 0;
            leftBalanceVisibility = 0;
            leftFitnessColor = 0;
            menuHidden = false;
            currentDistanceVisible = false;
            currentPointsVisible = false;
            currentHeartRateVisible = false;
            iconAlertVisibility = 0;
            nextBlockColorResource = 0;
            videoViewVisibility = 0;
            openMenuButtonVisibility = 0;
            rightBalanceVisibility = 0;
            leftFitnessSmallIcon = null;
            menuOpenVisibility = 0;
            manualButtonEnabled = false;
        }
        // the floating menu state is read again when a view that depends on it is about to be shown
        if ((dirtyFlags & 0x8800000000000L) != 0L || (dirtyFlags_1 & 0x800800L) != 0L) {
            // The condition holds when any of four branch bits was set above: bit 47 (gear
            // controls on), bit 51 (distance flag on), bit 11 of the second word (heart-rate flag
            // on) or bit 23 of it (points flag on). Each of those combined visibilities needs
            // menuHidden. When bit 1 was clean, the block above left menuHidden at its false
            // placeholder, so without this re-read, turning on gear controls alone would hide
            // their container even with the menu closed.
            StateFlow<Boolean> floatingMenuVisibleFlow = viewModel != null ? viewModel.isFloatingMenuVisible() : floatingMenuVisible;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, floatingMenuVisibleFlow);
            boolean menuVisible = ViewDataBinding.safeUnbox(floatingMenuVisibleFlow != null
                    ? floatingMenuVisibleFlow.getValue() : floatingMenuVisibleValue);
            menuHidden = !menuVisible;
        }
        int gearControlsContainerVisibility;
        // mboundView2 is VISIBLE only when gear controls are on and the menu is closed. For
        // example, gear controls on with the menu open makes !menuHidden true, giving GONE. If the
        // mask is clear, the VISIBLE set here is never written.
        if ((dirtyFlags & 0xc0008000002L) != 0L && (gearControlsVisible ? !menuHidden : true)) {
            gearControlsContainerVisibility = View.GONE;
        } else {
            gearControlsContainerVisibility = View.VISIBLE;
        }
        long distanceDirty = dirtyFlags & 0xc0020000002L;
        int distanceVisibility;
        if (distanceDirty != 0L) {
            // showDistance is true only when the distance flag is true and the menu is closed. The
            // HUD distance view follows it, while distanceMenu keeps its flag-only value.
            boolean showDistance = currentDistanceVisible ? menuHidden : false;
            dirtyFlags |= showDistance ? 562949953421312L : 281474976710656L;
            distanceVisibility = showDistance ? View.VISIBLE : View.GONE;
        } else {
            distanceVisibility = 0;
        }
        long heartRateDirty = dirtyFlags & 0xc0400000002L;
        int heartRateVisibility;
        if (heartRateDirty != 0L) {
            // The HUD heart-rate view is VISIBLE only when its flag is true and the menu is
            // closed; heartRateDirty also guards its write below.
            heartRateVisibility = (currentHeartRateVisible ? menuHidden : false) ? View.VISIBLE : View.GONE;
        } else {
            heartRateVisibility = 0;
        }
        long pointsDirty = dirtyFlags & 0xc0100000002L;
        // Points follow the same rule, with 0 as a placeholder when the mask is clear. pointsDirty
        // also guards the write below.
        int pointsVisibility = pointsDirty != 0L
                ? ((currentPointsVisible ? menuHidden : false) ? View.VISIBLE : View.GONE) : 0;
        // The enabled state of the auto and manual buttons comes straight from their flows, and a
        // null value disables the button.
        if ((dirtyFlags & 0xc0200000000L) != 0L) {
            this.autoButton.setEnabled(autoButtonEnabled);
        }
        // Listeners are attached only on a full invalidate (bit 43), which the constructor
        // triggers. The listener objects are final, so later passes have nothing to change.
        // gearMinus and gearMinusMenu carry ids 1 and 10, and gearPlus and gearPlusMenu carry ids
        // 2 and 11, which map to the same actions.
        if ((dirtyFlags & 0x80000000000L) != 0L) {
            this.autoButton.setOnClickListener(mCallback54);
            this.devicesButton.setOnClickListener(mCallback52);
            this.finishButton.setOnClickListener(mCallback49);
            this.gearMinus.setOnClickListener(mCallback46);
            this.gearMinusMenu.setOnClickListener(mCallback55);
            this.gearPlus.setOnClickListener(mCallback47);
            this.gearPlusMenu.setOnClickListener(mCallback56);
            this.manualButton.setOnClickListener(mCallback53);
            this.openMenuButton.setOnClickListener(mCallback48);
            this.pauseButton.setOnClickListener(mCallback51);
            this.playButton.setOnClickListener(mCallback50);
        }
        // Menu-open and menu-closed views switch together. backgroundMenu and bottomInfoSmall
        // share the open visibility, calories and time share the closed visibility, and bottomInfo
        // takes the reverse of the open state.
        if ((dirtyFlags & 0xc0000000002L) != 0L) {
            this.backgroundMenu.setVisibility(menuOpenVisibility);
            this.bottomInfo.setVisibility(bottomInfoVisibility);
            this.bottomInfoSmall.setVisibility(menuOpenVisibility);
            this.calories.setVisibility(menuClosedVisibility);
            this.openMenuButton.setIcon(openMenuButtonIcon);
            this.time.setVisibility(menuClosedVisibility);
        }
        if ((dirtyFlags & 0xc0080000000L) != 0L) {
            // The same calorie value feeds the HUD view and the menu view.
            this.calories.setValue(currentCaloriesValue);
            this.kcal.setValue(currentCaloriesValue);
        }
        if ((dirtyFlags & 0xc0000000200L) != 0L) {
            this.countdown.setVisibility(countdownVisibility);
        }
        // countdownMenu and time both show the current-time string, whereas the view held as
        // currentTime is written from the time-left flow just below.
        if ((dirtyFlags & 0xc0000000020L) != 0L) {
            this.countdownMenu.setValue(currentTimeValue);
            this.time.setValue(currentTimeValue);
        }
        if ((dirtyFlags & 0xc0000100000L) != 0L) {
            this.currentTime.setValue(timeLeftValue);
        }
        // The icons change only on a new model or an invalidate, matching the block that chose
        // them.
        if ((dirtyFlags & 0xc0000000000L) != 0L) {
            this.dataFitnessLeft.setIcon(leftFitnessIcon);
            this.dataFitnessLeftSmall.setIcon(leftFitnessSmallIcon);
            ImageViewBindingAdapter.setImageDrawable(this.iconPowerNextBloq, nextBlockIcon);
        }
        if ((dirtyFlags & 0xc1000000000L) != 0L) {
            this.dataFitnessLeft.setValue(leftFitnessStringValue);
            this.dataFitnessLeftSmall.setValue(leftFitnessStringValue);
        }
        if ((dirtyFlags & 0xe0000800000L) != 0L) {
            // The left colour is applied to both the full-size and small left data views.
            this.dataFitnessLeft.setValueColor(leftFitnessColor);
            this.dataFitnessLeftSmall.setValueColor(leftFitnessColor);
        }
        if ((dirtyFlags & 0xc0000000001L) != 0L) {
            this.dataFitnessLeftBalance.setValue(leftFitnessValue);
            this.dataFitnessLeftBalanceSmall.setValue(leftFitnessValue);
        }
        if ((dirtyFlags & 0xc0002000000L) != 0L) {
            this.dataFitnessLeftBalance.setVisibility(leftBalanceVisibility);
            this.dataFitnessLeftBalanceSmall.setVisibility(leftBalanceVisibility);
        }
        if ((dirtyFlags & 0xc0000008000L) != 0L) {
            this.dataFitnessLeftBalance.setMaxValue(leftFitnessMaxValue);
            this.dataFitnessLeftBalanceSmall.setMaxValue(leftFitnessMaxValue);
        }
        if ((dirtyFlags & 0xc0001000000L) != 0L) {
            this.dataFitnessLeftBalance.setMinValue(leftFitnessMinValue);
            this.dataFitnessLeftBalanceSmall.setMinValue(leftFitnessMinValue);
        }
        // The integer midpoint computed earlier is widened to float here for both right data
        // views.
        if ((dirtyFlags & 0xc0800040000L) != 0L) {
            float rightCadenceValue = rightCadence;
            this.dataFitnessRight.setCadence(rightCadenceValue);
            this.dataFitnessRightSmall.setCadence(rightCadenceValue);
        }
        if ((dirtyFlags & 0xc0004000000L) != 0L) {
            this.dataFitnessRight.setValue(rightFitnessStringValue);
            this.dataFitnessRightSmall.setValue(rightFitnessStringValue);
        }
        if ((dirtyFlags & 0xe0000000080L) != 0L) {
            this.dataFitnessRight.setValueColor(rightFitnessColor);
            this.dataFitnessRightSmall.setValueColor(rightFitnessColor);
        }
        if ((dirtyFlags & 0xc4000000000L) != 0L) {
            this.dataFitnessRightBalance.setVisibility(rightBalanceVisibility);
            this.dataFitnessRightBalanceSmall.setVisibility(rightBalanceVisibility);
        }
        if ((dirtyFlags & 0xc0000040000L) != 0L) {
            this.dataFitnessRightBalance.setMaxValue(rightFitnessMaxValue);
            this.dataFitnessRightBalanceSmall.setMaxValue(rightFitnessMaxValue);
        }
        if ((dirtyFlags & 0xc0800000000L) != 0L) {
            this.dataFitnessRightBalance.setMinValue(rightFitnessMinValue);
            this.dataFitnessRightBalanceSmall.setMinValue(rightFitnessMinValue);
        }
        if ((dirtyFlags & 0xc0000001000L) != 0L) {
            this.dataFitnessRightBalance.setValue(rightFitnessValue);
            this.dataFitnessRightBalanceSmall.setValue(rightFitnessValue);
        }
        if ((dirtyFlags & 0xc0000000004L) != 0L) {
            this.deviceConnectedBubble.setVisibility(deviceConnectedBubbleVisibility);
        }
        if ((dirtyFlags & 0xc2000000000L) != 0L) {
            this.deviceDisconnectedBubble.setVisibility(deviceDisconnectedBubbleVisibility);
        }
        if ((dirtyFlags & 0xc0000400000L) != 0L) {
            this.devicesButton.setVisibility(devicesButtonVisibility);
        }
        // The HUD distance view uses the menu-combined visibility, so its mask includes bit 1.
        if ((dirtyFlags & 0xc0020000002L) != 0L) {
            this.distance.setVisibility(distanceVisibility);
        }
        if ((dirtyFlags & 0xc0010000000L) != 0L) {
            this.distance.setValue(currentDistanceValue);
            this.distanceMenu.setValue(currentDistanceValue);
        }
        // The menu distance view uses its flag-only visibility, so bit 1 is absent from this mask.
        if ((dirtyFlags & 0xc0020000000L) != 0L) {
            this.distanceMenu.setVisibility(distanceMenuVisibility);
        }
        if ((dirtyFlags & 0xe0000010000L) != 0L) {
            this.distanceMenu.setTitle(unitDistanceString);
        }
        // Both gear labels receive the identical multi-line text.
        if ((dirtyFlags & 0xd0000000000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gearCurrent, gearText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gearCurrentMenu, gearText);
        }
        // The three in-menu gear views share one visibility, and infoTextview takes the opposite.
        if ((dirtyFlags & 0xc0000000400L) != 0L) {
            this.gearCurrentMenu.setVisibility(gearMenuControlsVisibility);
            this.gearMinusMenu.setVisibility(gearMenuControlsVisibility);
            this.gearPlusMenu.setVisibility(gearMenuControlsVisibility);
            this.infoTextview.setVisibility(infoTextviewVisibility);
        }
        // The HUD heart-rate view uses the menu-combined visibility and is written only when its
        // combined mask fired.
        if (heartRateDirty != 0L) {
            this.heartRate.setVisibility(heartRateVisibility);
        }
        if ((dirtyFlags & 0xc0000000008L) != 0L) {
            this.heartRate.setValue(currentHeartRateValue);
            this.heartRateMenu.setValue(currentHeartRateValue);
        }
        if ((dirtyFlags & 0xc0400000000L) != 0L) {
            this.heartRateMenu.setVisibility(heartRateMenuVisibility);
        }
        if ((dirtyFlags & 0xc0000000040L) != 0L) {
            this.iconAlert.setVisibility(iconAlertVisibility);
        }
        // One colour resource id drives three DataBindingAdapters calls: image tint on the zone
        // icon, background tint on the zone layout and text colour on the zone label. When the
        // LiveData is null, 0 is passed.
        if ((dirtyFlags & 0xc0000020000L) != 0L) {
            DataBindingAdapters.setTintResource(this.iconNextZone, nextBlockColorResource);
            DataBindingAdapters.setBackgroundTintResource(this.layoutNextZone, nextBlockColorResource);
            DataBindingAdapters.setTextColorResource(this.txtZoneNext, nextBlockColorResource);
        }
        if ((dirtyFlags & 0xc0040000000L) != 0L) {
            this.manualButton.setEnabled(manualButtonEnabled);
        }
        // The gear-controls container is written on either a gear-controls change or a menu
        // change.
        if ((dirtyFlags & 0xc0008000002L) != 0L) {
            this.mboundView2.setVisibility(gearControlsContainerVisibility);
        }
        if ((dirtyFlags & 0xc0000000010L) != 0L) {
            this.openMenuButton.setVisibility(openMenuButtonVisibility);
        }
        // The HUD points view uses the menu-combined visibility.
        if (pointsDirty != 0L) {
            this.points.setVisibility(pointsVisibility);
        }
        if ((dirtyFlags & 0xc8000000000L) != 0L) {
            this.points.setValue(currentPointsValue);
            this.pointsMenu.setValue(currentPointsValue);
        }
        if ((dirtyFlags & 0xc0000000800L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionTitleMenuTextview, lessonTitleValue);
        }
        if ((dirtyFlags & 0xc0000080000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCadenceNext, nextBlockCadenceString);
        }
        if ((dirtyFlags & 0xc0000200000L) != 0L) {
            // txtPowerCadence receives the duration string of the next block, while txtPowerNext
            // and txtCadenceNext take the intensity and cadence converted to text above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPowerCadence, nextBlockDurationValue);
        }
        if ((dirtyFlags & 0xc0000002000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPowerNext, nextBlockIntensityString);
        }
        if ((dirtyFlags & 0xc0000004000L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtZoneNext, nextBlockZoneValue);
        }
        // The video view toggles between VISIBLE and INVISIBLE only.
        if ((dirtyFlags & 0xc0000000100L) != 0L) {
            this.videoView.setVisibility(videoViewVisibility);
        }
    }

    /**
     * Receives every click from the eleven listeners and chooses the action by source id. With no
     * view model set, the tap is ignored. The ids come from the constructor and must keep matching
     * the buttons wired in executeBindings.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Ids 1 and 10, from gearMinus and gearMinusMenu, both lower the gear through
            // onClickGearMinus.
            case 1: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickGearMinus();
                }
                break;
            }
            // Ids 2 and 11, from gearPlus and gearPlusMenu, both raise the gear through
            // onClickGearPlus.
            case 2: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickGearPlus();
                }
                break;
            }
            // Id 3 comes from openMenuButton.
            case 3: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickOpenMenuButton();
                }
                break;
            }
            // Id 4 comes from finishButton.
            case 4: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickFinishButton();
                }
                break;
            }
            // Id 5 comes from playButton.
            case 5: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickPlayButton();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickPlayButton();
                }
                break;
            }
            // Id 7 comes from devicesButton.
            case 7: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickDevicesButton();
                }
                break;
            }
            // Id 8 comes from manualButton.
            case 8: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickManualButton();
                }
                break;
            }
            // Id 9 comes from autoButton.
            case 9: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickAutoButton();
                }
                break;
            }
            // Id 10, from gearMinusMenu, reaches the same action as id 1.
            case 10: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickGearMinus();
                }
                break;
            }
            // Id 11, from gearPlusMenu, reaches the same action as id 2.
            case 11: {
                // localize variables for thread safety
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onClickGearPlus();
                }
                break;
            }
            // Unknown ids are ignored; the constructor creates only ids 1 to 11.
            default:
                break;
        }
    }

    /**
     * Dispatches by BR id to the two setters, so a caller holding only a variable id can set
     * either variable. Any other id returns false and changes nothing. The cast throws
     * ClassCastException if the object has the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.dalnonix.fitness.BR.bindings == variableId) {
            setBindings((com.dalnonix.fitness.ui.ingame.InGameActivity.DataBindings) variable);
        }
        else if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.ingame.InGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
