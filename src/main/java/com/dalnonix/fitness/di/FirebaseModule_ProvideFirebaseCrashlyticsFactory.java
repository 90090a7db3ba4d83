package com.dalnonix.fitness.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import qe.b_2;

import ze.a_2;

public final class FirebaseModule_ProvideFirebaseCrashlyticsFactory implements a_2 {
  /**
   * Crashlytics comes from the passed module instance, not from a static accessor.
   */
  public static FirebaseCrashlytics provideFirebaseCrashlytics(FirebaseModule instance) {
    return b_2.c(instance.provideFirebaseCrashlytics());
  }
}
