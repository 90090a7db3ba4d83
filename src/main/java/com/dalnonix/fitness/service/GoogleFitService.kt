/*
 * Contract for sending one finished fitness action to Google Fit.
 */
package com.dalnonix.fitness.service

import com.dalnonix.fitness.domain.entity.FitnessAction

interface GoogleFitService {
    suspend fun uploadFitnessActionToGoogleFit(fitnessAction: FitnessAction)
}
