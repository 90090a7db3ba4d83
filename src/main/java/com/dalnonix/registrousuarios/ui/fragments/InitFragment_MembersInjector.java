/*
 * Sets an InitFragment's userManager field to the given RegistroUserManager, with no null check.
 */
package com.dalnonix.registrousuarios.ui.fragments;

import com.dalnonix.registrousuarios.model.RegistroUserManager;

public final class InitFragment_MembersInjector {
  public static void injectUserManager(InitFragment instance,
      RegistroUserManager userManager) {
    instance.userManager = userManager;
  }
}
