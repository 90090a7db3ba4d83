/*
 * Static setters that write the session manager and the splash view-model assisted factory
 * straight into a SplashActivity's fields; each call overwrites whatever value the field held
 * before.
 */
package com.dalnonix.fitness.ui.init;

import com.dalnonix.fitness.di.ViewModelFactoryModule;
import com.dalnonix.fitness.service.DIUserSessionManager;

public final class SplashActivity_MembersInjector {
  public static void injectUserSessionManager(SplashActivity instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }

  public static void injectViewModelFactory(SplashActivity instance,
      ViewModelFactoryModule.SplashViewModelAssistedFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
