package com.dalnonix.fitness.ui.ingame

import android.os.Build
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.format
import com.dalnonix.fitness.basic.toZonedDateTime
import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonBlock
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.google.android.exoplayer2.ExoPlayer
import devices.ConnectedDevice
import java.util.Calendar
import java.util.UUID
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.TimeMark
import kotlinx.coroutines.Job
import kotlinx.coroutines.d1_2
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.I
import kotlinx.coroutines.flow.e
import kotlinx.coroutines.flow.u_2
import kotlinx.coroutines.launch

class InGameViewModel(
    val lesson: FitnessLesson,
    val user: DalnonixUser,
    private val connectedDevice: ConnectedDevice,
    private val fitnessActionType: FitnessActionType,
    val gameEngine: InGameEngine,
    private val exoPlayer: ExoPlayer,
    val chromecastManager: ManagerChromecastPlayer,
    var inGameState: u_2<InGameState>
) : ViewModel() {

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

    companion object {
        const val MAX_WAITING_INTERVAL = 10
    }

    var chromecastVideoStartDate: TimeMark? = null

    private var startTime: Calendar? = null

    var isUsingChromecast: Boolean = false
    var chromecastVideoDuration: Duration = Duration.ZERO
    var chromecastReportedPositionDelay: Duration = Duration.ZERO
    private var chromecastAppliedCorrection: Duration = Duration.ZERO

    // Timer
    private var timeRefresher: Job? = null
    private var menuTimerJob: Job? = null

    private var videoSyncingJob: Job? = null

    /**
     * Starts the coroutine that keeps the video position in sync with the game time.
     */
    private fun startVideoSyncing() {
        // Cancels any earlier loop so only one sync coroutine runs at a time.
        videoSyncingJob?.cancel()
        videoSyncingJob = viewModelScope.launch(d1_2.c()) {
            videoSyncLoop()
        }
    }

    /**
     * Every second while playing, seeks the Chromecast or local video back to the game time
     * when it drifts too far; while not playing, waits for the Playing state.
     */
    private suspend fun videoSyncLoop() {
        while (true) {
            if (isUsingChromecast) {
                if (inGameState.value == InGameState.Paused) {
                    chromecastManager.seekTo(gameEngine.time.inWholeMilliseconds)
                }
                if (inGameState.value == InGameState.Playing) {
                    chromecastVideoStartDate?.let { start ->
                        val timeVsExpectedDiff = (start.elapsedNow() - gameEngine.time).absoluteValue
                        // The cast video may drift by up to 1 s before a seek, while the local
                        // player is allowed 2 s.
                        if (timeVsExpectedDiff > 1.seconds) {
                            val time = gameEngine.time
                            // The seek target adds chromecastReportedPositionDelay to the game
                            // time, and the target must fall inside the video. With a game time of
                            // 30 s and a delay of 500 ms, the seek goes to 30500 ms. The delay is
                            // applied once, recorded in chromecastAppliedCorrection, then reset to
                            // zero.
                            if (time >= 0.seconds && time + chromecastReportedPositionDelay < chromecastVideoDuration) {
                                chromecastManager.seekTo((time + chromecastReportedPositionDelay).inWholeMilliseconds)
                                chromecastAppliedCorrection = chromecastReportedPositionDelay
                                chromecastReportedPositionDelay = 0.seconds
                            }
                        }
                    }
                } else {
                    inGameState.I { it == InGameState.Playing }.e()
                    // Jumps back to the top of the loop without the one-second delay, so the state
                    // is checked again at once.
                    continue
                }
            } else {
                if (inGameState.value == InGameState.Paused) {
                    exoPlayer.seekTo(gameEngine.time.inWholeMilliseconds)
                }
                if (inGameState.value == InGameState.Playing) {
                    val timeVsExpectedDiff = (exoPlayer.currentPosition.milliseconds - gameEngine.time).absoluteValue
                    if (timeVsExpectedDiff > 2.seconds) {
                        val time = gameEngine.time
                        if (time >= 0.seconds && time < exoPlayer.duration.milliseconds) {
                            exoPlayer.seekTo(time.inWholeMilliseconds)
                        }
                    }
                } else {
                    inGameState.I { it == InGameState.Playing }.e()
                    continue
                }
            }
            delay(1.seconds)
        }
    }

    /**
     * Cancels the menu timer job.
     */
    private fun stopMenuTimer() {
        menuTimerJob?.cancel()
        menuTimerJob = null
    }

    /**
     * Cancels the time refresher job.
     */
    private fun stopTimeRefresher() {
        timeRefresher?.cancel()
        timeRefresher = null
    }

    /**
     * Stops the video-sync job, returning it to idle.
     */
    private fun stopVideoSyncing() {
        videoSyncingJob?.cancel()
        videoSyncingJob = null
    }

    /** Formats a [Duration] to a zero-padded "MM:SS" wall-clock string. */
    private fun Duration.toClockString(): String {
        val seconds = toInt(DurationUnit.SECONDS) % 60
        // Minutes are not wrapped at 60. 125 s gives "02:05", and 3725 s gives "62:05".
        val minutes = (this - seconds.seconds).toInt(DurationUnit.MINUTES)
        return minutes.format("02d") + ":" + seconds.format("02d")
    }

    private val _isNextBlockInfoVisible = MutableLiveData<Boolean>(false)
    private val _nextBlockZone = MutableLiveData<String>()
    private val _nextBlockColorResource = MutableLiveData<Int>()
    private val _nextBlockDurationString = MutableLiveData<String>()
    private val _nextBlockIntensity = MutableLiveData<Int?>(null)
    private val _nextBlockCadence = MutableLiveData<Int?>(null)

    private val _leftFitnessDataMaxValue =
        MutableLiveData<Int?>(null)
    private val _leftFitnessDataMinValue =
        MutableLiveData<Int?>(null)
    private val _leftFitnessDataValue = MutableLiveData<Float?>(null)
    private val _leftFitnessDataStatus = MutableLiveData(FitnessDataStatus.None)
    private val _rightFitnessDataMaxValue = MutableLiveData<Int?>(null)
    private val _rightFitnessDataMinValue =
        MutableLiveData<Int?>(null)
    private val _rightFitnessDataValue = MutableLiveData<Float?>(null)
    private val _rightFitnessDataStatus = MutableLiveData(FitnessDataStatus.None)
    private val _currentBlockRemainingTimeString = MutableLiveData<String>()

    private val actionUuid = UUID.randomUUID()
    private val userRating = MutableLiveData(0)

    private fun updateNextBlockInfo(time: Duration) {
        // Drops the fraction of a second, so 52.9 s counts as 52 s.
        val timeInSeconds = time.inWholeSeconds.seconds
        // Find the first block that starts after the current time
        var nextBlockStart = 0.seconds
        var nextBlock: FitnessLessonBlock? = null
        // The check runs before the block's duration is added, so nextBlockStart is that block's
        // start and the first block whose start is after the current time wins. With blocks of 60
        // s, 30 s and 45 s at 52 s, the second block is picked and is 8 s away.
        for (fitnessLessonBlock in lesson.blocks) {
            if (nextBlockStart > timeInSeconds) {
                nextBlock = fitnessLessonBlock
                break
            }
            nextBlockStart += fitnessLessonBlock.duration
        }
        val durationUntilNextBlock = nextBlockStart - timeInSeconds

        // The panel shows only when the next block is 1 to MAX_WAITING_INTERVAL seconds away. It
        // is hidden when no block starts later.
        if (nextBlock != null && durationUntilNextBlock > 0.seconds && durationUntilNextBlock <= MAX_WAITING_INTERVAL.seconds) {
            _isNextBlockInfoVisible.value = true
            _nextBlockZone.value = when (nextBlock.zone) {
                FitnessZone.Z1 -> "Z1"
                FitnessZone.Z2 -> "Z2"
                FitnessZone.Z3 -> "Z3"
                FitnessZone.Z4 -> "Z4"
                FitnessZone.Z5 -> "Z5"
            }
            _nextBlockColorResource.value = when (nextBlock.zone) {
                FitnessZone.Z1 -> R.color.z1_color
                FitnessZone.Z2 -> R.color.z2_color
                FitnessZone.Z3 -> R.color.z3_color
                FitnessZone.Z4 -> R.color.z4_color
                FitnessZone.Z5 -> R.color.z5_color
            }
            _nextBlockDurationString.value = nextBlock.duration.toClockString()

            _nextBlockIntensity.value = when (fitnessActionType) {
                FitnessActionType.Power -> nextBlock.nominalPower.roundToInt()
                FitnessActionType.HeartRate -> nextBlock.nominalHeartRate.roundToInt()
            }
            _nextBlockCadence.value = nextBlock.nominalCadence.roundToInt()
        } else {
            _isNextBlockInfoVisible.value = false
        }
    }

    private fun updateLeftFitnessData() {
        val leftValue = _leftFitnessDataValue.value
        val leftMax = _leftFitnessDataMaxValue.value?.toFloat()
        val leftMin = _leftFitnessDataMinValue.value?.toFloat()

        _leftFitnessDataStatus.value =
            if (leftValue == null || leftMax == null || leftMin == null) {
                FitnessDataStatus.None
            } else {
                when {
                    // A NaN reading, a missing value, or a bound at or below zero shows no status
                    // rather than Bad. The range check includes both bounds.
                    leftValue.isNaN() -> FitnessDataStatus.None
                    leftMax <= 0f -> FitnessDataStatus.None
                    leftMin <= 0f -> FitnessDataStatus.None
                    leftMin <= leftValue && leftValue <= leftMax -> FitnessDataStatus.Good
                    else -> FitnessDataStatus.Bad
                }
            }
    }

    private fun updateRightFitnessData() {
        val rightValue = _rightFitnessDataValue.value
        val rightMax = _rightFitnessDataMaxValue.value?.toFloat()
        val rightMin = _rightFitnessDataMinValue.value?.toFloat()

        _rightFitnessDataStatus.value =
            if (rightValue == null || rightMax == null || rightMin == null) {
                FitnessDataStatus.None
            } else {
                when {
                    // Uses the same rules as updateLeftFitnessData, applied to the right-hand
                    // values.
                    rightValue.isNaN() -> FitnessDataStatus.None
                    rightMax <= 0f -> FitnessDataStatus.None
                    rightMin <= 0f -> FitnessDataStatus.None
                    rightMin <= rightValue && rightValue <= rightMax -> FitnessDataStatus.Good
                    else -> FitnessDataStatus.Bad
                }
            }
    }

    private fun updateWorkoutProfileData(time: Duration) {
        val timeInSeconds = time.inWholeSeconds.seconds
        // Find the end of the block that contains the current time
        var currentBlockEnd = 0.seconds
        for (fitnessLessonBlock in lesson.blocks) {
            currentBlockEnd += fitnessLessonBlock.duration
            // currentBlockEnd stops at the first cumulative end past the current time. With blocks
            // of 60 s and 30 s at 75 s it is 90 s, leaving "00:15".
            if (currentBlockEnd > timeInSeconds) {
                break
            }
        }
        val durationUntilNextBlock = currentBlockEnd - timeInSeconds

        // Past the end of the lesson the difference is negative and shows as "00:00".
        _currentBlockRemainingTimeString.value =
            durationUntilNextBlock.coerceAtLeast(0.seconds).toClockString()
    }

    fun getFitnessAction(): FitnessAction {

        val fitnessAction = FitnessAction()

        // New actions are always flagged as still to be uploaded and sent to Google Fit.
        fitnessAction.uploadPending = true
        fitnessAction.googleFitPending = true

        fitnessAction.type = this@InGameViewModel.fitnessActionType

        // actionUuid is drawn once per view model, so every call returns an action with the same
        // uuid.
        fitnessAction.uuid = this@InGameViewModel.actionUuid
        // Without a recorded start time, the start falls back to epoch millisecond 0.
        fitnessAction.startTime =
            startTime?.toZonedDateTime()
                ?: Calendar.getInstance()
                    .apply { timeInMillis = 0 }.toZonedDateTime()
        fitnessAction.intensityFactor = getIntensityFactor(this@InGameViewModel)
        // firstOrNull leaves the name null when no device of that kind is connected.
        fitnessAction.powerDeviceName = this@InGameViewModel.connectedDevice.getPowerDevices().value.firstOrNull() as String?
        fitnessAction.cadenceDeviceName = this@InGameViewModel.connectedDevice.getCadenceDevices().value.firstOrNull() as String?
        fitnessAction.heartRateDeviceName =
            this@InGameViewModel.connectedDevice.getHeartRateDevices().value.firstOrNull() as String?
        fitnessAction.softwareInfo = "411"
        fitnessAction.hardwareOS = "Android"
        fitnessAction.hardwareModel = Build.MODEL
        fitnessAction.hardwareVersion = "${Build.VERSION.SDK_INT}"

        fitnessAction.intensityPoints =
            this@InGameViewModel.gameEngine.currentIntensityPoints.value.roundToInt()
        fitnessAction.cadencePoints =
            this@InGameViewModel.gameEngine.currentCadencePoints.value.roundToInt()
        // The total rounds the sum, not the rounded parts. 10.4 + 10.4 gives 21, although each
        // part rounds to 10.
        fitnessAction.totalPoints = (this@InGameViewModel.gameEngine.currentIntensityPoints.value
                + this@InGameViewModel.gameEngine.currentCadencePoints.value).roundToInt()

        fitnessAction.calories = this@InGameViewModel.gameEngine.currentCalories.value.toFloat()

        fitnessAction.samples = this@InGameViewModel.gameEngine.samples.replayCache
        fitnessAction.sampleTime = this@InGameViewModel.gameEngine.samplingPeriod
        fitnessAction.activityDuration = this@InGameViewModel.gameEngine.time
        fitnessAction.distance = this@InGameViewModel.gameEngine.currentDistance.value

        fitnessAction.lesson = this@InGameViewModel.lesson
        fitnessAction.lessonUuid = this@InGameViewModel.lesson.uuid
        fitnessAction.lessonName = this@InGameViewModel.lesson.title
        fitnessAction.lessonType = this@InGameViewModel.lesson.type
        fitnessAction.lessonDuration = this@InGameViewModel.lesson.duration
        fitnessAction.polyline = this@InGameViewModel.lesson.polyline

        fitnessAction.userUpf = this@InGameViewModel.user.usableFtp.inWatts
        fitnessAction.userUuid = this@InGameViewModel.user.uuid
        fitnessAction.userMaxHeartRate = this@InGameViewModel.user.maxHr
        fitnessAction.achievedFtp = 0f

        val userRating = this@InGameViewModel.userRating.value
        // Defaults to a rating of 0 when none has been set.
        fitnessAction.rating =userRating ?: 0

        return fitnessAction
    }

    override fun onCleared() {
        super.onCleared()

        // Releases the player and sets the Chromecast listeners to null when the view model is
        // cleared.
        exoPlayer.release()
        chromecastManager.unregisterListener()
        chromecastManager.setOnChromecastSessionListener(null)
        chromecastManager.setOnChromecastPlayerListener(null)
    }
}
