/*
 * Holds typed references to the views of the lesson_detail_fragment layout, plus the lesson view
 * model they display. The static inflate methods inflate that layout through the data binding
 * library and return the concrete subclass, which fills every field through the protected
 * constructor. Once the fields are set they never change, so callers can keep the binding for the
 * life of the view. The view model can be swapped at any time with setViewModel and read back with
 * getViewModel.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.components.atoms.ChipLabel;
import com.dalnonix.fitness.ui.components.atoms.WorkoutProfile;
import com.dalnonix.fitness.ui.components.atoms.data.DataIconTextView;
import com.dalnonix.fitness.ui.components.organisms.fitness.ZoneStack;
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

public abstract class LessonDetailFragmentBinding extends ViewDataBinding {
  public final AppBarLayout appbarLayout;

  /**
   * The implementation below passes null for this field, and also for infoStack, lessonDuration
   * and title, so code reading these four must expect null.
   */
  public final Guideline baseGuideLine;

  public final ChipLabel difficultyChip;

  public final TextView fitnessActionTitle;

  public final MaterialButton goButton;

  public final Guideline guidelineBottom;

  public final Guideline guidelineEnd;

  public final Guideline guidelineStart;

  public final LinearLayout infoStack;

  public final ChipLabel instructorChip;

  public final ChipLabel languageChip;

  public final TextView lessonDetailInfoTextview;

  public final DataIconTextView lessonDuration;

  public final ImageView lessonImage;

  public final ProgressBar loadingIndicator;

  public final TextView relatedHeader;

  public final RecyclerView relatedLessons;

  public final MaterialButton retryButton;

  public final ScrollView scrollLayout;

  public final DataIconTextView time;

  public final TextView title;

  public final Toolbar toolbar;

  public final MaterialButton trafficLightButton;

  public final WorkoutProfile workoutProfile;

  public final ZoneStack zoneStack;

  /**
   * Null until setViewModel runs; the subclass reads this reference when it binds views and when
   * it handles clicks.
   */
  protected LessonDetailViewModel mViewModel;

  /**
   * _localFieldCount is how many observable sources the subclass can register; the implementation
   * below passes 5. The view arguments are assigned by position, so their order must match the
   * subclass's call exactly.
   */
  protected LessonDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarLayout, Guideline baseGuideLine, ChipLabel difficultyChip,
      TextView fitnessActionTitle, MaterialButton goButton, Guideline guidelineBottom,
      Guideline guidelineEnd, Guideline guidelineStart, LinearLayout infoStack,
      ChipLabel instructorChip, ChipLabel languageChip, TextView lessonDetailInfoTextview,
      DataIconTextView lessonDuration, ImageView lessonImage, ProgressBar loadingIndicator,
      TextView relatedHeader, RecyclerView relatedLessons, MaterialButton retryButton,
      ScrollView scrollLayout, DataIconTextView time, TextView title, Toolbar toolbar,
      MaterialButton trafficLightButton, WorkoutProfile workoutProfile, ZoneStack zoneStack) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarLayout = appbarLayout;
    this.baseGuideLine = baseGuideLine;
    this.difficultyChip = difficultyChip;
    this.fitnessActionTitle = fitnessActionTitle;
    this.goButton = goButton;
    this.guidelineBottom = guidelineBottom;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.infoStack = infoStack;
    this.instructorChip = instructorChip;
    this.languageChip = languageChip;
    this.lessonDetailInfoTextview = lessonDetailInfoTextview;
    this.lessonDuration = lessonDuration;
    this.lessonImage = lessonImage;
    this.loadingIndicator = loadingIndicator;
    this.relatedHeader = relatedHeader;
    this.relatedLessons = relatedLessons;
    this.retryButton = retryButton;
    this.scrollLayout = scrollLayout;
    this.time = time;
    this.title = title;
    this.toolbar = toolbar;
    this.trafficLightButton = trafficLightButton;
    this.workoutProfile = workoutProfile;
    this.zoneStack = zoneStack;
  }

  /**
   * The implementation stores the model, marks the view-model bit dirty and requests a rebind, so
   * views update on the next binding pass rather than immediately.
   */
  public abstract void setViewModel(LessonDetailViewModel viewModel);

  /**
   * Uses the default binding component from DataBindingUtil; otherwise behaves the same as the
   * four-argument overload.
   */
  public static LessonDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LessonDetailFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // When attachToParent is false, parent only supplies layout parameters and the caller must add
    // the root view itself.
    return ViewDataBinding.<LessonDetailFragmentBinding>inflateInternal(inflater, R.layout.lesson_detail_fragment, parent, attachToParent, component);
  }

    /**
     * Returns null until a view model has been set.
     */
    @Nullable
    public LessonDetailViewModel getViewModel() {
        return mViewModel;
    }
}
