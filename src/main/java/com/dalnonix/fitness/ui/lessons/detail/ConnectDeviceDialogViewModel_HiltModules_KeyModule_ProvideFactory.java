/*
 * Returns the key module's class-name string after a check that fails if the provided value is
 * null.
 */
package com.dalnonix.fitness.ui.lessons.detail;

import dagger.internal.Preconditions;

public final class ConnectDeviceDialogViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ConnectDeviceDialogViewModel_HiltModules$KeyModule.provide());
  }
}
