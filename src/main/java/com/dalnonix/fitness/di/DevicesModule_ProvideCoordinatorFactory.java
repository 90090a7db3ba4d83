/*
 * Supplies the DeviceHandler by asking the shared DevicesModule instance, and throws
 * NullPointerException if that call returns null.
 */
package com.dalnonix.fitness.di;

import app.device.DeviceHandler;

import dagger.internal.Preconditions;

public final class DevicesModule_ProvideCoordinatorFactory {
  public static DeviceHandler provideCoordinator() {
    return Preconditions.checkNotNullFromProvides(DevicesModule.INSTANCE.provideCoordinator());
  }
}
