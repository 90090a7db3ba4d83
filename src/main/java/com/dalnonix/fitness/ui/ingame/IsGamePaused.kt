/*
 * Reports whether an engine game state is exactly Paused.
 */
package com.dalnonix.fitness.ui.ingame

fun InGameEngine.GameState.isGamePaused(): Boolean {
    return this == InGameEngine.GameState.Paused
}
