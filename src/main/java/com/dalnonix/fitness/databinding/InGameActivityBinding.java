/*
 * Declares the typed view references and the two bindable variables for the in_game_activity
 * layout, plus factory methods that inflate it through the androidx data binding library. The base
 * class keeps a public final field for each view and stores each one once in the protected
 * constructor. Subclasses pass the views in the constructor's parameter order and implement
 * setBindings and setViewModel. Callers inflate, take the root view to show it, and then supply a
 * DataBindings and an InGameViewModel. The two getters return whatever was last stored by those
 * setters.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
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
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.core_ui.view.ingame.SesionCuentaAtrasView;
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

/**
 * Abstract, so a concrete subclass decides how the bindable variables are applied to the views.
 * This class only holds references.
 */
public abstract class InGameActivityBinding extends ViewDataBinding {

    @Bindable
    protected InGameActivity.DataBindings mBindings;

    @Bindable
    protected InGameViewModel mViewModel;

    /**
     * autoButton and manualButton are both AppCompatButton fields held as separate references.
     */
    public final AppCompatButton autoButton;

    public final ConstraintLayout backgroundMenu;

    public final ConstraintLayout bottomInfo;

    public final ConstraintLayout bottomInfoSmall;

    /**
     * calories, distance and heartRate share the IconDataView type, while points and time use
     * DataIconView.
     */
    public final IconDataView calories;

    public final Toolbar chromecastToolbar;

    public final ClickableBackground clickableBackground;

    public final TextView controlTextview;

    public final SesionCuentaAtrasView countdown;

    /**
     * Several views have a Menu counterpart, such as countdownMenu, distanceMenu, heartRateMenu
     * and pointsMenu. Both of each pair are held, and the counterpart is not always of the same
     * type.
     */
    public final DataIconTextView countdownMenu;

    public final DataIconTextView currentTime;

    /**
     * Left and right fitness views each come with a Balance view and a Small version of both. All
     * eight are kept as separate references.
     */
    public final DataLeftFitnessView dataFitnessLeft;

    public final BalanceView dataFitnessLeftBalance;

    public final BalanceView dataFitnessLeftBalanceSmall;

    public final DataLeftFitnessView dataFitnessLeftSmall;

    public final DataRightFitnessView dataFitnessRight;

    public final BalanceView dataFitnessRightBalance;

    public final BalanceView dataFitnessRightBalanceSmall;

    public final DataRightFitnessView dataFitnessRightSmall;

    /**
     * Connected and disconnected states each have a ConstraintLayout container and a TextView
     * inside the same set of fields.
     */
    public final ConstraintLayout deviceConnectedBubble;

    public final TextView deviceConnectionBubbleText;

    public final ConstraintLayout deviceDisconnectedBubble;

    public final TextView deviceDisconnectedBubbleText;

    public final Button devicesButton;

    public final IconDataView distance;

    public final DataIconTextView distanceMenu;

    public final Button finishButton;

    public final ConstraintLayout gameInfoView;

    public final TextView gearCurrent;

    public final TextView gearCurrentMenu;

    /**
     * gearMinus, gearPlus and their Menu versions are MaterialButton fields; gearCurrent and
     * gearCurrentMenu are plain TextViews.
     */
    public final MaterialButton gearMinus;

    public final MaterialButton gearMinusMenu;

    public final MaterialButton gearPlus;

    public final MaterialButton gearPlusMenu;

    public final Guideline guidelineEnd;

    public final Guideline guidelineEndHorizontal;

    public final Guideline guidelineStart;

    public final Guideline guidelineStartHorizontal;

    public final IconDataView heartRate;

    public final DataIconTextView heartRateMenu;

    public final ImageView iconAlert;

    public final AppCompatImageView iconCadenceNextBloq;

    public final ImageView iconNextZone;

    public final ImageView iconPowerNextBloq;

    public final TextView infoTextview;

    public final DataIconTextView kcal;

    public final ConstraintLayout layoutNextZone;

    public final AppCompatButton manualButton;

    public final Guideline menuEndGuideLine;

    public final Guideline menuStartGuideLine;

    public final ConstraintLayout nextBlockInfo;

