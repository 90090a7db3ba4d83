package com.dalnonix.fitness.ui.ingame

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalnonix.fitness.BuildConfig
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.asLiveData
import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository
import com.dalnonix.fitness.service.DalnonixDialogService
import com.dalnonix.fitness.service.GoogleFitService
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.service.android.FinishService
import com.dalnonix.fitness.service.android.ModalService
import com.dalnonix.fitness.service.android.ToastService
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.extractor.ts.DefaultTsPayloadReaderFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.util.MimeTypes
import device.ConnectedDevice
import java.util.Calendar
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeMark
import kotlin.time.TimeSource
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Drives one lesson's video on ExoPlayer or Chromecast together with the in-game metrics and menu
 * state; it attaches its own listeners to both players while being constructed.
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
    private val exoPlayer: ExoPlayer,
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
     * None is the starting status of both the left and right fitness data bars.
     */
    enum class FitnessDataStatus {
        None,
        Good,
        Bad
    }

    private var startTime: Calendar? = null

    private var isQuickJobCanceled: Boolean = false

    private var quickSaveJob: Job? = null

    private var showingDevicesModal: Boolean = false

//region MENU TIMER

    private var menuTimerJob: Job? = null

    private var timeRefresher: Job? = null

//endregion

//region DATA VIEW PROPERTIES

//region STATE

    var chromecastVideoStartDate: TimeMark? = null

    private var hideDeviceConnectionBubbleJob: Job? = null

    private var videoSyncingJob: Job? = null

    /**
     * Starts at Idle; public and mutable, so state changes are not limited to this class.
     */
    var inGameState: MutableStateFlow<InGameState> = MutableStateFlow(InGameState.Idle)

    private val exoPlayerListener: ExoPlayerListener = ExoPlayerListener()

    private val chromecastListener: ChromecastListener =
        ChromecastListener()

    private var _isMenuVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isMenuVisible: StateFlow<Boolean> = _isMenuVisible.asStateFlow()

    private var _isFloatingMenuVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isFloatingMenuVisible: StateFlow<Boolean> = _isFloatingMenuVisible.asStateFlow()

    var isUsingChromecast: Boolean

    /**
     * Kotlin runs init blocks and property initializers in declaration order, so every property
     * declared below this block still holds its JVM default (null, 0 or false) while the bind
     * calls here run.
     */
    init {
        bindInGameInfo()
        bindMenuElements()
        bindMenuTimer()
        bindGearControls()
        bindDeviceConnectionBubble()
        bindQuickSave()

        // Both listeners are attached and registered before isConnected() is read, so session
        // changes from here on reach chromecastListener.
        chromecastManager.setOnChromecastPlayerListener(chromecastListener)
        chromecastManager.setOnChromecastSessionListener(chromecastListener)
        chromecastManager.registerListener()
        isUsingChromecast = chromecastManager.isConnected()

        // Marked as HLS; only the non-raw branch below hands this item to the player.
        val mediaItem: MediaItem = MediaItem.Builder()
            .setUri(lesson.videoUrl)
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .build()

        // Raw streams are loaded through a media source with access unit detection enabled
        if (lesson.videoUrl.toString().contains("raw")) {
            // FLAG_DETECT_ACCESS_UNITS makes the TS extractor find frame boundaries in H.264
            // payloads that carry no access unit delimiters.
            val extractorsFactory = DefaultExtractorsFactory()
                .setTsExtractorFlags(
                    DefaultTsPayloadReaderFactory.FLAG_DETECT_ACCESS_UNITS
                )
            val mediaSourceFactory =
                DefaultMediaSourceFactory(context, extractorsFactory)

            // Built from the bare URI, so this item carries no M3U8 MIME type and the factory
            // infers the content type from the URI.
            val mediaSource = mediaSourceFactory
                .createMediaSource(MediaItem.fromUri(lesson.videoUrl))

            exoPlayer.setMediaSource(mediaSource)
        } else {
            exoPlayer.setMediaItem(mediaItem)
        }

        // Playback stays stopped when preparation finishes; playWhenReady must be set elsewhere to
        // start the video.
        exoPlayer.playWhenReady = false
        exoPlayer.seekTo(0L)
        // The listener is added before prepare() so it receives every state change that
        // preparation triggers.
        exoPlayer.addListener(exoPlayerListener)
        exoPlayer.prepare()
    }

    private val _isPlayButtonVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isPlayButtonVisible: StateFlow<Boolean> = _isPlayButtonVisible.asStateFlow()

    /**
     * Declared after the init block, so this initializer runs only after isUsingChromecast has
     * been read from the Chromecast manager; moved above that block it would not see the
     * connection state.
     */
    val _isLocalVideoPlayerVisible: MutableLiveData<Boolean> = MutableLiveData(!isUsingChromecast)
    private val isLocalVideoPlayerVisible: LiveData<Boolean> =
        _isLocalVideoPlayerVisible.asLiveData()

    /**
     * Holds Player.STATE_* constants; starts at STATE_IDLE, the state of an ExoPlayer before
     * preparation.
     */
    val exoPlayerPlaybackState: MutableStateFlow<Int> = MutableStateFlow(Player.STATE_IDLE)

