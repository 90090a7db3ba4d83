package com.dalnonix.fitness.ui.lessons.detail;

import provision.ProvisionChecks;

import provider.StringProvider;

public final class ConnectToNetworkDialogViewModel_HiltModules_KeyModule_ProvideFactory implements StringProvider {
  /**
   * Delegates to the key module and rejects a null key before returning it; the key is a literal,
   * so it is never null.
   */
  public static String provide() {
    return ProvisionChecks.checkNotNullFromProvides(ConnectToNetworkDialogViewModel_HiltModules$KeyModule.provide());
  }
}
