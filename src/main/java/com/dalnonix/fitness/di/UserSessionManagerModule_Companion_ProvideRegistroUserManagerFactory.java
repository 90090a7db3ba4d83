package com.dalnonix.fitness.di;

import com.dalnonix.fitness.service.DIUserSessionManager;
import com.dalnonix.registrousuarios.model.RegistroUserManager;

import qe.b_2;

import ze.a_2;

public final class UserSessionManagerModule_Companion_ProvideRegistroUserManagerFactory implements a_2 {
  /**
   * Builds the RegistroUserManager from a DIUserSessionManager through the module's Companion
   * provider.
   */
  public static RegistroUserManager provideRegistroUserManager(
      DIUserSessionManager userSessionManager) {
    return b_2.c(UserSessionManagerModule.Companion.provideRegistroUserManager(userSessionManager));
  }
}
