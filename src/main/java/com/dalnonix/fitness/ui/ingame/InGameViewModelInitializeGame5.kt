package com.dalnonix.fitness.ui.ingame

/**
 * Identity: the flag itself is the condition.
 */
private fun InGameViewModel.initializeGame5(it: Boolean) = it
