/*
 * Supplies the DeviceManagerFactory from the shared DevicesModule instance; provideDeviceManager
 * in this package takes a factory of this type as an input.
 */
package com.dalnonix.fitness.di;

import devices.DeviceManagerFactory;

import dagger.internal.Preconditions;

public final class DevicesModule_ProvideDeviceManagerFactoryFactory {
  public static DeviceManagerFactory provideDeviceManagerFactory() {
    return Preconditions.checkNotNullFromProvides(DevicesModule.INSTANCE.provideDeviceManagerFactory());
  }
}
