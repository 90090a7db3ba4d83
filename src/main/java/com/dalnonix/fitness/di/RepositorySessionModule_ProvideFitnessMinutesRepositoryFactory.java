/*
 * Obtains the FitnessMinutesRepository from the given RepositorySessionModule using the context,
 * the UserSessionDIFlow and the RepositoryFactory. The result goes through
 * checkNotNullFromProvides, so a null repository fails here with NullPointerException.
 */
package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository;
import com.dalnonix.fitness.repository.RepositoryFactory;

import dagger.internal.Preconditions;

public final class RepositorySessionModule_ProvideFitnessMinutesRepositoryFactory {
  public static FitnessMinutesRepository provideFitnessMinutesRepository(
      RepositorySessionModule instance, Context context, UserSessionDIFlow userSessionDIFlow,
      RepositoryFactory repositoryFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideFitnessMinutesRepository(context, userSessionDIFlow, repositoryFactory));
  }
}
