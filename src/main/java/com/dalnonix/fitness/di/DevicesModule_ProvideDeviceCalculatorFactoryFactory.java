package com.dalnonix.fitness.di;

import p5.DeviceCalculatorFactory;

import qe.b_2;

import ze.a_2;

public final class DevicesModule_ProvideDeviceCalculatorFactoryFactory implements a_2 {
  /**
   * Takes no inputs. The module's result passes through b_2.c before it is returned.
   */
  public static DeviceCalculatorFactory provideDeviceCalculatorFactory() {
    return b_2.c(DevicesModule.INSTANCE.provideDeviceCalculatorFactory());
  }
}
