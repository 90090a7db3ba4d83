package com.dalnonix.fitness.ui.ingame

import com.dalnonix.fitness.basic.Power
import com.dalnonix.fitness.basic.kilograms
import com.dalnonix.fitness.basic.launchIn
import com.dalnonix.fitness.basic.meters
import com.dalnonix.fitness.basic.watts
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonBlock
import com.dalnonix.fitness.service.FitnessActionCalculatorService
import devices.ConnectedDevice
import devices.DeviceManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource

class InGameEngine (
    private val fitnessActionCalculator: FitnessActionCalculatorService,
    private val lesson: FitnessLesson,
    private val fitnessActionType: FitnessActionType,
    private val user: DalnonixUser,
    private val timeSource: TimeSource,
    private val device: ConnectedDevice,
    private val deviceManager: DeviceManager
) {


    /**
     * The game is either running, paused or ended
     */
    enum class GameState {
        Paused,
        Running,
        Ended
    }

    enum class TargetControlMode {
        Unspecified,
        None,
        AutoTargetPower,
        ManualTargetPower,
        ManualBasicResistance
    }


    /**
     * This is only used to add to the user's weight for the power-based speed estimate.
     */
    private val bikeWeight = 8.kilograms


    private val _gameState = MutableStateFlow(GameState.Paused)
    val gameState: StateFlow<GameState> = _gameState.asStateFlow()


    /**
     * We will emit into this flow a game state sample each time the sampling period is reached.
     */
    private val _samples = MutableSharedFlow<FitnessActionSample>(
        Int.MAX_VALUE,
        Int.MAX_VALUE
    )
    /**
     * With a replay of Int.MAX_VALUE, every sample since creation is replayed to each new
     * collector.
     */
    val samples = _samples.asSharedFlow()

    /**
     * Current block
     */
    private val _currentBlock = MutableStateFlow<FitnessLessonBlock?>(null)
    val currentBlock = _currentBlock.asStateFlow()

    /**
     * Current intensity points
     */
    private val _currentIntensityPoints = MutableStateFlow(0f)
    val currentIntensityPoints = _currentIntensityPoints.asStateFlow()

    /**
     * Current cadence points
     */
    private val _currentCadencePoints = MutableStateFlow(0f)
    val currentCadencePoints = _currentCadencePoints.asStateFlow()

    /**
     * Current calories
     */
    private val _currentCalories = MutableStateFlow(0f)
    val currentCalories = _currentCalories.asStateFlow()

    /**
     * Current distance
     */
    private val _currentDistance = MutableStateFlow(0.meters)
    val currentDistance = _currentDistance.asStateFlow()


    /**
     * Current manual target power, used when manual power mode is in place
     */
    private val _manualTargetPower = MutableStateFlow(0.watts)
    val manualTargetPower = _manualTargetPower.asStateFlow()

    /**
     * Current manual target resistance, used to send to the trainer as a basic resistance
     */
    private val _manualBasicResistance = MutableStateFlow(0f)
    val manualBasicResistance = _manualBasicResistance.asStateFlow()


    /**
     * The current target control mode
     */
    private val _targetControlMode = MutableStateFlow(TargetControlMode.None)
    val targetControlMode = _targetControlMode.asStateFlow()

    /**
     * Preferred target control mode, set when the user changes the mode
     */
    private var preferredTargetControlMode = TargetControlMode.Unspecified



    /**
     * The time offset at which the game was paused or ended.
     */
    private var pausedTime = 0.seconds

    /**
     * The mark where the game starts or resumes.
     */
    private var startMark = timeSource.markNow()


    fun getTargetPowerForBasicResistance(percentage: Float): Power {
        // The percentage is taken of a linear scale where 100 is 1200 W: 40 gives 480 W.
        return 1200.watts * percentage / 100f
    }

    fun getBasicResistanceForPower(power: Power): Float {
        // This is a linear scale where 1200 W is 100, so 300 W gives 25. It is the inverse of
        // getTargetPowerForBasicResistance, so switching between manual modes keeps the load.
        return (power / 1200.watts * 100).toFloat()
    }

    /**
     * Get the current block by the time offset
     */
    fun getBlock(time: Duration) : FitnessLessonBlock? {
        // Iterate through all the lesson blocks and return the block which the time offset belongs
        var aggregatedTime = 0.seconds
        lesson.blocks.forEach {
            // The comparison is strict, so an offset on a boundary belongs to the next block. With
            // blocks of 60 s and 120 s, 60 s gives the second block, and 180 s or more gives null.
            // An empty lesson always gives null.
            if (aggregatedTime + it.duration > time) {
                return it
            }
            aggregatedTime += it.duration
        }

        // If not found any block return null
        return null
    }


    /**
     * Returns the target power given a time offset
     */
    fun getTargetPower(time: Duration): Power =
        user.usableFtp * ((getBlock(time)?.nominalPower ?: 0f) / 100f)

    suspend fun rewriteTarget() {
        // None and Unspecified send nothing to the trainer.
        when (_targetControlMode.value) {
            TargetControlMode.AutoTargetPower -> {
                deviceManager.setTargetPower(getTargetPower(time).inWatts.toFloat())
            }
            TargetControlMode.ManualTargetPower -> {
                deviceManager.setTargetPower(_manualTargetPower.value.inWatts.toFloat())
            }
            TargetControlMode.ManualBasicResistance -> {
                deviceManager.setBasicResistance(_manualBasicResistance.value)
            }
            else -> {}
        }
    }

    /**
     * Automatic fallbacks pass false so that a user's chosen mode survives and can be restored
     * when availability returns.
     */
    private fun changeToNoneMode(overridesPreviousPreference: Boolean) {
        if (overridesPreviousPreference) {
            preferredTargetControlMode = TargetControlMode.None
        }
        _targetControlMode.value = TargetControlMode.None
    }

    suspend fun changeToAutoMode(isPreferred: Boolean) {
        if (isPreferred) {
            preferredTargetControlMode = TargetControlMode.AutoTargetPower
        }
        when(_targetControlMode.value) {
            // If auto mode is already active, nothing is rewritten to the device.
            TargetControlMode.AutoTargetPower -> {}
            else -> {
                _targetControlMode.value = TargetControlMode.AutoTargetPower
                deviceManager.setTargetPower(getTargetPower(time).inWatts.toFloat())
            }
        }
    }

    suspend fun changeToManualTargetPowerMode(isPreferred: Boolean) {
        if (isPreferred) {
            preferredTargetControlMode = TargetControlMode.ManualTargetPower
        }
        // If manual target power is already active, the current manual value is kept untouched.
        when(_targetControlMode.value) {
            TargetControlMode.AutoTargetPower -> {
                writeManualTargetPower(getTargetPower(time))
            }
            TargetControlMode.ManualBasicResistance -> {
                writeManualTargetPower(getTargetPowerForBasicResistance(_manualBasicResistance.value))
            }
            TargetControlMode.None, TargetControlMode.Unspecified -> {
                writeManualTargetPower(getTargetPower(time))
            }
            else -> {}
        }
    }

    suspend fun changeToManualBasicResistanceMode(isPreferred: Boolean) {
        if (isPreferred) {
            preferredTargetControlMode = TargetControlMode.ManualBasicResistance
        }
        // If basic resistance is already active, the stored percentage is kept.
        when(_targetControlMode.value) {
            TargetControlMode.ManualTargetPower -> {
                writeManualBasicResistance(getBasicResistanceForPower(_manualTargetPower.value))
            }
            TargetControlMode.AutoTargetPower, TargetControlMode.None, TargetControlMode.Unspecified -> {
                writeManualBasicResistance(getBasicResistanceForPower(getTargetPower(time)))
            }
            else -> {}
        }
    }




    /**
     * This flow reactively changes the target control mode depending on the target power and basic resistance availability
     */
    fun initControl(coroutineScope: CoroutineScope) {
        // With mapLatest, a newer availability value cancels a switch still in progress.
        device.targetPowerAvailability().mapLatest { targetPowerAvailable ->
            if (_gameState.value == GameState.Ended) {
                return@mapLatest
            }
            if (!targetPowerAvailable && _targetControlMode.value in listOf(
                    TargetControlMode.AutoTargetPower,
                    TargetControlMode.ManualTargetPower
                )) {
                // If target power is not available anymore, and we were using that control mode, switch either to basic resistance or none, whatever is available
                if(device.isBasicResistanceSupported()) {
                    changeToManualBasicResistanceMode(false)
                }
                else {
                    changeToNoneMode(false)
                }
            }
            else if (targetPowerAvailable && preferredTargetControlMode !in listOf(TargetControlMode.ManualBasicResistance, TargetControlMode.ManualTargetPower)) {
                // A preference of Unspecified, None or AutoTargetPower all lead back to auto mode
                // once target power is available.
                changeToAutoMode(false)
            }
            else if (targetPowerAvailable && preferredTargetControlMode in listOf(TargetControlMode.ManualBasicResistance, TargetControlMode.ManualTargetPower)) {
                // A preference for basic resistance also lands on manual target power here, so
                // target power wins whenever it is available.
                changeToManualTargetPowerMode(false)
            }
        }.launchIn(coroutineScope)
        device.basicResistanceAvailability().mapLatest { basicResistanceAvailable ->
            if (_gameState.value == GameState.Ended) {
                return@mapLatest
            }
            if (!basicResistanceAvailable && _targetControlMode.value == TargetControlMode.ManualBasicResistance) {
                // If basic resistance is not available anymore, and we were using that control mode, switch either to target power or none, whatever is available
                if(device.isTargetPowerSupported()) {
                    changeToManualTargetPowerMode(false)
                }
                else {
                    changeToNoneMode(false)
                }
            }
            else if (basicResistanceAvailable && _targetControlMode.value in listOf(
                    TargetControlMode.None,
                    TargetControlMode.Unspecified
                )) {
                // Basic resistance is only taken up when nothing else is controlling the trainer;
                // it never displaces a target power mode.
                changeToManualBasicResistanceMode(false)
            }
        }.launchIn(coroutineScope)
    }



    /**
     * The time offset with regards to the beginning of the game, either reflects the real time elapsed since the start
     * of the game, or the offset on which the game was paused.
     */
    val time: Duration get() =
        when (_gameState.value) {
            GameState.Paused -> pausedTime
            // Only Running reads the live mark. Paused and Ended return the frozen offset, which
            // is 0 before the first resume.
            GameState.Running -> startMark.elapsedNow()
            GameState.Ended -> pausedTime
        }


    /**
     * 'Pauses' the game, and stores the elapsed time into pausedTime.
     */
    fun pauseGame() {
        if (_gameState.value == GameState.Running) {
            pausedTime = startMark.elapsedNow()
            _gameState.value = GameState.Paused
        }
        else {
            // We're already paused or we finished the entire game, so do nothing
        }
    }

    /**
     * Ends the game, storing the elapsed time into pausedTime if the game was running.
     */
    fun endGame() {
        if (_gameState.value == GameState.Running) {
            pausedTime = startMark.elapsedNow()
        }
        else {
            // We're already paused or we finished the entire game, so do nothing
        }
        // Ended is set from any state. From Paused, the offset at which the game was paused is
        // kept.
        _gameState.value = GameState.Ended
    }


    /**
     * 'Resumes' the game, the startMark that indicates when the game was started, is reset to now minus the paused time,
     * effectively resuming the game as if the pause never occured.
     */
    fun resumeGame() {
        if (_gameState.value == GameState.Paused) {
            // Shifting the mark back by the paused offset continues the clock: paused at 30 s,
            // elapsedNow reads 30 s right after resume.
            startMark = timeSource.markNow() - pausedTime
            _gameState.value = GameState.Running
            // The target is re-sent for the resumed offset without blocking the caller. This
            // launch is not tied to any scope passed in.
            GlobalScope.launch(Dispatchers.Default) {
                rewriteTarget()
            }
        }
        else {
            // We're already running, so do nothing
        }
    }


    /**
     * The period in which samples will be emitted when the game is running
     */
    val samplingPeriod = 1.seconds

    /**
     * This function launches a loop in which the game samples will be generated with the specified period
     */
    suspend fun runSamplingLoop() {

        /**
         * The time on which the next sample should be emitted. This will be in the form
         * {SamplingPeriod} * round({TimeOffset} / {SamplingPeriod}) + {SamplingPeriod}
         */
        var nextSampleTimeOffset = 0.seconds

        // Accumulate points, distance and calories for each emitted sample
        samples.mapLatest {
            // Each sample is passed as a one-item list, so each total is a running sum of
            // per-sample increments. Heart-rate lessons never add cadence points.
            _currentIntensityPoints.value += when (fitnessActionType) {
                FitnessActionType.HeartRate -> calculateHeartRatePoints(listOf(it))
                FitnessActionType.Power -> calculatePowerPoints(listOf(it))
            }
            _currentCadencePoints.value += when (fitnessActionType) {
                FitnessActionType.HeartRate -> 0f
                FitnessActionType.Power -> calculateCadencePoints(listOf(it))
            }
            _currentDistance.value += fitnessActionCalculator.calculateDistance(listOf(it))
            _currentCalories.value += fitnessActionCalculator.calculateCalories(user, listOf(it), lesson.blocks)
        }.launchIn(CoroutineScope(coroutineContext), coroutineContext)
        // Nothing inside this loop returns; it ends only when the calling coroutine is cancelled.
        while (true) {
            // On each (approximated) period of this loop, get the time offset since the game started, and try to emit a sample (this might not necessarily emit a sample, see below)
            // The current block is calculated each iteration
            _currentBlock.value = getBlock(time)
            if (_gameState.value == GameState.Paused) {
                // The game has been paused, so wait until the game is running again in order to continue the emission
                _gameState.filter { it != GameState.Paused }.first()
                continue
            }
            else if (_gameState.value == GameState.Ended) {
                // The game has been ended, so wait for the state to change in order to continue the emission
                _gameState.filter { it != GameState.Ended }.first()
                // _gameState is private and resumeGame only acts from Paused, so after Ended this
                // wait lasts until the loop is cancelled.
                continue
            }
            else if (time >= lesson.duration) {
                // The lesson duration has been reached, so end the game
                endGame()
                // endGame sets Ended, so the next pass parks in the Ended branch.
                continue
            }
            else if (_gameState.value == GameState.Running && time >= nextSampleTimeOffset - samplingPeriod / 2) {
                // If the time is within half a period of the next sampling time and the game is running, then emit a new sample
                val time = this.time
                // The first pass has nextSampleTimeOffset at 0, so a sample goes out on the first
                // running iteration. After a sample at 3.4 s, round(3.4) + 1 gives a next offset
                // of 4 s, and the next sample is due from 3.5 s. A sample at 3.6 s gives 5 s.
                // Rounding keeps samples near whole periods instead of drifting by loop lateness.
                _samples.emit(FitnessActionSample().apply {
                    this.time = time
                    // Missing sensors or an empty replay cache give NaN rather than 0, so the
                    // calculators can tell "no reading" from a zero reading.
                    this.power = if (device.powerAvailability().value) device.powerReadings().replayCache.firstOrNull()?.toFloat() ?: Float.NaN else Float.NaN
                    this.cadence = if (device.cadenceAvailability().value) device.cadenceReadings().replayCache.firstOrNull()?.toFloat() ?: Float.NaN else Float.NaN
                    this.heartRate = if (device.heartRateAvailability().value) device.heartRateReadings().replayCache.firstOrNull()?.toFloat() ?: Float.NaN else Float.NaN
                    // Speed is derived from the latest power reading and the rider's weight plus
                    // bikeWeight. The speed sensor is used only when power is unavailable or has
                    // no reading yet, and NaN when neither has a value.
                    this.speed = (if (device.powerAvailability().value) device.powerReadings().replayCache.firstOrNull()?.let {
                        fitnessActionCalculator.calculateSpeed(it.toFloat().watts, user.weight + bikeWeight).inMetersPerSecond.toFloat()
                    } else null)
                        ?: if (device.speedAvailability().value) device.speedReadings().replayCache.firstOrNull()?.toFloat() ?: Float.NaN else Float.NaN
                })
                // We set the next time offset based on the time of this sample
                nextSampleTimeOffset = samplingPeriod * (time / samplingPeriod).roundToInt() + samplingPeriod
                // The target is rewritten after the next time offset has been calculated
                CoroutineScope(coroutineContext).launch(Dispatchers.Default) { rewriteTarget() }
            }
            // There is no reason to continue spinning in this loop if we have just generated a sample, so make the loop sleep until the next sample is about to be generated
            val msUntilNextSample = nextSampleTimeOffset - time
            // A zero or negative duration makes delay return at once, so a late iteration goes
            // straight back to the sampling check instead of sleeping.
            delay(msUntilNextSample)
        }
    }

    private fun calculateCadencePoints(samples: List<FitnessActionSample>) =
        fitnessActionCalculator.calculateCadencePoints(samples, lesson.blocks)

    private fun calculateHeartRatePoints(samples: List<FitnessActionSample>) =
        fitnessActionCalculator.calculateHeartRatePoints(user.maxHr, samples, lesson.blocks)


    private fun calculatePowerPoints(samples: List<FitnessActionSample>) =
        fitnessActionCalculator.calculatePowerPoints(user.usableFtp, samples, lesson.blocks)


    suspend fun writeManualBasicResistance(percentage: Float) {
        // Update it in state first
        _manualBasicResistance.value = percentage
        // Writing a manual value is also what switches the mode; the change functions rely on
        // this.
        _targetControlMode.value = TargetControlMode.ManualBasicResistance
        deviceManager.setBasicResistance(percentage)
    }

    suspend fun writeManualTargetPower(power: Power) {
        // Update it in state first
        _manualTargetPower.value = power
        _targetControlMode.value = TargetControlMode.ManualTargetPower
        deviceManager.setTargetPower(power.inWatts.toFloat())
    }


}
