package com.dalnonix.fitness.ui.lessons.detail;

import provision.ProvisionChecks;

import provider.StringProvider;

public final class ConnectDeviceDialogViewModel_HiltModules_KeyModule_ProvideFactory implements StringProvider {
  /**
   * Delegates to the key module and rejects a null key before returning it.
   */
  public static String provide() {
    return ProvisionChecks.checkNotNullFromProvides(ConnectDeviceDialogViewModel_HiltModules$KeyModule.provide());
  }
}