//endregion

    var chromecastVideoDuration: Duration = 0.seconds
    var chromecastReportedPositionDelay: Duration = 0.seconds
    private var chromecastAppliedCorrection: Duration = 0.seconds
    /**
     * Marked one second ahead of construction, so time elapsed since this mark reads as negative
     * during the first second.
     */
    private var chromecastLastUpdate: TimeMark = timeSource.markNow() + 1.seconds

    private val _currentCalories: MutableLiveData<Int> = MutableLiveData<Int>(0)
    private val currentCalories: LiveData<Int> =
        _currentCalories

    private val _unitDistance: MutableStateFlow<UnitDistance> = MutableStateFlow(UnitDistance.Km)
    private val unitDistance: StateFlow<UnitDistance> = _unitDistance.asStateFlow()

    private val _isCurrentHeartRateVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isCurrentHeartRateVisible: StateFlow<Boolean> =
        _isCurrentHeartRateVisible.asStateFlow()
    private val _currentHeartRate: MutableLiveData<Int> = MutableLiveData<Int>(0)
    private val currentHeartRate: LiveData<Int> =
        _currentHeartRate

    private val _isCurrentDistanceVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isCurrentDistanceVisible: StateFlow<Boolean> =
        _isCurrentDistanceVisible.asStateFlow()
    private val _currentDistance: MutableLiveData<Float> = MutableLiveData<Float>(0f)
    private val currentDistance: LiveData<Float> =
        _currentDistance.asLiveData()

    private val _currentTime: MutableLiveData<Duration> = MutableLiveData<Duration>(0.seconds)
    private val currentTime: LiveData<Duration> = _currentTime
    private val _currentTimeString: MutableLiveData<String> = MutableLiveData<String>("00:00")
    private val currentTimeString: LiveData<String> =
        _currentTimeString

    private val _isCurrentPointsVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val isCurrentPointsVisible: LiveData<Boolean> =
        _isCurrentPointsVisible.asLiveData()
    private val _currentPoints: MutableStateFlow<Int> = MutableStateFlow(0)
    private val currentPoints: StateFlow<Int> =
        _currentPoints.asStateFlow()

    private val _isNextBlockInfoVisible: MutableLiveData<Boolean> = MutableLiveData<Boolean>(false)
    private val isNextBlockInfoVisible: LiveData<Boolean> = _isNextBlockInfoVisible
    private val _nextBlockZone: MutableLiveData<String> = MutableLiveData<String>("Z1")
    private val nextBlockZone: LiveData<String> =
        _nextBlockZone
    private val _nextBlockColorResource: MutableLiveData<Int> =
        MutableLiveData(R.color.dalnonix_base_white)
    private val nextBlockColorResource: LiveData<Int> =
        _nextBlockColorResource
    /**
     * Initial text uses m:ss, unlike the mm:ss used for the current time and the current block's
     * remaining time.
     */
    private val _nextBlockDurationString: MutableLiveData<String> =
        MutableLiveData<String>("0:00")
    private val nextBlockDurationString: LiveData<String> =
        _nextBlockDurationString
    private val _nextBlockIntensity: MutableLiveData<Int> = MutableLiveData<Int>(0)
    private val nextBlockIntensity: LiveData<Int> =
        _nextBlockIntensity
    private val _nextBlockCadence: MutableLiveData<Int> = MutableLiveData<Int>(0)
    private val nextBlockCadence: LiveData<Int> =
        _nextBlockCadence
    /**
     * Same test as isLeftFitnessDataIconHeartRate; both are fixed for the life of this ViewModel.
     */
    private val isNextBlockIconHeartRate: Boolean = fitnessActionType == FitnessActionType.HeartRate

    private val _leftFitnessDataMaxValue: MutableLiveData<Int> = MutableLiveData<Int>(0)
    private val leftFitnessDataMaxValue: LiveData<Int> =
        _leftFitnessDataMaxValue
    private val _leftFitnessDataMinValue: MutableLiveData<Int> = MutableLiveData<Int>(0)
    private val leftFitnessDataMinValue: LiveData<Int> =
        _leftFitnessDataMinValue
    private val _leftFitnessDataValue: MutableLiveData<Float> = MutableLiveData<Float>(0f)
    private val leftFitnessDataValue: LiveData<Float> =
        _leftFitnessDataValue
    private val _leftFitnessDataStringValue: MutableLiveData<Int> = MutableLiveData<Int>(0)
    private val leftFitnessDataStringValue: LiveData<Int> =
        _leftFitnessDataStringValue
    private val _leftFitnessDataStatus: MutableLiveData<FitnessDataStatus> =
        MutableLiveData(FitnessDataStatus.None)
    private val leftFitnessDataStatus: LiveData<FitnessDataStatus> =
        _leftFitnessDataStatus
    private val _isLeftFitnessDataBarVisible: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>(false)
    private val isLeftFitnessDataBarVisible: LiveData<Boolean> =
        _isLeftFitnessDataBarVisible
    private val isLeftFitnessDataIconHeartRate: Boolean =
        fitnessActionType == FitnessActionType.HeartRate

    private val _rightFitnessDataMaxValue: MutableLiveData<Int> = MutableLiveData<Int>(0)
    private val rightFitnessDataMaxValue: LiveData<Int> =
        _rightFitnessDataMaxValue
    private val _rightFitnessDataMinValue: MutableLiveData<Int> = MutableLiveData<Int>(0)
    private val rightFitnessDataMinValue: LiveData<Int> =
        _rightFitnessDataMinValue
    private val _rightFitnessDataValue: MutableLiveData<Float> = MutableLiveData<Float>(0f)
    private val rightFitnessDataValue: LiveData<Float> =
        _rightFitnessDataValue
    private val _rightFitnessDataStringValue: MutableLiveData<Int> = MutableLiveData<Int>(0)
    private val rightFitnessDataStringValue: LiveData<Int> =
        _rightFitnessDataStringValue
    private val _rightFitnessDataStatus: MutableLiveData<FitnessDataStatus> =
        MutableLiveData(FitnessDataStatus.None)
    private val rightFitnessDataStatus: LiveData<FitnessDataStatus> =
        _rightFitnessDataStatus
    private val _isRightFitnessDataBarVisible: MutableLiveData<Boolean> =
        MutableLiveData<Boolean>(false)
    private val isRightFitnessDataBarVisible: LiveData<Boolean> =
        _isRightFitnessDataBarVisible

    private val _currentBlockRemainingTimeString: MutableLiveData<String> =
        MutableLiveData("00:00")
    private val currentBlockRemainingTimeString: LiveData<String> =
        _currentBlockRemainingTimeString

    val _isDeviceDisconnectedBubbleVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    private val isDeviceDisconnectedBubbleVisible: LiveData<Boolean> =
        _isDeviceDisconnectedBubbleVisible.asLiveData()
    val _isDeviceConnectedBubbleVisible: MutableLiveData<Boolean> = MutableLiveData(false)
    private val isDeviceConnectedBubbleVisible: LiveData<Boolean> =
        _isDeviceConnectedBubbleVisible.asLiveData()

    private val _lessonTitle: MutableStateFlow<String> = MutableStateFlow("")
    private val lessonTitle: StateFlow<String> = _lessonTitle.asStateFlow()

