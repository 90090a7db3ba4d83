package com.dalnonix.fitness.ui.ingame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.basic.launchIn
import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.Calendar
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

class InGameViewModel(
    val lesson: FitnessLesson,
    private val fitnessActionRepository: FitnessActionRepository,
    val gameEngine: InGameEngine,
    private val exoPlayer: ExoPlayer,
    val chromecastManager: ManagerChromecastPlayer
) : ViewModel() {
    // ---------------------------------------------------------------------------------------------
    // -- Enums
    // ---------------------------------------------------------------------------------------------
    enum class InGameState {
        Idle, Initializing, InitializingPaused, Paused, Buffering, SyncingVideo, Playing, Ended
    }

    // ---------------------------------------------------------------------------------------------
    // -- Attributes
    // ---------------------------------------------------------------------------------------------
    private var startTime: Calendar? = null
    private var timeRefresher: Job? = null
    private var menuTimerJob: Job? = null

    var inGameState = MutableStateFlow(InGameState.Idle)
    private var _isMenuVisible = MutableStateFlow(false)
    var isUsingChromecast = false

    val exoPlayerPlaybackState = MutableStateFlow(Player.STATE_IDLE).apply {
        launchIn(getPlayerStateFlow(exoPlayer), viewModelScope, Dispatchers.Main)
    }

    private val _currentTime = MutableLiveData<Duration>()
    private val _currentTimeString = MutableLiveData<String>()
    private val _lessonTitle = MutableStateFlow(lesson.title)
    private val _timeLeft = MutableStateFlow("")
    private val _countdownTrigger = MutableLiveData<Boolean>()

    private val _isCountdownVisible = MutableLiveData<Boolean>()
    private val _isOpenMenuButtonVisible = MutableStateFlow(false)

    private val isCountingDown = MutableStateFlow(false)

    private suspend fun initializeGame() {
        // Only the first call from Idle runs; later calls return at once.
        if (inGameState.value != InGameState.Idle) return
        _lessonTitle.value = lesson.title

        inGameState.value = InGameState.Initializing

        launchIn(gameEngine.gameState.onEach {
            if (it == InGameEngine.GameState.Ended) {
                finishGame()
            }
        }, viewModelScope, Dispatchers.Main)

        gameEngine.initControl(viewModelScope)

        viewModelScope.launch(Dispatchers.Main) {
            gameEngine.runSamplingLoop()
        }

        startCountdown()

        if (isUsingChromecast) {
            chromecastManager.playVideo(
                lesson, 0L, false
            )
        } else {
            // takeWhile completes on the first STATE_READY, so this suspends until the player is
            // ready. This wait only applies to the local player.
            if (exoPlayerPlaybackState.value != Player.STATE_READY) {
                // Wait until the player is ready
                exoPlayerPlaybackState.takeWhile {
                    it != Player.STATE_READY
                }.collect()

            }
        }

        if (isCountingDown.value) {
            // Wait until the countdown has finished
            isCountingDown.takeWhile {
                it
            }.collect()
        }

        // The state may have changed while waiting. Only a still-Initializing game starts playing;
        // Ended or any other state is left alone.
        when (inGameState.value) {
            InGameState.Initializing -> resumeGame()
            InGameState.InitializingPaused -> inGameState.value = InGameState.Paused
            else -> {}
        }
    }

    private fun pauseGame() {
        inGameState.value = when (inGameState.value) {
            // A pause during start-up stays in InitializingPaused, so the end of initializeGame
            // moves to Paused instead of resuming playback.
            InGameState.Initializing, InGameState.InitializingPaused -> InGameState.InitializingPaused
            else -> InGameState.Paused
        }

        if (isUsingChromecast) {
            chromecastManager.pause()
        } else {
            exoPlayer.pause()
        }

        gameEngine.pauseGame()
    }

    /**
     * The timer restarts only if one is running; a menu with no timer gets none.
     */
    private fun restartMenuTimer() {
        if (menuTimerJob?.isActive == true) {
            startMenuTimer()
        }
    }

    private fun resumeGame() {
        // Set only on the first resume, so resuming after a pause keeps the original start.
        if (startTime == null) {
            startTime = Calendar.getInstance()
        }

        inGameState.value = InGameState.Playing

        if (isUsingChromecast) {
            // Cast playback resumes at the engine's current time, keeping the video in step with
            // the game.
            chromecastManager.playVideo(
                lesson, gameEngine.time.inWholeMilliseconds, true
            )
        } else {
            exoPlayer.play()
        }
        gameEngine.resumeGame()
    }

    private suspend fun saveFitnessAction() {
        val fitnessAction = fitnessAction

        // If the local store fails, the error goes to Crashlytics and the action is uploaded
        // directly instead.
        fitnessActionRepository.storeFitnessActionLocally(fitnessAction)
            .getOrElse {
                FirebaseCrashlytics.getInstance().recordException(
                    RuntimeException(
                        "Error saving activity",
                        it
                    )
                )

                fitnessActionRepository.uploadFitnessAction(fitnessAction)
            }

        // The interval upload runs only when game time is at least 5 minutes.
        if (gameEngine.time >= 5.minutes) {
            viewModelScope.launch {
                fitnessActionRepository.uploadPendingFitnessActionsInterval()
            }
        }

        fitnessActionRepository.uploadPendingFitnessActionsAsync()

        // GlobalScope is not cancelled with viewModelScope, so sending continues after the
        // ViewModel is cleared. Samples go out 500 ms apart: 120 samples take about 60 s before
        // the profile is parsed.
        GlobalScope.launch(Dispatchers.Main) {
            for (profile in fitnessAction.profile) {
                fitnessActionRepository.sendSampleToAPI(
                    profile.time,
                    profile.speed,
                    profile.distance,
                    profile.rpm,
                    profile.slope,
                    profile.heartRate
                )

                delay(500)
            }

            fitnessActionRepository.parseActionProfileWithApi(fitnessAction)
        }
    }

    private fun startCountdown() {
        // Set before the countdown coroutine starts, so initializeGame sees true and waits for the
        // countdown.
        isCountingDown.value = true
        _isCountdownVisible.postValue(true)
        _countdownTrigger.postValue(true)

        viewModelScope.launch(Dispatchers.Main) {
            _countdownTrigger.postValue(false)
            delay(3.seconds)
            isCountingDown.value = false
            _isCountdownVisible.postValue(false)
            _isOpenMenuButtonVisible.value = true
        }
    }

    private fun startMenuTimer() {
        // Cancelling first keeps a single timer, so the menu hides 5 s after the latest start.
        menuTimerJob?.cancel()
        menuTimerJob = viewModelScope.launch(Dispatchers.Main) {
            delay(5.seconds)

            _isMenuVisible.value = false
            menuTimerJob = null
        }
    }

    private fun startTimeRefresher() {
        timeRefresher?.cancel()
        timeRefresher = viewModelScope.launch(Dispatchers.Main) {
            while (true) {
                val time = gameEngine.time

                _currentTime.postValue(time)
                _timeLeft.value = time.toClockString()

                // Remaining time is clamped at zero. With a 30 min lesson at 31 min of game time,
                // it shows 0.
                _currentTimeString.postValue((lesson.duration - time).coerceAtLeast(0.seconds).toClockString())

                updateWorkoutProfileData(time)
                updateNextBlockInfo(time)
                // Sleep until the next whole second of game time
                val delayTime = 1.seconds - (time.toDouble(DurationUnit.SECONDS) - time.inWholeSeconds).seconds
                delay(delayTime)

                // While the engine is Paused, the loop suspends until the state changes, so no
                // ticks are posted during a pause.
                if (gameEngine.gameState.value == InGameEngine.GameState.Paused) {
                    // Wait while the game stays paused
                    gameEngine.gameState.takeWhile {
                        it == InGameEngine.GameState.Paused
                    }.collect()
                }
            }
        }
    }
}
