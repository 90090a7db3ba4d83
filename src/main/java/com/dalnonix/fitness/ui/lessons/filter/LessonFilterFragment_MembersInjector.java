package com.dalnonix.fitness.ui.lessons.filter;

import com.dalnonix.fitness.di.ViewModelFactoryModule;

/**
 * This writes the factory straight into LessonFilterFragment's field, so that field must stay
 * non-private.
 */
public final class LessonFilterFragment_MembersInjector {
  public static void injectViewModelFactory(LessonFilterFragment instance,
      ViewModelFactoryModule.LessonFilterViewModelAssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
