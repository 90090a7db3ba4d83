package com.dalnonix.fitness.ui.ingame

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.R
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.service.DalnonixDialogService
import com.dalnonix.fitness.service.ScreenMetricsService
import com.google.android.exoplayer2.ExoPlayer
import device.ConnectedDevice
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class InGameViewModel(
    private val dialogService: DalnonixDialogService,
    private val screenMetrics: ScreenMetricsService
) : ViewModel() {

    private var showingDevicesModal: Boolean
    private val lesson: FitnessLesson
    private val connectedDevice: ConnectedDevice
    private val gameEngine: InGameEngine
    val exoPlayer: ExoPlayer
    private val screenMetricsContext: ScreenMetricsService.EventContext

    private lateinit var inGameState: MutableStateFlow<InGameState>
    private lateinit var _isMenuVisible: MutableStateFlow<Boolean>
    private lateinit var _isFloatingMenuVisible: MutableStateFlow<Boolean>
    val currentCalories: LiveData<Int>
    val currentHeartRate: LiveData<Int>
    val currentDistance: LiveData<Float>
    val currentTime: LiveData<Duration>
    val currentTimeString: LiveData<String>
    val currentPoints: StateFlow<Int>
    val leftFitnessDataMaxValue: LiveData<Int>
    val leftFitnessDataMinValue: LiveData<Int>
    val leftFitnessDataStatus: LiveData<FitnessDataStatus>
    val currentBlockRemainingTimeString: LiveData<String>
    val infoMessage: StateFlow<Int>
    private val _isAutoButtonActivated: MutableStateFlow<Boolean>
    private val maxTargetPowerGear: Int
    private val minTargetPowerGear: Int
    private val maxBasicResistanceGear: Int
    private val minBasicResistanceGear: Int
    private lateinit var _currentGear: MutableStateFlow<Int>
    val currentGear: StateFlow<Int>
    val countdownTrigger: LiveData<Boolean>
    private val isCountingDown: MutableStateFlow<Boolean>

    // region Métodos públicos

    fun onClickAutoButton() {
        restartMenuTimer()
        viewModelScope.launch(Dispatchers.IO) {
            if (connectedDevice.supportsTargetPower()) {
                gameEngine.changeToAutoMode(true)
            }
        }
        // The button state is set at once, without waiting for the engine mode change launched on
        // the IO dispatcher.
        _isAutoButtonActivated.value = true
    }

    fun onClickBackground() {
        // Taps are ignored once the game has ended or while the countdown runs. Otherwise the menu
        // can always be opened, but it only closes while Playing.
        if (inGameState.value == InGameState.Ended || isCountingDown.value)
            return

        if (!_isMenuVisible.value) {
            _isMenuVisible.value = true
            if (inGameState.value == InGameState.Playing) {
                // The auto-hide timer only runs while Playing, so a menu opened while paused stays
                // open.
                startMenuTimer()
            }
        } else if (inGameState.value == InGameState.Playing) {
            _isMenuVisible.value = false
            stopMenuTimer()
        }
    }

    fun onClickFinishButton() {
        // An ended game cannot be finished twice.
        if (gameEngine.gameState.value == InGameEngine.GameState.Ended) return

        // The game is paused while the dialog is open. Cancelling dismisses it and resumes play.
        pauseGame()
        val dialogTitle: Int
        val dialogText: Int
        val positiveButtonAction: ((() -> Unit) -> Unit) = {
            viewModelScope.launch {
                completeWorkout()
            }
        }

        // Exactly 5 minutes counts as a full workout and goes through completeWorkout(). Anything
        // shorter goes through completeWorkoutEarly().
        if (gameEngine.time >= 5.minutes) {
            dialogTitle = R.string.dialog_title_more_5
            dialogText = R.string.dialog_text_more_5
            dialogService.showDalnonixDialog(
                dialogTitle,
                dialogText,
                R.string.dialog_accept_more_5,
                R.string.dialog_cancel_more_5,
                positiveButtonAction,
                { dismiss ->
                    dismiss()
                    resumeGame()
                }
            )
        } else {
            dialogTitle = R.string.dialog_title_less_5
            dialogText = R.string.dialog_text_less_5
            dialogService.showDalnonixDialog(
                dialogTitle,
                dialogText,
                R.string.dialog_accept_less_5,
                R.string.dialog_cancel_less_5,
                {
                    viewModelScope.launch {
                        completeWorkoutEarly()
                    }
                },
                { dismiss ->
                    dismiss()
                    resumeGame()
                }
            )
        }
    }

    fun onClickGearMinus() {
        restartMenuTimer()
        viewModelScope.launch(Dispatchers.IO) {
            // Gears only change in the manual modes. In any other mode the tap just restarts the
            // menu timer.
            when(gameEngine.targetControlMode.value) {
                InGameEngine.TargetControlMode.ManualTargetPower -> {
                    // The gear is clamped to the mode's range, so pressing minus at the lowest
                    // gear keeps it there and writes the same value again.
                    _currentGear.value = (_currentGear.value - 1).coerceIn(minTargetPowerGear, maxTargetPowerGear)
                    gameEngine.writeManualTargetPower(getTargetPowerForGear(_currentGear.value))
                }
                InGameEngine.TargetControlMode.ManualBasicResistance -> {
                    _currentGear.value = (_currentGear.value - 1).coerceIn(minBasicResistanceGear, maxBasicResistanceGear)
                    gameEngine.writeManualBasicResistance(getBasicResistanceForGear(_currentGear.value))
                }
                else -> return@launch
            }
        }
    }

    fun onClickGearPlus() {
        restartMenuTimer()
        viewModelScope.launch(Dispatchers.IO) {
            when(gameEngine.targetControlMode.value) {
                InGameEngine.TargetControlMode.ManualTargetPower -> {
                    // Pressing plus at the highest gear keeps that gear.
                    _currentGear.value = (_currentGear.value + 1).coerceIn(minTargetPowerGear, maxTargetPowerGear)
                    gameEngine.writeManualTargetPower(getTargetPowerForGear(_currentGear.value))
                }
                InGameEngine.TargetControlMode.ManualBasicResistance -> {
                    _currentGear.value = (_currentGear.value + 1).coerceIn(minBasicResistanceGear, maxBasicResistanceGear)
                    gameEngine.writeManualBasicResistance(getBasicResistanceForGear(_currentGear.value))
                }
                else -> return@launch
            }
        }
    }

    fun onClickManualButton() {
        restartMenuTimer()
        viewModelScope.launch(Dispatchers.IO) {
            // Target power is preferred. Basic resistance is used only when the device lacks
            // target power.
            if (connectedDevice.supportsTargetPower()) {
                gameEngine.changeToManualTargetPowerMode(true)
            } else if (connectedDevice.supportsBasicResistance()){
                gameEngine.changeToManualBasicResistanceMode(true)
            }
        }
        _isAutoButtonActivated.value = false
    }

    fun onClickOpenMenuButton() {
        if (inGameState.value == InGameState.Ended || isCountingDown.value)
            return

        // This follows the same rule as the background tap: it opens in any active state but only
        // closes while Playing.
        if (!_isFloatingMenuVisible.value) {
            _isFloatingMenuVisible.value = true
        } else if (inGameState.value == InGameState.Playing) {
            _isFloatingMenuVisible.value = false
        }
    }

    fun onClickPlayButton() {
        when (inGameState.value) {
            InGameState.Paused -> resumeGame()
            InGameState.Playing -> pauseGame()
            else -> { }
        }
    }

    fun onPausedActivity() {
        when (inGameState.value) {
            InGameState.Ended -> { }
            // An Idle game has not started yet, so there is nothing to pause. Only the refresher
            // and video syncing stop.
            InGameState.Idle -> {
                stopTimeRefresher()
                stopVideoSyncing()
            }
            else -> {
                pauseGame()
                stopTimeRefresher()
                stopVideoSyncing()
            }
        }
    }

    fun onRemoteControllerPlay() {
        // Play from a remote is ignored while the devices modal is shown.
        if (!showingDevicesModal) {
            resumeGame()
        }
    }

    fun onRemoteControllerPlayPause() {
        when (inGameState.value) {
            InGameState.Paused -> {
                if (!showingDevicesModal) {
                    resumeGame()
                }
            }
            InGameState.Playing -> pauseGame()
            else -> { }
        }
    }

    fun onResumeActivity() {
        when (inGameState.value) {
            InGameState.Ended -> return
            InGameState.Idle -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Screen metrics are sent only after initializeGame() returns, because both
                    // run in the same coroutine.
                    initializeGame()

                    screenMetrics.viewInGame(lesson, screenMetricsContext)
                }
            }
            InGameState.Initializing -> { } // keep current state
            else -> pauseGame()
        }

        // These restart for every state except Ended, which returns early.
        startTimeRefresher()
        startVideoSyncing()
    }

    // endregion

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

    enum class FitnessDataStatus {
        None,
        Good,
        Bad
    }
}
