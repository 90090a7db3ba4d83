/*
 * Returns the GiveLocationPermissionViewModel key string, throwing NullPointerException if the key
 * source yields null.
 */
package com.dalnonix.fitness.ui.devices;

import dagger.internal.Preconditions;

public final class GiveLocationPermissionViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(GiveLocationPermissionViewModel_HiltModules$KeyModule.provide());
  }
}
