package com.dalnonix.fitness.ui.ingame

/**
 * Delegates to finishGame and suspends until it returns.
 */
private suspend fun InGameViewModel.onClickFinishButton11() = finishGame()