    public final MaterialButton openMenuButton;

    public final MaterialButton pauseButton;

    public final MaterialButton playButton;

    public final DataIconView points;

    public final DataIconTextView pointsMenu;

    public final TextView sessionTitleMenuTextview;

    public final DataIconView time;

    /**
     * txtCadenceNext, txtPowerCadence and txtPowerNext use the app's TextViewDalnonix type rather
     * than a plain TextView.
     */
    public final TextViewDalnonix txtCadenceNext;

    public final TextViewDalnonix txtPowerCadence;

    public final TextViewDalnonix txtPowerNext;

    public final TextView txtZoneNext;

    /**
     * An ExoPlayer PlayerView kept as a reference; this class does not attach any player to it.
     */
    public final PlayerView videoView;

    /**
     * There are two InGameWorkoutProfileView references, a normal one and a Small one.
     */
    public final InGameWorkoutProfileView workoutProfile;

    public final InGameWorkoutProfileView workoutProfileSmall;

    /**
     * Parameter order must match the argument order in the subclass that calls it, because views
     * of the same type, such as the many TextView or Guideline parameters, would otherwise be
     * stored in the wrong fields without any compile error.
     */
    protected InGameActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatButton autoButton, ConstraintLayout backgroundMenu, ConstraintLayout bottomInfo,
            ConstraintLayout bottomInfoSmall, IconDataView calories, Toolbar chromecastToolbar,
            ClickableBackground clickableBackground, TextView controlTextview,
            SesionCuentaAtrasView countdown, DataIconTextView countdownMenu,
            DataIconTextView currentTime, DataLeftFitnessView dataFitnessLeft,
            BalanceView dataFitnessLeftBalance, BalanceView dataFitnessLeftBalanceSmall,
            DataLeftFitnessView dataFitnessLeftSmall, DataRightFitnessView dataFitnessRight,
            BalanceView dataFitnessRightBalance, BalanceView dataFitnessRightBalanceSmall,
            DataRightFitnessView dataFitnessRightSmall, ConstraintLayout deviceConnectedBubble,
            TextView deviceConnectionBubbleText, ConstraintLayout deviceDisconnectedBubble,
            TextView deviceDisconnectedBubbleText, Button devicesButton, IconDataView distance,
            DataIconTextView distanceMenu, Button finishButton, ConstraintLayout gameInfoView,
            TextView gearCurrent, TextView gearCurrentMenu, MaterialButton gearMinus,
            MaterialButton gearMinusMenu, MaterialButton gearPlus, MaterialButton gearPlusMenu,
            Guideline guidelineEnd, Guideline guidelineEndHorizontal, Guideline guidelineStart,
            Guideline guidelineStartHorizontal, IconDataView heartRate,
            DataIconTextView heartRateMenu, ImageView iconAlert,
            AppCompatImageView iconCadenceNextBloq, ImageView iconNextZone,
            ImageView iconPowerNextBloq, TextView infoTextview, DataIconTextView kcal,
            ConstraintLayout layoutNextZone, AppCompatButton manualButton,
            Guideline menuEndGuideLine, Guideline menuStartGuideLine,
            ConstraintLayout nextBlockInfo, MaterialButton openMenuButton,
            MaterialButton pauseButton, MaterialButton playButton, DataIconView points,
            DataIconTextView pointsMenu, TextView sessionTitleMenuTextview, DataIconView time,
            TextViewDalnonix txtCadenceNext, TextViewDalnonix txtPowerCadence,
            TextViewDalnonix txtPowerNext, TextView txtZoneNext, PlayerView videoView,
            InGameWorkoutProfileView workoutProfile, InGameWorkoutProfileView workoutProfileSmall) {
        // _localFieldCount is handed to ViewDataBinding to size its tracking of observed fields;
        // this class adds no state of its own to it.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment stores the reference it was given, so every field points to the live
        // view in the inflated hierarchy.
        this.autoButton = autoButton;
        this.backgroundMenu = backgroundMenu;
        this.bottomInfo = bottomInfo;
        this.bottomInfoSmall = bottomInfoSmall;
        this.calories = calories;
        this.chromecastToolbar = chromecastToolbar;
        this.clickableBackground = clickableBackground;
        this.controlTextview = controlTextview;
        this.countdown = countdown;
        this.countdownMenu = countdownMenu;
        this.currentTime = currentTime;
        this.dataFitnessLeft = dataFitnessLeft;
        this.dataFitnessLeftBalance = dataFitnessLeftBalance;
        this.dataFitnessLeftBalanceSmall = dataFitnessLeftBalanceSmall;
        this.dataFitnessLeftSmall = dataFitnessLeftSmall;
        this.dataFitnessRight = dataFitnessRight;
        this.dataFitnessRightBalance = dataFitnessRightBalance;
        this.dataFitnessRightBalanceSmall = dataFitnessRightBalanceSmall;
        this.dataFitnessRightSmall = dataFitnessRightSmall;
        this.deviceConnectedBubble = deviceConnectedBubble;
        this.deviceConnectionBubbleText = deviceConnectionBubbleText;
        this.deviceDisconnectedBubble = deviceDisconnectedBubble;
        this.deviceDisconnectedBubbleText = deviceDisconnectedBubbleText;
        this.devicesButton = devicesButton;
        this.distance = distance;
        this.distanceMenu = distanceMenu;
        this.finishButton = finishButton;
        this.gameInfoView = gameInfoView;
        this.gearCurrent = gearCurrent;
        this.gearCurrentMenu = gearCurrentMenu;
        this.gearMinus = gearMinus;
        this.gearMinusMenu = gearMinusMenu;
        this.gearPlus = gearPlus;
        this.gearPlusMenu = gearPlusMenu;
        this.guidelineEnd = guidelineEnd;
        this.guidelineEndHorizontal = guidelineEndHorizontal;
        this.guidelineStart = guidelineStart;
        this.guidelineStartHorizontal = guidelineStartHorizontal;
        this.heartRate = heartRate;
        this.heartRateMenu = heartRateMenu;
        this.iconAlert = iconAlert;
        this.iconCadenceNextBloq = iconCadenceNextBloq;
        this.iconNextZone = iconNextZone;
        this.iconPowerNextBloq = iconPowerNextBloq;
        this.infoTextview = infoTextview;
        this.kcal = kcal;
        this.layoutNextZone = layoutNextZone;
        this.manualButton = manualButton;
        this.menuEndGuideLine = menuEndGuideLine;
        this.menuStartGuideLine = menuStartGuideLine;
        this.nextBlockInfo = nextBlockInfo;
        this.openMenuButton = openMenuButton;
        this.pauseButton = pauseButton;
        this.playButton = playButton;
        this.points = points;
        this.pointsMenu = pointsMenu;
        this.sessionTitleMenuTextview = sessionTitleMenuTextview;
        this.time = time;
        this.txtCadenceNext = txtCadenceNext;
        this.txtPowerCadence = txtPowerCadence;
        this.txtPowerNext = txtPowerNext;
        this.txtZoneNext = txtZoneNext;
        this.videoView = videoView;
        this.workoutProfile = workoutProfile;
        this.workoutProfileSmall = workoutProfileSmall;
    }

    /**
     * Implemented by the subclass. A null argument is allowed by the annotation.
     */
    public abstract void setBindings(@Nullable InGameActivity.DataBindings Bindings);

    public abstract void setViewModel(@Nullable InGameViewModel ViewModel);

    /**
     * Uses the process-wide default DataBindingComponent from DataBindingUtil.
     */
    @NonNull
    public static InGameActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InGameActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates R.layout.in_game_activity with no parent and attachToParent false. The caller
        // must attach the result itself, for example with setContentView(binding.getRoot()).
        return ViewDataBinding.<InGameActivityBinding>inflateInternal(inflater, R.layout.in_game_activity, null, false, component);
    }

    @Nullable
    public InGameActivity.DataBindings getBindings() {
        // Returns the last DataBindings stored, or null if none has been set yet.
        return mBindings;
    }

    @Nullable
    public InGameViewModel getViewModel() {
        // Returns the last model stored, or null before setViewModel has been called.
        return mViewModel;
    }
}
