package com.dalnonix.fitness.di;

import devices.DeviceCalculatorFactory;

import dagger.internal.Preconditions;

public final class DevicesModule_ProvideDeviceCalculatorFactoryFactory {
  /**
   * Takes no inputs. The module's result passes through
   * Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static DeviceCalculatorFactory provideDeviceCalculatorFactory() {
    return Preconditions.checkNotNullFromProvides(DevicesModule.INSTANCE.provideDeviceCalculatorFactory());
  }
}
