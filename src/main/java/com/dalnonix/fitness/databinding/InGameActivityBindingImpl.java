/*
 * Binds the in-game screen's views to an InGameViewModel and an InGameActivity.DataBindings
 * helper, keeping HUD numbers, visibility, enabled state, colors and icons in step with the view
 * model's LiveData and StateFlow values. Setters and observer callbacks only set bits in two long
 * dirty masks under the object's lock and ask for a rebind. executeBindings later snapshots and
 * clears those masks, reads each dirty source, registers for its future changes, and writes only
 * to views whose mask bits are set. In mDirtyFlags, bit n for n from 0 to 38 stands for the
 * observable registered under local field id n, bit 39 for the DataBindings helper, bit 40 for the
 * view model and bit 41 for a full refresh. Clicks on ten views arrive through OnClickListener
 * objects tagged 1 to 10, and _internalCallbackOnClick routes each to a view-model method, so
 * setViewModel must run before clicks or values have any effect.
 */
package com.dalnonix.fitness.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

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
 * Implements OnClickListener.Listener so that one method, _internalCallbackOnClick, receives every
 * click by its integer source id. The typed view fields live in InGameActivityBinding. This class
 * adds the root layout and the gear-controls layout, which have no typed field, plus the ten click
 * relays and the two dirty masks that drive executeBindings.
 */
