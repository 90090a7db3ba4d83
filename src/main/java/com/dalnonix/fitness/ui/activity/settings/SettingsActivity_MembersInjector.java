/*
 * Assigns the session manager and registration manager straight into SettingsActivity's public
 * fields. Each method stands alone, holds no state and accepts null without checking.
 */
package com.dalnonix.fitness.ui.activity.settings;

import com.dalnonix.fitness.service.DIUserSessionManager;
import com.dalnonix.registrousuarios.model.RegistroUserManager;

public final class SettingsActivity_MembersInjector {
  public static void injectUserSessionManager(SettingsActivity instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }

  public static void injectRegistroUserManager(SettingsActivity instance,
      RegistroUserManager registroUserManager) {
    instance.registroUserManager = registroUserManager;
  }
}
