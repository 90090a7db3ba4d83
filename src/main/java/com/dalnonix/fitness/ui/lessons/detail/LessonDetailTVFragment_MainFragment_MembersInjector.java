/*
 * Static setters for the nested LessonDetailTVFragment.MainFragment. Each one assigns a single
 * field, either the lesson-detail assisted ViewModel factory or the DIUserSessionManager. Neither
 * depends on the other, so calling order is free, and repeated calls simply overwrite.
 */
package com.dalnonix.fitness.ui.lessons.detail;

import com.dalnonix.fitness.di.ViewModelFactoryModule;
import com.dalnonix.fitness.service.DIUserSessionManager;

public final class LessonDetailTVFragment_MainFragment_MembersInjector {
  public static void injectViewModelFactory(LessonDetailTVFragment.MainFragment instance,
      ViewModelFactoryModule.FitnessLessonDetailViewModelAssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserSessionManager(LessonDetailTVFragment.MainFragment instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
