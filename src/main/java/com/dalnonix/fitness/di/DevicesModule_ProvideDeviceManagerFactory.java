package com.dalnonix.fitness.di;

import android.content.Context;

import p5.DeviceLogger;
import p5.DeviceManager;
import p5.DeviceManagerFactory;

import app.device.DeviceHandler;

import qe.b_2;

import ze.a_2;

public final class DevicesModule_ProvideDeviceManagerFactory implements a_2 {
  /**
   * Arguments reach DevicesModule.INSTANCE in this same order. deviceCoordinator has the type
   * provideCoordinator returns, and deviceLogger the type provideLogger returns.
   */
  public static DeviceManager provideDeviceManager(Context context,
      DeviceManagerFactory deviceManagerFactory, DeviceHandler deviceCoordinator,
      DeviceLogger deviceLogger) {
    return b_2.c(DevicesModule.INSTANCE.provideDeviceManager(context, deviceManagerFactory, deviceCoordinator, deviceLogger));
  }
}
