package com.dalnonix.fitness.ui.ingame

import com.dalnonix.fitness.ui.ingame.InGameViewModel.InGameState

private suspend fun InGameViewModel.chromecastListenerOnStopped1() {
    // Acts only if casting was active. The local player seeks to the engine time but resumes only
    // while Playing.
    if (isUsingChromecast) {
        isUsingChromecast = false
        _isLocalVideoPlayerVisible.value = true
        when (inGameState.value) {
            InGameState.Playing -> {
                exoPlayer.seekTo(gameEngine.time.inWholeMilliseconds)
                exoPlayer.play()
            }

            else -> {
                exoPlayer.seekTo(gameEngine.time.inWholeMilliseconds)
            }
        }
    }
}
