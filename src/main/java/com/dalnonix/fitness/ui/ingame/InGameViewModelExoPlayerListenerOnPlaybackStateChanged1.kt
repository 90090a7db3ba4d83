package com.dalnonix.fitness.ui.ingame

private suspend fun InGameViewModel.exoPlayerListenerOnPlaybackStateChanged1(
    state: Int,
) {
    // Stores the raw player state; consumers interpret the value.
    exoPlayerPlaybackState.value = state
}
