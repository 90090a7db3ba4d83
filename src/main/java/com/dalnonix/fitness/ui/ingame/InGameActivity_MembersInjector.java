/*
 * Static setters that each assign one dependency to an InGameActivity field: a device manager, a
 * view model factory, a session manager and a fitness action calculator. No setter reads another's
 * field, so any order works.
 */
package com.dalnonix.fitness.ui.ingame;

import com.dalnonix.fitness.di.ViewModelFactoryModule;
import com.dalnonix.fitness.service.DIUserSessionManager;
import com.dalnonix.fitness.service.FitnessActionCalculatorService;

import devices.DeviceManager;

public final class InGameActivity_MembersInjector {
  /**
   * Stores the value as given with no null check, replacing any earlier device manager.
   */
  public static void injectDeviceManager(InGameActivity instance, DeviceManager deviceManager) {
    instance.deviceManager = deviceManager;
  }

  /**
   * Only stores the factory; no view model is built here.
   */
  public static void injectViewModelFactory(InGameActivity instance,
      ViewModelFactoryModule.InGameViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserSessionManager(InGameActivity instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }

  /**
   * Stores the calculator service that the activity reads from its fitnessActionCalculator field.
   */
  public static void injectFitnessActionCalculator(InGameActivity instance,
      FitnessActionCalculatorService fitnessActionCalculator) {
    instance.fitnessActionCalculator = fitnessActionCalculator;
  }
}
