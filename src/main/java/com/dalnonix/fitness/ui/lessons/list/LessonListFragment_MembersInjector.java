/*
 * Static setters that fill four LessonListFragment fields: the lesson-list ViewModel factory, a
 * DIUserSessionManager, and the filter and sorting assisted factories stored as
 * embeddedFilterViewModelFactory and embeddedSortingViewModelFactory. The filter factory is the
 * same LessonFilterViewModelAssistedFactory type that LessonFilterFragment receives. Each setter
 * is a plain assignment, so order is free and repeats overwrite.
 */
package com.dalnonix.fitness.ui.lessons.list;

import com.dalnonix.fitness.di.ViewModelFactoryModule;
import com.dalnonix.fitness.service.DIUserSessionManager;

public final class LessonListFragment_MembersInjector {
  public static void injectViewModelFactory(LessonListFragment instance,
      ViewModelFactoryModule.LessonListViewModelAssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserSessionManager(LessonListFragment instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }

  public static void injectEmbeddedFilterViewModelFactory(LessonListFragment instance,
      ViewModelFactoryModule.LessonFilterViewModelAssistedFactory embeddedFilterViewModelFactory) {
    instance.embeddedFilterViewModelFactory = embeddedFilterViewModelFactory;
  }

  public static void injectEmbeddedSortingViewModelFactory(LessonListFragment instance,
      ViewModelFactoryModule.LessonSortingViewModelAssistedFactory embeddedSortingViewModelFactory) {
    instance.embeddedSortingViewModelFactory = embeddedSortingViewModelFactory;
  }
}
