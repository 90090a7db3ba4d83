package com.dalnonix.fitness.di;

import p5.DeviceManagerFactory;

import qe.b_2;

import ze.a_2;

public final class DevicesModule_ProvideDeviceManagerFactoryFactory implements a_2 {
  /**
   * Like its calculator counterpart, this takes no inputs and relies on DevicesModule.INSTANCE.
   */
  public static DeviceManagerFactory provideDeviceManagerFactory() {
    return b_2.c(DevicesModule.INSTANCE.provideDeviceManagerFactory());
  }
}
