package com.dalnonix.fitness.ui.ingame

/**
 * Same check as isNotPlayingFirst: true for any state but Playing.
 */
fun InGameViewModel.InGameState.isNotPlayingSecond(): Boolean {
    return this != InGameViewModel.InGameState.Playing
}
