/*
 * Connects the in-game screen's views to an InGameViewModel and an InGameActivity.DataBindings
 * helper through the Android Data Binding library, using two long dirty-flag words to record what
 * changed. setViewModel, setBindings and invalidateAll set flag bits and request a rebind. The
 * onChange handlers do the same; onFieldChange reaches them when a registered LiveData or
 * StateFlow emits. executeBindings snapshots and clears the flags under the object lock, then
 * re-registers and reads only the observables whose bits are set. It derives visibilities, colors,
 * icons and strings, and writes each view only when that view's mask matches. Clicks on eight
 * views reach _internalCallbackOnClick with a source id from 1 to 8, which forwards them to the
 * view model if one is set. A new observable needs a matching registration id, onFieldChange case,
 * flag bit and mask in executeBindings, because all of these share one bit layout.
 */
package com.dalnonix.fitness.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.DataBindingAdapters;
import com.dalnonix.fitness.ui.ingame.InGameActivity;
import com.dalnonix.fitness.ui.ingame.InGameViewModel;

import kotlinx.coroutines.flow.StateFlow;


/**
 * Television variant of {@link InGameActivityBinding}.
 */
public class InGameActivityBindingTelevisionImpl extends InGameActivityBinding implements com.dalnonix.fitness.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings receives null here and fills the bindings
     * array only from the tagged views and the id table below.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of views that carry no binding expression to fixed slots in the bindings
     * array, so mapBindings can place them after the other views; these slots run from 39 to 51.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 to 38 are taken by the other views passed to the constructor, so the id-only
        // views start at 39. Each index here must match the slot cast in the private constructor;
        // for example, slot 39 is read back there as a ConstraintLayout.
        sViewsWithIds.put(R.id.game_info_view, 39);
        sViewsWithIds.put(R.id.next_block_info, 40);
        sViewsWithIds.put(R.id.icon_cadence_next_bloq, 41);
        sViewsWithIds.put(R.id.workout_profile, 42);
        sViewsWithIds.put(R.id.device_disconnected_bubble_text, 43);
        sViewsWithIds.put(R.id.device_connection_bubble_text, 44);
        sViewsWithIds.put(R.id.guideline_start, 45);
        sViewsWithIds.put(R.id.guideline_start_horizontal, 46);
        sViewsWithIds.put(R.id.guideline_end, 47);
        sViewsWithIds.put(R.id.guideline_end_horizontal, 48);
        // The last three ids take slots 49 to 51. Together with slots 0 to 48, that makes the
        // array size of 52 passed to mapBindings.
        sViewsWithIds.put(R.id.chromecast_toolbar,           49);
        sViewsWithIds.put(R.id.control_textview,             50);
        sViewsWithIds.put(R.id.info_textview,                51);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Not passed to the base constructor, so this class keeps its own reference to slot 21 and
     * later toggles its visibility from the gear-controls flag.
     */
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView21;
    // listeners
    private final android.view.View.OnClickListener mCallback83;
    /**
     * Click listeners built once in the constructor and attached only on a full rebind. Each wraps
     * this binding with a source id from 1 to 8 that _internalCallbackOnClick switches on. The
     * number in a field's name is not its id; for example, mCallback90 carries id 8 and
     * mCallback83 carries id 1.
     */
    private final android.view.View.OnClickListener mCallback90;
    private final android.view.View.OnClickListener mCallback89;
    private final android.view.View.OnClickListener mCallback87;
    private final android.view.View.OnClickListener mCallback86;
    private final android.view.View.OnClickListener mCallback88;
    private final android.view.View.OnClickListener mCallback84;
    private final android.view.View.OnClickListener mCallback85;

    /**
     * Public entry point: mapBindings walks the inflated hierarchy under root and collects 52 view
     * references, covering the tagged views plus the id-only views from sViewsWithIds. The array
     * is then handed to the private constructor.
     */
    public InGameActivityBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array size must stay one above the highest slot used, which is 51; an index past it
        // would be out of range when the constructor reads bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot of the bindings array to the type the base class expects and passes it on,
     * then clears view tags, builds the click listeners and forces a full first bind. The steps
     * must run in this order, because invalidateAll at the end schedules the pass that attaches
     * the listeners.
     */
    private InGameActivityBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The leading 39 is the number of observed local fields, matching ids 0 to 38 used by
        // onFieldChange and the registration calls. The null arguments leave those base-class view
        // fields unset in this binding, so code reaching them through this class must expect null.
        super(bindingComponent, root, 39
            , (androidx.appcompat.widget.AppCompatButton) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , null
            , null
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.IconDataView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[49]
            , (com.dalnonix.fitness.ui.ingame.ClickableBackground) bindings[20]
            , (android.widget.TextView) bindings[50]
            , (com.dalnonix.fitness.core_ui.view.ingame.SesionCuentaAtrasView) bindings[38]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[25]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[28]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.DataLeftFitnessView) bindings[14]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.BalanceView) bindings[15]
            , null
            , null
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.DataRightFitnessView) bindings[16]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.BalanceView) bindings[17]
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[43]
            , (android.widget.Button) bindings[34]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.IconDataView) bindings[4]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[30]
            , (android.widget.Button) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.TextView) bindings[22]
            , null
            , null
            , null
            , null
            , null
            , (androidx.constraintlayout.widget.Guideline) bindings[47]
            , (androidx.constraintlayout.widget.Guideline) bindings[48]
            , (androidx.constraintlayout.widget.Guideline) bindings[45]
            , (androidx.constraintlayout.widget.Guideline) bindings[46]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.IconDataView) bindings[3]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[29]
            , (android.widget.ImageView) bindings[37]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[41]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[51]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatButton) bindings[35]
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[40]
            , null
            , (com.google.android.material.button.MaterialButton) bindings[33]
            , (com.google.android.material.button.MaterialButton) bindings[32]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.DataIconView) bindings[6]
            , (com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (com.dalnonix.fitness.ui.components.atoms.ingame.hud.DataIconView) bindings[5]
            , (com.dalnonix.views.TextViewDalnonix) bindings[13]
            , (com.dalnonix.views.TextViewDalnonix) bindings[10]
            , (com.dalnonix.views.TextViewDalnonix) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[1]
            , (com.dalnonix.fitness.ui.ingame.InGameWorkoutProfileView) bindings[42]
            , null
        );
        // Clears each bound view's tag once mapBindings has located it, so the tag is free for
        // other use and the view is not matched again on a later scan.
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
        this.heartRate.setTag(null);
        this.heartRateMenu.setTag(null);
        this.iconAlert.setTag(null);
        this.iconNextZone.setTag(null);
        this.iconPowerNextBloq.setTag(null);
        this.kcal.setTag(null);
        this.layoutNextZone.setTag(null);
        this.manualButton.setTag(null);
        // The root layout sits at slot 0. It gets no value from the view model here but is kept
        // and untagged like the other views.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 21 is read only by this class; its visibility later follows the gear-controls
        // state.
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
        // Stores this binding on the root view so it can be looked up from that view later, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // listeners
        mCallback83 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 1);
        // The second argument is the source id passed back to _internalCallbackOnClick. Ids 1 and
        // 2 go to clickableBackground and backgroundMenu, 3 to finishButton, 4 to playButton, 5 to
        // pauseButton, 6 to devicesButton, 7 to manualButton and 8 to autoButton, as wired in
        // executeBindings.
        mCallback90 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 8);
        mCallback89 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 7);
        mCallback87 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 5);
        mCallback86 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 4);
        mCallback88 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 6);
        mCallback84 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 2);
        mCallback85 = new com.dalnonix.fitness.generated.callback.OnClickListener(this, 3);
        // Must come last: it replaces the all-ones start value of the dirty fields with the
        // full-rebind bit and schedules executeBindings. That pass then reads every observable and
        // attaches the listeners built just above.
        invalidateAll();
    }

    /**
     * Marks everything stale by writing bit 41 alone. Every mask tested in executeBindings
     * contains that bit, so this single flag refreshes all views and reattaches the click
     * listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: pending field bits are dropped because bit 41 already
                // covers them. Callers needing partial updates must go through the setters or
                // observables instead.
                mDirtyFlags = 0x20000000000L;
                // The second word holds only branch bits derived during a pass, so a full refresh
                // resets it to zero.
                mDirtyFlags_1 = 0x0L;
        }
        // Schedules executeBindings through the base class instead of running it now, so several
        // invalidations before the next frame collapse into one pass.
        requestRebind();
    }

    /**
     * Reports whether a pass still has work: true as soon as either flag word is non-zero, read
     * under the same lock the setters and handlers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked word by word; a value whose only set bit is bit 63 is negative but still
            // non-zero, so the test still catches it.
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
     * Stores the activity helper that supplies both fitness value colors and the distance unit
     * title. It then sets bit 39 and requests a rebind, so only the views whose masks contain bit
     * 39 are recomputed.
     */
    @Override
    public void setBindings(com.dalnonix.fitness.ui.ingame.InGameActivity.DataBindings Bindings) {
        // The field is written outside the lock, before the flag. executeBindings copies it into a
        // local at the start of each pass, so one pass always uses a single helper instance.
        this.mBindings = Bindings;
        synchronized(this) {
            // Bit 39 belongs to this setter alone. It appears only in the masks for
            // leftFitnessDataColor, rightFitnessDataColor and unitDistanceString, each of the form
            // 0x38... in executeBindings.
            mDirtyFlags |= 0x8000000000L;
        }
        // Tells property-change listeners on this binding that the variable changed, before the
        // rebind is scheduled.
        notifyPropertyChanged(1);
        // Called after the flag is set so the scheduled pass is certain to see bit 39.
        super.requestRebind();
    }
    /**
     * Swaps in a new view model, sets bit 40 and requests a rebind. Bit 40 is in every per-view
     * mask, so all observables are re-registered against the new model and every view is
     * refreshed. Click listeners are not reattached, because their mask holds only bit 41.
     */
    @Override
    public void setViewModel(com.dalnonix.fitness.ui.ingame.InGameViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Null is accepted. Each read in executeBindings checks viewModel for null and falls
            // back to null, false or 0, and the registration calls then receive null, which drops
            // the old observers.
            mDirtyFlags |= 0x10000000000L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observable registered under localFieldId reports a change.
     * localFieldId is the id given to updateLiveDataRegistration or updateStateFlowRegistration in
     * executeBindings, and a true result asks the base class to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts object to the type registered under that id, so the ids here, in the
        // registrations and in the flag bits must stay in step. Id n sets bit n of mDirtyFlags;
        // for example, id 13 sets 0x2000L.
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
        // An id outside 0 to 38 is not one of this binding's observables, so nothing is marked and
        // no rebind is requested.
        return false;
    }
    /**
     * Sets bit 0 so the next pass re-reads the left balance value. Every handler below follows
     * this pattern with its own bit.
     */
    private boolean onChangeViewModelLeftFitnessDataValue(androidx.lifecycle.LiveData<java.lang.Float> ViewModelLeftFitnessDataValue, int fieldId) {
        // fieldId 0 means the observable's whole value changed, which is how LiveData and
        // StateFlow changes arrive here. Any other fieldId is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule executeBindings.
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsDeviceConnectedBubbleVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsDeviceConnectedBubbleVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentHeartRate(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelCurrentHeartRate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTimeString(androidx.lifecycle.LiveData<java.lang.String> ViewModelCurrentTimeString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsNoERGMessageVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsNoERGMessageVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightFitnessDataStatus(androidx.lifecycle.LiveData<com.dalnonix.fitness.ui.ingame.InGameViewModel.FitnessDataStatus> ViewModelRightFitnessDataStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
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
     * StateFlow fields take the same path as LiveData ones: the change arrives with fieldId 0 and
     * only sets bit 8, which later refreshes sessionTitleMenuTextview.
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
     * Bit 13 triggers the unit-distance title. That title is also recomputed through bit 39 when
     * the bindings helper changes, since the helper turns the unit into text.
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
     * Bit 15 feeds the right bar's maximum. Together with bit 32 from the minimum, it also feeds
     * the cadence midpoint given to dataFitnessRight.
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
    private boolean onChangeViewModelRightFitnessDataStringValue(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRightFitnessDataStringValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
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
     * Id 32 is the first that needs a long constant, since 0x100000000L lies past the int range.
     * Both flag words are long so ids up to 38 plus the setter bits 39 to 41 fit in the first
     * word.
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
     * Bit 36 drives the menu branch. It is also part of the distance, heart-rate and points masks,
     * so those visibilities are recomputed whenever the menu opens or closes.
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
     * Id 38 is the highest observable id; bits 39, 40 and 41 above it belong to setBindings,
     * setViewModel and invalidateAll.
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
     * Runs one pass: it snapshots the flags, recomputes only the values whose input bits are set,
     * re-registers the observables it reads, and writes each view only when its mask matches the
     * snapshot. A change arriving during the pass sets fresh bits through onFieldChange and leads
     * to another pass rather than being lost.
     */
    @Override
    protected void executeBindings() {
        // The locals hold the snapshot. High branch bits added to them during the pass are never
        // stored back into the fields.
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        // Copy-and-clear happens under the lock. A concurrent setter or observable change
        // therefore either lands before the snapshot and is handled now, or lands after it and
        // stays pending for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Both variables are read once into locals, so a setter called mid-pass cannot mix two
        // view models or two helpers in one pass.
        InGameActivity.DataBindings bindings = mBindings;
        InGameViewModel viewModel = mViewModel;
        // These defaults are what views receive when an input is missing: null for boxed values
        // and strings, 0 for ints and false for booleans. A visibility left at 0 equals
        // View.VISIBLE, but each one is written only when its branch has run.
        Float leftFitnessDataValue = null;
        int deviceConnectedBubbleVisibility = 0;
        Integer currentHeartRate = null;
        String currentTimeString = null;
        int noErgMessageVisibility = 0;
        Drawable nextBlockIcon = null;
        Drawable leftFitnessDataIcon = null;
        int rightFitnessDataColor = 0;
        int videoViewVisibility = 0;
        int countdownVisibility = 0;
        String lessonTitle = null;
        Float rightFitnessDataValue = null;
        String nextBlockIntensityString = null;
        String nextBlockZone = null;
        Integer leftFitnessDataMaxValue = null;
        String unitDistanceString = null;
        int nextBlockColorResource = 0;
        Integer rightFitnessDataMaxValue = null;
        Integer rightFitnessDataMinValue = null;
        int rightFitnessDataCadence = 0;
        String nextBlockCadenceString = null;
        String timeLeft = null;
        String nextBlockDurationString = null;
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
        // Declared outside the if-blocks because the menu flow and its value are reused after
        // them, when deciding which metrics to hide behind the open menu.
        StateFlow<Boolean> viewModelIsMenuVisible = null;
        Boolean isMenuVisibleValue = null;
        int caloriesAndTimeVisibility = 0;
        int backgroundMenuVisibility = 0;
        Integer currentPoints = null;
        String currentGearString = null;

        // Bits 0 to 41 cover every observable and setter. If none is set, nothing is recomputed,
        // and the view writes further down are skipped too, because each of their masks lies
        // inside this range.
        if ((dirtyFlags & 0x3ffffffffffL) != 0) {

            // Masks take the form field bit plus bits 40 and 41. Here 0x30000000001L means bit 0
            // (the left value changed), a new view model, or a full rebind.
            if ((dirtyFlags & 0x30000000001L) != 0) {
                LiveData<Float> viewModelLeftFitnessDataValue = null;
                if (viewModel != null) {
                    viewModelLeftFitnessDataValue = viewModel.getLeftFitnessDataValue();
                }
                // Re-registers the observer for id 0 on the current LiveData, so a new view
                // model's LiveData replaces the old one; with a null view model the registration
                // is dropped.
                updateLiveDataRegistration(0, viewModelLeftFitnessDataValue);
                if (viewModelLeftFitnessDataValue != null) {
                    leftFitnessDataValue = viewModelLeftFitnessDataValue.getValue();
                }
            }
            // Runs for bit 1 (bubble flag changed), a new view model or a full rebind.
            if ((dirtyFlags & 0x30000000002L) != 0) {
                LiveData<Boolean> viewModelIsDeviceConnectedBubbleVisible = null;
                if (viewModel != null) {
                    viewModelIsDeviceConnectedBubbleVisible = viewModel.isDeviceConnectedBubbleVisible();
                }
                updateLiveDataRegistration(1, viewModelIsDeviceConnectedBubbleVisible);
                // safeUnbox turns a null LiveData or a null value into false, so a missing flag
                // hides the connected bubble.
                boolean deviceConnectedBubbleVisible = ViewDataBinding.safeUnbox(viewModelIsDeviceConnectedBubbleVisible != null
                        ? viewModelIsDeviceConnectedBubbleVisible.getValue() : null);
                // Repeats the outer test and records which branch was taken in a high bit of the
                // local snapshot, one bit for true and one for false.
                if ((dirtyFlags & 0x30000000002L) != 0) {
                    dirtyFlags |= deviceConnectedBubbleVisible ? 36028797018963968L : 18014398509481984L;
                }
                // GONE rather than INVISIBLE, so the hidden bubble gives up its space in the
                // layout.
                deviceConnectedBubbleVisibility = deviceConnectedBubbleVisible ? View.VISIBLE : View.GONE;
            }
            // The heart rate is read as a boxed Integer and passed on as is; a null value reaches
            // both heart-rate views unchanged.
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
            // The time string goes to two views, countdownMenu and time, in the write section
            // below.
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
            // Controls the alert icon; as with the bubbles, a missing flag hides it with GONE.
            if ((dirtyFlags & 0x30000000010L) != 0) {
                LiveData<Boolean> viewModelIsNoERGMessageVisible = null;
                if (viewModel != null) {
                    viewModelIsNoERGMessageVisible = viewModel.isNoERGMessageVisible();
                }
                updateLiveDataRegistration(4, viewModelIsNoERGMessageVisible);
                boolean noErgMessageVisible = ViewDataBinding.safeUnbox(viewModelIsNoERGMessageVisible != null
                        ? viewModelIsNoERGMessageVisible.getValue() : null);
                if ((dirtyFlags & 0x30000000010L) != 0) {
                    // Branch bits for this flag go into the second word, because the first word's
                    // high bits are already in use.
                    dirtyFlags_1 |= noErgMessageVisible ? 8192L : 4096L;
                }
                noErgMessageVisibility = noErgMessageVisible ? View.VISIBLE : View.GONE;
            }
            // Only bits 40 and 41 trigger this block. The two heart-rate checks are plain method
            // calls, not observables, so the icons change only when the view model is replaced or
            // the binding is invalidated, not when the view model's own state changes.
            if ((dirtyFlags & 0x30000000000L) != 0) {
                boolean nextBlockIconHeartRate = false;
                boolean leftFitnessDataIconHeartRate = false;
                if (viewModel != null) {
                    // With no view model both stay false, which selects the power icons.
                    nextBlockIconHeartRate = viewModel.isNextBlockIconHeartRate();
                    leftFitnessDataIconHeartRate = viewModel.isLeftFitnessDataIconHeartRate();
                }
                if ((dirtyFlags & 0x30000000000L) != 0) {
                    dirtyFlags |= nextBlockIconHeartRate ? Long.MIN_VALUE : 4611686018427387904L;
                }
                if ((dirtyFlags & 0x30000000000L) != 0) {
                    dirtyFlags_1 |= leftFitnessDataIconHeartRate ? 2048L : 1024L;
                }
                // Drawables are loaded with AppCompatResources using the target view's own
                // context, so vector drawables and theme attributes resolve against that view.
                nextBlockIcon = nextBlockIconHeartRate
                        ? androidx.appcompat.content.res.AppCompatResources.getDrawable(iconPowerNextBloq.getContext(), R.drawable.ic_dalnonix_sensors_heartrate)
                        : androidx.appcompat.content.res.AppCompatResources.getDrawable(iconPowerNextBloq.getContext(), R.drawable.ic_dalnonix_sensors_power);
                if (leftFitnessDataIconHeartRate) {
                    leftFitnessDataIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(dataFitnessLeft.getContext(), R.drawable.ic_dalnonix_sensors_heartrate);
                } else {
                    leftFitnessDataIcon = androidx.appcompat.content.res.AppCompatResources.getDrawable(dataFitnessLeft.getContext(), R.drawable.ic_dalnonix_sensors_power);
                }
            }
            // Bit 39 is in this mask because the color comes from the bindings helper, so a new
            // helper or a new status both recompute it. Example: the status changes, bit 5 is set,
            // the mask hits, and bindings.getColor(status) gives rightFitnessDataColor.
            if ((dirtyFlags & 0x38000000020L) != 0) {
                LiveData<InGameViewModel.FitnessDataStatus> viewModelRightFitnessDataStatus = null;
                if (viewModel != null) {
                    viewModelRightFitnessDataStatus = viewModel.getRightFitnessDataStatus();
                }
                updateLiveDataRegistration(5, viewModelRightFitnessDataStatus);
                InGameViewModel.FitnessDataStatus rightFitnessDataStatus = viewModelRightFitnessDataStatus != null
                        ? viewModelRightFitnessDataStatus.getValue() : null;
                // Without a helper the color stays 0, and that 0 is still written to
                // dataFitnessRight whenever this mask matches.
                if (bindings != null) {
                    rightFitnessDataColor = bindings.getColor(rightFitnessDataStatus);
                }
            }
            // Decides whether videoView is shown.
            if ((dirtyFlags & 0x30000000040L) != 0) {
                LiveData<Boolean> viewModelIsLocalVideoPlayerVisible = null;
                if (viewModel != null) {
                    viewModelIsLocalVideoPlayerVisible = viewModel.isLocalVideoPlayerVisible();
                }
                updateLiveDataRegistration(6, viewModelIsLocalVideoPlayerVisible);
                boolean localVideoPlayerVisible = ViewDataBinding.safeUnbox(viewModelIsLocalVideoPlayerVisible != null
                        ? viewModelIsLocalVideoPlayerVisible.getValue() : null);
                if ((dirtyFlags & 0x30000000040L) != 0) {
                    dirtyFlags |= localVideoPlayerVisible ? 8796093022208L : 4398046511104L;
                }
                // INVISIBLE keeps the player's space in the layout, unlike the GONE used for the
                // bubbles.
                videoViewVisibility = localVideoPlayerVisible ? View.VISIBLE : View.INVISIBLE;
            }
            // Drives the countdown view; a missing flag hides it with GONE.
            if ((dirtyFlags & 0x30000000080L) != 0) {
                LiveData<Boolean> viewModelIsCountdownVisible = null;
                if (viewModel != null) {
                    viewModelIsCountdownVisible = viewModel.isCountdownVisible();
                }
                updateLiveDataRegistration(7, viewModelIsCountdownVisible);
                boolean countdownVisible = ViewDataBinding.safeUnbox(viewModelIsCountdownVisible != null
                        ? viewModelIsCountdownVisible.getValue() : null);
                if ((dirtyFlags & 0x30000000080L) != 0) {
                    dirtyFlags |= countdownVisible ? 144115188075855872L : 72057594037927936L;
                }
                countdownVisibility = countdownVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30000000100L) != 0) {
                StateFlow<String> viewModelLessonTitle = null;
                if (viewModel != null) {
                    viewModelLessonTitle = viewModel.getLessonTitle();
                }
                // StateFlows are registered through ViewDataBindingKtx under the same id scheme as
                // LiveData, so a new title arrives through onFieldChange with id 8.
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
            // The next block's intensity goes to txtPowerNext as text.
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
                // A null intensity leaves the text null instead of turning it into the word null.
                if (nextBlockIntensity != null) {
                    nextBlockIntensityString = nextBlockIntensity.toString();
                }
            }
            // The zone text is passed on as read; its color comes separately from the
            // color-resource block.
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
            // Only the left bar's maximum depends on this block; the left cadence is not derived,
            // unlike the right one.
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
            // Recomputed when the unit flow changes (bit 13), the helper changes (bit 39), the
            // view model changes, or on a full rebind; the result becomes distanceMenu's title.
            if ((dirtyFlags & 0x38000002000L) != 0) {
                StateFlow<InGameViewModel.UnitDistance> viewModelUnitDistance = null;
                if (viewModel != null) {
                    viewModelUnitDistance = viewModel.getUnitDistance();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 13, viewModelUnitDistance);
                InGameViewModel.UnitDistance unitDistance = viewModelUnitDistance != null ? viewModelUnitDistance.getValue() : null;
                if (bindings != null) {
                    // A null unit is handed to the helper as it is; with no helper the title stays
                    // null.
                    unitDistanceString = bindings.getUnitDistanceString(unitDistance);
                }
            }
            if ((dirtyFlags & 0x30000004000L) != 0) {
                LiveData<Integer> viewModelNextBlockColorResource = null;
                if (viewModel != null) {
                    viewModelNextBlockColorResource = viewModel.getNextBlockColorResource();
                }
                updateLiveDataRegistration(14, viewModelNextBlockColorResource);
                // A missing color resource becomes 0 and is passed to the three tint adapters as
                // such.
                nextBlockColorResource = ViewDataBinding.safeUnbox(viewModelNextBlockColorResource != null
                        ? viewModelNextBlockColorResource.getValue() : null);
            }
            // Both bounds share one block because the right cadence needs both, so the mask holds
            // bit 15 (maximum) and bit 32 (minimum). Missing bounds unbox to 0 and the midpoint
            // uses integer division. For example, max 91 and min 70 give (91 + 70) / 2 = 80, while
            // max 90 with no minimum gives 45.
            if ((dirtyFlags & 0x30100008000L) != 0) {
                LiveData<Integer> viewModelRightFitnessDataMaxValue = null;
                LiveData<Integer> viewModelRightFitnessDataMinValue = null;
                if (viewModel != null) {
                    viewModelRightFitnessDataMaxValue = viewModel.getRightFitnessDataMaxValue();
                    viewModelRightFitnessDataMinValue = viewModel.getRightFitnessDataMinValue();
                }
                // Both observers are re-registered even if only one bound changed; registering the
                // same LiveData again leaves the existing observer in place.
                updateLiveDataRegistration(15, viewModelRightFitnessDataMaxValue);
                updateLiveDataRegistration(32, viewModelRightFitnessDataMinValue);
                if (viewModelRightFitnessDataMaxValue != null) {
                    rightFitnessDataMaxValue = viewModelRightFitnessDataMaxValue.getValue();
                }
                if (viewModelRightFitnessDataMinValue != null) {
                    rightFitnessDataMinValue = viewModelRightFitnessDataMinValue.getValue();
                }
                // midpoint of the right-hand range
                rightFitnessDataCadence = ViewDataBinding.safeUnbox(Integer.valueOf((ViewDataBinding.safeUnbox(rightFitnessDataMaxValue)
                        + ViewDataBinding.safeUnbox(rightFitnessDataMinValue)) / 2));
            }
            // The next block's cadence is shown in txtCadenceNext.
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
                // Shown as its decimal string; a null value leaves the text null.
                if (nextBlockCadence != null) {
                    nextBlockCadenceString = nextBlockCadence.toString();
                }
            }
            // The remaining-time flow feeds currentTime; a null value clears the text shown by
            // that view's setter.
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
            // The next block's duration string goes to txtPowerCadence, as the write section below
            // shows.
            if ((dirtyFlags & 0x30000040000L) != 0) {
                LiveData<String> viewModelNextBlockDurationString = null;
                if (viewModel != null) {
                    viewModelNextBlockDurationString = viewModel.getNextBlockDurationString();
                }
                updateLiveDataRegistration(18, viewModelNextBlockDurationString);
                if (viewModelNextBlockDurationString != null) {
                    nextBlockDurationString = viewModelNextBlockDurationString.getValue();
                }
            }
            // Controls devicesButton's visibility; a missing value hides the button with GONE.
            if ((dirtyFlags & 0x30000080000L) != 0) {
                StateFlow<Boolean> viewModelIsDevicesButtonVisible = null;
                if (viewModel != null) {
                    viewModelIsDevicesButtonVisible = viewModel.isDevicesButtonVisible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 19, viewModelIsDevicesButtonVisible);
                boolean devicesButtonVisible = ViewDataBinding.safeUnbox(viewModelIsDevicesButtonVisible != null
                        ? viewModelIsDevicesButtonVisible.getValue() : null);
                if ((dirtyFlags & 0x30000080000L) != 0) {
                    dirtyFlags_1 |= devicesButtonVisible ? 0x2L : 0x1L;
                }
                devicesButtonVisibility = devicesButtonVisible ? View.VISIBLE : View.GONE;
            }
            // Mirrors the right-hand color block: bit 20 (status) or bit 39 (helper) recomputes
            // the left value color.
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
            // Only the left bar's minimum comes from this block; it is written on its own mask
            // further down.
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
            // Visibility of the left balance bar.
            if ((dirtyFlags & 0x30000400000L) != 0) {
                LiveData<Boolean> viewModelIsLeftFitnessDataBarVisible = null;
                if (viewModel != null) {
                    viewModelIsLeftFitnessDataBarVisible = viewModel.isLeftFitnessDataBarVisible();
                }
                updateLiveDataRegistration(22, viewModelIsLeftFitnessDataBarVisible);
                boolean leftFitnessDataBarVisible = ViewDataBinding.safeUnbox(viewModelIsLeftFitnessDataBarVisible != null
                        ? viewModelIsLeftFitnessDataBarVisible.getValue() : null);
                if ((dirtyFlags & 0x30000400000L) != 0) {
                    dirtyFlags_1 |= leftFitnessDataBarVisible ? 32768L : 16384L;
                }
                // The left balance bar uses INVISIBLE, so hiding it keeps the surrounding layout
                // in place.
                leftFitnessDataBarVisibility = leftFitnessDataBarVisible ? View.VISIBLE : View.INVISIBLE;
            }
            // Despite the name, this LiveData holds an Integer, which dataFitnessRight.setValue
            // receives directly.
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
            // The gear controls sit inside the slot-21 container; hiding it with GONE removes all
            // of them at once.
            if ((dirtyFlags & 0x30001000000L) != 0) {
                StateFlow<Boolean> viewModelIsGearControlsVisible = null;
                if (viewModel != null) {
                    viewModelIsGearControlsVisible = viewModel.isGearControlsVisible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 24, viewModelIsGearControlsVisible);
                boolean gearControlsVisible = ViewDataBinding.safeUnbox(viewModelIsGearControlsVisible != null
                        ? viewModelIsGearControlsVisible.getValue() : null);
                if ((dirtyFlags & 0x30001000000L) != 0) {
                    dirtyFlags_1 |= gearControlsVisible ? 0x20L : 0x10L;
                }
                gearControlsVisibility = gearControlsVisible ? View.VISIBLE : View.GONE;
            }
            // The distance value is shared by distance and distanceMenu in the write section.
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
            // Bit 36 (the menu flow) is part of this mask, so the block reruns whenever the menu
            // opens or closes. The freshly read currentDistanceVisible is needed afterwards to
            // work out the distance visibility.
            if ((dirtyFlags & 0x31004000000L) != 0) {
                StateFlow<Boolean> viewModelIsCurrentDistanceVisible = null;
                if (viewModel != null) {
                    viewModelIsCurrentDistanceVisible = viewModel.isCurrentDistanceVisible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 26, viewModelIsCurrentDistanceVisible);
                currentDistanceVisible = ViewDataBinding.safeUnbox(viewModelIsCurrentDistanceVisible != null
                        ? viewModelIsCurrentDistanceVisible.getValue() : null);
                // When the flag is true this sets bit 45 of the local snapshot, one of the bits
                // that makes the later block re-read the menu state.
                if ((dirtyFlags & 0x31004000000L) != 0) {
                    dirtyFlags |= currentDistanceVisible ? 35184372088832L : 17592186044416L;
                }
                // This narrower mask leaves out bit 36, because distanceMenu's own visibility does
                // not depend on the menu state.
                if ((dirtyFlags & 0x30004000000L) != 0) {
                    dirtyFlags |= currentDistanceVisible ? 2251799813685248L : 1125899906842624L;
                }
                // When only the menu bit brought this block to run, the test fails and the value
                // becomes VISIBLE. That value is never applied, because the distanceMenu write
                // below uses the same narrower mask.
                if ((dirtyFlags & 0x30004000000L) != 0 && !currentDistanceVisible) {
                    distanceMenuVisibility = View.GONE;
                } else {
                    distanceMenuVisibility = View.VISIBLE;
                }
            }
            // A missing flag unboxes to false, so the manual button is disabled.
            if ((dirtyFlags & 0x30008000000L) != 0) {
                StateFlow<Boolean> viewModelIsManualButtonEnabled = null;
                if (viewModel != null) {
                    viewModelIsManualButtonEnabled = viewModel.isManualButtonEnabled();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 27, viewModelIsManualButtonEnabled);
                manualButtonEnabled = ViewDataBinding.safeUnbox(viewModelIsManualButtonEnabled != null
                        ? viewModelIsManualButtonEnabled.getValue() : null);
            }
            // The calories value goes to both calories and kcal.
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
            // Only the value is read here; the points visibility is worked out after these blocks,
            // because it also depends on the menu. Bit 36 in the mask reruns this block when the
            // menu changes.
            if ((dirtyFlags & 0x31020000000L) != 0) {
                LiveData<Boolean> viewModelIsCurrentPointsVisible = null;
                if (viewModel != null) {
                    viewModelIsCurrentPointsVisible = viewModel.isCurrentPointsVisible();
                }
                updateLiveDataRegistration(29, viewModelIsCurrentPointsVisible);
                currentPointsVisible = ViewDataBinding.safeUnbox(viewModelIsCurrentPointsVisible != null
                        ? viewModelIsCurrentPointsVisible.getValue() : null);
                // The second word's 0x80 bit is set only when points should be visible; the later
                // menu read tests exactly that bit.
                if ((dirtyFlags & 0x31020000000L) != 0) {
                    if (currentPointsVisible) {
                        dirtyFlags_1 |= 0x80L;
                    } else {
                        dirtyFlags_1 |= 0x40L;
                    }
                }
            }
            // A missing flag disables the auto button.
            if ((dirtyFlags & 0x30040000000L) != 0) {
                StateFlow<Boolean> viewModelIsAutoButtonEnabled = null;
                if (viewModel != null) {
                    viewModelIsAutoButtonEnabled = viewModel.isAutoButtonEnabled();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 30, viewModelIsAutoButtonEnabled);
                autoButtonEnabled = ViewDataBinding.safeUnbox(viewModelIsAutoButtonEnabled != null
                        ? viewModelIsAutoButtonEnabled.getValue() : null);
            }
            // Same pattern as the distance block: bit 36 in the mask keeps the heart-rate
            // visibility in step with the menu.
            if ((dirtyFlags & 0x31080000000L) != 0) {
                StateFlow<Boolean> viewModelIsCurrentHeartRateVisible = null;
                if (viewModel != null) {
                    viewModelIsCurrentHeartRateVisible = viewModel.isCurrentHeartRateVisible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 31, viewModelIsCurrentHeartRateVisible);
                currentHeartRateVisible = ViewDataBinding.safeUnbox(viewModelIsCurrentHeartRateVisible != null
                        ? viewModelIsCurrentHeartRateVisible.getValue() : null);
                // A true value sets bit 59 of the local snapshot, which the later menu read also
                // tests.
                if ((dirtyFlags & 0x31080000000L) != 0) {
                    dirtyFlags |= currentHeartRateVisible ? 576460752303423488L : 288230376151711744L;
                }
                // heartRateMenu's own visibility ignores the menu state, so this mask leaves out
                // bit 36. The same value gates both the branch bits and the visibility below.
                long heartRateMenuFlags = dirtyFlags & 0x30080000000L;
                if (heartRateMenuFlags != 0) {
                    dirtyFlags_1 |= currentHeartRateVisible ? 131072L : 65536L;
                }
                // As with distanceMenu, a VISIBLE result from a menu-only run is dropped, because
                // the heartRateMenu write uses the same narrower mask.
                if (heartRateMenuFlags != 0 && !currentHeartRateVisible) {
                    heartRateMenuVisibility = View.GONE;
                } else {
                    heartRateMenuVisibility = View.VISIBLE;
                }
            }
            // Despite the name, an Integer; it becomes dataFitnessLeft's displayed value.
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
            // Visibility of the disconnected bubble; a missing flag hides it with GONE.
            if ((dirtyFlags & 0x30400000000L) != 0) {
                LiveData<Boolean> viewModelIsDeviceDisconnectedBubbleVisible = null;
                if (viewModel != null) {
                    viewModelIsDeviceDisconnectedBubbleVisible = viewModel.isDeviceDisconnectedBubbleVisible();
                }
                updateLiveDataRegistration(34, viewModelIsDeviceDisconnectedBubbleVisible);
                boolean deviceDisconnectedBubbleVisible = ViewDataBinding.safeUnbox(viewModelIsDeviceDisconnectedBubbleVisible != null
                        ? viewModelIsDeviceDisconnectedBubbleVisible.getValue() : null);
                if ((dirtyFlags & 0x30400000000L) != 0) {
                    dirtyFlags |= deviceDisconnectedBubbleVisible ? 2305843009213693952L : 1152921504606846976L;
                }
                deviceDisconnectedBubbleVisibility = deviceDisconnectedBubbleVisible ? View.VISIBLE : View.GONE;
            }
            // Visibility of the right balance bar.
            if ((dirtyFlags & 0x30800000000L) != 0) {
                LiveData<Boolean> viewModelIsRightFitnessDataBarVisible = null;
                if (viewModel != null) {
                    viewModelIsRightFitnessDataBarVisible = viewModel.isRightFitnessDataBarVisible();
                }
                updateLiveDataRegistration(35, viewModelIsRightFitnessDataBarVisible);
                boolean rightFitnessDataBarVisible = ViewDataBinding.safeUnbox(viewModelIsRightFitnessDataBarVisible != null
                        ? viewModelIsRightFitnessDataBarVisible.getValue() : null);
                if ((dirtyFlags & 0x30800000000L) != 0) {
                    dirtyFlags_1 |= rightFitnessDataBarVisible ? 0x8L : 0x4L;
                }
                // INVISIBLE keeps the right bar's space, matching the left bar.
                rightFitnessDataBarVisibility = rightFitnessDataBarVisible ? View.VISIBLE : View.INVISIBLE;
            }
            // Runs on a menu change, a new view model or a full rebind. The flow and its value are
            // kept in the outer locals so the code after these blocks can reuse them.
            if ((dirtyFlags & 0x31000000000L) != 0) {
                if (viewModel != null) {
                    viewModelIsMenuVisible = viewModel.isMenuVisible();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 36, viewModelIsMenuVisible);
                if (viewModelIsMenuVisible != null) {
                    isMenuVisibleValue = viewModelIsMenuVisible.getValue();
                }
                // A null flow or value unboxes to false, which counts as a closed menu.
                boolean menuVisible = ViewDataBinding.safeUnbox(isMenuVisibleValue);
                // Branch bits are recorded in both words for the menu, one pair each.
                if ((dirtyFlags & 0x31000000000L) != 0) {
                    if (menuVisible) {
                        dirtyFlags |= 0x800000000000L;
                        dirtyFlags_1 |= 524288L;
                    } else {
                        dirtyFlags |= 0x400000000000L;
                        dirtyFlags_1 |= 262144L;
                    }
                }
                // The menu and the calories/time pair exclude each other: an open menu shows
                // backgroundMenu and hides calories and time, and a closed menu does the reverse.
                caloriesAndTimeVisibility = menuVisible ? View.GONE : View.VISIBLE;
                backgroundMenuVisibility = menuVisible ? View.VISIBLE : View.GONE;
            }
            // Points go to both points and pointsMenu; the visibility of points is decided
            // separately.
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
            // The gear becomes text; a null gear gives null text.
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
                    currentGearString = currentGear.toString();
                }
            }
        }
        // the menu state is needed again for the views that are shown only while the menu is hidden
        boolean menuHidden = false;
        // 0x800200000000000L combines bit 59 (heart rate visible) and bit 45 (distance visible),
        // both set earlier in this pass, and the second word's 0x80 means points visible. The menu
        // is therefore read only when at least one metric wants to show. Otherwise menuHidden
        // stays false, which changes nothing, since each metric is GONE anyway when its own flag
        // is false.
        if ((dirtyFlags & 0x800200000000000L) != 0 || (dirtyFlags_1 & 0x80L) != 0) {
            // Fetched from the view model again because the menu block above may have been
            // skipped. For example, when only heart-rate visibility turned true (bit 31), bit 36
            // is not set, the menu block does not run, and the outer locals are still null.
            StateFlow<Boolean> menuVisibleFlow = viewModel != null ? viewModel.isMenuVisible() : viewModelIsMenuVisible;
            // Registering the same flow under id 36 again leaves the existing observer in place.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 36, menuVisibleFlow);
            boolean menuVisible = ViewDataBinding.safeUnbox(menuVisibleFlow != null ? menuVisibleFlow.getValue() : isMenuVisibleValue);
            // When this is also a menu pass, this repeats the menu block's first-word branch bits.
            if ((dirtyFlags & 0x31000000000L) != 0) {
                if (menuVisible) {
                    dirtyFlags |= 0x800000000000L;
                } else {
                    dirtyFlags |= 0x400000000000L;
                }
            }
            // A missing menu value counts as a closed menu, so the metrics that asked to be shown
            // are shown.
            menuHidden = !menuVisible;
        }
        int distanceVisibility = 0;
        if ((dirtyFlags & 0x31004000000L) != 0) {
            // A metric is shown only when its own flag is true and the menu is closed. Distance
            // visible with the menu open gives false and GONE; with the menu closed it gives
            // VISIBLE.
            boolean showDistance = currentDistanceVisible ? menuHidden : false;
            dirtyFlags |= showDistance ? 562949953421312L : 281474976710656L;
            distanceVisibility = showDistance ? View.VISIBLE : View.GONE;
        }
        int heartRateVisibility = 0;
        // Same rule for heart rate. Because the mask includes bit 36, closing the menu brings the
        // heart rate back without any change to its own flag.
        if ((dirtyFlags & 0x31080000000L) != 0) {
            boolean showHeartRate = currentHeartRateVisible ? menuHidden : false;
            dirtyFlags |= showHeartRate ? 9007199254740992L : 4503599627370496L;
            heartRateVisibility = showHeartRate ? View.VISIBLE : View.GONE;
        }
        // Points follow the same rule. When pointsFlags is 0 the value falls back to 0, but it is
        // not used then, since the write below checks the same flags.
        long pointsFlags = dirtyFlags & 0x31020000000L;
        int pointsVisibility = pointsFlags != 0 ? ((currentPointsVisible ? menuHidden : false) ? View.VISIBLE : View.GONE) : 0;

        // From here on, each view is written only when its mask matches, so views whose inputs did
        // not change are not touched.
        if ((dirtyFlags & 0x30040000000L) != 0) {
            this.autoButton.setEnabled(autoButtonEnabled);
        }
        // Bit 41 alone: listeners are attached on the first bind and after invalidateAll, and a
        // new view model does not reattach them. The listeners read mViewModel at click time, so
        // they still reach a newer model.
        if ((dirtyFlags & 0x20000000000L) != 0) {
            this.autoButton.setOnClickListener(mCallback90);
            this.backgroundMenu.setOnClickListener(mCallback84);
            this.clickableBackground.setOnClickListener(mCallback83);
            this.devicesButton.setOnClickListener(mCallback88);
            this.finishButton.setOnClickListener(mCallback85);
            this.manualButton.setOnClickListener(mCallback89);
            this.pauseButton.setOnClickListener(mCallback87);
            this.playButton.setOnClickListener(mCallback86);
        }
        // The menu-driven visibilities are applied together, from the values worked out in the
        // menu block.
        if ((dirtyFlags & 0x31000000000L) != 0) {
            this.backgroundMenu.setVisibility(backgroundMenuVisibility);
            this.calories.setVisibility(caloriesAndTimeVisibility);
            this.time.setVisibility(caloriesAndTimeVisibility);
        }
        // The same calories value goes to both views, so they cannot show different numbers.
        if ((dirtyFlags & 0x30010000000L) != 0) {
            this.calories.setValue(currentCalories);
            this.kcal.setValue(currentCalories);
        }
        if ((dirtyFlags & 0x30000000080L) != 0) {
            this.countdown.setVisibility(countdownVisibility);
        }
        // One time string feeds countdownMenu and time together.
        if ((dirtyFlags & 0x30000000008L) != 0) {
            this.countdownMenu.setValue(currentTimeString);
            this.time.setValue(currentTimeString);
        }
        // currentTime shows the time-left flow, not the current-time LiveData used just above.
        if ((dirtyFlags & 0x30000020000L) != 0) {
            this.currentTime.setValue(timeLeft);
        }
        // Icons are refreshed only with bits 40 or 41, since the heart-rate choice is not
        // observed.
        if ((dirtyFlags & 0x30000000000L) != 0) {
            this.dataFitnessLeft.setIcon(leftFitnessDataIcon);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconPowerNextBloq, nextBlockIcon);
        }
        // The left panel takes its value, its color and its bar settings from separate inputs,
        // each with its own mask, so one change does not rewrite the others.
        if ((dirtyFlags & 0x30200000000L) != 0) {
            this.dataFitnessLeft.setValue(leftFitnessDataStringValue);
        }
        if ((dirtyFlags & 0x38000100000L) != 0) {
            this.dataFitnessLeft.setValueColor(leftFitnessDataColor);
        }
        // The bar's value, visibility, maximum and minimum are written by separate checks, one per
        // input.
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
        // The cadence written here is the midpoint worked out from both right-hand bounds.
        if ((dirtyFlags & 0x30100008000L) != 0) {
            this.dataFitnessRight.setCadence(rightFitnessDataCadence);
        }
        if ((dirtyFlags & 0x30000800000L) != 0) {
            // The right panel's displayed value, independent of the bar values below.
            this.dataFitnessRight.setValue(rightFitnessDataStringValue);
        }
        if ((dirtyFlags & 0x38000000020L) != 0) {
            this.dataFitnessRight.setValueColor(rightFitnessDataColor);
        }
        if ((dirtyFlags & 0x30800000000L) != 0) {
            this.dataFitnessRightBalance.setVisibility(rightFitnessDataBarVisibility);
        }
        // The right bar's bounds use single-field masks, so changing the maximum does not rewrite
        // the minimum.
        if ((dirtyFlags & 0x30000008000L) != 0) {
            this.dataFitnessRightBalance.setMaxValue(rightFitnessDataMaxValue);
        }
        if ((dirtyFlags & 0x30100000000L) != 0) {
            this.dataFitnessRightBalance.setMinValue(rightFitnessDataMinValue);
        }
        if ((dirtyFlags & 0x30000000200L) != 0) {
            this.dataFitnessRightBalance.setValue(rightFitnessDataValue);
        }
        // The connected and disconnected bubbles have independent flags, so both could be visible
        // at once if both are true.
        if ((dirtyFlags & 0x30000000002L) != 0) {
            this.deviceConnectedBubble.setVisibility(deviceConnectedBubbleVisibility);
        }
        if ((dirtyFlags & 0x30400000000L) != 0) {
            this.deviceDisconnectedBubble.setVisibility(deviceDisconnectedBubbleVisibility);
        }
        // Only visibility is bound here; the devices button's click goes through id 6.
        if ((dirtyFlags & 0x30000080000L) != 0) {
            this.devicesButton.setVisibility(devicesButtonVisibility);
        }
        // Uses the wider mask with bit 36, so distance hides and reappears as the menu toggles.
        if ((dirtyFlags & 0x31004000000L) != 0) {
            this.distance.setVisibility(distanceVisibility);
        }
        // Both distance views get the same value, whatever their visibility.
        if ((dirtyFlags & 0x30002000000L) != 0) {
            this.distance.setValue(currentDistance);
            this.distanceMenu.setValue(currentDistance);
        }
        // distanceMenu uses the narrow mask, so menu changes never rewrite its visibility.
        if ((dirtyFlags & 0x30004000000L) != 0) {
            this.distanceMenu.setVisibility(distanceMenuVisibility);
        }
        // The title comes from the helper, so it also changes when setBindings is called.
        if ((dirtyFlags & 0x38000002000L) != 0) {
            this.distanceMenu.setTitle(unitDistanceString);
        }
        // TextViewBindingAdapter.setText skips the update when the text is unchanged, so repeated
        // gear values do not reset the view.
        if ((dirtyFlags & 0x34000000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gearCurrent, currentGearString);
        }
        // Wider mask with bit 36, like distance.
        if ((dirtyFlags & 0x31080000000L) != 0) {
            this.heartRate.setVisibility(heartRateVisibility);
        }
        // Both heart-rate views get the same value regardless of visibility.
        if ((dirtyFlags & 0x30000000004L) != 0) {
            this.heartRate.setValue(currentHeartRate);
            this.heartRateMenu.setValue(currentHeartRate);
        }
        // Narrow mask without bit 36, like distanceMenu.
        if ((dirtyFlags & 0x30080000000L) != 0) {
            this.heartRateMenu.setVisibility(heartRateMenuVisibility);
        }
        // The alert icon is the only view driven by the no-ERG flag.
        if ((dirtyFlags & 0x30000000010L) != 0) {
            this.iconAlert.setVisibility(noErgMessageVisibility);
        }
        // One color resource tints the zone icon, the zone layout's background and the zone text
        // together, through the DataBindingAdapters helpers.
        if ((dirtyFlags & 0x30000004000L) != 0) {
            DataBindingAdapters.setTintResource(this.iconNextZone, nextBlockColorResource);
            DataBindingAdapters.setBackgroundTintResource(this.layoutNextZone, nextBlockColorResource);
            DataBindingAdapters.setTextColorResource(this.txtZoneNext, nextBlockColorResource);
        }
        // Enabled state only; clicks on manualButton go through id 7 whether or not this runs.
        if ((dirtyFlags & 0x30008000000L) != 0) {
            this.manualButton.setEnabled(manualButtonEnabled);
        }
        // The slot-21 container holds the gear controls; its own reference exists only for this
        // write.
        if ((dirtyFlags & 0x30001000000L) != 0) {
            this.mboundView21.setVisibility(gearControlsVisibility);
        }
        // Gated on the same pointsFlags used to compute pointsVisibility, so the fallback 0 is
        // never applied.
        if (pointsFlags != 0) {
            this.points.setVisibility(pointsVisibility);
        }
        if ((dirtyFlags & 0x32000000000L) != 0) {
            this.points.setValue(currentPoints);
            this.pointsMenu.setValue(currentPoints);
        }
        // The lesson title reaches the menu through the same unchanged-text check as the gear
        // text.
        if ((dirtyFlags & 0x30000000100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sessionTitleMenuTextview, lessonTitle);
        }
        // Cadence string for the next block.
        if ((dirtyFlags & 0x30000010000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCadenceNext, nextBlockCadenceString);
        }
        // The next block's duration string is written to txtPowerCadence.
        if ((dirtyFlags & 0x30000040000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPowerCadence, nextBlockDurationString);
        }
        if ((dirtyFlags & 0x30000000400L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtPowerNext, nextBlockIntensityString);
        }
        if ((dirtyFlags & 0x30000000800L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtZoneNext, nextBlockZone);
        }
        if ((dirtyFlags & 0x30000000040L) != 0) {
            this.videoView.setVisibility(videoViewVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches a click by the source id each listener received in the constructor; the
        // clicked view argument is not used, and an id outside 1 to 8 does nothing.
        switch(sourceId) {
            // Id 1 comes from clickableBackground.
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;



                // mViewModel is read into a local once, so a concurrent setViewModel cannot swap
                // it between the null check and the call. With no view model the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickBackground();
                }
                break;
            }
            // Id 2 comes from backgroundMenu and calls the same handler as id 1.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickBackground();
                }
                break;
            }
            // Id 3 comes from finishButton.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickFinishButton();
                }
                break;
            }
            // Id 4 comes from playButton.
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickPlayButton();
                }
                break;
            }
            // Id 5 comes from pauseButton.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickPlayButton();
                }
                break;
            }
            // Id 6 comes from devicesButton.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickDevicesButton();
                }
                break;
            }
            // Id 7 comes from manualButton, whose enabled state follows isManualButtonEnabled.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickManualButton();
                }
                break;
            }
            // Id 8 comes from autoButton, whose enabled state follows isAutoButtonEnabled.
            case 8: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.dalnonix.fitness.ui.ingame.InGameViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClickAutoButton();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Both words start as all ones, but the constructor's invalidateAll overwrites them before any
     * pass, so the first pass sees only bit 41. The second word takes branch bits that do not fit
     * in the first; within executeBindings only its 0x80 bit is tested.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;

    /**
     * Setter used when a variable is set by its id. Known ids go to the typed setters, and the
     * cast throws ClassCastException if the value has the wrong type.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Starts as true and is cleared only when the id matches neither variable.
        boolean variableSet = true;
        if (com.dalnonix.fitness.BR.bindings == variableId) {
            setBindings((com.dalnonix.fitness.ui.ingame.InGameActivity.DataBindings) variable);
        }
        else if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.ingame.InGameViewModel) variable);
        }
        else {
            // Unknown ids leave the binding unchanged and return false, so the caller can tell the
            // variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }
}
