/*
 * Writes the given RegistroUserManager directly into the fragment's public userManager field,
 * replacing whatever it held.
 */
package com.dalnonix.registrousuarios.ui.fragments.parq;

import com.dalnonix.registrousuarios.model.RegistroUserManager;

public final class ParQFinalFragment_MembersInjector {
  public static void injectUserManager(ParQFinalFragment instance, RegistroUserManager userManager) {
    instance.userManager = userManager;
  }
}
