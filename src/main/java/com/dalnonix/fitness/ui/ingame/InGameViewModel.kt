/*
 * Runs one in-game workout screen, tying a lesson video to the game engine's clock and turning
 * device readings and engine flows into LiveData and StateFlow values for the view. The video
 * plays on either a local ExoPlayer or a Chromecast receiver. The workout moves through
 * inGameState: Idle, then Initializing (countdown and wait for the local player), then Playing or
 * Paused, then Ended. Pause, resume and finish all switch on that state and act on whichever
 * player isUsingChromecast selects. Coroutines in viewModelScope refresh the clock texts each game
 * second, seek the video back when it drifts from game time, quick-save the action every 10
 * seconds after five minutes, and hide the menu and device bubbles after delays. initializeGame is
 * only started from onResumeActivity, and finishing saves a FitnessAction and navigates to its
 * summary.
 */
package com.dalnonix.fitness.ui.ingame

import android.content.Context
import android.os.Build
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.BuildConfig
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.LengthUnit
import com.dalnonix.fitness.basic.Power
import com.dalnonix.fitness.basic.PowerUnit
import com.dalnonix.fitness.basic.asLiveData
import com.dalnonix.fitness.basic.format
import com.dalnonix.fitness.basic.launchIn
import com.dalnonix.fitness.basic.toZonedDateTime
import com.dalnonix.fitness.basic.watts
import com.dalnonix.fitness.core.calculateIF
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness
import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonBlock
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository
import com.dalnonix.fitness.service.DalnonixDialogService
import com.dalnonix.fitness.service.GoogleFitService
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.service.android.FinishService
import com.dalnonix.fitness.service.android.ModalService
import com.dalnonix.fitness.service.android.ToastService
import com.dalnonix.fitness.ui.devices.DevicesViewModel
import com.dalnonix.registrousuarios.crashlytics
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import devices.ConnectedDevice
import java.util.Calendar
import java.util.UUID
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlin.time.toDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch

/**
 * On construction, wires the engine and device flows into view state, registers the Chromecast
 * listeners and prepares the local player paused at position 0; playback itself starts later
 * through onResumeActivity. The ExoPlayer is released and the Chromecast listeners detached in
 * onCleared.
 */
