/*
 * Static setters write one dependency each straight into an AuthActivity field, one for the login
 * view-model factory and one for the user session manager. Each call overwrites any earlier value
 * without checks.
 */
package com.dalnonix.fitness.ui.auth;

import com.dalnonix.fitness.di.ViewModelFactoryModule;
import com.dalnonix.fitness.service.DIUserSessionManager;

public final class AuthActivity_MembersInjector {
  public static void injectLoginViewModelFactory(AuthActivity instance,
      ViewModelFactoryModule.LoginViewModelAssistedFactory loginViewModelFactory) {
    instance.loginViewModelFactory = loginViewModelFactory;
  }

  public static void injectUserSessionManager(AuthActivity instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
