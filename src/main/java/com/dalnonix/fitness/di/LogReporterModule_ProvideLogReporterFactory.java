package com.dalnonix.fitness.di;

import com.dalnonix.fitness.basic.LogReporter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import qe.b_2;

import ze.a_2;

public final class LogReporterModule_ProvideLogReporterFactory implements a_2 {
  /**
   * Takes the same Crashlytics type that the device logger and the repository factory receive.
   */
  public static LogReporter provideLogReporter(LogReporterModule instance,
      FirebaseCrashlytics crashlytics) {
    return b_2.c(instance.provideLogReporter(crashlytics));
  }
}
