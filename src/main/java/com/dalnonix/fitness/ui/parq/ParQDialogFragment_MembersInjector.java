package com.dalnonix.fitness.ui.parq;

import com.dalnonix.registrousuarios.model.RegistroUserManager;

/**
 * This writes the user manager straight into ParQDialogFragment's field, so that field must stay
 * non-private.
 */
public final class ParQDialogFragment_MembersInjector {
  public static void injectUserManager(ParQDialogFragment instance, RegistroUserManager userManager) {
    instance.userManager = userManager;
  }
}
