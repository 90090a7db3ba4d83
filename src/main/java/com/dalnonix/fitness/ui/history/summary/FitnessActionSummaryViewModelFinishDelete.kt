/*
 * Finishes the summary screen, passing the delete finish code's ordinal as the result.
 */
package com.dalnonix.fitness.ui.history.summary

internal suspend fun FitnessActionSummaryViewModel.finishDeleteAction() {
    finishService.finishWithResult(FitnessActionSummaryViewModel.FinishCode.DeleteFitnessAction.ordinal)
}
