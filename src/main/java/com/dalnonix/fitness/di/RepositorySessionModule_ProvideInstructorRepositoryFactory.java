/*
 * Builds the FitnessInstructorRepository from the given RepositorySessionModule. It takes the most
 * inputs of the repository providers here: besides the context, the UserSessionDIFlow and the
 * RepositoryFactory, it needs a WebApiRepository and an AuthRepository, and other providers in
 * this package return both of those types.
 */
package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.repository.AuthRepository;
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository;
import com.dalnonix.fitness.domain.repository.WebApiRepository;
import com.dalnonix.fitness.repository.RepositoryFactory;

import dagger.internal.Preconditions;

public final class RepositorySessionModule_ProvideInstructorRepositoryFactory {
  public static FitnessInstructorRepository provideInstructorRepository(
      RepositorySessionModule instance, Context context, UserSessionDIFlow userSessionDIFlow,
      WebApiRepository webApiRepository, RepositoryFactory repositoryFactory,
      AuthRepository authRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideInstructorRepository(context, userSessionDIFlow, webApiRepository, repositoryFactory, authRepository));
  }
}
