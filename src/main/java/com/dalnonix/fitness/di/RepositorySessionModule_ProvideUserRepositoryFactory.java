package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.repository.UserRepository;
import com.dalnonix.fitness.repository.RepositoryFactory;

import qe.b_2;

import ze.a_2;

public final class RepositorySessionModule_ProvideUserRepositoryFactory implements a_2 {
  /**
   * Takes the same context, session flow and repository factory as the other session repositories
   * here.
   */
  public static UserRepository provideUserRepository(RepositorySessionModule instance,
      Context context, UserSessionDIFlow userSessionDIFlow, RepositoryFactory repositoryFactory) {
    return b_2.c(instance.provideUserRepository(context, userSessionDIFlow, repositoryFactory));
  }
}
