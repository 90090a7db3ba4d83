/*
 * Obtains the RegistroUserManager through the UserSessionManagerModule companion object by handing
 * it the DIUserSessionManager; no module instance is passed in, and a null result throws
 * NullPointerException.
 */
package com.dalnonix.fitness.di;

import com.dalnonix.fitness.service.DIUserSessionManager;
import com.dalnonix.registrousuarios.model.RegistroUserManager;

import dagger.internal.Preconditions;

public final class UserSessionManagerModule_Companion_ProvideRegistroUserManagerFactory {
  public static RegistroUserManager provideRegistroUserManager(
      DIUserSessionManager userSessionManager) {
    return Preconditions.checkNotNullFromProvides(UserSessionManagerModule.Companion.provideRegistroUserManager(userSessionManager));
  }
}
