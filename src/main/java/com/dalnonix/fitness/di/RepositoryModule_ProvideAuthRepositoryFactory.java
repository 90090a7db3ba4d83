/*
 * Obtains the AuthRepository from the given RepositoryModule using the context and a
 * RepositoryFactory; provideInstructorRepository in this package takes a repository of this type
 * as one of its inputs.
 */
package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.repository.AuthRepository;
import com.dalnonix.fitness.repository.RepositoryFactory;

import dagger.internal.Preconditions;

public final class RepositoryModule_ProvideAuthRepositoryFactory {
  public static AuthRepository provideAuthRepository(RepositoryModule instance, Context context,
      RepositoryFactory repositoryFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideAuthRepository(context, repositoryFactory));
  }
}
