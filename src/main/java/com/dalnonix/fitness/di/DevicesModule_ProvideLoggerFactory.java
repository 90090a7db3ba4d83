/*
 * Obtains a DeviceLogger from the shared DevicesModule instance by passing it the
 * FirebaseCrashlytics object, and throws NullPointerException if the module returns null.
 */
package com.dalnonix.fitness.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import devices.DeviceLogger;

import dagger.internal.Preconditions;

public final class DevicesModule_ProvideLoggerFactory {
  public static DeviceLogger provideLogger(FirebaseCrashlytics crashlytics) {
    return Preconditions.checkNotNullFromProvides(DevicesModule.INSTANCE.provideLogger(crashlytics));
  }
}
