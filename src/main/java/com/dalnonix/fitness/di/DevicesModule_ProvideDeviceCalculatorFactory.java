/*
 * Builds a DeviceCalculator by forwarding the context and the calculator factory to the shared
 * DevicesModule instance, and throws NullPointerException if the module returns null.
 */
package com.dalnonix.fitness.di;

import android.content.Context;

import devices.DeviceCalculator;
import devices.DeviceCalculatorFactory;

import dagger.internal.Preconditions;

public final class DevicesModule_ProvideDeviceCalculatorFactory {
  public static DeviceCalculator provideDeviceCalculator(Context context,
      DeviceCalculatorFactory deviceCalculatorFactory) {
    return Preconditions.checkNotNullFromProvides(DevicesModule.INSTANCE.provideDeviceCalculator(context, deviceCalculatorFactory));
  }
}
