package com.dalnonix.fitness.tv.ui.activity;

import com.dalnonix.registrousuarios.model.RegistroUserManager;

/**
 * The setter writes the activity field directly, so that field can't be private.
 */
public final class MainTvActivity_MembersInjector {
  public static void injectUserManager(MainTvActivity instance, RegistroUserManager userManager) {
    instance.userManager = userManager;
  }
}
