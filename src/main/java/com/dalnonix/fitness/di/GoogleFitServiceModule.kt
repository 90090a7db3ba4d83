/*
 * Builds GoogleFitServiceImpl from a Context, the fitness action repository and the user session.
 */
package com.dalnonix.fitness.di

import android.content.Context

import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.service.GoogleFitServiceImpl

abstract class GoogleFitServiceModule {
    companion object {
        fun provideGoogleFitServiceImpl(
            context: Context,
            userSession: UserSessionDIFlow,
            fitnessActionRepository: FitnessActionRepository
        ): GoogleFitServiceImpl {
            // Passes the session value read at this moment, not the UserSessionDIFlow itself.
            return GoogleFitServiceImpl(
                context,
                userSession.value,
                fitnessActionRepository
            )
        }
    }
}
