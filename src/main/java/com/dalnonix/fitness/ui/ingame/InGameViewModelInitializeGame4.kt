package com.dalnonix.fitness.ui.ingame

// 3 is the player's ready playback state
private fun InGameViewModel.initializeGame4(it: Int) = it != 3
