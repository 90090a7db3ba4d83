package com.dalnonix.fitness.ui.lessons.sorting;

import com.dalnonix.fitness.di.ViewModelFactoryModule;

/**
 * This writes the factory straight into LessonSortingFragment's field, so that field must stay
 * non-private.
 */
public final class LessonSortingFragment_MembersInjector {
  public static void injectViewModelFactory(LessonSortingFragment instance,
      ViewModelFactoryModule.LessonSortingViewModelAssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
