/*
 * Assigns the given RegistroUserManager straight to the fragment's userManager field, which must
 * be reachable from this package.
 */
package com.dalnonix.registrousuarios.ui.fragments.dialog;

import com.dalnonix.registrousuarios.model.RegistroUserManager;

public final class ProfileUserFragment_MembersInjector {
  public static void injectUserManager(ProfileUserFragment instance, RegistroUserManager userManager) {
    instance.userManager = userManager;
  }
}
