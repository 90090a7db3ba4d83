/*
 * Sets a SwitchFragment's userManager field to the given RegistroUserManager, with no null check.
 */
package com.dalnonix.registrousuarios.ui.fragments;

import com.dalnonix.registrousuarios.model.RegistroUserManager;

public final class SwitchFragment_MembersInjector {
  public static void injectUserManager(SwitchFragment instance,
      RegistroUserManager userManager) {
    instance.userManager = userManager;
  }
}
