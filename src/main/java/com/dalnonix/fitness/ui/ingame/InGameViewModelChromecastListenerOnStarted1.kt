package com.dalnonix.fitness.ui.ingame

import com.dalnonix.fitness.ui.ingame.InGameViewModel.InGameState

private suspend fun InGameViewModel.chromecastListenerOnStarted1() {
    // Repeated start callbacks are no-ops. The local player is paused and hidden so only the cast
    // device plays.
    if (!isUsingChromecast) {
        isUsingChromecast = true
        exoPlayer.pause()
        _isLocalVideoPlayerVisible.value = false
        // The cast resumes at the engine time. It autoplays only while Playing, and an ended game
        // stops the cast instead.
        when (inGameState.value) {
            InGameState.Playing -> {
                chromecastManager.playVideo(
                    lesson,
                    gameEngine.time.inWholeMilliseconds,
                    true,
                )
            }

            InGameState.Ended -> {
                chromecastManager.stop()
            }

            else -> {
                chromecastManager.playVideo(
                    lesson,
                    gameEngine.time.inWholeMilliseconds,
                    false,
                )
            }
        }
    }
}
