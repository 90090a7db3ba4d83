/*
 * Declares the typed holder for the scroll-to-top list row and exposes its floating action button
 * as a public final field set once by the subclass constructor. The static inflate methods inflate
 * the lesson_list_item_scroll_to_top layout; the three-argument form passes the default binding
 * component to the four-argument one.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class LessonListItemScrollToTopBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton scrollToTopButton;

  /**
   * No bindable variables are declared, so this row carries no data of its own.
   */
  protected LessonListItemScrollToTopBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FloatingActionButton scrollToTopButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scrollToTopButton = scrollToTopButton;
  }

  @NonNull
  public static LessonListItemScrollToTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LessonListItemScrollToTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LessonListItemScrollToTopBinding>inflateInternal(inflater, R.layout.lesson_list_item_scroll_to_top, root, attachToRoot, component);
  }
}
