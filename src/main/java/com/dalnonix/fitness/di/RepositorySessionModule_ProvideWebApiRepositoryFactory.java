package com.dalnonix.fitness.di;

import com.dalnonix.fitness.domain.repository.WebApiRepository;
import com.dalnonix.fitness.repository.RepositoryFactory;

import qe.b_2;

import ze.a_2;

public final class RepositorySessionModule_ProvideWebApiRepositoryFactory implements a_2 {
  /**
   * The only session repository provider here without a Context. It needs just the session flow
   * and the factory.
   */
  public static WebApiRepository provideWebApiRepository(RepositorySessionModule instance,
      UserSessionDIFlow userSessionDIFlow, RepositoryFactory repositoryFactory) {
    return b_2.c(instance.provideWebApiRepository(userSessionDIFlow, repositoryFactory));
  }
}
