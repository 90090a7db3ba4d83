package com.dalnonix.fitness.ui.ingame

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

private suspend fun InGameViewModel.bindDeviceConnectionBubbleStartTimer1() {
    // Both bubbles hide together three seconds later, whichever was shown.
    delay(3.seconds)
    _isDeviceDisconnectedBubbleVisible.value = false
    _isDeviceConnectedBubbleVisible.value = false
}
