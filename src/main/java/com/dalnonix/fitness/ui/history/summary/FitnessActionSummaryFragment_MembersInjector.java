/*
 * Static setters that put a FitnessActionDetailViewModelAssistedFactory and a session manager into
 * a FitnessActionSummaryFragment's fields.
 */
package com.dalnonix.fitness.ui.history.summary;

import com.dalnonix.fitness.di.ViewModelFactoryModule;
import com.dalnonix.fitness.service.DIUserSessionManager;

public final class FitnessActionSummaryFragment_MembersInjector {
  /**
   * Each setter works alone and overwrites what the field held, so the order of the two calls does
   * not matter.
   */
  public static void injectViewModelFactory(FitnessActionSummaryFragment instance,
      ViewModelFactoryModule.FitnessActionDetailViewModelAssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserSessionManager(FitnessActionSummaryFragment instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
