/*
 * Obtains the FitnessActionRepository from the given RepositorySessionModule by passing the
 * context, the UserSessionDIFlow and the RepositoryFactory; the GoogleFitServiceModule provider in
 * this package takes a repository of this type.
 */
package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.repository.FitnessActionRepository;
import com.dalnonix.fitness.repository.RepositoryFactory;

import dagger.internal.Preconditions;

public final class RepositorySessionModule_ProvideFitnessActionRepositoryFactory {
  public static FitnessActionRepository provideFitnessActionRepository(RepositorySessionModule instance,
      Context context, UserSessionDIFlow userSessionDIFlow, RepositoryFactory repositoryFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideFitnessActionRepository(context, userSessionDIFlow, repositoryFactory));
  }
}