class InGameViewModel constructor(
    val lesson: FitnessLesson,
    val userSession: UserSession,
    private val fitnessActionRepository: FitnessActionRepository,
    val fitnessMinutesRepository: FitnessMinutesRepository,
    val googleFitService: GoogleFitService,
    val user: DalnonixUser,
    private val connectedDevice: ConnectedDevice,
    private val fitnessActionType: FitnessActionType,
    val gameEngine: InGameEngine,
    val exoPlayer: ExoPlayer,
    val chromecastManager: ManagerChromecastPlayer,
    val timeSource: TimeSource,
    private val screenMetricsContext: ScreenMetricsService.EventContext,
    private val modalService: ModalService,
    private val toastService: ToastService,
    private val finishService: FinishService,
    val navigator: InGameNavigator,
    private val dialogService: DalnonixDialogService,
    private val screenMetrics: ScreenMetricsService,
    private val context: Context,
) : ViewModel() {

    /**
     * Phases of the workout screen. If the user pauses during Initializing, the state becomes
     * InitializingPaused, so initializeGame ends in Paused instead of starting playback.
     */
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

    enum class UnitDistance {
        Km,
        Mi
    }

    /**
     * Result of comparing a live reading with the current block's range: None when the reading or
     * range is missing or not positive, Good inside the range, Bad outside it.
     */
    enum class FitnessDataStatus {
        None,
        Good,
        Bad
    }

    /**
     * Wall-clock moment of the first resumeGame; it stays null until then, and getFitnessAction
     * writes the epoch (timeInMillis 0) as the start while it is null.
     */
    private var startTime: Calendar? = null

    private var isQuickJobCanceled: Boolean = false

    /**
     * Handle of the quick-save loop launched by bindQuickSave; that loop returns by itself once
     * the state is Ended.
     */
    private var quickSaveJob: Job? = null

    /**
     * True while the devices modal is open; remote play commands do not resume the game and
     * further devices clicks are ignored while it is set.
     */
    private var showingDevicesModal: Boolean = false

//region MENU TIMER

    private var menuTimerJob: Job? = null

    /**
     * Loop that updates the clock texts once per game second; each startTimeRefresher replaces it,
     * and stopTimeRefresher cancels it and sets it back to null.
     */
    private var timeRefresher: Job? = null

//endregion

//region DATA VIEW PROPERTIES

//region STATE

    var chromecastVideoStartDate: TimeMark? = null

    /**
     * Pending job that hides both connection bubbles after 3 seconds; every new connect or
     * disconnect event cancels and replaces it, so a bubble stays up 3 seconds after the latest
     * event.
     */
    private var hideDeviceConnectionBubbleJob: Job? = null

    /**
     * Loop started by startVideoSyncing that keeps the video position near game time; cancelled
     * when the activity pauses or the game finishes.
     */
    private var videoSyncingJob: Job? = null

    /**
     * Single source of the workout phase; bindMenuTimer, videoSyncLoop, bindQuickSave and every
     * click handler read or collect it.
     */
    var inGameState: MutableStateFlow<InGameState> = MutableStateFlow(InGameState.Idle)

    private val exoPlayerListener: ExoPlayerListener = ExoPlayerListener()

    /**
     * One instance serves both the player and the session callbacks; init registers it for both
     * and onCleared sets both registrations to null.
     */
    private val chromecastListener: ChromecastListener =
        ChromecastListener()

    /**
     * Main in-game menu; bindMenuTimer shows it on every pause, and while playing startMenuTimer
     * hides it 5 seconds after it is opened.
     */
    private var _isMenuVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isMenuVisible: StateFlow<Boolean> = _isMenuVisible.asStateFlow()

    /**
     * Floating menu; shown on every pause and closed only by onClickOpenMenuButton while the game
     * is playing.
     */
    private var _isFloatingMenuVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isFloatingMenuVisible: StateFlow<Boolean> = _isFloatingMenuVisible.asStateFlow()

    /**
     * Chooses whether video goes to the Chromecast rather than the local player; every play, pause
     * and seek here branches on it, and onStartedJob and onStoppedJob flip it when a cast session
     * begins or ends.
     */
    var isUsingChromecast: Boolean

    init {
        bindInGameInfo()
        bindMenuElements()
        bindMenuTimer()
        bindGearControls()
        bindDeviceConnectionBubble()
        bindQuickSave()

        chromecastManager.setOnChromecastPlayerListener(chromecastListener)
        chromecastManager.setOnChromecastSessionListener(chromecastListener)
        chromecastManager.registerListener()
        // Must be assigned here, because the later initializer of _isLocalVideoPlayerVisible reads
        // it and Kotlin runs init blocks and property initializers in declaration order.
        isUsingChromecast = chromecastManager.isConnected()

        // The HLS MIME type makes the player treat the lesson URL as an HLS playlist whatever its
        // file ending.
        val mediaItem: MediaItem = MediaItem.Builder()
            .setUri(lesson.videoUrl)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .build()

        // Raw streams are loaded through a media source with access unit detection enabled
        if (lesson.videoUrl.toString().contains("raw")) {
            val extractorsFactory = DefaultExtractorsFactory()
                .setTsExtractorFlags(
                    DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS
                )
            val mediaSourceFactory =
                DefaultMediaSourceFactory(context, extractorsFactory)

            val mediaSource = mediaSourceFactory
                .createMediaSource(MediaItem.fromUri(lesson.videoUrl))

            exoPlayer.setMediaSource(mediaSource)
        } else {
            exoPlayer.setMediaItem(mediaItem)
        }

        // Prepared with playWhenReady false at position 0, the player buffers but does not start;
        // its state changes reach exoPlayerPlaybackState through the listener, and initializeGame
        // waits there for STATE_READY.
        exoPlayer.playWhenReady = false
        exoPlayer.seekTo(0L)
        exoPlayer.addListener(exoPlayerListener)
        exoPlayer.prepare()
    }

    /**
     * Play button, shown by bindMenuTimer on Paused and hidden on Playing.
     */
    private val _isPlayButtonVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isPlayButtonVisible: StateFlow<Boolean> = _isPlayButtonVisible.asStateFlow()

    /**
     * Starts as the opposite of isUsingChromecast; the session callbacks set it false when casting
     * starts and true when it stops.
     */
    val _isLocalVideoPlayerVisible: MutableLiveData<Boolean> = MutableLiveData(!isUsingChromecast)
    val isLocalVideoPlayerVisible: LiveData<Boolean> =
        _isLocalVideoPlayerVisible.asLiveData()

    /**
     * Latest local playback state, copied in by ExoPlayerListener on the main dispatcher;
     * initializeGame suspends until it equals STATE_READY.
     */
    val exoPlayerPlaybackState: MutableStateFlow<Int> = MutableStateFlow(Player.STATE_IDLE)

//endregion

    var chromecastVideoDuration: Duration = 0.seconds
    /**
     * Smoothed lag between the Chromecast's reported position and game time; onProgressUpdatedJob
     * blends each new sample into it, and videoSyncLoop adds it to the seek target and then resets
     * it to zero.
     */
    var chromecastReportedPositionDelay: Duration = 0.seconds
    /**
     * Lag value applied at the last Chromecast seek; onProgressUpdated adds it to each new lag
     * sample, so a position that already includes that correction still counts it.
     */
    private var chromecastAppliedCorrection: Duration = 0.seconds
    /**
     * Starts one second in the future, so the first progress update sees a negative elapsed time,
     * clamps its weight to 0 and leaves the lag estimate unchanged.
     */
    private var chromecastLastUpdate: TimeMark = timeSource.markNow() + 1.seconds

    private val _currentCalories: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val currentCalories: LiveData<Int> =
        _currentCalories

    /**
     * Unit label for the distance figure, rewritten from user.distanceUnit on every distance
     * update.
     */
    private val _unitDistance: MutableStateFlow<UnitDistance> = MutableStateFlow(UnitDistance.Km)
    val unitDistance: StateFlow<UnitDistance> = _unitDistance.asStateFlow()

    private val _isCurrentHeartRateVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isCurrentHeartRateVisible: StateFlow<Boolean> =
        _isCurrentHeartRateVisible.asStateFlow()
    private val _currentHeartRate: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val currentHeartRate: LiveData<Int> =
        _currentHeartRate

    private val _isCurrentDistanceVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isCurrentDistanceVisible: StateFlow<Boolean> =
        _isCurrentDistanceVisible.asStateFlow()
    /**
     * Distance covered, in kilometres or miles depending on the user's unit (see bindInGameInfo).
     */
    private val _currentDistance: MutableLiveData<Float> = MutableLiveData<Float>(0f)
    val currentDistance: LiveData<Float> =
        _currentDistance.asLiveData()

    /**
     * Elapsed game time, posted once per second by startTimeRefresher.
     */
    private val _currentTime: MutableLiveData<Duration> = MutableLiveData<Duration>(0.seconds)
    val currentTime: LiveData<Duration> = _currentTime
    /**
     * Holds the lesson time remaining rather than the elapsed time: startTimeRefresher writes
     * lesson.duration minus game time, floored at zero, as "MM:SS".
     */
    private val _currentTimeString: MutableLiveData<String> = MutableLiveData<String>("00:00")
    val currentTimeString: LiveData<String> =
        _currentTimeString

    /**
     * Points figure, made visible only once the rounded total exceeds zero.
     */
    private val _isCurrentPointsVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val isCurrentPointsVisible: LiveData<Boolean> =
        _isCurrentPointsVisible.asLiveData()
    private val _currentPoints: MutableStateFlow<Int> = MutableStateFlow(0)
    val currentPoints: StateFlow<Int> =
        _currentPoints.asStateFlow()

    /**
     * Next-block preview, shown only in the last MAX_WAITING_INTERVAL seconds before that block
     * starts; updateNextBlockInfo fills all of its fields.
     */
    private val _isNextBlockInfoVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    val isNextBlockInfoVisible: LiveData<Boolean> = _isNextBlockInfoVisible
    private val _nextBlockZone: MutableLiveData<String> = MutableLiveData<String>("Z1")
    val nextBlockZone: LiveData<String> =
        _nextBlockZone
    private val _nextBlockColorResource: MutableLiveData<Int> =
        MutableLiveData(R.color.dalnonix_base_white)
    val nextBlockColorResource: LiveData<Int> =
        _nextBlockColorResource
    private val _nextBlockDurationString: MutableLiveData<String> =
        MutableLiveData<String>("0:00")
    val nextBlockDurationString: LiveData<String> =
        _nextBlockDurationString
    private val _nextBlockIntensity: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val nextBlockIntensity: LiveData<Int> =
        _nextBlockIntensity
    private val _nextBlockCadence: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val nextBlockCadence: LiveData<Int> =
        _nextBlockCadence
    /**
     * Picks the heart-rate icon for the preview when the action type is HeartRate, and the other
     * icon for any other type.
     */
    val isNextBlockIconHeartRate: Boolean = fitnessActionType == FitnessActionType.HeartRate

    /**
     * Upper bound of the left bar: the current block's usableMaxPower or usableMaxHeartRate, or -1
     * (Power) or -2 (HeartRate) with no block. Any bound of zero or less makes the status None.
     */
    private val _leftFitnessDataMaxValue: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val leftFitnessDataMaxValue: LiveData<Int> =
        _leftFitnessDataMaxValue
    private val _leftFitnessDataMinValue: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val leftFitnessDataMinValue: LiveData<Int> =
        _leftFitnessDataMinValue
    /**
     * Left reading in percent: power over usableFtp, or heart rate over maxHr, times 100. It is
     * set to NaN when the sensor disconnects, which makes the status None.
     */
    private val _leftFitnessDataValue: MutableLiveData<Float> = MutableLiveData<Float>(0f)
    val leftFitnessDataValue: LiveData<Float> =
        _leftFitnessDataValue
    /**
     * Number printed on the left bar: the rounded live percentage while the sensor is connected,
     * otherwise the block's nominal value, and 0 when that is NaN or there is no block.
     */
    private val _leftFitnessDataStringValue: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val leftFitnessDataStringValue: LiveData<Int> =
        _leftFitnessDataStringValue
    private val _leftFitnessDataStatus: MutableLiveData<FitnessDataStatus> =
        MutableLiveData(FitnessDataStatus.None)
    val leftFitnessDataStatus: LiveData<FitnessDataStatus> =
        _leftFitnessDataStatus
    private val _isLeftFitnessDataBarVisible: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>(false)
    val isLeftFitnessDataBarVisible: LiveData<Boolean> =
        _isLeftFitnessDataBarVisible
    val isLeftFitnessDataIconHeartRate: Boolean =
        fitnessActionType == FitnessActionType.HeartRate

    /**
     * Cadence bar bounds come from the block's usableMaxCadence and usableMinCadence and are null
     * with no block; updateRightFitnessData then reports None.
     */
    private val _rightFitnessDataMaxValue: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val rightFitnessDataMaxValue: LiveData<Int> =
        _rightFitnessDataMaxValue
    private val _rightFitnessDataMinValue: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val rightFitnessDataMinValue: LiveData<Int> =
        _rightFitnessDataMinValue
    /**
     * Raw cadence reading, not a percentage; NaN while the cadence sensor is disconnected.
     */
    private val _rightFitnessDataValue: MutableLiveData<Float> = MutableLiveData<Float>(0f)
    val rightFitnessDataValue: LiveData<Float> =
        _rightFitnessDataValue
    private val _rightFitnessDataStringValue: MutableLiveData<Int> = MutableLiveData<Int>(0)
    val rightFitnessDataStringValue: LiveData<Int> =
        _rightFitnessDataStringValue
    private val _rightFitnessDataStatus: MutableLiveData<FitnessDataStatus> =
        MutableLiveData(FitnessDataStatus.None)
    val rightFitnessDataStatus: LiveData<FitnessDataStatus> =
        _rightFitnessDataStatus
    private val _isRightFitnessDataBarVisible: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>(false)
    val isRightFitnessDataBarVisible: LiveData<Boolean> =
        _isRightFitnessDataBarVisible

    /**
     * Time left in the block containing the current game second, as "MM:SS", written by
     * updateWorkoutProfileData.
     */
    private val _currentBlockRemainingTimeString: MutableLiveData<String> =
        MutableLiveData("00:00")
    val currentBlockRemainingTimeString: LiveData<String> =
        _currentBlockRemainingTimeString

    /**
     * Connection bubbles: each device event shows one of the two and hides the other, and both are
     * hidden 3 seconds after the latest event.
     */
    val _isDeviceDisconnectedBubbleVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val isDeviceDisconnectedBubbleVisible: LiveData<Boolean> =
        _isDeviceDisconnectedBubbleVisible.asLiveData()
    val _isDeviceConnectedBubbleVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    val isDeviceConnectedBubbleVisible: LiveData<Boolean> =
        _isDeviceConnectedBubbleVisible.asLiveData()

    /**
     * Filled with the lesson title when initializeGame starts, and empty before that.
     */
    private val _lessonTitle: MutableStateFlow<String> = MutableStateFlow("")
    val lessonTitle: StateFlow<String> = _lessonTitle.asStateFlow()

//endregion

//region MENU PROPERTIES

    private val _timeLeft: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * Holds the elapsed game time as "MM:SS" (set in startTimeRefresher), while currentTimeString
     * holds the time remaining.
     */
    val timeLeft: StateFlow<String> = _timeLeft.asStateFlow()

    /**
     * Menu hint: change_mode while the device offers target power, erg_no_detected when it does
     * not.
     */
    private val _infoMessage: MutableStateFlow<Int> =
        MutableStateFlow(R.string.change_mode)
    val infoMessage: StateFlow<Int> = _infoMessage.asStateFlow()

    /**
     * Auto mode is enabled exactly when the device reports target power available.
     */
    private var _isAutoButtonEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isAutoButtonEnabled = _isAutoButtonEnabled.asStateFlow()

    /**
     * Manual mode is enabled when either target power or basic resistance is available, and always
     * disabled in exhibition mode.
     */
    private val _isManualButtonEnabled = MutableStateFlow(false)
    val isManualButtonEnabled = _isManualButtonEnabled.asStateFlow()

    /**
     * Highlights the auto button; the click handlers set it at once, without waiting for the
     * engine's mode change in their launched coroutine.
     */
    private val _isAutoButtonActivated = MutableStateFlow(true)
    val isAutoButtonActivated = _isAutoButtonActivated.asStateFlow()

    private val _isSelectManualModeMessageVisible = MutableStateFlow(false)
    private val isSelectManualModeMessageVisible = _isSelectManualModeMessageVisible.asStateFlow()

    private val _isNoERGMessageVisible = MutableLiveData(false)
    val isNoERGMessageVisible: LiveData<Boolean> = _isNoERGMessageVisible

    /**
     * Starts true only in exhibition mode.
     */
    private val _isManualModeDisabledMessageVisible =
        MutableStateFlow(BuildConfig.EXHIBITION_MODE)

    private val isManualModeDisabledMessageVisible =
        _isManualModeDisabledMessageVisible.asStateFlow()

    /**
     * The devices button is hidden in exhibition mode.
     */
    private val _isDevicesButtonVisible = MutableStateFlow(!BuildConfig.EXHIBITION_MODE)
    val isDevicesButtonVisible = _isDevicesButtonVisible.asStateFlow()

//endregion

//region GEAR CONTROLS PROPERTIES

    private val maxTargetPowerGear = 20
    /**
     * Target-power gears run from 1 to 20; gear 20 maps to 1.5 times usableFtp in
     * getTargetPowerForGear.
     */
    private val minTargetPowerGear = 1

    /**
     * Basic-resistance gears run from 1 to 20 on clicks and in getGearForBasicResistance, while
     * getBasicResistanceForGear accepts a gear of 0.
     */
    private val maxBasicResistanceGear = 20

    private val minBasicResistanceGear = 1

    /**
     * In-game gear controls, visible only in the two manual control modes.
     */
    private var _isGearControlsVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isGearControlsVisible: StateFlow<Boolean> = _isGearControlsVisible.asStateFlow()

    private var _isGearMenuControlsVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isGearMenuControlsVisible: StateFlow<Boolean> =
        _isGearMenuControlsVisible.asStateFlow()

    /**
     * Gear on display; it is recomputed from the engine's manual value on every change and is
     * stepped by the plus and minus clicks.
     */
    private var _currentGear: MutableStateFlow<Int> = MutableStateFlow(0)
    val currentGear: StateFlow<Int> = _currentGear.asStateFlow()

//endregion

//region COUNTDOWN PROPERTIES

    private val _countdownTrigger = MutableLiveData(false)
    /**
     * Set true when a countdown starts and false in the countdown coroutine right after.
     */
    val countdownTrigger: LiveData<Boolean> = _countdownTrigger

    /**
     * Countdown overlay, visible for the 3 seconds of startCountdown.
     */
    private val _isCountdownVisible = MutableLiveData(false)
    val isCountdownVisible: LiveData<Boolean> = _isCountdownVisible

//endregion

    private val _isOpenMenuButtonVisible = MutableStateFlow(false)
    /**
     * The open-menu button appears once the first countdown has ended and stays visible after
     * that.
     */
    val isOpenMenuButtonVisible = _isOpenMenuButtonVisible.asStateFlow()

    /**
     * True during the 3-second countdown; the menu clicks are ignored while it is set, and
     * initializeGame waits for it to turn false.
     */
    private val isCountingDown = MutableStateFlow(false)

    /**
     * Created once per view model, so every quick save, the final save and the summary carry the
     * same action UUID.
     */
    private val actionUuid = UUID.randomUUID()

    /**
     * Rating copied by getFitnessAction, which writes 0 when it holds null.
     */
    private val userRating = MutableLiveData(0)

    private val test = Test()

    inner class Test() {

    }




    /**
     * Each connect or disconnect event shows its own bubble, hides the other one and restarts the
     * 3-second hide timer, so a burst of events leaves only the newest bubble, hidden 3 seconds
     * after the last event.
     */
    private fun bindDeviceConnectionBubble()
    {
        // Cancels any pending hide job and starts a new one
        fun startTimer()
        {
            // Cancelling first means an older timer cannot hide a bubble that a newer event has
            // just shown.
            hideDeviceConnectionBubbleJob?.cancel()
            hideDeviceConnectionBubbleJob = viewModelScope.launch(Dispatchers.Main) { hideDeviceConnectionBubbleAfterDelay() }
        }

        connectedDevice.disconnectedEvents().onEach {
            _isDeviceConnectedBubbleVisible.value = false
            _isDeviceDisconnectedBubbleVisible.value = true
            startTimer()
        }.launchIn(viewModelScope, Dispatchers.Main)

        connectedDevice.connectedEvents().onEach {
            _isDeviceDisconnectedBubbleVisible.value = false
            _isDeviceConnectedBubbleVisible.value = true
            startTimer()
        }.launchIn(viewModelScope, Dispatchers.Main)
    }



    private fun bindGearControls()
    {
        // Makes the gear controls, both in game and in the menu, visible only in the manual modes.
        // On entering a manual mode, the gear is recomputed from the engine's current manual value
        // so the display matches what the trainer was last given.
        gameEngine.targetControlMode.onEach {
            when(it)
            {
                InGameEngine.TargetControlMode.AutoTargetPower       -> {_isGearControlsVisible.value = false}
                InGameEngine.TargetControlMode.Unspecified           -> {_isGearControlsVisible.value = false}
                InGameEngine.TargetControlMode.None                  -> {_isGearControlsVisible.value = false}
                InGameEngine.TargetControlMode.ManualBasicResistance -> {
                    _currentGear.value = getGearForBasicResistance(gameEngine.manualBasicResistance.value.toFloat())
                    _isGearControlsVisible.value = true
                }
                InGameEngine.TargetControlMode.ManualTargetPower     -> {
                    _currentGear.value = getGearForTargetPower(gameEngine.manualTargetPower.value)
                    _isGearControlsVisible.value = true
                }
            }

            when(it)
            {
                InGameEngine.TargetControlMode.AutoTargetPower       -> {_isGearMenuControlsVisible.value = false}
                InGameEngine.TargetControlMode.Unspecified           -> {_isGearMenuControlsVisible.value = false}
                InGameEngine.TargetControlMode.None                  -> {_isGearMenuControlsVisible.value = false}
                InGameEngine.TargetControlMode.ManualBasicResistance -> {
                    _currentGear.value = getGearForBasicResistance(gameEngine.manualBasicResistance.value.toFloat())
                    _isGearMenuControlsVisible.value = true
                }
                InGameEngine.TargetControlMode.ManualTargetPower     -> {
                    _currentGear.value = getGearForTargetPower(gameEngine.manualTargetPower.value)
                    _isGearMenuControlsVisible.value = true
                }
            }
        }.launchIn(viewModelScope, Dispatchers.Main)

        // These two collectors keep the gear in step with every manual value the engine holds,
        // including values written by the plus and minus clicks, whatever the current mode.
        gameEngine.manualBasicResistance.onEach {
            _currentGear.value = getGearForBasicResistance(it.toFloat())
        }.launchIn(viewModelScope, Dispatchers.Main)

        gameEngine.manualTargetPower.onEach {
            _currentGear.value = getGearForTargetPower(it)
        }.launchIn(viewModelScope, Dispatchers.Main)
    }



    /**
     * DATA BINDING
     */

    private fun bindInGameInfo() {
        // The left bar follows power for Power lessons and heart rate for HeartRate lessons,
        // through three collectors: readings (dropped while the sensor is disconnected),
        // connection state (switches between the live value and the block's nominal value), and
        // current block (range and nominal fallback). Any other type leaves the left bar at its
        // defaults.
        when (fitnessActionType) {
            FitnessActionType.Power -> {
                connectedDevice.powerReadings().onEach {
                    if (!connectedDevice.isPowerConnected().value) return@onEach
                    // Example: a reading of 150 with usableFtp of 200 W gives 150 / 200 × 100 =
                    // 75.0, shown as 75; a NaN result is shown as 0.
                    val progressLevel = (it.watts / user.usableFtp * 100).toFloat()
                    _leftFitnessDataValue.value = progressLevel
                    _leftFitnessDataStringValue.value = if (progressLevel.isNaN()) 0 else progressLevel.roundToInt()
                    updateLeftFitnessData()
                }.launchIn(viewModelScope, Dispatchers.Main)
                connectedDevice.isPowerConnected().onEach {
                    _isLeftFitnessDataBarVisible.value = it
                    if (it)
                    {
                        val progressLevel = (connectedDevice.powerValue().watts / user.usableFtp * 100).toFloat()
                        _leftFitnessDataValue.value = progressLevel
                        _leftFitnessDataStringValue.value = if (progressLevel.isNaN()) 0 else progressLevel.roundToInt()
                    } else {
                        // When the power sensor drops, the bar value becomes NaN, so the status
                        // turns None, and the printed number falls back to the current block's
                        // nominal power.
                        val nominalPower = gameEngine.currentBlock.value?.nominalPower
                        _leftFitnessDataValue.value = Float.NaN
                        _leftFitnessDataStringValue.value = if (nominalPower == null || nominalPower.isNaN()) 0 else nominalPower.roundToInt()
                    }
                    updateLeftFitnessData()
                }.launchIn(viewModelScope, Dispatchers.Main)
                gameEngine.currentBlock.onEach {
                    // -1 with no current block is a non-positive bound, so updateLeftFitnessData
                    // reports None rather than comparing against it.
                    _leftFitnessDataMaxValue.value = it?.usableMaxPower?.roundToInt() ?: -1
                    _leftFitnessDataMinValue.value = it?.usableMinPower?.roundToInt() ?: -1
                    // While the sensor is disconnected, a new block also replaces the printed
                    // number with that block's nominal power.
                    if (!connectedDevice.isPowerConnected().value) {
                        _leftFitnessDataStringValue.value = if (it == null || it.nominalPower.isNaN()) 0  else it.nominalPower.roundToInt()
                    }
                    updateLeftFitnessData()
                }.launchIn(viewModelScope, Dispatchers.Main)
            }
            FitnessActionType.HeartRate -> {
                connectedDevice.heartRateReadings().onEach {
                    if (!connectedDevice.isHeartRateConnected().value) return@onEach
                    // Example: 150 bpm with maxHr 190 gives 150 / 190 × 100 ≈ 78.9, shown as 79.
                    val progressLevel = (it / user.maxHr * 100).toFloat()
                    _leftFitnessDataValue.value = progressLevel
                    _leftFitnessDataStringValue.value =
                        if (progressLevel.isNaN()) 0 else progressLevel.roundToInt()
                    updateLeftFitnessData()
                }.launchIn(viewModelScope, Dispatchers.Main)
                connectedDevice.isHeartRateConnected().onEach {
                    _isLeftFitnessDataBarVisible.value = it
                    if (it) {
                        val progressLevel =
                            (connectedDevice.heartRateValue() / user.maxHr * 100).toFloat()
                        _leftFitnessDataValue.value = progressLevel
                        _leftFitnessDataStringValue.value =
                            if (progressLevel.isNaN()) 0 else progressLevel.roundToInt()
                    } else {
                        val nominalHeartRate = gameEngine.currentBlock.value?.nominalHeartRate
                        _leftFitnessDataValue.value = Float.NaN
                        _leftFitnessDataStringValue.value =
                            if (nominalHeartRate == null || nominalHeartRate.isNaN()) 0 else nominalHeartRate.roundToInt()
                    }
                    updateLeftFitnessData()
                }.launchIn(viewModelScope, Dispatchers.Main)
                gameEngine.currentBlock.onEach {
                    // -2 with no current block likewise makes the left status None.
                    _leftFitnessDataMaxValue.value = it?.usableMaxHeartRate?.roundToInt() ?: -2
                    _leftFitnessDataMinValue.value = it?.usableMinHeartRate?.roundToInt() ?: -2
                    if (!connectedDevice.isHeartRateConnected().value) {
                        _leftFitnessDataStringValue.value =
                            if (it == null || it.nominalHeartRate.isNaN()) 0 else it.nominalHeartRate.roundToInt()
                    }
                    updateLeftFitnessData()
                }.launchIn(viewModelScope, Dispatchers.Main)
            }
            else -> Unit
        }

        // The right bar always shows cadence, whatever the action type, as the raw value rather
        // than a percentage.
        connectedDevice.cadenceReadings().onEach {
            if (!connectedDevice.isCadenceConnected().value) return@onEach
            _rightFitnessDataValue.value = it.toFloat()
            _rightFitnessDataStringValue.value = if (it.isNaN()) 0 else it.roundToInt()
            updateRightFitnessData()
        }.launchIn(viewModelScope, Dispatchers.Main)
        connectedDevice.isCadenceConnected().onEach {
            _isRightFitnessDataBarVisible.value = it
            if (it)
            {
                _rightFitnessDataValue.value = connectedDevice.cadenceValue().toFloat()
                _rightFitnessDataStringValue.value = if (connectedDevice.cadenceValue().isNaN()) 0 else connectedDevice.cadenceValue().roundToInt()
            } else {
                _rightFitnessDataValue.value = Float.NaN
                // With the cadence sensor lost, the bar value goes NaN and the number shows the
                // block's nominal cadence, or 0 when it is NaN or there is no block.
                _rightFitnessDataStringValue.value = gameEngine.currentBlock.value?.nominalCadence?.takeIf { cadence -> !cadence.isNaN() }?.roundToInt() ?: 0
            }
            updateRightFitnessData()
        }.launchIn(viewModelScope, Dispatchers.Main)
        gameEngine.currentBlock.onEach {
            // These bounds are null when there is no block, and updateRightFitnessData maps null
            // to None.
            _rightFitnessDataMaxValue.value = it?.usableMaxCadence?.roundToInt()
            _rightFitnessDataMinValue.value = it?.usableMinCadence?.roundToInt()
            if (!connectedDevice.isCadenceConnected().value) {
                _rightFitnessDataStringValue.value = if (it == null || it.nominalCadence.isNaN()) 0 else it.nominalCadence.roundToInt()
            }
            updateRightFitnessData()
        }.launchIn(viewModelScope, Dispatchers.Main)

        // The heart-rate figure is shown only while a heart-rate sensor is connected, for every
        // action type.
        connectedDevice.isHeartRateConnected().onEach {
            _isCurrentHeartRateVisible.value = it
        }.launchIn(viewModelScope, Dispatchers.Main)

        // Distance is shown when either a speed or a power sensor is connected.
        combine(
            connectedDevice.isSpeedConnected(), connectedDevice.isPowerConnected()
        ) { first, second -> _isCurrentDistanceVisible.value = first || second }.launchIn(viewModelScope, Dispatchers.Main)

        // Points are the rounded sum of intensity and cadence points, for example 12.4 + 3.3 =
        // 15.7 shown as 16, and stay hidden until that total exceeds zero.
        combine(
            gameEngine.currentIntensityPoints,
            gameEngine.currentCadencePoints
        ) { intensity, cadence -> 
            _currentPoints.value = (intensity + cadence).roundToInt()
            _isCurrentPointsVisible.value = _currentPoints.value > 0
        }.launchIn(viewModelScope, Dispatchers.Main)
        // Updated on every heart-rate reading; unlike the bar collectors, this one does not check
        // the connection flag.
        connectedDevice.heartRateReadings().onEach {
            _currentHeartRate.value = it.roundToInt()
        }.launchIn(viewModelScope, Dispatchers.Main)
        gameEngine.currentCalories.onEach {
            _currentCalories.value = it.roundToInt()
        }.launchIn(viewModelScope, Dispatchers.Main)
        // Converts the engine's distance to the user's unit and sets the matching label; any unit
        // other than Kilometer or Mile falls back to kilometres.
        gameEngine.currentDistance.onEach {
            _currentDistance.value = when(user.distanceUnit) {
                LengthUnit.Kilometer -> {
                    _unitDistance.value = UnitDistance.Km
                    it.inKilometers.toFloat()
                }
                LengthUnit.Mile -> {
                    _unitDistance.value = UnitDistance.Mi
                    it.inMiles.toFloat()
                }
                else -> {
                    _unitDistance.value = UnitDistance.Km
                    it.inKilometers.toFloat()
                }
            }
        }.launchIn(viewModelScope, Dispatchers.Main)
    }


   //endregion


   //region Menu
   private fun bindMenuElements() {
      // Derives the menu buttons from device capabilities. Example: target power unavailable but
      // basic resistance available gives auto off, manual on, the no-ERG message shown and the
      // hint set to erg_no_detected. Exhibition mode then forces manual off and hides both
      // messages.
      connectedDevice.targetPowerAvailability()
          .onEach { isAutoModeAvailable ->
             _isAutoButtonEnabled.value = isAutoModeAvailable
             _isManualButtonEnabled.value = isAutoModeAvailable || connectedDevice.basicResistanceAvailability().value
             _isSelectManualModeMessageVisible.value = isAutoModeAvailable
             _isNoERGMessageVisible.value = !isAutoModeAvailable
             _infoMessage.value = if (isAutoModeAvailable) R.string.change_mode else R.string.erg_no_detected

             if(BuildConfig.EXHIBITION_MODE) {
                _isManualButtonEnabled.value = false
                _isSelectManualModeMessageVisible.value = false
                _isNoERGMessageVisible.value = false
             }
          }
         .launchIn(viewModelScope, Dispatchers.Main)

      connectedDevice.basicResistanceAvailability()
          .onEach { isResistanceModeAvailable ->
             _isManualButtonEnabled.value = isResistanceModeAvailable || connectedDevice.targetPowerAvailability().value
             if(BuildConfig.EXHIBITION_MODE)
                _isManualButtonEnabled.value = false
          }
         .launchIn(viewModelScope, Dispatchers.Main)
   }



   //endregion


   //region Menu timer
   private fun bindMenuTimer() {
      // Drives menu visibility from the state: a pause opens the menus and the play button, and a
      // resume lets an open menu hide itself after 5 seconds.
      inGameState
          .onEach {
             when (it) {
                InGameState.Paused  -> {
                   _isMenuVisible.value = true
                   _isFloatingMenuVisible.value = true
                   _isPlayButtonVisible.value = true
                   // Stopping the timer keeps the menu open for the whole pause, even if it was
                   // counting down when the pause began.
                   stopMenuTimer()
                }
                InGameState.Playing -> {
                   // The null check keeps an already running auto-hide timer from being restarted;
                   // startMenuTimer sets the job back to null when it finishes.
                   if(_isMenuVisible.value && menuTimerJob == null)
                      startMenuTimer()
                   _isPlayButtonVisible.value = false
                }
                else -> {}
             }
          }
         .launchIn(viewModelScope, Dispatchers.Main)
   }


   //endregion


   //region Game management
   private fun bindQuickSave() {
      // Once the game has played at least 5 minutes, stores the current action locally every 10
      // seconds while playing, so a crash loses at most about 10 seconds. The loop returns once
      // the state is Ended, leaving the final save to finishGame.
      if(!isQuickJobCanceled) {
         var exceptionReported = false

         quickSaveJob = viewModelScope.launch(Dispatchers.Default) {
            if(inGameState.value == InGameState.Ended)
               return@launch

            delay(10.seconds)

            while (true) {
               // Stores the action locally every 10 seconds once 5 minutes have been played
               if(inGameState.value == InGameState.Playing && gameEngine.time >= 5.minutes) {
                  fitnessActionRepository.storeFitnessActionLocally(getFitnessAction())
                      .exceptionOrNull()
                      ?.also { exception ->
                         if(!exceptionReported) {
                            // Only the first failure of this game is reported, so a storage error
                            // repeating every 10 seconds yields a single report.
                            FirebaseCrashlytics
                                .getInstance()
                                .recordException(exception)
                            exceptionReported = true
                         }
                      }
               }

               if(inGameState.value == InGameState.Ended)
                  return@launch

               delay(10.seconds)
            }
         }
      }
   }



   /**
    * Ends the workout. Games that never reached playback just become Ended, with no save and no
    * summary. Games that are playing or paused stop the loops and the player, end the engine,
    * save, and then open the summary.
    */
   suspend fun finishGame() {
      when(inGameState.value) {
         InGameState.Idle,
         InGameState.Initializing,
         InGameState.InitializingPaused,
         -> {
            // Nothing has been played yet, so the state is simply marked Ended and the method
            // returns before the summary navigation.
            inGameState.value          = InGameState.Ended
            return
         }

         InGameState.Ended -> return
         else -> {
            // Ended is set first, so the quick-save loop exits and any repeated finishGame call
            // returns early.
            inGameState.value = InGameState.Ended

            stopTimeRefresher()
            stopVideoSyncing()

            if(isUsingChromecast)
               chromecastManager.stop()
            else exoPlayer.pause()

            // The engine is ended before saveFitnessAction reads its samples, points, calories and
            // time.
            gameEngine.endGame()
            saveFitnessAction()
         }
      }

      // The summary gets a new snapshot built after saving; it carries the same UUID as the stored
      // action.
      val fitnessAction = this.getFitnessAction()
      screenMetrics.onFinishFitnessAction(fitnessAction, lesson)
      navigator.goToFitnessActionSummary(fitnessAction, user, userSession)
   }


   //endregion

   //region Resistance management
   private fun getBasicResistanceForGear(gear: Int): Float {
      // Maps a gear to a resistance share of maxResistance, where maxResistance is 1.5 × usableFtp
      // over 1200 W, times 100, and never below 100. Example: usableFtp 200 W gives max(300, 1200)
      // / 1200 × 100 = 100, so gear 10 gives 10 / 20 × 100 = 50.
      val basicPower = 1200.watts
      val maxResistance = (maxOf(user.usableFtp * 1.5F, basicPower) / basicPower * 100).toFloat()
      return gear.coerceIn(0, maxBasicResistanceGear).toFloat() / maxBasicResistanceGear * maxResistance
   }



   /**
    * Passes usableFtp in watts, the sampling period in milliseconds and a copy of every sample to
    * calculateIF. Any sample without power gets an estimated power first, so gaps are filled in
    * rather than left as NaN.
    */
   private fun getIntensityFactor(model:InGameViewModel): Double =
       calculateIF(
          model.user.usableFtp.inWatts,
          model.gameEngine.samplingPeriod.inWholeMilliseconds,
          ArrayList(model.gameEngine.samples.replayCache.map {
             FitnessActionSample().also { sample ->
                sample.time = it.time
                // Missing power is estimated from the heart rate, or else taken from the lesson block
                sample.power = when {
                   it.power.isNaN() && !it.heartRate.isNaN() -> {
                      // Example: heart rate 150 with maxHr 190 gives 15000 / 190 ≈ 78.9, truncated
                      // by toInt to 78 percent.
                      val hrMaxPercentage = (it.heartRate * 100 / model.user.maxHr).toInt()
                      val ftpWatts = model.user.usableFtp.toInt(PowerUnit.Watt)
                      DalnonixUtilFitness.getPowerFromHeartReate(hrMaxPercentage, ftpWatts).toFloat()
                   }

                   it.power.isNaN() -> {
                      // With neither power nor heart rate, the nominal power of the block at that
                      // sample's time is used, or 0 when no block covers it.
                      model.gameEngine.getBlock(it.time)?.nominalPower ?: 0f
                   }

                   else -> it.power
                }
             }
          })
       )



   /** @return An [Int] between [minBasicResistanceGear] and [maxBasicResistanceGear] **/
   private fun getGearForBasicResistance(percentage: Float): Int {
      // Inverse of getBasicResistanceForGear. Example: usableFtp 1000 W gives maxPower = 1500 /
      // 1200 × 100 = 125, so a resistance of 50 gives 50 / 125 × 20 = 8. Results are clamped to
      // 1..20, so a resistance of 0 still shows gear 1.
      val basicPower = 1200.watts
      val minGear = minBasicResistanceGear
      val maxGear = maxBasicResistanceGear
      val maxPower = (maxOf(user.usableFtp * 1.5F, basicPower) / basicPower * 100).toFloat()

      return (percentage / maxPower * maxGear).roundToInt().coerceIn(minGear, maxGear)
   }



   /** @return An [Int] between [minTargetPowerGear] and [maxTargetPowerGear] **/
   private fun getGearForTargetPower(power: Power): Int {
      // Example: usableFtp 200 W gives maxPower 300 W, so a target of 150 W gives 150 / 300 × 20 =
      // 10; anything at or above 300 W shows gear 20.
      val minGear = minTargetPowerGear
      val maxGear = maxTargetPowerGear
      val maxPower = user.usableFtp * 1.5F
      return (power / maxPower * maxGear).roundToInt().coerceIn(minGear, maxGear)
   }



   /** @return A [Power] between 0 and 1.5 times the [user]'s usable FTP. **/
   private fun getTargetPowerForGear(gear: Int): Power =
       user.usableFtp * 1.5F * (gear.coerceIn(0, maxTargetPowerGear).toFloat() / maxTargetPowerGear)



    /**
     * Runs only from Idle. It enters Initializing, hooks engine completion to finishGame, starts
     * the engine's control and sampling, then starts the countdown. It waits for the local player
     * to be ready and for the countdown to end, and then either starts playing or settles into
     * Paused.
     */
    private suspend fun initializeGame() {
        if (inGameState.value != InGameState.Idle) return
        _lessonTitle.value = lesson.title

        inGameState.value = InGameState.Initializing

        // When the engine itself reports Ended, finishGame saves and navigates; its own state
        // checks stop a second run if the user has already finished.
        gameEngine.gameState.onEach {
            if (it == InGameEngine.GameState.Ended) {
                finishGame()
            }
        }.launchIn(viewModelScope, Dispatchers.Main)

        gameEngine.initControl(viewModelScope)

        viewModelScope.launch(Dispatchers.Main) {
            gameEngine.runSamplingLoop()
        }

        // The countdown starts before the player wait, so the two waits overlap and the game
        // starts when the slower one ends.
        startCountdown()

        if (isUsingChromecast) {
            // The cast receiver is told to load paused at 0, and no readiness wait follows on this
            // path.
            chromecastManager.playVideo(
                lesson, 0L, false
            )
        } else {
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

        // A pause during initialization moved the state to InitializingPaused, so the game ends up
        // Paused instead of being started.
        when (inGameState.value) {
            InGameState.Initializing -> resumeGame()
            InGameState.InitializingPaused -> inGameState.value = InGameState.Paused
            else -> {}
        }
    }



    /**
     * Does nothing after the end or before initialization starts. During initialization it only
     * records InitializingPaused, so initializeGame will not start playback; otherwise it moves to
     * Paused. In both cases the active player and the engine are paused.
     */
    private fun pauseGame() {
        if (inGameState.value == InGameState.Ended || inGameState.value == InGameState.Idle) return
        inGameState.value = when (inGameState.value) {
            InGameState.Initializing, InGameState.InitializingPaused -> InGameState.InitializingPaused
            else -> InGameState.Paused
        }

        if (isUsingChromecast) {
            chromecastManager.pause()
        } else {
            exoPlayer.pause()
        }

        // The engine is paused as well as the video, so game time, and with it the quick-save and
        // clock loops, stops advancing.
        gameEngine.pauseGame()
    }



    /**
     * Restarts the 5-second auto-hide only while it is already counting, so menu interactions keep
     * an open menu up but never open a closed one.
     */
    private fun restartMenuTimer() {
        if (menuTimerJob?.isActive == true) {
            startMenuTimer()
        }
    }



    /**
     * Records the wall-clock start on the first call only, then sets Playing and resumes the
     * active player and the engine. The Chromecast is told to play from the current game time, so
     * a cast resume follows the game clock.
     */
    private fun resumeGame() {
        if (startTime == null) {
            startTime = Calendar.getInstance()
        }

        inGameState.value = InGameState.Playing

        if (isUsingChromecast) {
            chromecastManager.playVideo(
                lesson, gameEngine.time.inWholeMilliseconds, true
            )
        } else {
            exoPlayer.play()
        }
        gameEngine.resumeGame()
    }



    /**
     * Stores the finished action locally; if that fails, records the error and uploads the action
     * directly. It then updates the fitness minutes total and starts uploading all pending
     * actions.
     */
    private suspend fun saveFitnessAction() {
        val fitnessAction = getFitnessAction()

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

        // The game time is added to the stored fitness minutes. If reading the total fails, the
        // stored total is replaced by this game's time alone.
        fitnessMinutesRepository.getFitnessMinutes()
            .onSuccess { currentMinutes ->
                fitnessMinutesRepository.setFitnessMinutes(currentMinutes + gameEngine.time)
            }
            .onFailure { exception ->
                fitnessMinutesRepository.setFitnessMinutes(gameEngine.time)
            }

        // Kicks off uploading every locally pending action without waiting for it to finish.
        fitnessActionRepository.uploadPendingFitnessActionsAsync()

        saveFitnessAction(fitnessAction)
    }



    /**
     * Shows the countdown for 3 seconds; on completion it clears isCountingDown, which
     * initializeGame and the menu clicks wait on, and reveals the open-menu button.
     */
    private fun startCountdown() {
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



    /**
     * Hides the menu after 5 seconds and then sets menuTimerJob to null, which lets bindMenuTimer
     * start a new timer on the next resume.
     */
    private fun startMenuTimer() {
        menuTimerJob?.cancel()
        menuTimerJob = viewModelScope.launch(Dispatchers.Main) {
            delay(5.seconds)

            _isMenuVisible.value = false
            menuTimerJob = null
        }
    }



    /**
     * Each pass publishes the elapsed and remaining clock strings and the block texts, sleeps to
     * the next whole game second, and waits while the engine is paused, so the texts stop changing
     * during a pause.
     */
    private fun startTimeRefresher() {
        timeRefresher?.cancel()
        timeRefresher = viewModelScope.launch(Dispatchers.Main) {
            while (true) {
                val time = gameEngine.time

                _currentTime.postValue(time)
                _timeLeft.value = time.toClockString()

                _currentTimeString.postValue((lesson.duration - time).coerceAtLeast(0.seconds).toClockString())

                updateWorkoutProfileData(time)
                updateNextBlockInfo(time)
                // Sleep until the next whole second of game time
                val delayTime = 1.seconds - (time.toDouble(DurationUnit.SECONDS) - time.inWholeSeconds).seconds
                // Example: game time 12.3 s gives 1 − 0.3 = 0.7 s, so the next pass lands near
                // 13.0 s.
                delay(delayTime)

                if (gameEngine.gameState.value == InGameEngine.GameState.Paused) {
                    // Wait while the game stays paused
                    gameEngine.gameState.takeWhile {
                        it == InGameEngine.GameState.Paused
                    }.collect()
                }
            }
        }
    }



    companion object {
        /**
         * Number of seconds before a block starts during which updateNextBlockInfo shows its
         * preview.
         */
        const val MAX_WAITING_INTERVAL = 10
    }



    /**
     * Starts the coroutine that keeps the video position in sync with the game time.
     */
    private fun startVideoSyncing() {
        // The previous job is cancelled so only one sync loop ever runs.
        videoSyncingJob?.cancel()
        videoSyncingJob = viewModelScope.launch(Dispatchers.Main) {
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
                // While paused, the cast video is seeked to the game time once, then the else
                // branch below suspends until Playing.
                if (inGameState.value == InGameState.Paused) {
                    chromecastManager.seekTo(gameEngine.time.inWholeMilliseconds)
                }
                if (inGameState.value == InGameState.Playing) {
                    // Because chromecastVideoStartDate is set to now minus the reported position,
                    // start.elapsedNow() estimates the cast's current position. If it is more than
                    // 1 s off the game time, the video is seeked to game time plus the smoothed
                    // lag; for example, 100 s with 0.5 s lag seeks to 100.5 s.
                    chromecastVideoStartDate?.let { start ->
                        val timeVsExpectedDiff = (start.elapsedNow() - gameEngine.time).absoluteValue
                        if (timeVsExpectedDiff > 1.seconds) {
                            val time = gameEngine.time
                            // No seek is issued before 0 or at or beyond the cast video's reported
                            // duration.
                            if (time >= 0.seconds && time + chromecastReportedPositionDelay < chromecastVideoDuration) {
                                chromecastManager.seekTo((time + chromecastReportedPositionDelay).inWholeMilliseconds)
                                chromecastAppliedCorrection = chromecastReportedPositionDelay
                                chromecastReportedPositionDelay = 0.seconds
                            }
                        }
                    }
                } else {
                    // Suspends until the state becomes Playing instead of polling, then restarts
                    // the loop at once.
                    inGameState.filter { it == InGameState.Playing }.first()
                    continue
                }
            } else {
                // While paused, the local video is moved to the game time once, then the loop
                // suspends until Playing.
                if (inGameState.value == InGameState.Paused) {
                    exoPlayer.seekTo(gameEngine.time.inWholeMilliseconds)
                }
                if (inGameState.value == InGameState.Playing) {
                    val timeVsExpectedDiff = (exoPlayer.currentPosition.milliseconds - gameEngine.time).absoluteValue
                    // The local player is allowed 2 seconds of drift, against 1 second for the
                    // Chromecast.
                    if (timeVsExpectedDiff > 2.seconds) {
                        val time = gameEngine.time
                        // ExoPlayer reports C.TIME_UNSET, a negative value, as duration while it
                        // is unknown, so no seek happens until the duration is known.
                        if (time >= 0.seconds && time < exoPlayer.duration.milliseconds) {
                            exoPlayer.seekTo(time.inWholeMilliseconds)
                        }
                    }
                } else {
                    inGameState.filter { it == InGameState.Playing }.first()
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
        // Example: 125 s gives 5 seconds and 2 minutes, so "02:05"; minutes are not wrapped into
        // hours, so 3725 s gives "62:05".
        val seconds = toInt(DurationUnit.SECONDS) % 60
        val minutes = (this - seconds.seconds).toInt(DurationUnit.MINUTES)
        return minutes.format("02d") + ":" + seconds.format("02d")
    }



    /**
     * Finds the first block whose start lies after the current whole second and shows its preview
     * when it starts within 1 to MAX_WAITING_INTERVAL seconds. Example: blocks of 60, 120 and 60 s
     * at time 175 s give starts 0, 60 and 180, so the third block is next in 5 s and is shown. At
     * 185 s no later block exists and the preview hides.
     */
    private fun updateNextBlockInfo(time: Duration) {
        val timeInSeconds = time.inWholeSeconds.seconds
        // Find the first block that starts after the current time
        var nextBlockStart = 0.seconds
        var nextBlock: FitnessLessonBlock? = null
        for (fitnessLessonBlock in lesson.blocks) {
            if (nextBlockStart > timeInSeconds) {
                nextBlock = fitnessLessonBlock
                break
            }
            nextBlockStart += fitnessLessonBlock.duration
        }
        val durationUntilNextBlock = nextBlockStart - timeInSeconds

        if (nextBlock != null && durationUntilNextBlock > 0.seconds && durationUntilNextBlock <= MAX_WAITING_INTERVAL.seconds) {
            _isNextBlockInfoVisible.value = true
            _nextBlockZone.value = when (nextBlock.zone) {
                FitnessZone.Zone1 -> "Z1"
                FitnessZone.Zone2 -> "Z2"
                FitnessZone.Zone3 -> "Z3"
                FitnessZone.Zone4 -> "Z4"
                FitnessZone.Zone5 -> "Z5"
            }
            _nextBlockColorResource.value = when (nextBlock.zone) {
                FitnessZone.Zone1 -> R.color.z1_color
                FitnessZone.Zone2 -> R.color.z2_color
                FitnessZone.Zone3 -> R.color.z3_color
                FitnessZone.Zone4 -> R.color.z4_color
                FitnessZone.Zone5 -> R.color.z5_color
            }
            _nextBlockDurationString.value = nextBlock.duration.toClockString()

            // For Power lessons the preview number is the block's nominal power; for HeartRate
            // lessons it is the block's nominal heart rate.
            _nextBlockIntensity.value = when (fitnessActionType) {
                FitnessActionType.Power -> nextBlock.nominalPower.roundToInt()
                FitnessActionType.HeartRate -> nextBlock.nominalHeartRate.roundToInt()
            }
            _nextBlockCadence.value = nextBlock.nominalCadence.roundToInt()
        } else {
            _isNextBlockInfoVisible.value = false
        }
    }



    /**
     * Example: bounds 55 and 75 with a value of 60 give Good, and 80 gives Bad. A NaN value
     * (sensor lost) or a non-positive bound (-1 or -2 with no block) gives None.
     */
    private fun updateLeftFitnessData() {
        val leftValue = _leftFitnessDataValue.value
        val leftMax = _leftFitnessDataMaxValue.value?.toFloat()
        val leftMin = _leftFitnessDataMinValue.value?.toFloat()

        _leftFitnessDataStatus.value =
            if (leftValue == null || leftMax == null || leftMin == null) {
                FitnessDataStatus.None
            } else {
                when {
                    leftValue.isNaN() -> FitnessDataStatus.None
                    leftMax <= 0f -> FitnessDataStatus.None
                    leftMin <= 0f -> FitnessDataStatus.None
                    leftMin <= leftValue && leftValue <= leftMax -> FitnessDataStatus.Good
                    else -> FitnessDataStatus.Bad
                }
            }
    }



    /**
     * Same rule for cadence, where null bounds from a missing block also give None.
     */
    private fun updateRightFitnessData() {
        val rightValue = _rightFitnessDataValue.value
        val rightMax = _rightFitnessDataMaxValue.value?.toFloat()
        val rightMin = _rightFitnessDataMinValue.value?.toFloat()

        _rightFitnessDataStatus.value =
            if (rightValue == null || rightMax == null || rightMin == null) {
                FitnessDataStatus.None
            } else {
                when {
                    rightValue.isNaN() -> FitnessDataStatus.None
                    rightMax <= 0f -> FitnessDataStatus.None
                    rightMin <= 0f -> FitnessDataStatus.None
                    rightMin <= rightValue && rightValue <= rightMax -> FitnessDataStatus.Good
                    else -> FitnessDataStatus.Bad
                }
            }
    }



    /**
     * Sums block durations until the sum passes the current whole second, which gives the end of
     * the current block. Example: blocks of 60 and 120 s at 70 s give an end of 180 s and "01:50".
     * Past the last block the difference is negative and shows "00:00".
     */
    private fun updateWorkoutProfileData(time: Duration) {
        val timeInSeconds = time.inWholeSeconds.seconds
        // Find the end of the block that contains the current time
        var currentBlockEnd = 0.seconds
        for (fitnessLessonBlock in lesson.blocks) {
            currentBlockEnd += fitnessLessonBlock.duration
            if (currentBlockEnd > timeInSeconds) {
                break
            }
        }
        val durationUntilNextBlock = currentBlockEnd - timeInSeconds

        _currentBlockRemainingTimeString.value =
            durationUntilNextBlock.coerceAtLeast(0.seconds).toClockString()
    }



    /**
     * Builds a fresh snapshot of the workout from the engine, lesson, user and devices; the
     * quick-save loop, saveFitnessAction and finishGame's summary each call it, and all snapshots
     * share actionUuid.
     */
    fun getFitnessAction(): FitnessAction {

        val fitnessAction = FitnessAction()

        fitnessAction.isUploadPending = true
        fitnessAction.isGoogleFitPending = true

        fitnessAction.type = this@InGameViewModel.fitnessActionType

        fitnessAction.uuid = this@InGameViewModel.actionUuid
        // Before the first resume, the start falls back to the epoch, since timeInMillis is set to
        // 0.
        fitnessAction.startTime =
            startTime?.toZonedDateTime()
                ?: Calendar.getInstance()
                    .apply { timeInMillis = 0 }.toZonedDateTime()
        fitnessAction.intensityFactor = getIntensityFactor(this@InGameViewModel)
        // Each device name is the first entry of that device list, or null when the list is empty.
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
        fitnessAction.totalPoints = (this@InGameViewModel.gameEngine.currentIntensityPoints.value
                + this@InGameViewModel.gameEngine.currentCadencePoints.value).roundToInt()

        fitnessAction.calories = this@InGameViewModel.gameEngine.currentCalories.value.toFloat()

        // Samples are the engine's replay cache at this moment, so later snapshots can hold more
        // samples than earlier ones.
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
        fitnessAction.rating =userRating ?: 0

        return fitnessAction
    }



    /**
     * Releases the local player and detaches the Chromecast listeners so the manager no longer
     * calls back into this view model.
     */
    override fun onCleared() {
        super.onCleared()

        exoPlayer.release()
        chromecastManager.unregisterListener()
        chromecastManager.setOnChromecastSessionListener(null)
        chromecastManager.setOnChromecastPlayerListener(null)
    }



    // region Métodos públicos

    fun onClickAutoButton() {
        // Keeps an open menu up, asks the engine for auto mode when the device supports target
        // power, and highlights the auto button at once, even when no mode change is made.
        restartMenuTimer()
        viewModelScope.launch(Dispatchers.IO) {
            if (connectedDevice.isTargetPowerSupported()) {
                gameEngine.changeToAutoMode(true)
            }
        }
        _isAutoButtonActivated.value = true
    }



    /**
     * Ignored after the end and during the countdown. A tap opens a closed menu, starting the
     * auto-hide only while playing; a tap on an open menu closes it only while playing, so the
     * menu stays up through a pause.
     */
    fun onClickBackground() {
        if (inGameState.value == InGameState.Ended || isCountingDown.value)
            return

        if (!_isMenuVisible.value) {
            _isMenuVisible.value = true
            if (inGameState.value == InGameState.Playing) {
                startMenuTimer()
            }
        } else if (inGameState.value == InGameState.Playing) {
            _isMenuVisible.value = false
            stopMenuTimer()
        }
    }



    /**
     * Pauses first, then asks for confirmation. After 5 minutes of play, accepting runs finishGame
     * (save and summary); under 5 minutes, accepting goes to the dashboard. Cancelling either
     * dialog resumes the game.
     */
    fun onClickFinishButton() {
        if (gameEngine.gameState.value == InGameEngine.GameState.Ended) return

        pauseGame()
        val dialogTitle: Int
        val dialogText: Int
        // The dialog gives this action a dismiss callback that it does not use; it only launches
        // completeWorkout, which runs finishGame.
        val positiveButtonAction: ((() -> Unit) -> Unit) = {
            viewModelScope.launch {
                completeWorkout()
            }
        }

        // This is the same 5-minute line the quick-save loop uses before storing anything.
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
                    // Under 5 minutes, accepting leaves for the dashboard without calling
                    // finishGame, so this path saves no action.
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



    /**
     * Steps the gear down within 1..20 for the current manual mode and writes the matching target
     * power or resistance; in other modes it does nothing. Example: gear 1 stays 1, and gear 10
     * with usableFtp 200 W becomes gear 9, written as 300 × 9 / 20 = 135 W.
     */
    fun onClickGearMinus() {
        restartMenuTimer()
        viewModelScope.launch(Dispatchers.IO) {
            when(gameEngine.targetControlMode.value) {
                InGameEngine.TargetControlMode.ManualTargetPower -> {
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



    /**
     * Mirror of onClickGearMinus: the gear goes up, capped at 20, and the matching value is
     * written to the engine.
     */
    fun onClickGearPlus() {
        restartMenuTimer()
        viewModelScope.launch(Dispatchers.IO) {
            when(gameEngine.targetControlMode.value) {
                InGameEngine.TargetControlMode.ManualTargetPower -> {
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



    /**
     * Prefers manual target power and falls back to basic resistance when target power is
     * unsupported; the auto highlight is cleared at once either way.
     */
    fun onClickManualButton() {
        restartMenuTimer()
        viewModelScope.launch(Dispatchers.IO) {
            if (connectedDevice.isTargetPowerSupported()) {
                gameEngine.changeToManualTargetPowerMode(true)
            } else if (connectedDevice.isBasicResistanceSupported()){
                gameEngine.changeToManualBasicResistanceMode(true)
            }
        }
        _isAutoButtonActivated.value = false
    }



    /**
     * Ignored after the end and during the countdown; opens a closed floating menu, and closes an
     * open one only while playing.
     */
    fun onClickOpenMenuButton() {
        if (inGameState.value == InGameState.Ended || isCountingDown.value)
            return

        if (!_isFloatingMenuVisible.value) {
            _isFloatingMenuVisible.value = true
        } else if (inGameState.value == InGameState.Playing) {
            _isFloatingMenuVisible.value = false
        }
    }



    /**
     * Toggles between Paused and Playing; in any other state the button does nothing.
     */
    fun onClickPlayButton() {
        when (inGameState.value) {
            InGameState.Paused -> resumeGame()
            InGameState.Playing -> pauseGame()
            else -> { }
        }
    }



    /**
     * Leaving the screen pauses a live game and stops the clock and sync loops; an ended game is
     * left as it is.
     */
    fun onPausedActivity() {
        when (inGameState.value) {
            InGameState.Ended -> { }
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
        // Play from a remote only resumes a paused game, and is ignored while the devices modal is shown.
        if (inGameState.value == InGameState.Paused && !showingDevicesModal) {
            resumeGame()
        }
    }



    /**
     * Toggles like the play button, but will not resume while the devices modal is open.
     */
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



    /**
     * Starts initialization when Idle and leaves it running when Initializing; any other live
     * state is paused, so returning to the screen never resumes playback by itself. The clock and
     * sync loops start again in every case except Ended.
     */
    fun onResumeActivity() {
        when (inGameState.value) {
            InGameState.Ended -> return
            InGameState.Idle -> {
                viewModelScope.launch(Dispatchers.Main) {
                    initializeGame()

                    screenMetrics.viewInGame(lesson, screenMetricsContext)
                }
            }
            InGameState.Initializing -> { } // keep current state
            else -> pauseGame()
        }

        // The loops start even while Idle; the sync loop waits for Playing and the clock loop
        // publishes the current times.
        startTimeRefresher()
        startVideoSyncing()
    }


    /**
     * Pauses the game and opens the devices modal. The flag stays set for as long as showModal
     * suspends, and finally clears it even if the modal fails.
     */
    fun onClickDevicesButton() {
        viewModelScope.launch(Dispatchers.Main) {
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



    /**
     * Logs and reports player errors, and hands playback state changes to the main dispatcher for
     * exoPlayerPlaybackState.
     */
    inner class ExoPlayerListener : Player.Listener {
        override fun onPlayerError(error: ExoPlaybackException) {
            Log.e("InGameViewModel", "onPlayerError: $error", error)
            crashlytics?.recordException(error)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            viewModelScope.launch(Dispatchers.Main) {
                onPlaybackStateChangedJob(playbackState)
            }
        }
    }



    inner class ChromecastListener : ManagerChromecastPlayer.OnChromecastPlayerListener,
        ManagerChromecastPlayer.OnChromecastSessionListener {
        /**
         * Weights the new lag sample by the seconds since the previous update, clamped to 0..1.
         * For example, updates 0.5 s apart give a weight of 0.5, and gaps of a second or more
         * replace the estimate outright.
         */
        override fun onProgressUpdated(position: Long, duration: Long) {
            // Save current time and interpolation
            val fraction =
                chromecastLastUpdate.elapsedNow().toDouble(DurationUnit.SECONDS).coerceIn(0.0, 1.0)
            chromecastLastUpdate = timeSource.markNow()

            // Calculated corrected time
            val targetTime = gameEngine.time - position.toDuration(DurationUnit.MILLISECONDS) + chromecastAppliedCorrection

            // The shared fields are written in a coroutine on the main dispatcher, the same
            // dispatcher videoSyncLoop runs on.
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

    /**
     * Hides both bubbles; cancelling the job before its delay ends keeps the bubbles visible.
     */
    private suspend fun hideDeviceConnectionBubbleAfterDelay() {
        delay(3.seconds)
        _isDeviceDisconnectedBubbleVisible.value = false
        _isDeviceConnectedBubbleVisible.value = false
    }

    private suspend fun completeWorkout() = finishGame()

    private suspend fun completeWorkoutEarly() = navigator.goToDashBoard(user, userSession)

    private suspend fun onPlaybackStateChangedJob(
        state: Int,
    ) {
        exoPlayerPlaybackState.value = state
    }

    /**
     * Blends the new sample into the lag as old × (1 − factor) + new × factor. Example: old 0.4 s,
     * new 1.0 s and factor 0.5 give 0.7 s.
     */
    private suspend fun onProgressUpdatedJob(
        currentPosition: Long,
        durationMs: Long,
        factor: Double,
        delay: Duration,
    ) {
        // Store the time in which we received the video progress and the remote's position
        chromecastVideoStartDate = timeSource.markNow() - currentPosition.milliseconds
        // Kept so videoSyncLoop never seeks at or beyond the end of the cast video.
        chromecastVideoDuration = durationMs.milliseconds
        chromecastReportedPositionDelay =
            chromecastReportedPositionDelay * (1 - factor) + delay * factor
    }

    /**
     * When casting begins, pauses and hides the local player and hands the cast receiver the
     * current game time. It plays if the game is Playing, stops if it is Ended, and loads paused
     * otherwise.
     */
    private suspend fun onStartedJob() {
        if (!isUsingChromecast) {
            isUsingChromecast = true
            exoPlayer.pause()
            _isLocalVideoPlayerVisible.value = false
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

    /**
     * When casting ends, shows the local player again at the current game time and resumes local
     * playback only if the game is Playing.
     */
    private suspend fun onStoppedJob() {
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

}
