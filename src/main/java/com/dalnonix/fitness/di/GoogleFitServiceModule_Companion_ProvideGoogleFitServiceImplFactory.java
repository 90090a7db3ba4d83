package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.repository.FitnessActionRepository;
import com.dalnonix.fitness.service.GoogleFitServiceImpl;

import qe.b_2;

import ze.a_2;

public final class GoogleFitServiceModule_Companion_ProvideGoogleFitServiceImplFactory implements a_2 {
  /**
   * Goes through GoogleFitServiceModule.Companion, so no module instance is needed. The repository
   * argument has the type that RepositorySessionModule provides.
   */
  public static GoogleFitServiceImpl provideGoogleFitServiceImpl(Context context,
      UserSessionDIFlow userSessionDIFlow, FitnessActionRepository fitnessActionRepository) {
    return b_2.c(GoogleFitServiceModule.Companion.provideGoogleFitServiceImpl(context, userSessionDIFlow, fitnessActionRepository));
  }
}
