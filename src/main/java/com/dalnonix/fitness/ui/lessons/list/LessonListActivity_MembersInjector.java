/*
 * Static setters for LessonListActivity. One stores the assisted factory for the navigation-menu
 * ViewModel, and the other stores a UserSessionManager; note this is the domain type, not
 * DIUserSessionManager. Each assignment is independent and overwrites any earlier value.
 */
package com.dalnonix.fitness.ui.lessons.list;

import com.dalnonix.fitness.di.ViewModelFactoryModule;
import com.dalnonix.fitness.domain.usersession.UserSessionManager;

public final class LessonListActivity_MembersInjector {
  public static void injectNavigationMenuViewModelFactory(LessonListActivity instance,
      ViewModelFactoryModule.LessonListNavigationMenuViewModelAssistedFactory navigationMenuViewModelFactory) {
    instance.navigationMenuViewModelFactory = navigationMenuViewModelFactory;
  }

  public static void injectUserSessionManager(LessonListActivity instance,
      UserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
