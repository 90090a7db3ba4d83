/*
 * Builds the RepositoryWorkerFactory from the given RepositoryModule by combining the context, a
 * RepositoryFactory and the UserSessionManager. The same module type also supplies the
 * AuthRepository and the RepositoryFactory, so one RepositoryModule instance can serve all three
 * providers.
 */
package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.usersession.UserSessionManager;
import com.dalnonix.fitness.repository.RepositoryFactory;
import com.dalnonix.fitness.repository.RepositoryWorkerFactory;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideRepositoryWorkerFactoryFactory {
  public static RepositoryWorkerFactory provideRepositoryWorkerFactory(RepositoryModule instance,
      Context context, RepositoryFactory repositoryFactory,
      UserSessionManager userSessionManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideRepositoryWorkerFactory(context, repositoryFactory, userSessionManager));
  }
}
