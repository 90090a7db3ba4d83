/*
 * Declares the single call that fills a DashboardActivity's injected fields.
 */
package com.dalnonix.fitness.ui.dashboard;

public interface DashboardActivity_GeneratedInjector {
  void injectDashboardActivity(DashboardActivity dashboardActivity);
}
