/*
 * Declares typed handles for every view of the fitness action summary screen and a bindable view
 * model slot, and leaves the binding logic to a concrete subclass. Each handle is final and is
 * assigned exactly once by the protected constructor, in the order the subclass passes the mapped
 * views. Callers get an instance through the static inflate methods, which inflate
 * fitness_action_summary_fragment through the data binding library. They then supply the model
 * with setViewModel, and getViewModel reads it back.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.components.atoms.ChipLabel;
import com.dalnonix.fitness.ui.components.atoms.WorkoutProfile;
import com.dalnonix.fitness.ui.components.atoms.buttons.TextButtonView;
import com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView;
import com.dalnonix.fitness.ui.components.organisms.fitness.ZoneStack;
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public abstract class FitnessActionSummaryFragmentBinding extends ViewDataBinding {
    /**
     * Each public field below is a final handle to one view of the layout. The constructor stores
     * it once and never replaces it, so a caller may keep the reference for the life of the
     * binding.
     */
    @NonNull
    public final DataIconTextView actionDuration;
    @NonNull
    public final DataIconTextView actionTime;
    @NonNull
    public final AppBarLayout appbarLayout;
    @NonNull
    public final DataIconTextView cadence;
    @NonNull
    public final DataIconTextView cadencePoints;
    /**
     * chipDifficulty and difficultyChip are separate fields holding separate views. Updating one
     * leaves the other as it was, and the same holds for chipLanguage and languageChip.
     */
    @NonNull
    public final ChipLabel chipDifficulty;
    @NonNull
    public final ChipLabel chipLanguage;
    @NonNull
    public final TextButtonView closeButton;
    /**
     * Typed as a plain View, so only the generic View API is available on it without a cast.
     */
    @NonNull
    public final View closeDimmOverlay;
    @NonNull
    public final DataIconTextView date;
    @NonNull
    public final MaterialButton deleteButton;
    @NonNull
    public final ChipLabel difficultyChip;
    @NonNull
    public final DataIconTextView distance;
    /**
     * The guidelines and the barrier are layout constraint helpers. They are exposed like the
     * other views, but nothing in this class reads them.
     */
    @NonNull
    public final Guideline guidelineBottomButton;
    @NonNull
    public final Guideline guidelineEnd;
    @NonNull
    public final Guideline guidelineEndButton;
    @NonNull
    public final Guideline guidelineStart;
    @NonNull
    public final Guideline guidelineStartButton;
    @NonNull
    public final Guideline guidelineStartHorizontal;
    @NonNull
    public final DataIconTextView heartRate;
    @NonNull
    public final DataIconTextView ifData;
    @NonNull
    public final ChipLabel instructorChip;
    @NonNull
    public final DataIconTextView intensityPoints;
    @NonNull
    public final DataIconTextView kcal;
    @NonNull
    public final ChipLabel languageChip;
    @NonNull
    public final DataIconTextView lessonDuration;
    @NonNull
    public final ImageView lessonImage;
    @NonNull
    public final Barrier mainButtonsBarrier;
    @NonNull
    public final TextView performanceTitle;
    @NonNull
    public final TextView pointsTitle;
    @NonNull
    public final DataIconTextView power;
    @NonNull
    public final MaterialButton repeatButton;
    /**
     * The ScrollView handle gives code that owns this binding direct access to the scrolling
     * container, for example to reset the scroll position.
     */
    @NonNull
    public final ScrollView scrollLayout;
    @NonNull
    public final MaterialButton shareButton;
    @NonNull
    public final DataIconTextView speed;
    @NonNull
    public final TextView summaryTitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleClassDetail;
    /**
     * An AppCompat Toolbar, so it can be passed where that widget type is expected, such as an
     * activity's support action bar.
     */
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final DataIconTextView totalPoints;
    @NonNull
    public final DataIconTextView tss;
    @NonNull
    public final WorkoutProfile workoutProfile;
    @NonNull
    public final ZoneStack zoneStack;
    @Bindable
    protected FitnessActionSummaryViewModel mViewModel;

    protected FitnessActionSummaryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DataIconTextView actionDuration, DataIconTextView actionTime, AppBarLayout appbarLayout
        , DataIconTextView cadence, DataIconTextView cadencePoints, ChipLabel chipDifficulty
        , ChipLabel chipLanguage, TextButtonView closeButton, View closeDimmOverlay
        , DataIconTextView date, MaterialButton deleteButton, ChipLabel difficultyChip
        , DataIconTextView distance, Guideline guidelineBottomButton, Guideline guidelineEnd
        , Guideline guidelineEndButton, Guideline guidelineStart, Guideline guidelineStartButton
        , Guideline guidelineStartHorizontal, DataIconTextView heartRate, DataIconTextView ifData
        , ChipLabel instructorChip, DataIconTextView intensityPoints, DataIconTextView kcal
        , ChipLabel languageChip, DataIconTextView lessonDuration, ImageView lessonImage
        , Barrier mainButtonsBarrier, TextView performanceTitle, TextView pointsTitle
        , DataIconTextView power, MaterialButton repeatButton, ScrollView scrollLayout
        , MaterialButton shareButton, DataIconTextView speed, TextView summaryTitle
        , TextView title, TextView titleClassDetail, Toolbar toolbar, DataIconTextView totalPoints
        , DataIconTextView tss, WorkoutProfile workoutProfile, ZoneStack zoneStack) {
        // The base constructor must run first and receives the root and field count before any
        // view handle is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments follow the parameter order, which must match the order the subclass
        // passes views in. Swapping two arguments of the same type, such as two DataIconTextView
        // values, would still compile but would bind the wrong view.
        this.actionDuration = actionDuration;
        this.actionTime = actionTime;
        this.appbarLayout = appbarLayout;
        this.cadence = cadence;
        this.cadencePoints = cadencePoints;
        this.chipDifficulty = chipDifficulty;
        this.chipLanguage = chipLanguage;
        this.closeButton = closeButton;
        this.closeDimmOverlay = closeDimmOverlay;
        this.date = date;
        this.deleteButton = deleteButton;
        this.difficultyChip = difficultyChip;
        this.distance = distance;
        this.guidelineBottomButton = guidelineBottomButton;
        this.guidelineEnd = guidelineEnd;
        this.guidelineEndButton = guidelineEndButton;
        this.guidelineStart = guidelineStart;
        this.guidelineStartButton = guidelineStartButton;
        this.guidelineStartHorizontal = guidelineStartHorizontal;
        this.heartRate = heartRate;
        this.ifData = ifData;
        this.instructorChip = instructorChip;
        this.intensityPoints = intensityPoints;
        this.kcal = kcal;
        this.languageChip = languageChip;
        this.lessonDuration = lessonDuration;
        this.lessonImage = lessonImage;
        this.mainButtonsBarrier = mainButtonsBarrier;
        this.performanceTitle = performanceTitle;
        this.pointsTitle = pointsTitle;
        this.power = power;
        this.repeatButton = repeatButton;
        this.scrollLayout = scrollLayout;
        this.shareButton = shareButton;
        this.speed = speed;
        this.summaryTitle = summaryTitle;
        this.title = title;
        this.titleClassDetail = titleClassDetail;
        this.toolbar = toolbar;
        this.totalPoints = totalPoints;
        this.tss = tss;
        this.workoutProfile = workoutProfile;
        this.zoneStack = zoneStack;
    }

    /**
     * Abstract because storing the model also has to mark the binding dirty and request a rebind,
     * which only the subclass knows how to do.
     */
    public abstract void setViewModel(@Nullable FitnessActionSummaryViewModel viewModel);

    @NonNull
    public static FitnessActionSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload using the library's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FitnessActionSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource under root, adding the tree to root only
        // when attachToRoot is true, and returns the binding the library creates for that layout,
        // typed as this class.
        return ViewDataBinding.<FitnessActionSummaryFragmentBinding>inflateInternal(inflater, R.layout.fitness_action_summary_fragment, root, attachToRoot, component);
    }

    @Nullable
    public FitnessActionSummaryViewModel getViewModel() {
        // Returns the last model passed to setViewModel, or null before the first call.
        return mViewModel;
    }
}
