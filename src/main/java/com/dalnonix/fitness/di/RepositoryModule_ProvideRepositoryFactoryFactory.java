package com.dalnonix.fitness.di;

import com.dalnonix.fitness.repository.RepositoryFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import qe.b_2;

import ze.a_2;

public final class RepositoryModule_ProvideRepositoryFactoryFactory implements a_2 {
  /**
   * Crashlytics is the only input. The repository providers in this package take the resulting
   * factory.
   */
  public static RepositoryFactory provideRepositoryFactory(RepositoryModule instance,
      FirebaseCrashlytics crashlytics) {
    return b_2.c(instance.provideRepositoryFactory(crashlytics));
  }
}
