/*
 * Reports true for any view-model state other than Playing.
 */
package com.dalnonix.fitness.ui.ingame

fun InGameViewModel.InGameState.isNotPlaying(): Boolean {
    return this != InGameViewModel.InGameState.Playing
}
