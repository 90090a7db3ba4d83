/*
 * Obtains the FitnessLessonRepository from the given RepositorySessionModule, passing the context,
 * the UserSessionDIFlow and the RepositoryFactory in that order; the action, minutes and user
 * repository providers take the same three inputs.
 */
package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.repository.FitnessLessonRepository;
import com.dalnonix.fitness.repository.RepositoryFactory;

import dagger.internal.Preconditions;

public final class RepositorySessionModule_ProvideFitnessLessonRepositoryFactory {
  public static FitnessLessonRepository provideFitnessLessonRepository(
      RepositorySessionModule instance, Context context, UserSessionDIFlow userSessionDIFlow,
      RepositoryFactory repositoryFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideFitnessLessonRepository(context, userSessionDIFlow, repositoryFactory));
  }
}
