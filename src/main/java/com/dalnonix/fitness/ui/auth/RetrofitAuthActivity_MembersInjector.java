/*
 * Static setters write a dependency straight into a RetrofitAuthActivity field, one for the user
 * registration manager and one for the session manager. Each call replaces any earlier value
 * unchecked.
 */
package com.dalnonix.fitness.ui.auth;

import com.dalnonix.fitness.service.DIUserSessionManager;
import com.dalnonix.registrousuarios.model.RegistroUserManager;

public final class RetrofitAuthActivity_MembersInjector {
  public static void injectUserManager(RetrofitAuthActivity instance,
      RegistroUserManager userManager) {
    instance.userManager = userManager;
  }

  public static void injectUserSessionManager(RetrofitAuthActivity instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
