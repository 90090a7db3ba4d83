package com.dalnonix.fitness.ui.activity.test;

import com.dalnonix.registrousuarios.model.RegistroUserManager;

/**
 * The setter writes the activity field directly, so that field can't be private.
 */
public final class TestDetalleActivity_MembersInjector {
  public static void injectUserManager(TestDetalleActivity instance, RegistroUserManager userManager) {
    instance.userManager = userManager;
  }
}
