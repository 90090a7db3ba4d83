/*
 * Obtains the UserRepository from the given RepositorySessionModule, passing the context, the
 * UserSessionDIFlow and the RepositoryFactory unchanged, and raises NullPointerException if the
 * module returns null.
 */
package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.repository.UserRepository;
import com.dalnonix.fitness.repository.RepositoryFactory;

import dagger.internal.Preconditions;

public final class RepositorySessionModule_ProvideUserRepositoryFactory {
  public static UserRepository provideUserRepository(RepositorySessionModule instance,
      Context context, UserSessionDIFlow userSessionDIFlow, RepositoryFactory repositoryFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserRepository(context, userSessionDIFlow, repositoryFactory));
  }
}
