package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.repository.AuthRepository;
import com.dalnonix.fitness.repository.RepositoryFactory;

import qe.b_2;

import ze.a_2;

public final class RepositoryModule_ProvideAuthRepositoryFactory implements a_2 {
  /**
   * The repository factory argument has the type that provideRepositoryFactory returns from this
   * same module.
   */
  public static AuthRepository provideAuthRepository(RepositoryModule instance, Context context,
      RepositoryFactory repositoryFactory) {
    return b_2.c(instance.provideAuthRepository(context, repositoryFactory));
  }
}
