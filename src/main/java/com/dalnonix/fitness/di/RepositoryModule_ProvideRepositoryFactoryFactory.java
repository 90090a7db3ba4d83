package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.repository.RepositoryFactory;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideRepositoryFactoryFactory {
  /**
   * The server settings come from the context. The repository providers in this package take the resulting
   * factory.
   */
  public static RepositoryFactory provideRepositoryFactory(RepositoryModule instance,
      Context context, FirebaseCrashlytics crashlytics) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryFactory(context, crashlytics));
  }
}
