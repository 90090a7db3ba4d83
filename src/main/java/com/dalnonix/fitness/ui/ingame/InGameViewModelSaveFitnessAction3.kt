package com.dalnonix.fitness.ui.ingame

private suspend fun InGameViewModel.saveFitnessAction3() {
    val fitnessMinutes = fitnessMinutesRepository.getFitnessMinutes()
    // If reading the total fails, the stored total is replaced by this game's time alone.
    fitnessMinutes
        .onSuccess { currentMinutes ->
            fitnessMinutesRepository.setFitnessMinutes(currentMinutes + gameEngine.time)
        }
        .onFailure { exception ->
            fitnessMinutesRepository.setFitnessMinutes(gameEngine.time)
        }
}
