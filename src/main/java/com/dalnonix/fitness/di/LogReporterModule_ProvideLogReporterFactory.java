/*
 * Obtains a LogReporter from the given LogReporterModule by passing it a FirebaseCrashlytics
 * object, the type that FirebaseModule_ProvideFirebaseCrashlyticsFactory returns, and refuses a
 * null result.
 */
package com.dalnonix.fitness.di;

import com.dalnonix.fitness.basic.LogReporter;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Preconditions;

public final class LogReporterModule_ProvideLogReporterFactory {
  public static LogReporter provideLogReporter(LogReporterModule instance,
      FirebaseCrashlytics crashlytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideLogReporter(crashlytics));
  }
}
