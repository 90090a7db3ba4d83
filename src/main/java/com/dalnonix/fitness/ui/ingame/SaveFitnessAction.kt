/*
 * Uploads a fitness action through the view model's Google Fit service, suspending until the call
 * returns.
 */
package com.dalnonix.fitness.ui.ingame

import com.dalnonix.fitness.domain.entity.FitnessAction

suspend fun InGameViewModel.saveFitnessAction(fitnessAction: FitnessAction) {
    googleFitService.uploadFitnessActionToGoogleFit(fitnessAction)
}
