/*
 * Builds a DeviceManager by handing the context, the manager factory, the device handler and the
 * logger, in that order, to the shared DevicesModule instance, and refuses a null result with
 * NullPointerException.
 */
package com.dalnonix.fitness.di;

import android.content.Context;

import devices.DeviceLogger;
import devices.DeviceManager;
import devices.DeviceManagerFactory;

import app.device.DeviceHandler;

import dagger.internal.Preconditions;

public final class DevicesModule_ProvideDeviceManagerFactory {
  public static DeviceManager provideDeviceManager(Context context,
      DeviceManagerFactory deviceManagerFactory, DeviceHandler deviceCoordinator,
      DeviceLogger deviceLogger) {
    return Preconditions.checkNotNullFromProvides(DevicesModule.INSTANCE.provideDeviceManager(context, deviceManagerFactory, deviceCoordinator, deviceLogger));
  }
}
