/*
 * Obtains the FirebaseCrashlytics object from the supplied FirebaseModule; the logger and
 * repository-factory providers in this package take an object of this type as input.
 */
package com.dalnonix.fitness.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Preconditions;

public final class FirebaseModule_ProvideFirebaseCrashlyticsFactory {
  public static FirebaseCrashlytics provideFirebaseCrashlytics(FirebaseModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseCrashlytics());
  }
}
