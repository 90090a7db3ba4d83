package com.dalnonix.fitness.di;

import android.content.Context;

import p5.DeviceCalculator;
import p5.DeviceCalculatorFactory;

import qe.b_2;

import ze.a_2;

public final class DevicesModule_ProvideDeviceCalculatorFactory implements a_2 {
  /**
   * The calculator factory argument has the type that provideDeviceCalculatorFactory returns. Both
   * arguments go to DevicesModule.INSTANCE unchanged.
   */
  public static DeviceCalculator provideDeviceCalculator(Context context,
      DeviceCalculatorFactory deviceCalculatorFactory) {
    return b_2.c(DevicesModule.INSTANCE.provideDeviceCalculator(context, deviceCalculatorFactory));
  }
}