public class InGameActivityBindingImpl extends InGameActivityBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * Maps layout ids of the views listed below to fixed slots in the array that mapBindings
     * fills. Slots 41 to 53 are reserved here, and together with slots 0 to 40 they make up the
     * 54-entry array whose size is passed to mapBindings in the public constructor. A new id added
     * here needs a free slot below 54, or the array size must grow with it.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.game_info_view, 41);
        sViewsWithIds.put(R.id.next_block_info, 42);
        sViewsWithIds.put(R.id.icon_cadence_next_bloq, 43);
        sViewsWithIds.put(R.id.workout_profile, 44);
        sViewsWithIds.put(R.id.device_disconnected_bubble_text, 45);
        sViewsWithIds.put(R.id.device_connection_bubble_text, 46);
        // The four guidelines get slots only so the superclass can expose them as fields. No step
        // of executeBindings writes to them.
        sViewsWithIds.put(R.id.guideline_start, 47);
        sViewsWithIds.put(R.id.guideline_start_horizontal, 48);
        sViewsWithIds.put(R.id.guideline_end, 49);
        sViewsWithIds.put(R.id.guideline_end_horizontal, 50);
        // The toolbar, control text and info text likewise reach the superclass through slots 51
        // to 53, and executeBindings never sets them.
        sViewsWithIds.put(R.id.chromecast_toolbar, 51);
        sViewsWithIds.put(R.id.control_textview, 52);
        sViewsWithIds.put(R.id.info_textview, 53);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Gear-controls container taken from slot 21. executeBindings switches it between GONE and
     * VISIBLE from isGearControlsVisible.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView21;
    // listeners
    private final View.OnClickListener mCallback70;
    /**
     * Each listener field keeps one click relay alive for the whole life of the binding. The
     * number in a field's name is not its source id. The id is the second constructor argument
     * below, so mCallback64 carries id 1 and mCallback73 carries id 10.
     */
    private final View.OnClickListener mCallback71;
    private final View.OnClickListener mCallback69;
    private final View.OnClickListener mCallback67;
    private final View.OnClickListener mCallback68;
    private final View.OnClickListener mCallback65;
    private final View.OnClickListener mCallback64;
    private final View.OnClickListener mCallback66;
    private final View.OnClickListener mCallback72;
    private final View.OnClickListener mCallback73;

    /**
     * mapBindings walks the root view and fills a 54-slot array, placing the views named in
     * sViewsWithIds at their fixed slots. The private constructor then casts each slot into its
     * typed field.
     */
    public InGameActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, null, sViewsWithIds));
    }
    private InGameActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 39 is the count of observable local field ids, 0 to 38, that onFieldChange and the
        // update*Registration calls in executeBindings share. Each cast must match the view class
        // found at that slot, or a ClassCastException is thrown during construction. The null
        // entries leave those superclass fields empty.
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
        // Once mapBindings has placed each bound view in the array, its tag is reset to null so
        // the layout tags do not stay on the views.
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
        // The root layout (slot 0) and the gear-controls layout (slot 21) have no superclass
        // field. They are stored here before their tags are cleared.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView21 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[21];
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
        // setRootTag links the root view to this binding so the binding can later be found from
        // that view.
        setRootTag(root);
        // listeners
        mCallback70 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 7);
        // Listeners are created after every view field is set and before invalidateAll. The first
        // executeBindings pass is driven by bit 41, and that pass attaches them, so they must
        // already exist when it runs.
        mCallback71 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 8);
        mCallback69 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 6);
        mCallback67 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 4);
        mCallback68 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 5);
        mCallback65 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        mCallback64 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        mCallback66 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 3);
        mCallback72 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 9);
        mCallback73 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 10);
        // Marks a full refresh. The first pass therefore sets every bound view, registers every
        // observable and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Resets mDirtyFlags to bit 41 alone (0x20000000000) and asks for a rebind. Every source block
     * and every view setter in executeBindings tests a mask that includes bit 41, so this single
     * bit re-runs all of them. It also replaces the all-ones start value of the field, so the high
     * bits set at construction never reach a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags_1 is cleared because no setter or observer in this class ever sets
                // its bits. Only the local copy inside executeBindings gains bits during a pass.
                mDirtyFlags = 0x20000000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // requestRebind schedules executeBindings rather than running it, so several changes made
        // before the pass runs are merged into a single pass.
        requestRebind();
    }

    /**
     * Reports pending work when either mask is nonzero. The read takes the same lock the setters
     * and observers use, so it sees their latest bits.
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
     * Routes a variable by its integer id. Id 1 goes to setBindings and id 6 goes to setViewModel,
     * each after a cast, so an object of the wrong class throws ClassCastException. Any other id
     * returns false, which tells the caller that this binding has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setBindings((com.dalnonix.fitness.ui.ingame.InGameActivity.DataBindings) variable);
        }
        else if (6 == variableId) {
            setViewModel((com.dalnonix.fitness.ui.ingame.InGameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the helper that turns a fitness status into a color and a distance unit into a label,
     * then flags bit 39 (0x8000000000). Only the two color blocks and the unit-distance block test
     * bit 39, so swapping the helper recomputes just those three results. A null helper makes the
     * colors 0 and the unit title null.
     */
    @Override
    public void setBindings(com.dalnonix.fitness.ui.ingame.InGameActivity.DataBindings Bindings) {
        this.mBindings = Bindings;
        synchronized(this) {
            mDirtyFlags |= 0x8000000000L;
        }
        // notifyPropertyChanged(1) tells observers of this binding that variable 1 changed. The
        // rebind itself comes from the next line.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Stores the view model and flags bit 40 (0x10000000000). Every source block tests bit 40, so
     * a new view model re-reads and re-registers all 39 observables and re-queries the two icon
     * flags. With a null view model, each registration call receives null and every value becomes
     * null, false or 0.
     */
    @Override
    public void setViewModel(com.dalnonix.fitness.ui.ingame.InGameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called when an observable registered under localFieldId changes. Each case casts the object
     * back to the type registered for that id, and the handler for id n sets bit n of mDirtyFlags.
     * The ids must stay equal to the first argument of the matching update*Registration call in
     * executeBindings, or a change would mark the wrong block.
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
        // Ids outside 0 to 38 are not registered here, so they report no change.
        return false;
    }
    /**
     * fieldId 0 stands for a change of the whole value, and any other fieldId is ignored and
     * returns false. The bit set here, 0x1, re-runs the block that feeds the left balance bar's
     * value.
     */
    private boolean onChangeViewModelLeftFitnessDataValue(androidx.lifecycle.LiveData<java.lang.Float> ViewModelLeftFitnessDataValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the connected-device bubble between GONE and VISIBLE.
     */
    private boolean onChangeViewModelIsDeviceConnectedBubbleVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDeviceConnectedBubbleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 refreshes both the HUD and the menu heart-rate values from one read.
     */
    private boolean onChangeViewModelCurrentHeartRate(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentHeartRate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds the same string to countdownMenu and time.
     */
    private boolean onChangeViewModelCurrentTimeString(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentTimeString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 shows or hides iconAlert.
     */
    private boolean onChangeViewModelIsNoERGMessageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsNoERGMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 recomputes the right panel's value color through the DataBindings helper.
     */
    private boolean onChangeViewModelRightFitnessDataStatus(androidx.lifecycle.LiveData<com.dalnonix.fitness.ui.ingame.InGameViewModel.FitnessDataStatus> ViewModelRightFitnessDataStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 switches videoView between INVISIBLE and VISIBLE.
     */
    private boolean onChangeViewModelIsLocalVideoPlayerVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLocalVideoPlayerVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCountdownVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCountdownVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * This source is a StateFlow rather than a LiveData, but changes from both kinds arrive here
     * the same way. Bit 0x100 refreshes the menu title text.
     */
    private boolean onChangeViewModelLessonTitle(kotlinx.coroutines.flow.StateFlow<java.lang.String> ViewModelLessonTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightFitnessDataValue(androidx.lifecycle.LiveData<java.lang.Float> ViewModelRightFitnessDataValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 refreshes txtPowerNext, which shows the integer as decimal text.
     */
    private boolean onChangeViewModelNextBlockIntensity(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNextBlockIntensity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextBlockZone(androidx.lifecycle.LiveData<java.lang.String> ViewModelNextBlockZone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftFitnessDataMaxValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLeftFitnessDataMaxValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 recomputes the distance menu's title through the helper.
     */
    private boolean onChangeViewModelUnitDistance(kotlinx.coroutines.flow.StateFlow<com.dalnonix.fitness.ui.ingame.InGameViewModel.UnitDistance> ViewModelUnitDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 retints three next-zone views from one color resource.
     */
    private boolean onChangeViewModelNextBlockColorResource(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNextBlockColorResource, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 updates the right bar's maximum and also the midpoint cadence, which shares a
     * block with the minimum.
     */
    private boolean onChangeViewModelRightFitnessDataMaxValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRightFitnessDataMaxValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNextBlockCadence(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelNextBlockCadence, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTimeLeft(kotlinx.coroutines.flow.StateFlow<java.lang.String> ViewModelTimeLeft, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 sends this string to txtPowerCadence.
     */
    private boolean onChangeViewModelNextBlockDurationString(androidx.lifecycle.LiveData<java.lang.String> ViewModelNextBlockDurationString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDevicesButtonVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsDevicesButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftFitnessDataStatus(androidx.lifecycle.LiveData<com.dalnonix.fitness.ui.ingame.InGameViewModel.FitnessDataStatus> ViewModelLeftFitnessDataStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftFitnessDataMinValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLeftFitnessDataMinValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLeftFitnessDataBarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLeftFitnessDataBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800000 passes this Integer to dataFitnessRight.setValue.
     */
    private boolean onChangeViewModelRightFitnessDataStringValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRightFitnessDataStringValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000000 shows or hides the whole gear-controls layout at slot 21.
     */
    private boolean onChangeViewModelIsGearControlsVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsGearControlsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentDistance(androidx.lifecycle.LiveData<java.lang.Float> ViewModelCurrentDistance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000000 affects both distance views. The menu view follows the flag alone, while the
     * HUD view follows the flag together with the menu state.
     */
    private boolean onChangeViewModelIsCurrentDistanceVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsCurrentDistanceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsManualButtonEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsManualButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCalories(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentCalories, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000000 re-runs the points-visibility combination with the menu state. No other view
     * depends on this flag.
     */
    private boolean onChangeViewModelIsCurrentPointsVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsCurrentPointsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsAutoButtonEnabled(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsAutoButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000000 feeds both heart-rate visibilities, in the same way the distance flag feeds
     * both distance views.
     */
    private boolean onChangeViewModelIsCurrentHeartRateVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsCurrentHeartRateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 32 needs a long literal (0x100000000L) because it lies beyond the int range. It re-runs
     * the shared right min/max block, so the cadence follows as well.
     */
    private boolean onChangeViewModelRightFitnessDataMinValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRightFitnessDataMinValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftFitnessDataStringValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelLeftFitnessDataStringValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDeviceDisconnectedBubbleVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDeviceDisconnectedBubbleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsRightFitnessDataBarVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsRightFitnessDataBarVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000000000 is the menu. Besides backgroundMenu, calories and time, it also
     * re-evaluates the HUD distance, heart-rate and points visibility.
     */
    private boolean onChangeViewModelIsMenuVisible(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> ViewModelIsMenuVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPoints(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewModelCurrentPoints, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000000000 is the highest observable bit. Bits 39 to 41 belong to the helper, the view
     * model and the full refresh.
     */
    private boolean onChangeViewModelCurrentGear(kotlinx.coroutines.flow.StateFlow<java.lang.Integer> ViewModelCurrentGear, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one binding pass in three stages. First it reads each dirty source once, recording some
     * outcomes as extra bits above 41. Next it combines the menu state with the distance,
     * heart-rate and points flags, using those recorded bits to decide whether the menu must be
     * read at all. Last it writes to each view whose mask overlaps the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags_1;
        // The masks are copied and zeroed under the lock, so a change that arrives during the pass
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Both variables are read once into locals, so a setter running during the pass cannot mix
        // two view models or two helpers in one pass.
        InGameActivity.DataBindings bindings = mBindings;
        InGameViewModel viewModel = mViewModel;
        // gearText starts null because its block assigns it only when the gear mask is dirty. The
        // text setter tests the same mask, so the null start value is never shown.
        String gearText = null;
        String currentTimeStringValue;
        boolean currentPointsVisible;
        boolean currentHeartRateVisible;
        StateFlow<Boolean> viewModelIsMenuVisible;
        Integer leftFitnessDataMinValueValue;
        Integer rightFitnessDataMinValueValue;
        Drawable leftFitnessDataIcon;
        Float rightFitnessDataValueValue;
        String nextBlockIntensityString;
        String nextBlockZoneValue;
        String unitDistanceString;
        String lessonTitleValue;
        Integer rightFitnessDataMaxValueValue;
        String nextBlockCadenceString;
        String nextBlockDurationStringValue;
        int leftFitnessDataColor;
        Integer rightFitnessDataStringValueValue;
        int gearControlsVisibility;
        boolean currentDistanceVisible;
        boolean manualButtonEnabled;
        Integer currentCaloriesValue;
        int distanceMenuVisibility;
        int heartRateMenuVisibility;
        int deviceDisconnectedBubbleVisibility;
        int caloriesTimeVisibility;
        Boolean isMenuVisibleValue;
        int rightFitnessDataCadence;
        int rightFitnessDataBarVisibility;
        int rightFitnessDataColor;
        int videoViewVisibility;
        int countdownVisibility;
        Integer leftFitnessDataStringValueValue;
        int deviceConnectedBubbleVisibility;
        Drawable nextBlockIcon;
        int noErgMessageVisibility;
        String timeLeftValue;
        Float leftFitnessDataValueValue;
        boolean autoButtonEnabled;
        int backgroundMenuVisibility;
        Integer leftFitnessDataMaxValueValue;
        int devicesButtonVisibility;
        int leftFitnessDataBarVisibility;
        Float currentDistanceValue;
        Integer currentHeartRateValue;
        int nextBlockColorResource;
        Integer currentPointsValue;

        // 0x3ffffffffffL covers bits 0 to 41. When none of them is set, the else branch gives
        // every local its empty value and no view setter below runs, because every setter's mask
        // lies inside these bits.
        if ((dirtyFlags & 0x3ffffffffffL) != 0) {
            // Each block below follows one pattern. Its mask is its own bit plus bits 40 and 41.
            // It fetches the observable from the view model, which is null when there is no view
            // model, then re-registers it under its local field id so future changes reach
            // onFieldChange with that id. Finally it reads the current value, which is null when
            // the observable or its value is missing.
            if ((dirtyFlags & 0x30000000001L) != 0) {
                LiveData<Float> viewModelLeftFitnessDataValue;
                if (viewModel != null) {
                    viewModelLeftFitnessDataValue = viewModel.getLeftFitnessDataValue();
                } else {
                    viewModelLeftFitnessDataValue = null;
                }
                // Registering on every run of the block means that after setViewModel the
                // observation moves from the old view model's LiveData to the new one under the
                // same id.
                updateLiveDataRegistration(0, viewModelLeftFitnessDataValue);
                if (viewModelLeftFitnessDataValue != null) {
                    leftFitnessDataValueValue = viewModelLeftFitnessDataValue.getValue();
                } else {
                    leftFitnessDataValueValue = null;
                }
            } else {
                leftFitnessDataValueValue = null;
            }
            long deviceConnectedFlags = dirtyFlags & 0x30000000002L;
            if (deviceConnectedFlags != 0) {
                LiveData<Boolean> viewModelIsDeviceConnectedBubbleVisible;
                if (viewModel != null) {
                    viewModelIsDeviceConnectedBubbleVisible = viewModel.isDeviceConnectedBubbleVisible();
                } else {
                    viewModelIsDeviceConnectedBubbleVisible = null;
                }
                updateLiveDataRegistration(1, viewModelIsDeviceConnectedBubbleVisible);
                // safeUnbox turns a missing LiveData or a null value into false, so the bubble
                // stays hidden until the view model reports true.
                boolean deviceConnectedBubbleVisible = ViewDataBinding.safeUnbox(viewModelIsDeviceConnectedBubbleVisible != null
                        ? viewModelIsDeviceConnectedBubbleVisible.getValue() : null);
                if (deviceConnectedFlags != 0) {
                    dirtyFlags |= deviceConnectedBubbleVisible ? 36028797018963968L : 18014398509481984L;
                }
                if (!deviceConnectedBubbleVisible) {
                    deviceConnectedBubbleVisibility = View.GONE;
                } else {
                    deviceConnectedBubbleVisibility = View.VISIBLE;
                }
            } else {
                deviceConnectedBubbleVisibility = 0;
            }
            if ((dirtyFlags & 0x30000000004L) != 0) {
                LiveData<Integer> viewModelCurrentHeartRate;
                if (viewModel != null) {
                    viewModelCurrentHeartRate = viewModel.getCurrentHeartRate();
                } else {
                    viewModelCurrentHeartRate = null;
                }
                updateLiveDataRegistration(2, viewModelCurrentHeartRate);
                if (viewModelCurrentHeartRate != null) {
                    currentHeartRateValue = viewModelCurrentHeartRate.getValue();
                } else {
                    currentHeartRateValue = null;
                }
            } else {
                currentHeartRateValue = null;
            }
            if ((dirtyFlags & 0x30000000008L) != 0) {
                LiveData<String> viewModelCurrentTimeString;
                if (viewModel != null) {
                    viewModelCurrentTimeString = viewModel.getCurrentTimeString();
                } else {
                    viewModelCurrentTimeString = null;
                }
                updateLiveDataRegistration(3, viewModelCurrentTimeString);
                if (viewModelCurrentTimeString != null) {
                    currentTimeStringValue = viewModelCurrentTimeString.getValue();
                } else {
                    currentTimeStringValue = null;
                }
            } else {
                currentTimeStringValue = null;
            }
            long noErgMessageFlags = dirtyFlags & 0x30000000010L;
            if (noErgMessageFlags != 0) {
                LiveData<Boolean> viewModelIsNoERGMessageVisible;
                if (viewModel != null) {
                    viewModelIsNoERGMessageVisible = viewModel.isNoERGMessageVisible();
                } else {
                    viewModelIsNoERGMessageVisible = null;
                }
                updateLiveDataRegistration(4, viewModelIsNoERGMessageVisible);
                boolean noErgMessageVisible = ViewDataBinding.safeUnbox(viewModelIsNoERGMessageVisible != null
                        ? viewModelIsNoERGMessageVisible.getValue() : null);
                if (noErgMessageFlags != 0) {
                    dirtyFlags_1 |= noErgMessageVisible ? 8192L : 4096L;
                }
                if (!noErgMessageVisible) {
                    noErgMessageVisibility = View.GONE;
                } else {
                    noErgMessageVisibility = View.VISIBLE;
                }
            } else {
                noErgMessageVisibility = 0;
            }
            // The icon block depends only on bits 40 and 41. Its two booleans come from plain
            // method calls rather than from an observable, so a change in them reaches the screen
            // only after setViewModel or invalidateAll.
            long iconFlags = dirtyFlags & 0x30000000000L;
            if (iconFlags != 0) {
                boolean nextBlockIconHeartRate;
                boolean leftFitnessDataIconHeartRate;
                if (viewModel != null) {
                    nextBlockIconHeartRate = viewModel.isNextBlockIconHeartRate();
                    leftFitnessDataIconHeartRate = viewModel.isLeftFitnessDataIconHeartRate();
                } else {
                    nextBlockIconHeartRate = false;
                    leftFitnessDataIconHeartRate = false;
                }
                if (iconFlags != 0) {
                    dirtyFlags |= nextBlockIconHeartRate ? Long.MIN_VALUE : 4611686018427387904L;
                }
                if ((dirtyFlags & 0x30000000000L) != 0) {
                    dirtyFlags_1 |= leftFitnessDataIconHeartRate ? 2048L : 1024L;
                }
                // Each icon is the heart-rate drawable when its flag is true and the power
                // drawable otherwise, loaded with the context of the view that will show it. With
                // no view model both flags are false, so both views get the power drawable.
                nextBlockIcon = nextBlockIconHeartRate
                        ? AppCompatResources.getDrawable(this.iconPowerNextBloq.getContext(), R.drawable.ic_dalnonix_sensors_heartrate)
                        : AppCompatResources.getDrawable(this.iconPowerNextBloq.getContext(), R.drawable.ic_dalnonix_sensors_power);
                if (leftFitnessDataIconHeartRate) {
                    leftFitnessDataIcon = AppCompatResources.getDrawable(this.dataFitnessLeft.getContext(), R.drawable.ic_dalnonix_sensors_heartrate);
                } else {
                    leftFitnessDataIcon = AppCompatResources.getDrawable(this.dataFitnessLeft.getContext(), R.drawable.ic_dalnonix_sensors_power);
                }
            } else {
                leftFitnessDataIcon = null;
                nextBlockIcon = null;
            }
            // The mask adds bit 39, so the right color follows both the status observable and the
            // helper. The status, which may be null, is passed to bindings.getColor unchanged, and
            // with no helper the color is 0.
            if ((dirtyFlags & 0x38000000020L) != 0) {
                LiveData<InGameViewModel.FitnessDataStatus> viewModelRightFitnessDataStatus;
                if (viewModel != null) {
                    viewModelRightFitnessDataStatus = viewModel.getRightFitnessDataStatus();
                } else {
                    viewModelRightFitnessDataStatus = null;
                }
                updateLiveDataRegistration(5, viewModelRightFitnessDataStatus);
                InGameViewModel.FitnessDataStatus rightFitnessDataStatusValue = viewModelRightFitnessDataStatus != null
                        ? viewModelRightFitnessDataStatus.getValue() : null;
                if (bindings != null) {
                    rightFitnessDataColor = bindings.getColor(rightFitnessDataStatusValue);
                } else {
                    rightFitnessDataColor = 0;
                }
            } else {
                rightFitnessDataColor = 0;
            }
            long localVideoPlayerFlags = dirtyFlags & 0x30000000040L;
            if (localVideoPlayerFlags != 0) {
                LiveData<Boolean> viewModelIsLocalVideoPlayerVisible;
                if (viewModel != null) {
                    viewModelIsLocalVideoPlayerVisible = viewModel.isLocalVideoPlayerVisible();
                } else {
                    viewModelIsLocalVideoPlayerVisible = null;
                }
                updateLiveDataRegistration(6, viewModelIsLocalVideoPlayerVisible);
                boolean localVideoPlayerVisible = ViewDataBinding.safeUnbox(viewModelIsLocalVideoPlayerVisible != null
                        ? viewModelIsLocalVideoPlayerVisible.getValue() : null);
                if (localVideoPlayerFlags != 0) {
                    dirtyFlags |= localVideoPlayerVisible ? 8796093022208L : 4398046511104L;
                }
                if (!localVideoPlayerVisible) {
                    // INVISIBLE rather than GONE keeps the video view's space in the layout while
                    // it is hidden. A missing or null value also counts as hidden.
                    videoViewVisibility = View.INVISIBLE;
                } else {
                    videoViewVisibility = View.VISIBLE;
                }
            } else {
                videoViewVisibility = 0;
            }
            long countdownFlags = dirtyFlags & 0x30000000080L;
            if (countdownFlags != 0) {
                LiveData<Boolean> viewModelIsCountdownVisible;
                if (viewModel != null) {
                    viewModelIsCountdownVisible = viewModel.isCountdownVisible();
                } else {
                    viewModelIsCountdownVisible = null;
                }
                updateLiveDataRegistration(7, viewModelIsCountdownVisible);
                boolean countdownVisible = ViewDataBinding.safeUnbox(viewModelIsCountdownVisible != null
                        ? viewModelIsCountdownVisible.getValue() : null);
                if (countdownFlags != 0) {
                    dirtyFlags |= countdownVisible ? 144115188075855872L : 72057594037927936L;
                }
                if (!countdownVisible) {
                    countdownVisibility = View.GONE;
                } else {
                    countdownVisibility = View.VISIBLE;
                }
            } else {
                countdownVisibility = 0;
            }
            if ((dirtyFlags & 0x30000000100L) != 0) {
                StateFlow<String> viewModelLessonTitle;
                if (viewModel != null) {
                    viewModelLessonTitle = viewModel.getLessonTitle();
                } else {
                    viewModelLessonTitle = null;
                }
                // StateFlow sources use ViewDataBindingKtx.updateStateFlowRegistration instead of
                // updateLiveDataRegistration. They share the same local id space and the same
                // onFieldChange path.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, viewModelLessonTitle);
                if (viewModelLessonTitle != null) {
                    lessonTitleValue = viewModelLessonTitle.getValue();
                } else {
                    lessonTitleValue = null;
                }
            } else {
                lessonTitleValue = null;
            }
            if ((dirtyFlags & 0x30000000200L) != 0) {
                LiveData<Float> viewModelRightFitnessDataValue;
                if (viewModel != null) {
                    viewModelRightFitnessDataValue = viewModel.getRightFitnessDataValue();
                } else {
                    viewModelRightFitnessDataValue = null;
                }
                updateLiveDataRegistration(9, viewModelRightFitnessDataValue);
                if (viewModelRightFitnessDataValue != null) {
                    rightFitnessDataValueValue = viewModelRightFitnessDataValue.getValue();
                } else {
                    rightFitnessDataValueValue = null;
                }
            } else {
                rightFitnessDataValueValue = null;
            }
            if ((dirtyFlags & 0x30000000400L) != 0) {
                LiveData<Integer> viewModelNextBlockIntensity;
                if (viewModel != null) {
                    viewModelNextBlockIntensity = viewModel.getNextBlockIntensity();
                } else {
                    viewModelNextBlockIntensity = null;
                }
                updateLiveDataRegistration(10, viewModelNextBlockIntensity);
                Integer nextBlockIntensityValue;
                if (viewModelNextBlockIntensity != null) {
                    nextBlockIntensityValue = viewModelNextBlockIntensity.getValue();
                } else {
                    nextBlockIntensityValue = null;
                }
                // The next-block intensity is shown through Integer.toString, so 250 becomes the
                // text 250. A null value leaves the text null.
                if (nextBlockIntensityValue != null) {
                    nextBlockIntensityString = nextBlockIntensityValue.toString();
                } else {
                    nextBlockIntensityString = null;
                }
            } else {
                nextBlockIntensityString = null;
            }
            if ((dirtyFlags & 0x30000000800L) != 0) {
                LiveData<String> viewModelNextBlockZone;
                if (viewModel != null) {
                    viewModelNextBlockZone = viewModel.getNextBlockZone();
                } else {
                    viewModelNextBlockZone = null;
                }
                updateLiveDataRegistration(11, viewModelNextBlockZone);
                if (viewModelNextBlockZone != null) {
                    nextBlockZoneValue = viewModelNextBlockZone.getValue();
                } else {
                    nextBlockZoneValue = null;
                }
            } else {
                nextBlockZoneValue = null;
            }
            // The left bar's maximum is read on its own. The left minimum has a separate block and
            // bit (21), unlike the right side, where both bounds share one block.
            if ((dirtyFlags & 0x30000001000L) != 0) {
                LiveData<Integer> viewModelLeftFitnessDataMaxValue;
                if (viewModel != null) {
                    viewModelLeftFitnessDataMaxValue = viewModel.getLeftFitnessDataMaxValue();
                } else {
                    viewModelLeftFitnessDataMaxValue = null;
                }
                updateLiveDataRegistration(12, viewModelLeftFitnessDataMaxValue);
                if (viewModelLeftFitnessDataMaxValue != null) {
                    leftFitnessDataMaxValueValue = viewModelLeftFitnessDataMaxValue.getValue();
                } else {
                    leftFitnessDataMaxValueValue = null;
                }
            } else {
                leftFitnessDataMaxValueValue = null;
            }
            if ((dirtyFlags & 0x38000002000L) != 0) {
                StateFlow<InGameViewModel.UnitDistance> viewModelUnitDistance;
                if (viewModel != null) {
                    viewModelUnitDistance = viewModel.getUnitDistance();
                } else {
                    viewModelUnitDistance = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 13, viewModelUnitDistance);
                InGameViewModel.UnitDistance unitDistanceValue = viewModelUnitDistance != null
                        ? viewModelUnitDistance.getValue() : null;
                // The unit label needs both the helper (bit 39) and the unit StateFlow. The unit
                // value, even if null, is handed to the helper as is, and when the helper itself
                // is null the title is null.
                if (bindings != null) {
                    unitDistanceString = bindings.getUnitDistanceString(unitDistanceValue);
                } else {
                    unitDistanceString = null;
                }
            } else {
                unitDistanceString = null;
            }
            if ((dirtyFlags & 0x30000004000L) != 0) {
                LiveData<Integer> viewModelNextBlockColorResource;
                if (viewModel != null) {
                    viewModelNextBlockColorResource = viewModel.getNextBlockColorResource();
                } else {
                    viewModelNextBlockColorResource = null;
                }
                updateLiveDataRegistration(14, viewModelNextBlockColorResource);
                // A missing or null color resource unboxes to 0, and that 0 is what the three tint
                // adapters receive.
                nextBlockColorResource = ViewDataBinding.safeUnbox(viewModelNextBlockColorResource != null
                        ? viewModelNextBlockColorResource.getValue() : null);
            } else {
                nextBlockColorResource = 0;
            }
            // 0x30100008000L joins bit 15 (max) and bit 32 (min), so the cadence is recomputed
            // when either bound moves. Both observables are fetched and re-registered together
            // every time this block runs.
            if ((dirtyFlags & 0x30100008000L) != 0) {
                LiveData<Integer> viewModelRightFitnessDataMaxValue;
                LiveData<Integer> viewModelRightFitnessDataMinValue;
                if (viewModel != null) {
                    viewModelRightFitnessDataMaxValue = viewModel.getRightFitnessDataMaxValue();
                    viewModelRightFitnessDataMinValue = viewModel.getRightFitnessDataMinValue();
                } else {
                    viewModelRightFitnessDataMinValue = null;
                    viewModelRightFitnessDataMaxValue = null;
                }
                updateLiveDataRegistration(15, viewModelRightFitnessDataMaxValue);
                updateLiveDataRegistration(32, viewModelRightFitnessDataMinValue);
                if (viewModelRightFitnessDataMaxValue != null) {
                    rightFitnessDataMaxValueValue = viewModelRightFitnessDataMaxValue.getValue();
                } else {
                    rightFitnessDataMaxValueValue = null;
                }
                // A missing bound counts as 0 in the midpoint below. With max 120 and min 80 the
                // cadence is 100, and with max 91 and min 90 integer division gives 90. With the
                // min missing the cadence is max/2, and two bounds whose sum passes
                // Integer.MAX_VALUE wrap before halving.
                if (viewModelRightFitnessDataMinValue != null) {
                    rightFitnessDataMinValueValue = viewModelRightFitnessDataMinValue.getValue();
                } else {
                    rightFitnessDataMinValueValue = null;
                }
                // the right panel's cadence is the midpoint of its min and max values
                rightFitnessDataCadence = ViewDataBinding.safeUnbox(Integer.valueOf((ViewDataBinding.safeUnbox(rightFitnessDataMaxValueValue)
                        + ViewDataBinding.safeUnbox(rightFitnessDataMinValueValue)) / 2));
            } else {
                rightFitnessDataMinValueValue = null;
                rightFitnessDataMaxValueValue = null;
                rightFitnessDataCadence = 0;
            }
            if ((dirtyFlags & 0x30000010000L) != 0) {
                LiveData<Integer> viewModelNextBlockCadence;
                if (viewModel != null) {
                    viewModelNextBlockCadence = viewModel.getNextBlockCadence();
                } else {
                    viewModelNextBlockCadence = null;
                }
                updateLiveDataRegistration(16, viewModelNextBlockCadence);
                Integer nextBlockCadenceValue;
                if (viewModelNextBlockCadence != null) {
                    nextBlockCadenceValue = viewModelNextBlockCadence.getValue();
                } else {
                    nextBlockCadenceValue = null;
                }
                // Like the intensity, the next-block cadence is shown as decimal text, and a null
                // value leaves the text null.
                if (nextBlockCadenceValue != null) {
                    nextBlockCadenceString = nextBlockCadenceValue.toString();
                } else {
                    nextBlockCadenceString = null;
                }
            } else {
                nextBlockCadenceString = null;
            }
            if ((dirtyFlags & 0x30000020000L) != 0) {
                StateFlow<String> viewModelTimeLeft;
                if (viewModel != null) {
                    viewModelTimeLeft = viewModel.getTimeLeft();
                } else {
                    viewModelTimeLeft = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 17, viewModelTimeLeft);
                if (viewModelTimeLeft != null) {
                    timeLeftValue = viewModelTimeLeft.getValue();
                } else {
                    timeLeftValue = null;
                }
            } else {
                timeLeftValue = null;
            }
            if ((dirtyFlags & 0x30000040000L) != 0) {
                LiveData<String> viewModelNextBlockDurationString;
                if (viewModel != null) {
                    viewModelNextBlockDurationString = viewModel.getNextBlockDurationString();
                } else {
                    viewModelNextBlockDurationString = null;
                }
                updateLiveDataRegistration(18, viewModelNextBlockDurationString);
                if (viewModelNextBlockDurationString != null) {
                    nextBlockDurationStringValue = viewModelNextBlockDurationString.getValue();
                } else {
                    nextBlockDurationStringValue = null;
                }
            } else {
                nextBlockDurationStringValue = null;
            }
            long devicesButtonFlags = dirtyFlags & 0x30000080000L;
            if (devicesButtonFlags != 0) {
                StateFlow<Boolean> viewModelIsDevicesButtonVisible;
                if (viewModel != null) {
                    viewModelIsDevicesButtonVisible = viewModel.isDevicesButtonVisible();
                } else {
                    viewModelIsDevicesButtonVisible = null;
                }
                // The devices button is removed from layout with GONE when the flag is false or
                // missing.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 19, viewModelIsDevicesButtonVisible);
                boolean devicesButtonVisible = ViewDataBinding.safeUnbox(viewModelIsDevicesButtonVisible != null
                        ? viewModelIsDevicesButtonVisible.getValue() : null);
                if (devicesButtonFlags != 0) {
                    dirtyFlags_1 |= devicesButtonVisible ? 2L : 1L;
                }
                if (!devicesButtonVisible) {
                    devicesButtonVisibility = View.GONE;
                } else {
                    devicesButtonVisibility = View.VISIBLE;
                }
            } else {
                devicesButtonVisibility = 0;
            }
            // Mirrors the right-status block for the left panel, with the same dependence on bit
            // 39 and the helper.
            if ((dirtyFlags & 0x38000100000L) != 0) {
                LiveData<InGameViewModel.FitnessDataStatus> viewModelLeftFitnessDataStatus;
                if (viewModel != null) {
                    viewModelLeftFitnessDataStatus = viewModel.getLeftFitnessDataStatus();
                } else {
                    viewModelLeftFitnessDataStatus = null;
                }
                updateLiveDataRegistration(20, viewModelLeftFitnessDataStatus);
                InGameViewModel.FitnessDataStatus leftFitnessDataStatusValue = viewModelLeftFitnessDataStatus != null
                        ? viewModelLeftFitnessDataStatus.getValue() : null;
                if (bindings != null) {
                    leftFitnessDataColor = bindings.getColor(leftFitnessDataStatusValue);
                } else {
                    leftFitnessDataColor = 0;
                }
            } else {
                leftFitnessDataColor = 0;
            }
            if ((dirtyFlags & 0x30000200000L) != 0) {
                LiveData<Integer> viewModelLeftFitnessDataMinValue;
                if (viewModel != null) {
                    viewModelLeftFitnessDataMinValue = viewModel.getLeftFitnessDataMinValue();
                } else {
                    viewModelLeftFitnessDataMinValue = null;
                }
                updateLiveDataRegistration(21, viewModelLeftFitnessDataMinValue);
                if (viewModelLeftFitnessDataMinValue != null) {
                    leftFitnessDataMinValueValue = viewModelLeftFitnessDataMinValue.getValue();
                } else {
                    leftFitnessDataMinValueValue = null;
                }
            } else {
                leftFitnessDataMinValueValue = null;
            }
            long leftBarFlags = dirtyFlags & 0x30000400000L;
            if (leftBarFlags != 0) {
                LiveData<Boolean> viewModelIsLeftFitnessDataBarVisible;
                if (viewModel != null) {
                    viewModelIsLeftFitnessDataBarVisible = viewModel.isLeftFitnessDataBarVisible();
                } else {
                    viewModelIsLeftFitnessDataBarVisible = null;
                }
                updateLiveDataRegistration(22, viewModelIsLeftFitnessDataBarVisible);
                boolean leftFitnessDataBarVisible = ViewDataBinding.safeUnbox(viewModelIsLeftFitnessDataBarVisible != null
                        ? viewModelIsLeftFitnessDataBarVisible.getValue() : null);
                if (leftBarFlags != 0) {
                    dirtyFlags_1 |= leftFitnessDataBarVisible ? 32768L : 16384L;
                }
                if (!leftFitnessDataBarVisible) {
                    // The left balance bar also uses INVISIBLE, so the layout keeps its space
                    // while the bar is hidden.
                    leftFitnessDataBarVisibility = View.INVISIBLE;
                } else {
                    leftFitnessDataBarVisibility = View.VISIBLE;
                }
            } else {
                leftFitnessDataBarVisibility = 0;
            }
            // This Integer is passed as is to dataFitnessRight.setValue, and null is passed
            // through when it is missing.
            if ((dirtyFlags & 0x30000800000L) != 0) {
                LiveData<Integer> viewModelRightFitnessDataStringValue;
                if (viewModel != null) {
                    viewModelRightFitnessDataStringValue = viewModel.getRightFitnessDataStringValue();
                } else {
                    viewModelRightFitnessDataStringValue = null;
                }
                updateLiveDataRegistration(23, viewModelRightFitnessDataStringValue);
                if (viewModelRightFitnessDataStringValue != null) {
                    rightFitnessDataStringValueValue = viewModelRightFitnessDataStringValue.getValue();
                } else {
                    rightFitnessDataStringValueValue = null;
                }
            } else {
                rightFitnessDataStringValueValue = null;
            }
            long gearControlsFlags = dirtyFlags & 0x30001000000L;
            if (gearControlsFlags != 0) {
                StateFlow<Boolean> viewModelIsGearControlsVisible;
                if (viewModel != null) {
                    viewModelIsGearControlsVisible = viewModel.isGearControlsVisible();
                } else {
                    viewModelIsGearControlsVisible = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 24, viewModelIsGearControlsVisible);
                boolean gearControlsVisible = ViewDataBinding.safeUnbox(viewModelIsGearControlsVisible != null
                        ? viewModelIsGearControlsVisible.getValue() : null);
                if (gearControlsFlags != 0) {
                    dirtyFlags_1 |= gearControlsVisible ? 32L : 16L;
                }
                // GONE removes the whole gear-controls layout from the screen.
                if (!gearControlsVisible) {
                    gearControlsVisibility = View.GONE;
                } else {
                    gearControlsVisibility = View.VISIBLE;
                }
            } else {
                gearControlsVisibility = 0;
            }
            // One distance value feeds both the HUD view and the menu view.
            if ((dirtyFlags & 0x30002000000L) != 0) {
                LiveData<Float> viewModelCurrentDistance;
                if (viewModel != null) {
                    viewModelCurrentDistance = viewModel.getCurrentDistance();
                } else {
                    viewModelCurrentDistance = null;
                }
                updateLiveDataRegistration(25, viewModelCurrentDistance);
                if (viewModelCurrentDistance != null) {
                    currentDistanceValue = viewModelCurrentDistance.getValue();
                } else {
                    currentDistanceValue = null;
                }
            } else {
                currentDistanceValue = null;
            }
            // 0x31004000000L adds the menu bit 36 to the distance-visibility bit 26, because the
            // HUD distance view depends on both. As a result the flag is re-read whenever the menu
            // changes.
            long currentDistanceFlags = dirtyFlags & 0x31004000000L;
            if (currentDistanceFlags != 0) {
                StateFlow<Boolean> viewModelIsCurrentDistanceVisible;
                if (viewModel != null) {
                    viewModelIsCurrentDistanceVisible = viewModel.isCurrentDistanceVisible();
                } else {
                    viewModelIsCurrentDistanceVisible = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 26, viewModelIsCurrentDistanceVisible);
                currentDistanceVisible = ViewDataBinding.safeUnbox(viewModelIsCurrentDistanceVisible != null
                        ? viewModelIsCurrentDistanceVisible.getValue() : null);
                if (currentDistanceFlags != 0) {
                    // When the flag is true, bit 45 is set. The menu check after this stage reads
                    // bit 45 to decide whether the menu state is needed for the HUD distance view.
                    dirtyFlags |= currentDistanceVisible ? 35184372088832L : 17592186044416L;
                }
                if ((dirtyFlags & 0x30004000000L) != 0) {
                    dirtyFlags |= currentDistanceVisible ? 2251799813685248L : 1125899906842624L;
                }
                // The menu distance view is hidden only when its own bits are dirty and the flag
                // is false. When only the menu bit changed, this yields VISIBLE, but the setter
                // further down tests 0x30004000000L and so does not apply it.
                if ((dirtyFlags & 0x30004000000L) != 0 && !currentDistanceVisible) {
                    distanceMenuVisibility = View.GONE;
                } else {
                    distanceMenuVisibility = View.VISIBLE;
                }
            } else {
                currentDistanceVisible = false;
                distanceMenuVisibility = 0;
            }
            if ((dirtyFlags & 0x30008000000L) != 0) {
                StateFlow<Boolean> viewModelIsManualButtonEnabled;
                if (viewModel != null) {
                    viewModelIsManualButtonEnabled = viewModel.isManualButtonEnabled();
                } else {
                    viewModelIsManualButtonEnabled = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 27, viewModelIsManualButtonEnabled);
                // The enabled state comes straight from the StateFlow, so a missing or null value
                // disables the manual button.
                manualButtonEnabled = ViewDataBinding.safeUnbox(viewModelIsManualButtonEnabled != null
                        ? viewModelIsManualButtonEnabled.getValue() : null);
            } else {
                manualButtonEnabled = false;
            }
            if ((dirtyFlags & 0x30010000000L) != 0) {
                LiveData<Integer> viewModelCurrentCalories;
                if (viewModel != null) {
                    viewModelCurrentCalories = viewModel.getCurrentCalories();
                } else {
                    viewModelCurrentCalories = null;
                }
                updateLiveDataRegistration(28, viewModelCurrentCalories);
                if (viewModelCurrentCalories != null) {
                    currentCaloriesValue = viewModelCurrentCalories.getValue();
                } else {
                    currentCaloriesValue = null;
                }
            } else {
                currentCaloriesValue = null;
            }
            // Points visibility sets no view in this block. It only keeps the flag for the
            // combined check with the menu state.
            long currentPointsVisibleFlags = dirtyFlags & 0x31020000000L;
            if (currentPointsVisibleFlags != 0) {
                LiveData<Boolean> viewModelIsCurrentPointsVisible;
                if (viewModel != null) {
                    viewModelIsCurrentPointsVisible = viewModel.isCurrentPointsVisible();
                } else {
                    viewModelIsCurrentPointsVisible = null;
                }
                updateLiveDataRegistration(29, viewModelIsCurrentPointsVisible);
                currentPointsVisible = ViewDataBinding.safeUnbox(viewModelIsCurrentPointsVisible != null
                        ? viewModelIsCurrentPointsVisible.getValue() : null);
                if (currentPointsVisibleFlags != 0) {
                    // A true flag sets bit 0x80 of dirtyFlags_1, which is one of the three
                    // triggers for reading the menu state after this stage.
                    if (currentPointsVisible) {
                        dirtyFlags_1 |= 0x80L;
                    } else {
                        dirtyFlags_1 |= 0x40L;
                    }
                }
            } else {
                currentPointsVisible = false;
            }
            if ((dirtyFlags & 0x30040000000L) != 0) {
                StateFlow<Boolean> viewModelIsAutoButtonEnabled;
                if (viewModel != null) {
                    viewModelIsAutoButtonEnabled = viewModel.isAutoButtonEnabled();
                } else {
                    viewModelIsAutoButtonEnabled = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 30, viewModelIsAutoButtonEnabled);
                // As with the manual button, a missing or null value disables the auto button.
                autoButtonEnabled = ViewDataBinding.safeUnbox(viewModelIsAutoButtonEnabled != null
                        ? viewModelIsAutoButtonEnabled.getValue() : null);
            } else {
                autoButtonEnabled = false;
            }
            // As with distance, the mask adds the menu bit 36, because the HUD heart-rate view
            // depends on both the flag and the menu.
            long currentHeartRateFlags = dirtyFlags & 0x31080000000L;
            if (currentHeartRateFlags != 0) {
                StateFlow<Boolean> viewModelIsCurrentHeartRateVisible;
                if (viewModel != null) {
                    viewModelIsCurrentHeartRateVisible = viewModel.isCurrentHeartRateVisible();
                } else {
                    viewModelIsCurrentHeartRateVisible = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 31, viewModelIsCurrentHeartRateVisible);
                currentHeartRateVisible = ViewDataBinding.safeUnbox(viewModelIsCurrentHeartRateVisible != null
                        ? viewModelIsCurrentHeartRateVisible.getValue() : null);
                if (currentHeartRateFlags != 0) {
                    // A true flag sets bit 59, the heart-rate trigger of the menu check after this
                    // stage.
                    dirtyFlags |= currentHeartRateVisible ? 576460752303423488L : 288230376151711744L;
                }
                long heartRateMenuFlags = dirtyFlags & 0x30080000000L;
                if (heartRateMenuFlags != 0) {
                    dirtyFlags_1 |= currentHeartRateVisible ? 131072L : 65536L;
                }
                // The menu heart-rate view follows the same rule as the menu distance view: it is
                // GONE only when its own bits are dirty and the flag is false.
                if (heartRateMenuFlags != 0 && !currentHeartRateVisible) {
                    heartRateMenuVisibility = View.GONE;
                } else {
                    heartRateMenuVisibility = View.VISIBLE;
                }
            } else {
                currentHeartRateVisible = false;
                heartRateMenuVisibility = 0;
            }
            if ((dirtyFlags & 0x30200000000L) != 0) {
                LiveData<Integer> viewModelLeftFitnessDataStringValue;
                if (viewModel != null) {
                    viewModelLeftFitnessDataStringValue = viewModel.getLeftFitnessDataStringValue();
                } else {
                    viewModelLeftFitnessDataStringValue = null;
                }
                updateLiveDataRegistration(33, viewModelLeftFitnessDataStringValue);
                if (viewModelLeftFitnessDataStringValue != null) {
                    leftFitnessDataStringValueValue = viewModelLeftFitnessDataStringValue.getValue();
                } else {
                    leftFitnessDataStringValueValue = null;
                }
            } else {
                leftFitnessDataStringValueValue = null;
            }
            // The disconnected bubble is computed in the same way as the connected one, but from
            // its own observable. The two bubbles are set independently, so both can be visible at
            // once.
            long deviceDisconnectedFlags = dirtyFlags & 0x30400000000L;
            if (deviceDisconnectedFlags != 0) {
                LiveData<Boolean> viewModelIsDeviceDisconnectedBubbleVisible;
                if (viewModel != null) {
                    viewModelIsDeviceDisconnectedBubbleVisible = viewModel.isDeviceDisconnectedBubbleVisible();
                } else {
                    viewModelIsDeviceDisconnectedBubbleVisible = null;
                }
                updateLiveDataRegistration(34, viewModelIsDeviceDisconnectedBubbleVisible);
                boolean deviceDisconnectedBubbleVisible = ViewDataBinding.safeUnbox(viewModelIsDeviceDisconnectedBubbleVisible != null
                        ? viewModelIsDeviceDisconnectedBubbleVisible.getValue() : null);
                if (deviceDisconnectedFlags != 0) {
                    dirtyFlags |= deviceDisconnectedBubbleVisible ? 2305843009213693952L : 1152921504606846976L;
                }
                if (!deviceDisconnectedBubbleVisible) {
                    deviceDisconnectedBubbleVisibility = View.GONE;
                } else {
                    deviceDisconnectedBubbleVisibility = View.VISIBLE;
                }
            } else {
                deviceDisconnectedBubbleVisibility = 0;
            }
            long rightBarFlags = dirtyFlags & 0x30800000000L;
            if (rightBarFlags != 0) {
                LiveData<Boolean> viewModelIsRightFitnessDataBarVisible;
                if (viewModel != null) {
                    viewModelIsRightFitnessDataBarVisible = viewModel.isRightFitnessDataBarVisible();
                } else {
                    viewModelIsRightFitnessDataBarVisible = null;
                }
                updateLiveDataRegistration(35, viewModelIsRightFitnessDataBarVisible);
                boolean rightFitnessDataBarVisible = ViewDataBinding.safeUnbox(viewModelIsRightFitnessDataBarVisible != null
                        ? viewModelIsRightFitnessDataBarVisible.getValue() : null);
                // The right balance bar, like the left one, hides with INVISIBLE and keeps its
                // space.
                if (rightBarFlags != 0) {
                    dirtyFlags_1 |= rightFitnessDataBarVisible ? 8L : 4L;
                }
                if (!rightFitnessDataBarVisible) {
                    rightFitnessDataBarVisibility = View.INVISIBLE;
                } else {
                    rightFitnessDataBarVisibility = View.VISIBLE;
                }
            } else {
                rightFitnessDataBarVisibility = 0;
            }
            // One menu value yields two opposite visibilities. Calories and time are GONE while
            // the menu is visible, and backgroundMenu is VISIBLE only then. The StateFlow and its
            // raw value are kept in outer locals because the menu check after this stage reuses
            // them.
            long menuFlags = dirtyFlags & 0x31000000000L;
            if (menuFlags != 0) {
                if (viewModel != null) {
                    viewModelIsMenuVisible = viewModel.isMenuVisible();
                } else {
                    viewModelIsMenuVisible = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 36, viewModelIsMenuVisible);
                if (viewModelIsMenuVisible != null) {
                    isMenuVisibleValue = viewModelIsMenuVisible.getValue();
                } else {
                    isMenuVisibleValue = null;
                }
                // A missing StateFlow or null value counts as menu hidden, so calories and time
                // show and the menu background is gone.
                boolean menuVisible = ViewDataBinding.safeUnbox(isMenuVisibleValue);
                if (menuFlags != 0) {
                    long menuFlags_1;
                    if (menuVisible) {
                        dirtyFlags |= 0x800000000000L;
                        menuFlags_1 = 524288L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                        menuFlags_1 = 262144L;
                    }
                    dirtyFlags_1 |= menuFlags_1;
                }
                if (menuVisible) {
                    caloriesTimeVisibility = View.GONE;
                } else {
                    caloriesTimeVisibility = View.VISIBLE;
                }
                if (!menuVisible) {
                    backgroundMenuVisibility = View.GONE;
                } else {
                    backgroundMenuVisibility = View.VISIBLE;
                }
            } else {
                viewModelIsMenuVisible = null;
                isMenuVisibleValue = null;
                caloriesTimeVisibility = 0;
                backgroundMenuVisibility = 0;
            }
            if ((dirtyFlags & 0x32000000000L) != 0) {
                StateFlow<Integer> viewModelCurrentPoints;
                if (viewModel != null) {
                    viewModelCurrentPoints = viewModel.getCurrentPoints();
                } else {
                    viewModelCurrentPoints = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 37, viewModelCurrentPoints);
                // One points value feeds both the HUD points view and the menu points view.
                if (viewModelCurrentPoints != null) {
                    currentPointsValue = viewModelCurrentPoints.getValue();
                } else {
                    currentPointsValue = null;
                }
            } else {
                currentPointsValue = null;
            }
            if ((dirtyFlags & 0x34000000000L) != 0) {
                StateFlow<Integer> viewModelCurrentGear;
                if (viewModel != null) {
                    viewModelCurrentGear = viewModel.getCurrentGear();
                } else {
                    viewModelCurrentGear = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 38, viewModelCurrentGear);
                Integer currentGearValue;
                if (viewModelCurrentGear != null) {
                    currentGearValue = viewModelCurrentGear.getValue();
                } else {
                    currentGearValue = null;
                }
                if (currentGearValue != null) {
                    gearText = currentGearValue.toString();
                }
                // The gear label spans two lines, so gear 3 makes gearCurrent show GEAR above 3.
                gearText = "GEAR\n" + gearText;
            }
        } else {
            // Nothing in bits 0 to 41 is dirty. Every value gets its empty default, and because no
            // setter mask can match, none of these defaults reaches a view.
            leftFitnessDataIcon = null;
            nextBlockIcon = null;
            timeLeftValue = null;
            currentTimeStringValue = null;
            currentCaloriesValue = null;
            leftFitnessDataStringValueValue = null;
            leftFitnessDataValueValue = null;
            isMenuVisibleValue = null;
            leftFitnessDataMaxValueValue = null;
            viewModelIsMenuVisible = null;
            leftFitnessDataMinValueValue = null;
            rightFitnessDataStringValueValue = null;
            rightFitnessDataMaxValueValue = null;
            rightFitnessDataMinValueValue = null;
            rightFitnessDataValueValue = null;
            currentDistanceValue = null;
            unitDistanceString = null;
            gearText = null;
            currentHeartRateValue = null;
            currentPointsValue = null;
            lessonTitleValue = null;
            nextBlockCadenceString = null;
            nextBlockDurationStringValue = null;
            nextBlockIntensityString = null;
            nextBlockZoneValue = null;
            currentDistanceVisible = false;
            caloriesTimeVisibility = 0;
            leftFitnessDataColor = 0;
            leftFitnessDataBarVisibility = 0;
            backgroundMenuVisibility = 0;
            countdownVisibility = 0;
            autoButtonEnabled = false;
            videoViewVisibility = 0;
            gearControlsVisibility = 0;
            manualButtonEnabled = false;
            nextBlockColorResource = 0;
            noErgMessageVisibility = 0;
            heartRateMenuVisibility = 0;
            distanceMenuVisibility = 0;
            devicesButtonVisibility = 0;
            deviceDisconnectedBubbleVisibility = 0;
            deviceConnectedBubbleVisibility = 0;
            rightFitnessDataBarVisibility = 0;
            rightFitnessDataColor = 0;
            rightFitnessDataCadence = 0;
            currentPointsVisible = false;
            currentHeartRateVisible = false;
        }
        // distance, heart rate and points are shown on the HUD only while the menu is hidden
        boolean menuHidden;
        // The menu state is read again only if bit 45 (distance flag true), bit 59 (heart-rate
        // flag true) or bit 0x80 of dirtyFlags_1 (points flag true) was set in the first stage.
        // Otherwise each flag is either false or its block did not run, and in both cases
        // menuHidden cannot change an applied result, so it stays false without touching the menu
        // observable.
        if ((dirtyFlags & 0x800200000000000L) == 0 && (dirtyFlags_1 & 0x80L) == 0) {
            menuHidden = false;
        } else {
            // With a view model the StateFlow is fetched again. This covers passes where only a
            // visibility flag changed and the menu block was skipped.
            StateFlow<Boolean> isMenuVisible = viewModel != null ? viewModel.isMenuVisible() : viewModelIsMenuVisible;
            // Registering id 36 again with the same StateFlow the menu block used leaves the
            // observation unchanged. On passes where that block was skipped, it keeps the menu
            // observed.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 36, isMenuVisible);
            boolean menuVisible = ViewDataBinding.safeUnbox(isMenuVisible != null ? isMenuVisible.getValue() : isMenuVisibleValue);
            // The same menu bits are recorded here as in the menu block, for passes where that
            // block ran with this value.
            if ((dirtyFlags & 0x31000000000L) != 0) {
                if (menuVisible) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            // menuHidden is the complement of the menu value, and a missing value counts as menu
            // hidden, so the HUD values appear.
            menuHidden = !menuVisible;
        }
        long distanceFlags = dirtyFlags & 0x31004000000L;
        int distanceVisibility;
        if (distanceFlags != 0) {
            boolean showDistance;
            // The HUD distance is shown only when its flag is true and the menu is hidden. Flag
            // true with menu false gives VISIBLE, flag true with menu true gives GONE, and flag
            // false gives GONE whatever the menu.
            if (currentDistanceVisible) {
                showDistance = menuHidden;
            } else {
                showDistance = false;
            }
            if (distanceFlags != 0) {
                dirtyFlags |= showDistance ? 562949953421312L : 281474976710656L;
            }
            if (!showDistance) {
                distanceVisibility = View.GONE;
            } else {
                distanceVisibility = View.VISIBLE;
            }
        } else {
            distanceVisibility = 0;
        }
        // Heart rate uses the same AND of its flag and menuHidden, under the combined mask
        // 0x31080000000L of bit 31, bit 36 and bits 40 and 41.
        long heartRateFlags = dirtyFlags & 0x31080000000L;
        int heartRateVisibility;
        if (heartRateFlags != 0) {
            boolean showHeartRate;
            if (currentHeartRateVisible) {
                showHeartRate = menuHidden;
            } else {
                showHeartRate = false;
            }
            if (heartRateFlags != 0) {
                dirtyFlags |= showHeartRate ? 9007199254740992L : 4503599627370496L;
            }
            if (!showHeartRate) {
                heartRateVisibility = View.GONE;
            } else {
                heartRateVisibility = View.VISIBLE;
            }
        } else {
            heartRateVisibility = 0;
        }
        long pointsFlags = dirtyFlags & 0x31020000000L;
        // Points uses the same rule written as one expression. The 0 used when its mask is clean
        // is never applied, because the setter below tests pointsFlags.
        int pointsVisibility = pointsFlags != 0 ? ((currentPointsVisible && menuHidden) ? View.VISIBLE : View.GONE) : 0;
        // From here on values are written to views, each guarded by the mask used to compute it,
        // so a view is touched only when something feeding it changed.
        if ((dirtyFlags & 0x30040000000L) != 0) {
            this.autoButton.setEnabled(autoButtonEnabled);
        }
        // Listeners are attached only on a full refresh (bit 41), which in practice means the
        // first pass after the constructor's invalidateAll. setViewModel alone does not reattach
        // them, and need not, because clicks read mViewModel at the moment they fire.
        if ((dirtyFlags & 0x20000000000L) != 0) {
            this.autoButton.setOnClickListener(mCallback73);
            this.backgroundMenu.setOnClickListener(mCallback67);
            this.clickableBackground.setOnClickListener(mCallback64);
            this.devicesButton.setOnClickListener(mCallback71);
            this.finishButton.setOnClickListener(mCallback68);
            this.gearMinus.setOnClickListener(mCallback65);
            this.gearPlus.setOnClickListener(mCallback66);
            this.manualButton.setOnClickListener(mCallback72);
            this.pauseButton.setOnClickListener(mCallback70);
            this.playButton.setOnClickListener(mCallback69);
        }
        // calories and time share one visibility and hide while the menu is open, and
        // backgroundMenu does the opposite.
        if ((dirtyFlags & 0x31000000000L) != 0) {
            this.backgroundMenu.setVisibility(backgroundMenuVisibility);
            this.calories.setVisibility(caloriesTimeVisibility);
            this.time.setVisibility(caloriesTimeVisibility);
        }
        // One calories value feeds both kcal and calories. The same pattern follows below for
        // time, distance, heart rate and points.
        if ((dirtyFlags & 0x30010000000L) != 0) {
            this.calories.setValue(currentCaloriesValue);
            this.kcal.setValue(currentCaloriesValue);
        }
        if ((dirtyFlags & 0x30000000080L) != 0) {
            this.countdown.setVisibility(countdownVisibility);
        }
        // currentTimeString drives countdownMenu and time. currentTime is driven by the separate
        // timeLeft StateFlow.
        if ((dirtyFlags & 0x30000000008L) != 0) {
            this.countdownMenu.setValue(currentTimeStringValue);
            this.time.setValue(currentTimeStringValue);
        }
        if ((dirtyFlags & 0x30000020000L) != 0) {
            this.currentTime.setValue(timeLeftValue);
        }
        // Icons are set only on a view-model change or a full refresh, matching the icon block's
        // mask.
        if ((dirtyFlags & 0x30000000000L) != 0) {
            this.dataFitnessLeft.setIcon(leftFitnessDataIcon);
            ImageViewBindingAdapter.setImageDrawable(this.iconPowerNextBloq, nextBlockIcon);
        }
        if ((dirtyFlags & 0x30200000000L) != 0) {
            this.dataFitnessLeft.setValue(leftFitnessDataStringValueValue);
        }
        if ((dirtyFlags & 0x38000100000L) != 0) {
            this.dataFitnessLeft.setValueColor(leftFitnessDataColor);
        }
        if ((dirtyFlags & 0x30000000001L) != 0) {
            this.dataFitnessLeftBalance.setValue(leftFitnessDataValueValue);
        }
        if ((dirtyFlags & 0x30000400000L) != 0) {
            this.dataFitnessLeftBalance.setVisibility(leftFitnessDataBarVisibility);
        }
        if ((dirtyFlags & 0x30000001000L) != 0) {
            this.dataFitnessLeftBalance.setMaxValue(leftFitnessDataMaxValueValue);
        }
        if ((dirtyFlags & 0x30000200000L) != 0) {
            this.dataFitnessLeftBalance.setMinValue(leftFitnessDataMinValueValue);
        }
        // Cadence is written when either right bound changes. Each bound itself is written only
        // when its own bit, or bit 40 or 41, is set.
        if ((dirtyFlags & 0x30100008000L) != 0) {
            this.dataFitnessRight.setCadence(rightFitnessDataCadence);
        }
        if ((dirtyFlags & 0x30000800000L) != 0) {
            this.dataFitnessRight.setValue(rightFitnessDataStringValueValue);
        }
        if ((dirtyFlags & 0x38000000020L) != 0) {
            this.dataFitnessRight.setValueColor(rightFitnessDataColor);
        }
        if ((dirtyFlags & 0x30800000000L) != 0) {
            this.dataFitnessRightBalance.setVisibility(rightFitnessDataBarVisibility);
        }
        if ((dirtyFlags & 0x30000008000L) != 0) {
            this.dataFitnessRightBalance.setMaxValue(rightFitnessDataMaxValueValue);
        }
        if ((dirtyFlags & 0x30100000000L) != 0) {
            this.dataFitnessRightBalance.setMinValue(rightFitnessDataMinValueValue);
        }
        if ((dirtyFlags & 0x30000000200L) != 0) {
            this.dataFitnessRightBalance.setValue(rightFitnessDataValueValue);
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
        // The HUD distance view takes the combined visibility. distanceMenu below takes only its
        // own flag.
        if ((dirtyFlags & 0x31004000000L) != 0) {
            this.distance.setVisibility(distanceVisibility);
        }
        if ((dirtyFlags & 0x30002000000L) != 0) {
            this.distance.setValue(currentDistanceValue);
            this.distanceMenu.setValue(currentDistanceValue);
        }
        if ((dirtyFlags & 0x30004000000L) != 0) {
            this.distanceMenu.setVisibility(distanceMenuVisibility);
        }
        if ((dirtyFlags & 0x38000002000L) != 0) {
            this.distanceMenu.setTitle(unitDistanceString);
        }
        // TextViewBindingAdapter.setText is used for the plain text views, and it leaves a view
        // alone when the text is unchanged.
        if ((dirtyFlags & 0x34000000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gearCurrent, gearText);
        }
        if ((dirtyFlags & 0x31080000000L) != 0) {
            this.heartRate.setVisibility(heartRateVisibility);
        }
        if ((dirtyFlags & 0x30000000004L) != 0) {
            this.heartRate.setValue(currentHeartRateValue);
            this.heartRateMenu.setValue(currentHeartRateValue);
        }
        if ((dirtyFlags & 0x30080000000L) != 0) {
            this.heartRateMenu.setVisibility(heartRateMenuVisibility);
        }
        if ((dirtyFlags & 0x30000000010L) != 0) {
            this.iconAlert.setVisibility(noErgMessageVisibility);
        }
        // One color resource id retints the next-zone icon, the next-zone layout background and
        // the zone text through the app's DataBindingAdapters.
        if ((dirtyFlags & 0x30000004000L) != 0) {
            DataBindingAdapters.setTintResource(this.iconNextZone, nextBlockColorResource);
            DataBindingAdapters.setBackgroundTintResource(this.layoutNextZone, nextBlockColorResource);
            DataBindingAdapters.setTextColorResource(this.txtZoneNext, nextBlockColorResource);
        }
        if ((dirtyFlags & 0x30008000000L) != 0) {
            this.manualButton.setEnabled(manualButtonEnabled);
        }
        if ((dirtyFlags & 0x30001000000L) != 0) {
            // mboundView21 has no typed field, so its visibility is set through the reference
            // stored in the constructor.
            this.mboundView21.setVisibility(gearControlsVisibility);
        }
        if (pointsFlags != 0) {
            this.points.setVisibility(pointsVisibility);
        }
        if ((dirtyFlags & 0x32000000000L) != 0) {
            this.points.setValue(currentPointsValue);
            this.pointsMenu.setValue(currentPointsValue);
        }
        if ((dirtyFlags & 0x30000000100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionTitleMenuTextview, lessonTitleValue);
        }
        if ((dirtyFlags & 0x30000010000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCadenceNext, nextBlockCadenceString);
        }
        if ((dirtyFlags & 0x30000040000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPowerCadence, nextBlockDurationStringValue);
        }
        if ((dirtyFlags & 0x30000000400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPowerNext, nextBlockIntensityString);
        }
        if ((dirtyFlags & 0x30000000800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtZoneNext, nextBlockZoneValue);
        }
        if ((dirtyFlags & 0x30000000040L) != 0) {
            this.videoView.setVisibility(videoViewVisibility);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull2 = false;

        // Ids 1 to 10 come from the OnClickListener objects built in the constructor. Each case
        // checks the view model for null, so a click before setViewModel does nothing, and an id
        // outside the cases leaves the switch without effect.
        switch(sourceId) {
            // Id 10 is mCallback73, attached to autoButton.
            case 10: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.onClickAutoButton();
                }
                break;
            }
            // Id 6 is mCallback69, attached to playButton.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickPlayButton();
                }
                break;
            }
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onClickPlayButton();
                }
                break;
            }
            // Id 4 comes from backgroundMenu and id 1 comes from clickableBackground, and both end
            // in onClickBackground.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.onClickBackground();
                }
                break;
            }
            // Id 5 is mCallback68, attached to finishButton.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.onClickFinishButton();
                }
                break;
            }
            // Ids 2 and 3 come from gearMinus and gearPlus.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.onClickGearMinus();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.onClickBackground();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.onClickGearPlus();
                }
                break;
            }
            // Id 9 is manualButton and id 8 is devicesButton.
            case 9: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.onClickManualButton();
                }
                break;
            }
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull2 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull2) {
                    viewModel.onClickDevicesButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both masks start with every bit set, but the constructor's invalidateAll overwrites them
     * before any pass runs. After that mDirtyFlags_1 stays 0, and only its local copy in
     * executeBindings gains bits.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
}
