package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository;
import com.dalnonix.fitness.repository.RepositoryFactory;

import qe.b_2;

import ze.a_2;

public final class RepositorySessionModule_ProvideFitnessMinutesRepositoryFactory implements a_2 {
  /**
   * Mirrors the lesson repository provider: context, session flow and repository factory are
   * passed on unchanged, in that order.
   */
  public static FitnessMinutesRepository provideFitnessMinutesRepository(
      RepositorySessionModule instance, Context context, UserSessionDIFlow userSessionDIFlow,
      RepositoryFactory repositoryFactory) {
    return b_2.c(instance.provideFitnessMinutesRepository(context, userSessionDIFlow, repositoryFactory));
  }
}
