/*
 * Backs a lesson detail screen: it first shows what the passed-in lesson already carries, then on
 * ON_CREATE fetches the full lesson from its JSON URL, the instructor avatar and other lessons by
 * the same instructor, overwriting the shown values as each result arrives. Screen state lives in
 * MutableStateFlows that are exposed read-only, some also as LiveData, and is written from
 * coroutines in viewModelScope. The Go action passes through an ordered chain of checks
 * (exhibition role, premium access, PAR-Q, sensors, network), and any of them can show a modal and
 * stop before the navigator starts the workout. Both lifecycle observers are registered before
 * markInitialized is called.
 */
package com.dalnonix.fitness.ui.lessons.detail

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.BuildConfig
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.asLiveData
import com.dalnonix.fitness.basic.isNotEmpty
import com.dalnonix.fitness.domain.entity.DalnonixSubscriptionType
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.domain.entity.FitnessLessonOptionsJv
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.service.ViewModelLifecycleService
import com.dalnonix.fitness.service.android.AlertService
import com.dalnonix.fitness.service.android.FinishService
import com.dalnonix.fitness.service.android.ModalService
import com.dalnonix.fitness.service.android.SystemServicesService
import com.dalnonix.fitness.service.android.ToastService
import com.dalnonix.fitness.ui.DalnonixViewModel
import com.dalnonix.fitness.ui.devices.DevicesViewModel
import com.dalnonix.fitness.ui.lessons.related.RelatedLessonItemViewModel
import com.dalnonix.fitness.ui.parq.ParQDialogViewModel
import com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementViewModel
import java.util.Locale
import java.util.UUID
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import devices.Device
import devices.DeviceManager

/**
 * When cachedLesson is null, nothing is loaded, every display flow keeps its empty or placeholder
 * value, and onClickGo returns without acting.
 */
