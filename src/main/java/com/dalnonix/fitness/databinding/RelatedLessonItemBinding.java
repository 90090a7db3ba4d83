/*
 * Holds the views of a lesson card layout and its current view model, leaving setViewModel and the
 * binding pass to subclasses. Each view field is final and is supplied once by the subclass
 * constructor from the mapped view tree. inflate hands the layout resource to the data binding
 * library and returns the binding it builds.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.lessons.related.RelatedLessonItemViewModel;
import com.dalnonix.views.TextViewDalnonix;
import com.dalnonix.views.graph.WorkoutProfileSmallView;

public abstract class RelatedLessonItemBinding extends ViewDataBinding {
  public final CardView layoutCard;

  public final TextViewDalnonix lessonDuration;

  public final TextViewDalnonix lessonDurationTitle;

  public final ImageView lessonImage;

  public final TextViewDalnonix lessonLanguage;

  public final TextViewDalnonix lessonLevel;

  public final TextViewDalnonix lessonTitle;

  public final View line;

  public final WorkoutProfileSmallView workoutProfile;

  /**
   * Stays null until setViewModel runs, and getViewModel returns it unchanged.
   */
  protected RelatedLessonItemViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observed slots the subclass registers.
   */
  protected RelatedLessonItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView layoutCard, TextViewDalnonix lessonDuration, TextViewDalnonix lessonDurationTitle,
      ImageView lessonImage, TextViewDalnonix lessonLanguage, TextViewDalnonix lessonLevel,
      TextViewDalnonix lessonTitle, View line, WorkoutProfileSmallView workoutProfile) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCard = layoutCard;
    this.lessonDuration = lessonDuration;
    this.lessonDurationTitle = lessonDurationTitle;
    this.lessonImage = lessonImage;
    this.lessonLanguage = lessonLanguage;
    this.lessonLevel = lessonLevel;
    this.lessonTitle = lessonTitle;
    this.line = line;
    this.workoutProfile = workoutProfile;
  }

  public abstract void setViewModel(RelatedLessonItemViewModel viewModel);

  public static RelatedLessonItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the library's default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RelatedLessonItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // R.layout.related_lesson_item fixes the view tree, and with attachToRoot true the inflated
    // layout is added to root.
    return ViewDataBinding.<RelatedLessonItemBinding>inflateInternal(inflater, R.layout.related_lesson_item, root, attachToRoot, component);
  }

    @Nullable
    public RelatedLessonItemViewModel getViewModel() {
        return mViewModel;
    }
}
