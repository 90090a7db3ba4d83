/*
 * Sets a LoginFragment's userManager field to the given RegistroUserManager, with no null check.
 */
package com.dalnonix.registrousuarios.ui.fragments;

import com.dalnonix.registrousuarios.model.RegistroUserManager;

public final class LoginFragment_MembersInjector {
  public static void injectUserManager(LoginFragment instance,
      RegistroUserManager userManager) {
    instance.userManager = userManager;
  }
}
