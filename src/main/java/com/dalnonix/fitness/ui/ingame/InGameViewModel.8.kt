package com.dalnonix.fitness.ui.ingame

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer
import com.dalnonix.fitness.service.android.ModalService
import com.dalnonix.fitness.ui.devices.DevicesViewModel
import com.dalnonix.registrousuarios.getCrashlytics
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlin.time.toDuration

class InGameViewModel : ViewModel() {

    internal val timeSource: TimeSource

    private val modalService: ModalService

    internal val gameEngine: InGameEngine

    val isMenuVisible: StateFlow<Boolean>
    val isFloatingMenuVisible: StateFlow<Boolean>
    val isPlayButtonVisible: StateFlow<Boolean>

    val isLocalVideoPlayerVisible: LiveData<Boolean>

    private var showingDevicesModal = false
    fun onClickDevicesButton() {
        viewModelScope.launch(Dispatchers.Main) {
            // The flag is read and written only on the Main dispatcher, so a second tap cannot get
            // past this check while the first one is still showing the modal.
            if (showingDevicesModal) return@launch

            try {
                showingDevicesModal = true
                pauseGame()
                modalService.showModal(DevicesViewModel::class)
            } finally {
                showingDevicesModal = false
            }
        }
    }

    fun onMenuInteraction() {
        restartMenuTimer()
    }

    fun onRemoteControllerPause() {
        pauseGame()
    }

    enum class UnitDistance {
        Km,
        Mi
    }

    /*
    Chromecast stuff
     */
    private var chromecastAppliedCorrection: Duration = Duration.ZERO
    private var chromecastLastUpdate: TimeMark

    /*
    Current data
     */
    val unitDistance: StateFlow<UnitDistance>
    val isCurrentHeartRateVisible: StateFlow<Boolean>
    val isCurrentDistanceVisible: StateFlow<Boolean>
    val isCurrentPointsVisible: LiveData<Boolean>

    /*
    Next block info
     */
    val isNextBlockInfoVisible: LiveData<Boolean>
    val nextBlockZone: LiveData<String>
    val nextBlockColorResource: LiveData<Int>
    val nextBlockDurationString: LiveData<String>
    val nextBlockIntensity: LiveData<Int>
    val nextBlockCadence: LiveData<Int>
    val isNextBlockIconHeartRate: Boolean

    /**
     * Graphic feedback (crosshair)
     */
    val leftFitnessDataValue: LiveData<Float>
    val leftFitnessDataStringValue: LiveData<Int>
    val isLeftFitnessDataBarVisible: LiveData<Boolean>
    val isLeftFitnessDataIconHeartRate: Boolean
    val rightFitnessDataMaxValue: LiveData<Int>
    val rightFitnessDataMinValue: LiveData<Int>
    val rightFitnessDataValue: LiveData<Float>
    val rightFitnessDataStringValue: LiveData<Int>
    val rightFitnessDataStatus: LiveData<FitnessDataStatus>
    val isRightFitnessDataBarVisible: LiveData<Boolean>

    /**
     * Bubbles
     */
    val isDeviceDisconnectedBubbleVisible: LiveData<Boolean>
    val isDeviceConnectedBubbleVisible: LiveData<Boolean>

    val lessonTitle: StateFlow<String>
    val timeLeft: StateFlow<String>

    /**
     * Playing with video status
     */
    val isAutoButtonEnabled: StateFlow<Boolean>
    val isManualButtonEnabled: StateFlow<Boolean>
    val isAutoButtonActivated: StateFlow<Boolean>

    /**
     * Started without video status
     */
    val isNoERGMessageVisible: LiveData<Boolean>

    val isDevicesButtonVisible: StateFlow<Boolean>

    /*
    Manual mode
     */
    val isGearControlsVisible: StateFlow<Boolean>
    val isGearMenuControlsVisible: StateFlow<Boolean>

    val isCountdownVisible: LiveData<Boolean>
    val isOpenMenuButtonVisible: StateFlow<Boolean>

    enum class InGameState {
        Idle,
        Initializing,
        InitializingPaused,
        Paused,
        Buffering,
        SyncingVideo,
        Playing,
        Ended
    }

    inner class ExoPlayerListener : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            Log.e("InGameViewModel", "onPlayerError: $error", error)
            // Crashlytics may be unavailable; the error is then only logged.
            getCrashlytics()?.recordException(error)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // Player callbacks are handled on the Main dispatcher, in the same order as the
            // launches.
            viewModelScope.launch(Dispatchers.Main) {
                onPlaybackStateChangedJob(playbackState)
            }
        }
    }

    inner class ChromecastListener : ManagerChromecastPlayer.OnChromecastPlayerListener,
        ManagerChromecastPlayer.OnChromecastSessionListener {
        override fun onProgressUpdated(position: Long, duration: Long) {
            // Save current time and interpolation
            val fraction =
                chromecastLastUpdate.elapsedNow().toDouble(DurationUnit.SECONDS).coerceIn(0.0, 1.0)
            // Reset only after the elapsed time is read; reading after markNow would give a
            // fraction near zero.
            chromecastLastUpdate = timeSource.markNow()

            // Calculated corrected time
            val targetTime = gameEngine.time - position.toDuration(DurationUnit.MILLISECONDS) + chromecastAppliedCorrection

            viewModelScope.launch(Dispatchers.Main) {
                onProgressUpdatedJob(position, duration, fraction, targetTime)
            }
        }

        override fun onStarting() {
        }

        override fun onStarted() {
            viewModelScope.launch(Dispatchers.Main) {
                onStartedJob()
            }
        }

        override fun onStopped() {
            viewModelScope.launch(Dispatchers.Main) {
                onStoppedJob()
            }
        }
    }

    enum class FitnessDataStatus {
        None,
        Good,
        Bad
    }

    inner class Test
}
