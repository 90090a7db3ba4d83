/*
 * Declares the typed view holder for the placeholder lesson card. It has public final fields for
 * seven views and two bindable view model fields, and the subclass constructor fills the view
 * fields once. The static inflate methods inflate the lesson_list_item_preload layout and return
 * its binding; the three-argument form passes on the default binding component.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.lessons.list.LessonListViewModel;

public abstract class LessonListItemPreloadBinding extends ViewDataBinding {
  @NonNull
  public final View duration;

  @NonNull
  public final ImageView fitnessIcon;

  @NonNull
  public final TextView fitnessText;

  @NonNull
  public final View image;

  @NonNull
  public final View language;

  @NonNull
  public final View level;

  @NonNull
  public final View title;

  /**
   * Both view model fields are read by the subclass when the card is clicked.
   */
  @Bindable
  protected LessonListViewModel.LessonListItemViewModel mItemViewModel;

  @Bindable
  protected LessonListViewModel mViewModel;

  /**
   * Stores the views exactly as given; the subclass passes them already cast from the mapped
   * bindings array.
   */
  protected LessonListItemPreloadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View duration, ImageView fitnessIcon, TextView fitnessText, View image, View language,
      View level, View title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.duration = duration;
    this.fitnessIcon = fitnessIcon;
    this.fitnessText = fitnessText;
    this.image = image;
    this.language = language;
    this.level = level;
    this.title = title;
  }

  @NonNull
  public static LessonListItemPreloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LessonListItemPreloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by resource id and returns the binding typed as this
    // class.
    return ViewDataBinding.<LessonListItemPreloadBinding>inflateInternal(inflater, R.layout.lesson_list_item_preload, root, attachToRoot, component);
  }
}
