/*
 * Declares the typed holder for the lesson sorting screen. It has five view fields (a Compose host
 * for the sorting items, the title, the toolbar, its barrier and the app bar) and the bindable
 * LessonSortingViewModel. The subclass fills the fields through the constructor and implements
 * setViewModel. The inflate methods load the lesson_sorting_fragment layout, and getViewModel
 * returns the last value given to setViewModel.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class LessonSortingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView sortingItems;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Barrier toolbarBarrier;

  @NonNull
  public final AppBarLayout toolbarLayout;

  /**
   * Null until setViewModel stores a value; the subclass reads it for every bind and click.
   */
  @Bindable
  protected LessonSortingViewModel mViewModel;

  protected LessonSortingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView sortingItems, TextView title, Toolbar toolbar, Barrier toolbarBarrier,
      AppBarLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sortingItems = sortingItems;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarBarrier = toolbarBarrier;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * The implementation stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable LessonSortingViewModel viewModel);

  @NonNull
  public static LessonSortingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LessonSortingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LessonSortingFragmentBinding>inflateInternal(inflater, R.layout.lesson_sorting_fragment, root, attachToRoot, component);
  }

    @Nullable
    public LessonSortingViewModel getViewModel() {
        return mViewModel;
    }
}
