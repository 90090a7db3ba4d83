/*
 * Static setters that each put one dependency into a FitnessActionListFragment field: an assisted
 * view model factory and a session manager.
 */
package com.dalnonix.fitness.ui.history.list;

import com.dalnonix.fitness.di.ViewModelFactoryModule;
import com.dalnonix.fitness.service.DIUserSessionManager;

public final class FitnessActionListFragment_MembersInjector {
  /**
   * Each setter works alone and overwrites what the field held, so the order of the two calls does
   * not matter.
   */
  public static void injectViewModelFactory(FitnessActionListFragment instance,
      ViewModelFactoryModule.FitnessActionListViewModelAssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserSessionManager(FitnessActionListFragment instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
