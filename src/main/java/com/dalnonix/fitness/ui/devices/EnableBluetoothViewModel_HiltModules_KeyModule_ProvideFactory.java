package com.dalnonix.fitness.ui.devices;

import provision.ProvisionChecks;

import providers.StringProvider;

public final class EnableBluetoothViewModel_HiltModules_KeyModule_ProvideFactory implements StringProvider {
  /**
   * Throws if the key module returns null instead of passing it on.
   */
  public static String provide() {
    return ProvisionChecks.checkNotNullFromProvides(EnableBluetoothViewModel_HiltModules$KeyModule.provide());
  }
}