//endregion

//region MENU PROPERTIES

    private val _timeLeft: MutableStateFlow<String> = MutableStateFlow("")
    private val timeLeft: StateFlow<String> = _timeLeft.asStateFlow()

    private val _infoMessage: MutableStateFlow<Int> =
        MutableStateFlow(R.string.change_mode)
    private val infoMessage: StateFlow<Int> = _infoMessage.asStateFlow()

    private var _isAutoButtonEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isAutoButtonEnabled = _isAutoButtonEnabled.asStateFlow()

    private val _isManualButtonEnabled = MutableStateFlow(false)
    private val isManualButtonEnabled = _isManualButtonEnabled.asStateFlow()

    /**
     * Auto mode starts activated while both the auto and manual buttons start disabled.
     */
    private val _isAutoButtonActivated = MutableStateFlow(true)
    private val isAutoButtonActivated = _isAutoButtonActivated.asStateFlow()

    private val _isSelectManualModeMessageVisible = MutableStateFlow(false)
    private val isSelectManualModeMessageVisible = _isSelectManualModeMessageVisible.asStateFlow()

    private val _isNoERGMessageVisible = MutableLiveData(false)
    private val isNoERGMessageVisible: LiveData<Boolean> = _isNoERGMessageVisible

    /**
     * Exhibition builds show the manual-mode-disabled message from the start.
     */
    private val _isManualModeDisabledMessageVisible =
        MutableStateFlow(BuildConfig.EXHIBITION_MODE)

    private val isManualModeDisabledMessageVisible =
        _isManualModeDisabledMessageVisible.asStateFlow()

    /**
     * The devices button is hidden in exhibition builds.
     */
    private val _isDevicesButtonVisible = MutableStateFlow(!BuildConfig.EXHIBITION_MODE)
    private val isDevicesButtonVisible = _isDevicesButtonVisible.asStateFlow()

