/*
 * Static setters that give a LessonDetailTVFragment the same two dependencies as the phone detail
 * fragment: the lesson-detail assisted ViewModel factory and a DIUserSessionManager. Each plain
 * assignment is independent, so order does not matter and later calls overwrite.
 */
package com.dalnonix.fitness.ui.lessons.detail;

import com.dalnonix.fitness.di.ViewModelFactoryModule;
import com.dalnonix.fitness.service.DIUserSessionManager;

public final class LessonDetailTVFragment_MembersInjector {
  public static void injectViewModelFactory(LessonDetailTVFragment instance,
      ViewModelFactoryModule.FitnessLessonDetailViewModelAssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserSessionManager(LessonDetailTVFragment instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
