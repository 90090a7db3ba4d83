/*
 * Declares the abstract binding for the lesson_detail_fragment_detail layout, with public final
 * view fields, a bindable view model slot and static inflate methods. The constructor only stores
 * the view references it receives. Concrete bindings supply setViewModel and the actual binding
 * logic.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class LessonDetailFragmentDetailBinding extends ViewDataBinding {

    public final Guideline baseGuideLine;

    public final TextButtonView closeButton;

    public final View closeDimmOverlay;

    public final MaterialButton goButton;

    public final LinearLayout infoStack;

    public final ChipLabel instructorChip;

    public final DataIconTextView lessonDuration;

    public final ImageView lessonImage;

    public final ProgressBar loadingIndicator;

    public final MaterialButton retryButton;

    public final TextView title;

    public final WorkoutProfile workoutProfile;

    public final ZoneStack zoneStack;

    @Bindable
    protected LessonDetailViewModel mViewModel;

    /**
     * Hands _localFieldCount, the number of observable slots a subclass tracks, to
     * ViewDataBinding. Each view is stored exactly as given, and null arguments are kept as null.
     */
    protected LessonDetailFragmentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline baseGuideLine, TextButtonView closeButton, View closeDimmOverlay,
        MaterialButton goButton, LinearLayout infoStack, ChipLabel instructorChip,
        DataIconTextView lessonDuration, ImageView lessonImage, ProgressBar loadingIndicator,
        MaterialButton retryButton, TextView title, WorkoutProfile workoutProfile,
        ZoneStack zoneStack) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseGuideLine = baseGuideLine;
        this.closeButton = closeButton;
        this.closeDimmOverlay = closeDimmOverlay;
        this.goButton = goButton;
        this.infoStack = infoStack;
        this.instructorChip = instructorChip;
        this.lessonDuration = lessonDuration;
        this.lessonImage = lessonImage;
        this.loadingIndicator = loadingIndicator;
        this.retryButton = retryButton;
        this.title = title;
        this.workoutProfile = workoutProfile;
        this.zoneStack = zoneStack;
    }

    /**
     * Left to each concrete binding. getViewModel returns the model only if the implementation
     * stores it in mViewModel.
     */
    public abstract void setViewModel(@Nullable LessonDetailViewModel viewModel);

    @NonNull
    public static LessonDetailFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one
        // has been set there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LessonDetailFragmentDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.lesson_detail_fragment_detail and returns the binding
        // that the library maps to that layout, cast to this type.
        return ViewDataBinding.<LessonDetailFragmentDetailBinding>inflateInternal(inflater, R.layout.lesson_detail_fragment_detail, root, attachToRoot, component);
    }

    @Nullable
    public LessonDetailViewModel getViewModel() {
        return mViewModel;
    }
}