//endregion

//region GEAR CONTROLS PROPERTIES

    private val maxTargetPowerGear = 20
    /**
     * Target power gears run from 1 to 20 inclusive, the same range as basic resistance gears.
     */
    private val minTargetPowerGear = 1

    private val maxBasicResistanceGear = 20

    private val minBasicResistanceGear = 1

    private var _isGearControlsVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isGearControlsVisible: StateFlow<Boolean> = _isGearControlsVisible.asStateFlow()

    private var _isGearMenuControlsVisible: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val isGearMenuControlsVisible: StateFlow<Boolean> =
        _isGearMenuControlsVisible.asStateFlow()

    /**
     * Starts at 0, below the minimum of both gear ranges.
     */
    private var _currentGear: MutableStateFlow<Int> = MutableStateFlow(0)
    private val currentGear: StateFlow<Int> = _currentGear.asStateFlow()

//endregion

//region COUNTDOWN PROPERTIES

    private val _countdownTrigger = MutableLiveData(false)
    private val countdownTrigger: LiveData<Boolean> = _countdownTrigger

    private val _isCountdownVisible = MutableLiveData(false)
    private val isCountdownVisible: LiveData<Boolean> = _isCountdownVisible

//endregion

    private val _isOpenMenuButtonVisible = MutableStateFlow(false)
    private val isOpenMenuButtonVisible = _isOpenMenuButtonVisible.asStateFlow()

    private val isCountingDown = MutableStateFlow(false)

    /**
     * One random identifier per ViewModel instance, unchanged for its lifetime.
     */
    private val actionUuid = UUID.randomUUID()

    private val userRating = MutableLiveData(0)

    private val test = Test()

    inner class Test() {

    }

}
