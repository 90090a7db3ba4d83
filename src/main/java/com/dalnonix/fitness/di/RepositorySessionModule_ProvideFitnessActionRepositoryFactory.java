package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.repository.FitnessActionRepository;
import com.dalnonix.fitness.repository.RepositoryFactory;

import qe.b_2;

import ze.a_2;

public final class RepositorySessionModule_ProvideFitnessActionRepositoryFactory implements a_2 {
  /**
   * The context, session flow and repository factory go, in their declared order, to the module
   * instance the caller supplies.
   */
  public static FitnessActionRepository provideFitnessActionRepository(RepositorySessionModule instance,
      Context context, UserSessionDIFlow userSessionDIFlow, RepositoryFactory repositoryFactory) {
    return b_2.c(instance.provideFitnessActionRepository(context, userSessionDIFlow, repositoryFactory));
  }
}
