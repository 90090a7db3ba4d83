package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.usersession.UserSessionManager;
import com.dalnonix.fitness.repository.RepositoryFactory;
import com.dalnonix.fitness.repository.RepositoryWorkerFactory;

import qe.b_2;

import ze.a_2;

public final class RepositoryModule_ProvideRepositoryWorkerFactoryFactory implements a_2 {
  /**
   * Unlike the session repositories, the worker factory takes UserSessionManager instead of
   * UserSessionDIFlow. Arguments are forwarded in their declared order.
   */
  public static RepositoryWorkerFactory provideRepositoryWorkerFactory(RepositoryModule instance,
      Context context, RepositoryFactory repositoryFactory,
      UserSessionManager userSessionManager) {
    return b_2.c(instance.provideRepositoryWorkerFactory(context, repositoryFactory, userSessionManager));
  }
}
