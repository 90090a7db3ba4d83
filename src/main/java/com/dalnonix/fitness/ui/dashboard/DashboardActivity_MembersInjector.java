/*
 * Static setters that each write one dependency straight into a DashboardActivity field, so those
 * fields cannot be private. Each method only assigns the value it receives, with no null check,
 * and the three setters can run in any order.
 */
package com.dalnonix.fitness.ui.dashboard;

import com.dalnonix.fitness.di.ViewModelFactoryModule;
import com.dalnonix.fitness.service.DIUserSessionManager;

public final class DashboardActivity_MembersInjector {
  public static void injectDashboardViewModelFactory(DashboardActivity instance,
      ViewModelFactoryModule.DashboardViewModelAssistedFactory dashboardViewModelFactory) {
    instance.dashboardViewModelFactory = dashboardViewModelFactory;
  }

  public static void injectNavigationMenuViewModelFactory(DashboardActivity instance,
      ViewModelFactoryModule.DashboardNavigationMenuViewModelAssistedFactory navigationMenuViewModelFactory) {
    instance.navigationMenuViewModelFactory = navigationMenuViewModelFactory;
  }

  public static void injectUserSessionManager(DashboardActivity instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }
}
