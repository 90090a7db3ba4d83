/*
 * Builds the GoogleFitServiceImpl from the context, the user-session flow and the fitness-action
 * repository by calling the GoogleFitServiceModule companion object, so no module instance is
 * needed, and throws NullPointerException if the result is null.
 */
package com.dalnonix.fitness.di;

import android.content.Context;

import com.dalnonix.fitness.domain.repository.FitnessActionRepository;
import com.dalnonix.fitness.service.GoogleFitServiceImpl;

import dagger.internal.Preconditions;

public final class GoogleFitServiceModule_Companion_ProvideGoogleFitServiceImplFactory {
  public static GoogleFitServiceImpl provideGoogleFitServiceImpl(Context context,
      UserSessionDIFlow userSessionDIFlow, FitnessActionRepository fitnessActionRepository) {
    return Preconditions.checkNotNullFromProvides(GoogleFitServiceModule.Companion.provideGoogleFitServiceImpl(context, userSessionDIFlow, fitnessActionRepository));
  }
}
