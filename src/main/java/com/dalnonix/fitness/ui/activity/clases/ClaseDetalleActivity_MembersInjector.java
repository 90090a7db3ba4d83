package com.dalnonix.fitness.ui.activity.clases;

import com.dalnonix.registrousuarios.model.RegistroUserManager;

/**
 * The setter writes the activity field directly, so that field can't be private.
 */
public final class ClaseDetalleActivity_MembersInjector {
  public static void injectUserManager(ClaseDetalleActivity instance, RegistroUserManager userManager) {
    instance.userManager = userManager;
  }
}
