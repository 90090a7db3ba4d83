/*
 * Returns the not-metered key module's class-name string after a check that fails if the provided
 * value is null.
 */
package com.dalnonix.fitness.ui.lessons.detail;

import dagger.internal.Preconditions;

public final class ConnectToNotMeteredNetworkDialogViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConnectToNotMeteredNetworkDialogViewModel_HiltModules$KeyModule.provide());
  }
}