class LessonDetailViewModel(
    private val cachedLesson: FitnessLesson?,
    private val dalnonixUser: DalnonixUser,
    private val userSession: UserSession,
    private val userRepository: UserRepository,
    private val lessonRepository: FitnessLessonRepository,
    private val fitnessInstructorRepository: FitnessInstructorRepository,
    private val fitnessLessonFilter: FitnessLessonFilter?,
    private val screenMetricsContext: ScreenMetricsService.EventContext,
    private val viewModelLifecycleService: ViewModelLifecycleService,
    private val navigator: LessonDetailNavigator,
    private val deviceManager: DeviceManager,
    private val systemServices: SystemServicesService,
    private val modalService: ModalService,
    private val alertService: AlertService,
    private val toastService: ToastService,
    private val finishService: FinishService,
    private val screenMetrics: ScreenMetricsService
) : DalnonixViewModel() {

    /**
     * Holds only the lesson delivered by a successful loadLesson, not cachedLesson, so onClickGo
     * does nothing until the full lesson has arrived.
     */
    private var lesson: FitnessLesson? = null

    private val _headerImageUri = MutableStateFlow<Uri?>(null)
    val headerImageUri: StateFlow<Uri?> = _headerImageUri.asStateFlow()

    /**
     * Seeded from the cached lesson so the title shows before loading ends; setLesson overwrites
     * it.
     */
    private val _lessonTitle = MutableStateFlow<String?>(cachedLesson?.title)
    private val lessonTitle: StateFlow<String?> = _lessonTitle.asStateFlow()

    val lessonTitleLive = _lessonTitle.asLiveData((viewModelScope))

    /**
     * toInt(DurationUnit.MINUTES) drops the seconds, so 45 min 50 s becomes 45.
     */
    private val _lessonDurationInMinutes = MutableStateFlow(cachedLesson?.duration?.toInt(DurationUnit.MINUTES))

    private val lessonDurationInMinutes: StateFlow<Int?> = _lessonDurationInMinutes.asStateFlow()

    private val _instructorName = MutableStateFlow(cachedLesson?.instructorName)
    private val instructorName: StateFlow<String?> = _instructorName.asStateFlow()

    val instructorNameLive = _instructorName.asLiveData(viewModelScope)

    private val _instructorAvatarUri = MutableStateFlow(cachedLesson?.instructorAvatar)
    val instructorAvatarUri: StateFlow<Uri?> = _instructorAvatarUri.asStateFlow()

    private val lessonDurationInMinutesLive = _lessonDurationInMinutes.asLiveData(viewModelScope)

    /**
     * Empty string when there is no cached lesson; see getDurationFormatted for the format.
     */
    private val _lessonDurationInMinutesAndSeconds = MutableStateFlow(getDurationFormatted(cachedLesson?.duration))
    val lessonDurationInMinutesAndSeconds: StateFlow<String> = _lessonDurationInMinutesAndSeconds.asStateFlow()

    private val _lessonLanguageRes = MutableStateFlow(getLessonLanguageRes(cachedLesson?.locale))

    private val lessonLanguageRes: StateFlow<Int> = _lessonLanguageRes.asStateFlow()
    val lessonLanguageResLive = _lessonLanguageRes.asLiveData(viewModelScope)

    private val _lessonLevelRes = MutableStateFlow(getLessonLevelRes(cachedLesson?.level))

    private val lessonLevelRes: StateFlow<Int> = _lessonLevelRes.asStateFlow()
    val lessonLevelResLive = _lessonLevelRes.asLiveData(viewModelScope)

    private val _workoutProfileLesson = MutableStateFlow(cachedLesson)
    val workoutProfileLesson: StateFlow<FitnessLesson?> = _workoutProfileLesson.asStateFlow()

    /**
     * Stays empty until setLesson runs updateZones on the loaded lesson.
     */
    private val _zones = MutableStateFlow(emptyList<ZoneViewModel>())
    val zones: StateFlow<List<ZoneViewModel>> = _zones.asStateFlow()

    /**
     * Hidden until loadLesson succeeds, so Go cannot be pressed before lesson is set.
     */
    private val _isGoButtonVisible = MutableStateFlow(false)
    val isGoButtonVisible: StateFlow<Boolean> = _isGoButtonVisible.asStateFlow()
    val isGoButtonVisibleLive = _isGoButtonVisible.asLiveData(viewModelScope)

    private val _isRetryButtonVisible = MutableStateFlow(false)
    val isRetryButtonVisible: StateFlow<Boolean> = _isRetryButtonVisible.asStateFlow()
    val isRetryButtonVisibleLive = _isRetryButtonVisible.asLiveData(viewModelScope)

    private val _isLoadingVisible = MutableStateFlow(false)
    val isLoadingIndicatorVisible: StateFlow<Boolean> = _isLoadingVisible.asStateFlow()
    private val isLoadingVisibleLive = _isLoadingVisible.asLiveData(viewModelScope)

    private val _relatedLessons = MutableStateFlow(emptyList<RelatedLessonItemViewModel>())
    val relatedLessons: StateFlow<List<RelatedLessonItemViewModel>> = _relatedLessons.asStateFlow()

    /**
     * The ON_CREATE handler starts three independent coroutines. When loading succeeds, setLesson
     * starts another avatar fetch and related-lesson load with the loaded lesson's ids, so each
     * flow holds whichever result is written last.
     */
    init {
        viewModelLifecycleService.observe(Lifecycle.Event.ON_CREATE, viewModelScope) {
            // The header image is only set when the URL is non-empty, so the flow otherwise stays
            // null until setLesson may supply one.
            if (cachedLesson != null && cachedLesson.bigThumbnailUrl.isNotEmpty()) {
                _headerImageUri.value = Uri.parse(cachedLesson.bigThumbnailUrl.toString())
            }

            if (cachedLesson != null) {
                viewModelScope.launch { loadLesson() }
                viewModelScope.launch { loadRelatedLessons(cachedLesson.uuid, cachedLesson.instructorUuid) }
                viewModelScope.launch { _instructorAvatarUri.value = getInstructorAvatar(cachedLesson.instructorUuid) }
            }
        }

        // onStart wraps its work in executeOnce, keyed on onStart itself.
        viewModelLifecycleService.observe(Lifecycle.Event.ON_START, viewModelScope) {
            onStart()
        }

        viewModelLifecycleService.markInitialized()
    }

    /**
     * Minutes are whole minutes and do not wrap into hours, and seconds are the remainder padded
     * to two digits, so 125 s gives "2’05”" and 3725 s gives "62’05”".
     */
    private fun getDurationFormatted(duration: Duration?): String {
        if (duration != null) {
            var seconds = (duration.inWholeSeconds % 60).toString()
            if (seconds.length == 1) seconds = "0$seconds"

            return "${duration.inWholeMinutes}’$seconds”"
        }
        return ""
    }

    val isRelatedLessonsVisible = !BuildConfig.EXHIBITION_MODE

    /**
     * Any failure other than cancellation yields null, and the callers assign that result
     * directly, so a failed fetch replaces the cached avatar with null. CancellationException is
     * rethrown so that cancelling viewModelScope still stops the coroutine.
     */
    private suspend fun getInstructorAvatar(instructorUuid: UUID?): Uri? {
        if (instructorUuid == null) return null

        return try {
            val result = fitnessInstructorRepository.getInstructor(instructorUuid)?.avatarUrl
            result
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Only the language code is compared, so Locale("es", "MX") maps to Spanish, while a null
     * locale or any language other than es or en maps to the dashes placeholder.
     */
    private fun getLessonLanguageRes(locale: Locale?): Int {
        return when (locale?.language) {
            Locale("es").language -> R.string.idioma_espanol
            Locale("en").language -> R.string.idioma_ingles
            else -> R.string.empty_dashes
        }
    }

    /**
     * Both buttons are hidden and the spinner shown first, so a retry begins from a clean loading
     * state.
     */
    private suspend fun loadLesson() {
        _isGoButtonVisible.value = false
        _isRetryButtonVisible.value = false
        _isLoadingVisible.value = true

        val lesson = cachedLesson ?: return
        // A lesson without a JSON URL cannot be fetched, so the spinner is replaced by the retry
        // button straight away.
        val jsonUrl = lesson.jsonUrl ?: run {
            _isLoadingVisible.value = false
            _isRetryButtonVisible.value = true
            return
        }
        val result = lessonRepository.getFitnessLesson(jsonUrl)

        // A Result is either success or failure, so only one of these two blocks runs: success
        // shows Go, failure shows retry and a network toast.
        if(result.isSuccess){
            setLesson(result.getOrNull())
            _isLoadingVisible.value = false
            _isGoButtonVisible.value = true
        }
        if (result.exceptionOrNull() != null) {
            _isLoadingVisible.value = false
            _isRetryButtonVisible.value = true
            toastService.show(R.string.network_error_init, ToastService.Short)
        }
    }

    /**
     * Asks the repository for a page of lessons filtered by this instructor's uuid and drops the
     * current lesson from it. A failed result is ignored and the previous list stays in place.
     */
    private suspend fun loadRelatedLessons(lessonUuid: UUID, instructorUuid: UUID) {
        val filterOptions = FitnessLessonOptionsJv().apply { putOptionValue(FitnessLessonOptionsJv.Filter.Instructors.key, instructorUuid.toString()) }
        val result = lessonRepository.getFitnessLessonPage(0, 20, filterOptions)
        if (result.isSuccess) {
            val page = result.getOrThrow()

            _relatedLessons.value = page.lessons
                .filter { it.uuid != lessonUuid }
                .map { lesson ->
                    RelatedLessonItemViewModel(viewModelScope, lesson).apply {
                        // Each item's onClick flow is collected in viewModelScope, so a tap opens
                        // that lesson through onClickRelatedLesson.
                        onClick.onEach { onClickRelatedLesson(it) }.launchIn(viewModelScope)
                    }
                }
        }
    }

    /**
     * A null value clears lesson but leaves every display flow as it was.
     */
    private fun setLesson(value: FitnessLesson?) {
        lesson = value

            if (value != null) {
                // An empty thumbnail URL keeps the existing header image instead of clearing it.
                if (value.bigThumbnailUrl.isNotEmpty()) {
                    _headerImageUri.value = Uri.parse(value.bigThumbnailUrl.toString())
                }
                _lessonTitle.value = value.title
                _lessonDurationInMinutes.value = value.duration.toInt(DurationUnit.MINUTES)
                _instructorName.value = value.instructorName
                viewModelScope.launch { _instructorAvatarUri.value = getInstructorAvatar(value.instructorUuid)}
                _lessonLanguageRes.value = getLessonLanguageRes(value.locale)
                _lessonLevelRes.value = getLessonLevelRes(value.level)
                _workoutProfileLesson.value = value
                updateZones(value)
                viewModelScope.launch {loadRelatedLessons(value.uuid, value.instructorUuid)}
            }
        }

    /**
     * Adds up the lesson's blocks into one accumulator per zone, Zone1 to Zone5.
     */
    private fun updateZones(lesson: FitnessLesson) {
            val zones = listOf(
                ZoneViewModel().apply { _zone.value = FitnessZone.Zone1 },
                ZoneViewModel().apply { _zone.value = FitnessZone.Zone2 },
                ZoneViewModel().apply { _zone.value = FitnessZone.Zone3 },
                ZoneViewModel().apply { _zone.value = FitnessZone.Zone4 },
                ZoneViewModel().apply { _zone.value = FitnessZone.Zone5 },
            )
            // A block whose zone is not in the five-item list is skipped.
            for (block in lesson.blocks) {
                val zone = zones.firstOrNull { it.zone.value == block.zone } ?: continue

                // Durations add up and cadence bounds widen. Two Zone2 blocks of 60 s at 80.4–95.6
                // and 30 s at 70–90 give Zone2 90 s, min 70, max 96.
                zone._duration.value += block.duration

                val minCadence = block.usableMinCadence.roundToInt()
                // Cadences are rounded before comparison; the sentinel start values make the first
                // block's cadences win.
                zone._minCadence.value = kotlin.math.min(zone._minCadence.value, minCadence)

                val maxCadence = block.usableMaxCadence.roundToInt()
                zone._maxCadence.value = kotlin.math.max(zone._maxCadence.value, maxCadence)
            }

            // Discard not used zones.
            _zones.value = zones
                .filter { it.duration.value > 0.toDuration(DurationUnit.SECONDS) }
    }

    /**
     * Levels not listed here, and null, fall back to the dashes placeholder.
     */
    private fun getLessonLevelRes(level: FitnessLessonLevel?): Int {
        return when (level) {
            FitnessLessonLevel.Easy -> R.string.nivel_facil
            FitnessLessonLevel.Medium -> R.string.nivel_medio
            FitnessLessonLevel.Hard -> R.string.nivel_dificil
            FitnessLessonLevel.VeryHard -> R.string.nivel_muy_dificil
            FitnessLessonLevel.Extreme -> R.string.nivel_extreme
            else -> R.string.empty_dashes
        }
    }

    /**
     * Reports the lesson-detail view metric with the cached lesson and the filter and context it
     * was opened with; it reports nothing when cachedLesson is null.
     */
    private fun onStart() {
        executeOnce(::onStart) {
            val lesson = cachedLesson ?: return@executeOnce

            screenMetrics.viewLessonDetail(
                lesson,
                fitnessLessonFilter,
                screenMetricsContext
            )
        }
    }

    fun onClickClose() {
        viewModelScope.launch {
            finishService.finish()
        }
    }

    /**
     * The checks run in a fixed order, and the first one that fails shows its modal and ends the
     * click.
     */
    fun onClickGo() {
        viewModelScope.launch {
            val lesson = lesson ?: return@launch

            // Users with the Exhibition role may start only Exhibition-type lessons; any other
            // lesson shows the exhibition promo.
            if (userSession.roles.contains(DalnonixUserRole.Exhibition) && lesson.subscriptionType != DalnonixSubscriptionType.Exhibition) {
                modalService.showModal(ExhibitionPromoViewModel::class)
                return@launch
            } else if (!userSession.roles.contains(DalnonixUserRole.Gold) && lesson.subscriptionType == DalnonixSubscriptionType.Premium) {
                modalService.showModal(PremiumAdvertisementViewModel::class)
                return@launch
            } else if (!userRepository.dalnonixUserHasParQ(dalnonixUser)) {
                modalService.showModal(ParQDialogViewModel::class)
                return@launch
            } else {
                // When no connected device offers a heart-rate sensor or power meter, the user is
                // asked. ConnectDevice opens the devices screen and stops, StartActivity continues
                // without sensors, and any other result stops.
                val connectedDevices = deviceManager.devices.filter { it.isConnected }
                if (connectedDevices.none { it.heartRateSensor != null || it.powerMeter != null }) {
                    val dialogResult = modalService.showModal(ConnectDeviceDialogViewModel::class)
                    if (dialogResult.result == ConnectDeviceDialogViewModel.Result.ConnectDevice) {
                        modalService.showModal(DevicesViewModel::class)
                        return@launch
                    } else if (dialogResult.result != ConnectDeviceDialogViewModel.Result.StartActivity) {
                        return@launch
                    }
                }
            }

            // Offline-lesson builds never query the network. Otherwise, no active network shows
            // the connect dialog, and an unmetered one starts the lesson.
            val network = if (BuildConfig.USE_OFFLINE_LESSONS) null else systemServices.getActiveNetworkCapabilities()
            if (!BuildConfig.USE_OFFLINE_LESSONS && network == null) {
                modalService.showModal(ConnectToNetworkDialogViewModel::class)
            } else if (BuildConfig.USE_OFFLINE_LESSONS || network?.notMetered == true) {
                val connectedDevices = deviceManager.devices.filter { it.isConnected }
                // The device list is read again after the dialogs. HeartRate is chosen only if
                // some connected device has a heart-rate sensor and none has a power meter; Power
                // is chosen in every other case, including when no device is connected.
                val actionType = if (connectedDevices.any { it.heartRateSensor != null } && connectedDevices.none { it.powerMeter != null }) {
                    FitnessActionType.HeartRate
                } else {
                    FitnessActionType.Power
                }

                navigator.goToInGame(dalnonixUser, actionType, lesson, screenMetricsContext, userSession)
            } else {
                // On a metered network the user is warned. Dismiss and GoToSettings stop here, and
                // every other result starts the lesson over the metered connection.
                val result = modalService.showModal(ConnectToNotMeteredNetworkDialogViewModel::class)
                if (
                    result.result != ConnectToNotMeteredNetworkDialogViewModel.Result.Dismiss &&
                    result.result != ConnectToNotMeteredNetworkDialogViewModel.Result.GoToSettings
                ) {
                    val connectedDevices = deviceManager.devices.filter { it.isConnected }
                    val actionType = if (connectedDevices.any { it.heartRateSensor != null } && connectedDevices.none { it.powerMeter != null }) {
                        FitnessActionType.HeartRate
                    } else {
                        FitnessActionType.Power
                    }

                    navigator.goToInGame(dalnonixUser, actionType, lesson, screenMetricsContext, userSession)
                }
            }
        }
    }

    /**
     * Opens the chosen lesson's detail screen and then finishes this one, so the two screens do
     * not stack.
     */
    fun onClickRelatedLesson(lesson: FitnessLesson) {
        viewModelScope.launch {
            navigator.goToLessonDetail(dalnonixUser, lesson, userSession)
            finishService.finish()
        }
    }

    /**
     * Runs loadLesson again, which fetches the cached lesson's JSON URL once more.
     */
    fun onClickRetryButton(){
        viewModelScope.launch {
            loadLesson()
        }
    }

    /**
     * Opens the devices screen directly, without the checks that onClickGo makes.
     */
    fun onClickTrafficLight() {
        viewModelScope.launch {
            modalService.showModal(DevicesViewModel::class)
        }
    }

    /**
     * The mutable flows are public so updateZones can fill them through apply. The Zone1 default
     * is always replaced there.
     */
    inner class ZoneViewModel {
        val _zone = MutableStateFlow(FitnessZone.Zone1)
        val zone: StateFlow<FitnessZone> = _zone.asStateFlow()

        val _duration = MutableStateFlow(0.toDuration(DurationUnit.SECONDS))
        val duration: StateFlow<Duration> = _duration.asStateFlow()

        /**
         * MAX_VALUE and MIN_VALUE are starting sentinels, so the first block's rounded cadence
         * replaces them through min and max.
         */
        val _minCadence = MutableStateFlow(Int.MAX_VALUE)
        val minCadence: StateFlow<Int> = _minCadence.asStateFlow()

        val _maxCadence = MutableStateFlow(Int.MIN_VALUE)
        val maxCadence: StateFlow<Int> = _maxCadence.asStateFlow()
    }
}
