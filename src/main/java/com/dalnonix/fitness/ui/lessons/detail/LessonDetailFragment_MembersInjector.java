/*
 * Static setters that each write one dependency into a LessonDetailFragment: the assisted
 * ViewModel factory and a DIUserSessionManager. Each plain assignment touches only its own field,
 * so the two calls can run in either order, and a later call replaces the earlier value.
 */
package com.dalnonix.fitness.ui.lessons.detail;

import com.dalnonix.fitness.di.ViewModelFactoryModule;
import com.dalnonix.fitness.service.DIUserSessionManager;

public final class LessonDetailFragment_MembersInjector {
  public static void injectViewModelFactory(LessonDetailFragment instance,
      ViewModelFactoryModule.FitnessLessonDetailViewModelAssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserSessionManager(LessonDetailFragment instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
