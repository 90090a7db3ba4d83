package com.dalnonix.fitness.ui.activity.settings;

import com.dalnonix.fitness.service.DIUserSessionManager;
import com.dalnonix.fitness.service.MetricsService;

/**
 * Assigns the session manager and metrics service straight into SettingsSyncActivity's public
 * fields, with one static method for each field.
 */
public final class SettingsSyncActivity_MembersInjector {
  public static void injectUserSessionManager(SettingsSyncActivity instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }

  public static void injectMetrics(SettingsSyncActivity instance, MetricsService metrics) {
    instance.metrics = metrics;
  }
}
