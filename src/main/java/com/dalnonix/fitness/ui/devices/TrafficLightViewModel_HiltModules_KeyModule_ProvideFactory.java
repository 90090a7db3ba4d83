/*
 * Returns the key-module string, passing it through a not-null check that throws if it is null.
 */
package com.dalnonix.fitness.ui.devices;

import dagger.internal.Preconditions;

public final class TrafficLightViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {

    return Preconditions.checkNotNullFromProvides(TrafficLightViewModel_HiltModules$KeyModule.provide());
  }
}
