package com.dalnonix.fitness.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import p5.DeviceLogger;

import qe.b_2;

import ze.a_2;

public final class DevicesModule_ProvideLoggerFactory implements a_2 {
  /**
   * The logger is built from the Crashlytics instance, the type that FirebaseModule's provider
   * returns.
   */
  public static DeviceLogger provideLogger(FirebaseCrashlytics crashlytics) {
    return b_2.c(DevicesModule.INSTANCE.provideLogger(crashlytics));
  }
}
