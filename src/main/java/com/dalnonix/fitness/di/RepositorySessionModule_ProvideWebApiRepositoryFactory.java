/*
 * Obtains the WebApiRepository from the given RepositorySessionModule; unlike the other session
 * repositories it needs no context, only the UserSessionDIFlow and the RepositoryFactory.
 */
package com.dalnonix.fitness.di;

import com.dalnonix.fitness.domain.repository.WebApiRepository;
import com.dalnonix.fitness.repository.RepositoryFactory;

import dagger.internal.Preconditions;

public final class RepositorySessionModule_ProvideWebApiRepositoryFactory {
  public static WebApiRepository provideWebApiRepository(RepositorySessionModule instance,
      UserSessionDIFlow userSessionDIFlow, RepositoryFactory repositoryFactory) {
    return Preconditions.checkNotNullFromProvides(instance.provideWebApiRepository(userSessionDIFlow, repositoryFactory));
  }
}
