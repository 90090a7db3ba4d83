package com.dalnonix.fitness.ui.ingame

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

// region [CHROMECAST LISTENER]
private suspend fun InGameViewModel.chromecastListenerOnProgressUpdated(
    currentPosition: Long,
    durationMs: Long,
    factor: Double,
    delay: Duration,
) {
    // Store the time in which we received the video progress and the remote's position
    chromecastVideoStartDate = timeSource.markNow() - currentPosition.milliseconds
    chromecastVideoDuration = durationMs.milliseconds
    // Exponential moving average of the reported delay. With factor 0.25, old 200 ms and new 100
    // ms it becomes 175 ms.
    chromecastReportedPositionDelay =
        chromecastReportedPositionDelay * (1 - factor) + delay * factor
}
// endregion
