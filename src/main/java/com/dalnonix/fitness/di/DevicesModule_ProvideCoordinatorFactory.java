package com.dalnonix.fitness.di;

import app.device.DeviceHandler;

import qe.b_2;

import ze.a_2;

public final class DevicesModule_ProvideCoordinatorFactory implements a_2 {
  /**
   * Uses the shared DevicesModule.INSTANCE, so it takes no module argument.
   */
  public static DeviceHandler provideCoordinator() {
    return b_2.c(DevicesModule.INSTANCE.provideCoordinator());
  }
}
