/*
 * Builds the state for a summary screen of one finished fitness action. Most displayed values
 * start from the cached action passed in, are replaced when a fuller copy of the action is loaded
 * from local storage or from its URL, and change again when the lesson behind it is loaded.
 * Assigning the fitnessAction or lesson property is what pushes new values into the state flows,
 * so the loaders only need to set those two properties. Loading starts from a lifecycle hook on
 * create. Click handlers close or delete the action, share it, or repeat its lesson; repeating
 * first runs a chain of subscription, questionnaire, device and network checks before it navigates
 * into the workout.
 */
package com.dalnonix.fitness.ui.history.summary

import android.net.Uri
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.BuildConfig
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.LengthUnit
import com.dalnonix.fitness.basic.Length
import com.dalnonix.fitness.basic.LogReporter
import com.dalnonix.fitness.basic.asLiveData
import com.dalnonix.fitness.basic.format
import com.dalnonix.fitness.basic.isNotEmpty
import com.dalnonix.fitness.basic.metersPerSecond
import com.dalnonix.fitness.basic.roundToInt
import com.dalnonix.fitness.domain.entity.DalnonixSubscriptionType
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonBlock
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.domain.entity.FitnessLessonPolyline
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.service.DalnonixDialogService
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.service.SocialSharingService
import com.dalnonix.fitness.service.ViewModelLifecycleService
import com.dalnonix.fitness.service.android.FinishService
import com.dalnonix.fitness.service.android.ModalService
import com.dalnonix.fitness.service.android.SystemServicesService
import com.dalnonix.fitness.service.android.ToastService
import com.dalnonix.fitness.ui.devices.DevicesViewModel
import com.dalnonix.fitness.ui.lessons.detail.ConnectDeviceDialogViewModel
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNetworkDialogViewModel
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNotMeteredNetworkDialogViewModel
import com.dalnonix.fitness.ui.parq.ParQDialogViewModel
import com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementViewModel
import devices.DeviceManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.MissingResourceException
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit

/**
 * Every value shown on screen is kept twice: as a private MutableStateFlow written by this class,
 * and as a read-only StateFlow or LiveData for the view. The LiveData copies are tied to
 * viewModelScope.
 */
class FitnessActionSummaryViewModel(
    private val cachedAction: FitnessAction?,
    private val isLocalOnly: Boolean,
    private val dalnonixUser: DalnonixUser,
    private val userSession: UserSession,
    private val actionRepository: FitnessActionRepository,
    private val lessonRepository: FitnessLessonRepository,
    private val fitnessInstructorRepository: FitnessInstructorRepository,
    private val userRepository: UserRepository,
    private val lifecycleService: ViewModelLifecycleService,
    private val deviceManager: DeviceManager,
    private val dalnonixDialogService: DalnonixDialogService,
    private val socialSharingService: SocialSharingService,
    private val navigator: FitnessActionSummaryNavigator,
    private val systemServices: SystemServicesService,
    private val finishService: FinishService,
    private val modalService: ModalService,
    private val toastService: ToastService,
    private val logReporter: LogReporter
) : ViewModel() {

    /**
     * The ordinal is what is passed to finishWithResult, so CloseScreen is 0 and
     * DeleteFitnessAction is 1. Reordering these entries changes the result codes that callers
     * receive.
     */
    enum class FinishCode {
        CloseScreen,
        DeleteFitnessAction;
    }

    /**
     * Holds the totals for one heart-rate or power zone of the lesson; updateZones fills these in
     * from the lesson blocks.
     */
    inner class ZoneViewModel {
        val _zone = MutableStateFlow(FitnessZone.Zone1)
        val zone = _zone.asStateFlow()

        /**
         * Sum of the durations of every block in this zone. A zone whose sum stays at zero is
         * dropped from zoneInfo.
         */
        val _duration = MutableStateFlow(0.seconds)
        val duration = _duration.asStateFlow()

        /**
         * Starts at Int.MAX_VALUE so the first block's minimum always replaces it. The same
         * applies to maxCadence, which starts at Int.MIN_VALUE.
         */
        val _minCadence = MutableStateFlow(Int.MAX_VALUE)
        val minCadence = _minCadence.asStateFlow()
        val _maxCadence = MutableStateFlow(Int.MIN_VALUE)
        val maxCadence = _maxCadence.asStateFlow()
    }

    /**
     * Fixed per build, unlike isShareButtonEnabled, which depends on the loaded lesson.
     */
    val isShareButtonVisible: Boolean = BuildConfig.CAN_SHARE_FITNESS_ACTION

    /**
     * Setting a non-null action refreshes every metric flow from it and then loads the full
     * lesson. This runs in a coroutine because loadLesson suspends. Setting null stores it and
     * leaves the flows as they are.
     */
    private var fitnessAction: FitnessAction? = null
        set(value) {
            field = value

            value?.let {
                viewModelScope.launch {
                    _actionDate.value = it.startTime.toLocalDateTime()
                    _kilocalories.value = it.calories.roundToInt(0)
                    _intensityFactor.value = it.intensityFactor
                    // TSS is computed from the intensity factor and active duration of the action,
                    // not from its samples.
                    _tss.value = getTss(it.intensityFactor, it.activityDuration)
                    _distance.value = getDistance(it.distance)
                    _actionDurationString.value = formatActionDuration(it.activityDuration)
                    _totalPoints.value = it.totalPoints
                    _intensityPoints.value = it.intensityPoints
                    _cadencePoints.value = it.cadencePoints
                    _power.value = getPower(it.samples)
                    _cadence.value = getCadence(it.samples)
                    _heartRate.value = getHeartRate(it.samples)
                    _speed.value = getSpeed(it.samples)
                    _segments.value = getSegments(it.polyline)

                    // Fetches the lesson by its JSON URL, so the lesson setter runs again with the
                    // full data.
                    loadLesson()
                }
            }
        }

    /**
     * Setting a non-null lesson fills the lesson header, the instructor, the language and level
     * labels, and the zone table. It also enables the share and repeat buttons when the lesson
     * supports them. The setter only ever turns those flags on and never turns them back off.
     */
    private var lesson: FitnessLesson? = null
        set(value) {
            field = value

            if (value != null) {
                // Prefers the big thumbnail and falls back to the small one. If both are empty,
                // the previous header image stays.
                if (value.bigThumbnailUrl.isNotEmpty())
                    _headerImageUri.value = Uri.parse(value.bigThumbnailUrl.toString())
                else if (value.smallThumbnailUrl.isNotEmpty())
                    _headerImageUri.value = Uri.parse(value.smallThumbnailUrl.toString())

                // A blank title does not overwrite the name taken from the cached action.
                if (!value.title.isNullOrBlank()) _lessonTitle.value = value.title

                _lessonDurationInMinutes.value = value.duration.toInt(DurationUnit.MINUTES)

                _instructorName.value = value.instructorName

                // Fetching the avatar suspends, so it is launched separately; the other fields
                // update without waiting for it.
                viewModelScope.launch {
                    _instructorAvatarUri.value = getInstructorAvatar(value.instructorUuid)
                }

                _lessonLanguageRes.value = getLessonLanguageRes(value.locale)

                _lessonLevelRes.value = getLessonLevelRes(value.level)

                updateZones(value)

                // Uses the same condition that onClickShare checks before sharing: a non-blank
                // title and a non-empty big thumbnail.
                if (!value.title.isNullOrBlank() && value.bigThumbnailUrl.isNotEmpty()) {
                    _isShareButtonEnabled.value = true
                }

                // Repeating needs blocks to play, so a lesson without blocks leaves the button
                // disabled.
                if (value.blocks.isNotEmpty()) {
                    _isRepeatButtonEnabled.value = true
                }
            }
        }

    private val _headerImageUri: MutableStateFlow<Uri?> = MutableStateFlow(null)
    val headerImageUri = _headerImageUri.asStateFlow()

    /**
     * Starts with the lesson name stored on the cached action. The lesson setter replaces it once
     * a lesson with a non-blank title arrives.
     */
    private val _lessonTitle = MutableStateFlow(cachedAction?.lessonName)
    private val lessonTitle = _lessonTitle.asStateFlow()
    val lessonTitleLive = _lessonTitle.asLiveData(viewModelScope)

    private val _lessonDurationInMinutes =
        MutableStateFlow(cachedAction?.lessonDuration?.toInt(DurationUnit.MINUTES))
    private val lessonDurationInMinutes = _lessonDurationInMinutes.asStateFlow()
    private val lessonDurationInMinutesLive = _lessonDurationInMinutes.asLiveData(viewModelScope)

    /**
     * Uses getDurationFormatted, a different format from the one used for the activity duration.
     * It is computed once from the cached action and is not written again in this class.
     */
    private val _lessonDurationInMinutesAndSeconds =
        MutableStateFlow(getDurationFormatted(cachedAction?.lessonDuration))
    val lessonDurationInMinutesAndSeconds = _lessonDurationInMinutesAndSeconds.asStateFlow()

    private val _instructorName = MutableStateFlow(cachedAction?.lesson?.instructorName)
    private val instructorName = _instructorName.asStateFlow()
    val instructorNameLive = _instructorName.asLiveData(viewModelScope)

    /**
     * Starts from the avatar on the cached lesson. It is replaced by the result of the instructor
     * lookup, which can be null.
     */
    private val _instructorAvatarUri = MutableStateFlow(cachedAction?.lesson?.instructorAvatar)
    val instructorAvatarUri = _instructorAvatarUri.asStateFlow()

    private val _lessonLanguageRes =
        MutableStateFlow(getLessonLanguageRes(cachedAction?.lesson?.locale))
    private val lessonLanguageRes = _lessonLanguageRes.asStateFlow()
    val lessonLanguageResLive = _lessonLanguageRes.asLiveData(viewModelScope)

    private val _lessonLevelRes = MutableStateFlow(getLessonLevelRes(cachedAction?.lesson?.level))
    private val lessonLevelRes = _lessonLevelRes.asStateFlow()
    val lessonLevelResLive = _lessonLevelRes.asLiveData(viewModelScope)

    /**
     * Holds only the zones that have time in the lesson, in order Zone1 to Zone5. It is empty
     * until a lesson is set.
     */
    private val _zoneInfo = MutableStateFlow(listOf<ZoneViewModel>())
    val zoneInfo = _zoneInfo.asStateFlow()
    private val _isZoneInfoVisible = MutableStateFlow(false)
    private val isZoneInfoVisible = _isZoneInfoVisible.asStateFlow()
    val isZoneInfoVisibleLive = _isZoneInfoVisible.asLiveData(viewModelScope)

    private val _actionDate =
        MutableStateFlow(cachedAction?.startTime?.toLocalDateTime())

    val actionDate = _actionDate.asStateFlow()
    private val actionDateLive = _actionDate.asLiveData(viewModelScope)

    private val _kilocalories = MutableStateFlow(cachedAction?.calories?.roundToInt(0) ?: 0)
    private val kilocalories = _kilocalories.asStateFlow()
    val kilocaloriesLive = _kilocalories.asLiveData(viewModelScope)

    private val _intensityFactor = MutableStateFlow(cachedAction?.intensityFactor ?: 0.0)
    private val intensityFactor = _intensityFactor.asStateFlow()
    val intensityFactorLive = _intensityFactor.asLiveData(viewModelScope)

    /**
     * The initial value is 0 when the cached action is missing or lacks an intensity factor or
     * duration.
     */
    private val _tss = MutableStateFlow(
        getTss(cachedAction?.intensityFactor, cachedAction?.activityDuration),
    )
    private val tss = _tss.asStateFlow()
    val tssLive = _tss.asLiveData(viewModelScope)

    private val _distance = MutableStateFlow(
        getDistance(cachedAction?.distance),
    )
    private val distance = _distance.asStateFlow()
    val distanceLive = _distance.asLiveData(viewModelScope)
    /**
     * The label matches the unit that getDistance converts to.
     */
    val distanceTitle = if (dalnonixUser.distanceUnit == LengthUnit.Mile) "MI" else "KM"

    private val _actionDurationString =
        MutableStateFlow(formatActionDuration(cachedAction?.activityDuration))
    private val actionDurationString = _actionDurationString.asStateFlow()
    val actionDurationStringLive = _actionDurationString.asLiveData(viewModelScope)

    private val _totalPoints = MutableStateFlow(cachedAction?.totalPoints ?: 0)
    private val totalPoints = _totalPoints.asStateFlow()
    val totalPointsLive = _totalPoints.asLiveData(viewModelScope)

    private val _intensityPoints = MutableStateFlow(cachedAction?.intensityPoints ?: 0)
    private val intensityPoints = _intensityPoints.asStateFlow()
    val intensityPointsLive = _intensityPoints.asLiveData(viewModelScope)

    private val _cadencePoints = MutableStateFlow(cachedAction?.cadencePoints ?: 0)
    private val cadencePoints = _cadencePoints.asStateFlow()
    val cadencePointsLive = _cadencePoints.asLiveData(viewModelScope)

    private val _power = MutableStateFlow(getPower(cachedAction?.samples))
    private val power = _power.asStateFlow()
    val powerLive = _power.asLiveData(viewModelScope)

    private val _cadence = MutableStateFlow(getCadence(cachedAction?.samples))
    private val cadence = _cadence.asStateFlow()
    val cadenceLive = _cadence.asLiveData(viewModelScope)

    private val _heartRate = MutableStateFlow(getHeartRate(cachedAction?.samples))
    private val heartRate = _heartRate.asStateFlow()
    val heartRateLive = _heartRate.asLiveData(viewModelScope)

    private val _segments = MutableStateFlow(getSegments(cachedAction?.polyline))
    val segments = _segments.asStateFlow()

    private val _exhibitionMode = MutableStateFlow(false)
    val exhibitionMode = _exhibitionMode.asStateFlow()

    private val _isShareButtonEnabled = MutableStateFlow(false)
    val isShareButtonEnabled = _isShareButtonEnabled.asStateFlow()

    private val _isRepeatButtonEnabled = MutableStateFlow(false)
    val isRepeatButtonEnabled = _isRepeatButtonEnabled.asStateFlow()

    private val _speed = MutableStateFlow(getSpeed(cachedAction?.samples))
    private val speed = _speed.asStateFlow()
    val speedLive = _speed.asLiveData(viewModelScope)
    /**
     * The label matches the unit that getSpeed converts to.
     */
    val speedTitle = if (dalnonixUser.distanceUnit == LengthUnit.Mile) "MPH" else "KM/H"

    /**
     * Splits the duration into whole minutes and leftover whole seconds, each padded to two
     * digits. For example, 125 s gives minutes 2 and seconds 125 − 120 = 5, which formats as
     * 02'05". A null duration shows as 00'00".
     */
    private fun formatActionDuration(actionDuration: Duration?): String {
        if (actionDuration == null) return "00'00\""

        val minutes = actionDuration.toInt(DurationUnit.MINUTES)
        val seconds = (actionDuration - minutes.minutes).toInt(DurationUnit.SECONDS)
        return minutes.format("02d") + "'" + seconds.format("02d") + "\""
    }

    /**
     * Averages cadence over the samples that are not NaN, then rounds. For example, cadences 80,
     * NaN and 90 keep [80, 90], sum to 170, and give 170 / 2 = 85. getHeartRate and getPower use
     * the same steps on their own fields.
     */
    private fun getCadence(samples: List<FitnessActionSample>?): Int {
        if (samples == null) return 0

        val values = samples.map { it.cadence }.filter { !it.isNaN() }
        val sum = values.reduceOrNull { acc, value -> acc + value }
        return ((sum ?: 0f) / values.size).roundToInt(0)
    }

    /**
     * Converts to miles only when the user's unit is Mile; every other unit gets kilometres. A
     * null distance gives 0.
     */
    private fun getDistance(distance: Length?): Float {
        return when (dalnonixUser.distanceUnit) {
            LengthUnit.Mile -> distance?.inMiles?.toFloat() ?: 0f
            else -> distance?.inKilometers?.toFloat() ?: 0f
        }
    }

    /**
     * Minutes are whole minutes and are not padded, while seconds are the remainder padded to two
     * digits. For example, 65 s gives 1 and "05", which formats as 1’05”. For a null duration no
     * text is built and the initial empty value is returned.
     */
    private fun getDurationFormatted(duration: Duration?): String {
        var secondsStr = ""

        if (duration != null) {
            val durationSeconds = duration.inWholeSeconds
            secondsStr = (durationSeconds % 60).toString()
            if (secondsStr.length == 1) secondsStr = "0$secondsStr"

            val minutesStr = duration.inWholeMinutes.toString()
            return minutesStr + "’" + secondsStr + "”"
        }

        return secondsStr
    }

    private fun getHeartRate(samples: List<FitnessActionSample>?): Int {
        if (samples == null) return 0

        val values = samples.map { it.heartRate }.filter { !it.isNaN() }
        val sum = values.reduceOrNull { acc, value -> acc + value }
        return ((sum ?: 0f) / values.size).roundToInt(0)
    }

    /**
     * A missing UUID or a lookup that throws both give a null avatar. Only coroutine cancellation
     * is rethrown, so a cancelled scope still stops this call.
     */
    private suspend fun getInstructorAvatar(instructorUuid: UUID?): Uri? {
        if (instructorUuid == null) return null
        return try {
            fitnessInstructorRepository.getInstructor(instructorUuid)?.avatarUrl
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Matches only the language code, so any Spanish or English regional locale maps to the same
     * label. Other languages and a null locale show dashes.
     */
    private fun getLessonLanguageRes(locale: Locale?): Int {
        return when (locale?.language) {
            Locale("es").language -> R.string.idioma_espanol
            Locale("en").language -> R.string.idioma_ingles
            else -> R.string.empty_dashes
        }
    }

    private fun getPower(samples: List<FitnessActionSample>?): Int {
        if (samples == null) return 0

        val values = samples.map { it.power }.filter { !it.isNaN() }
        val sum = values.reduceOrNull { acc, value -> acc + value }
        return ((sum ?: 0f) / values.size).roundToInt(0)
    }

    /**
     * Averages the non-NaN speeds, treats the average as metres per second, and converts it to the
     * user's unit. For example, an average of 5 m/s gives 18 km/h.
     */
    private fun getSpeed(samples: List<FitnessActionSample>?): Int {
        if (samples == null) return 0

        val values = samples.map { it.speed }.filter { !it.isNaN() }
        val sum = values.reduceOrNull { acc, value -> acc + value }
        val speed = ((sum ?: 0f) / values.size).metersPerSecond
        return when (dalnonixUser.distanceUnit) {
            LengthUnit.Mile -> speed.inMilesPerHour.roundToInt(0)
            else -> speed.inKilometersPerHour.roundToInt(0)
        }
    }

    /**
     * Used when the action is not local-only. Without a URL on the cached action it does nothing.
     */
    private suspend fun loadAction() {
        val url = cachedAction?.url ?: return

        Log.d("asdf", "fitness action url: $url")

        actionRepository.getFitnessAction(url)
            .onSuccess {
                // Setting the action refreshes the metrics. Setting the lesson right away fills
                // the lesson fields from the copy embedded in the action before the full lesson is
                // fetched.
                fitnessAction = it
                lesson = it.lesson
                loadLesson()
            }
            .onFailure {
                Log.e("asdf", it.message, it)
                // On failure the screen keeps showing the cached values and a toast reports the
                // network error.
                toastService.show(R.string.network_error_init, ToastService.Short)
            }

    }

    /**
     * Prefers the lesson URL on the loaded action and falls back to the cached one. If the fetch
     * fails, the current lesson is left unchanged.
     */
    private suspend fun loadLesson() {
        val url = fitnessAction?.lesson?.jsonUrl ?: cachedAction?.lesson?.jsonUrl

        if (url != null)
            lessonRepository.getFitnessLesson(url)
                .onSuccess { lesson = it }

    }

    /**
     * Reads the action by its UUID from local storage. A missing record and a failed read are both
     * reported and shown as the same toast.
     */
    private suspend fun loadLocalAction() {
        val actionUuid = cachedAction?.uuid
        if (actionUuid != null) {
            actionRepository.loadLocalFitnessAction(actionUuid)
                .onSuccess { item ->
                    if (item != null) {
                        fitnessAction = item
                        lesson = item.lesson
                    } else {
                        // A successful read that finds nothing is reported as a missing resource,
                        // with the class name and UUID as keys, so it can be told apart from read
                        // errors.
                        logReporter.reportException(
                            MissingResourceException(
                                "Missing local fitness action",
                                FitnessAction::class.simpleName, actionUuid.toString()
                            )
                        )

                        toastService.show(
                            R.string.mi_actividad_error_elementos, ToastService.Short
                        )
                    }
                }.onFailure {
                    logReporter.reportException(it)
                    toastService.show(
                        R.string.mi_actividad_error_elementos, ToastService.Short
                    )
                }
        }
    }

    /**
     * Sums block durations per zone and tracks the lowest usable minimum and highest usable
     * maximum cadence per zone. For example, two Zone2 blocks of 60 s (cadence 80–90) and 120 s
     * (cadence 70–95) give Zone2 180 s with cadence 70–95. Blocks whose zone is not one of the
     * five are skipped. Zones with no time are then removed, and the table is shown only if any
     * remain.
     */
    private fun updateZones(lesson: FitnessLesson) {
        val info = arrayOf(
            ZoneViewModel(), ZoneViewModel(), ZoneViewModel(), ZoneViewModel(), ZoneViewModel()
        )

        info[0]._zone.value = FitnessZone.Zone1
        info[1]._zone.value = FitnessZone.Zone2
        info[2]._zone.value = FitnessZone.Zone3
        info[3]._zone.value = FitnessZone.Zone4
        info[4]._zone.value = FitnessZone.Zone5

        for (block: FitnessLessonBlock in lesson.blocks) {
            val vm = info.firstOrNull { it.zone.value == block.zone } ?: continue

            vm._duration.value += block.duration
            vm._minCadence.value = min(vm._minCadence.value, block.usableMinCadence.roundToInt())
            vm._maxCadence.value = max(vm._maxCadence.value, block.usableMaxCadence.roundToInt())
        }

        _zoneInfo.value = info.filter { it.duration.value > 0.seconds }
        _isZoneInfoVisible.value = _zoneInfo.value.isNotEmpty()
    }

    /**
     * Levels outside the listed ones fall through to dashes, the same as null.
     */
    private fun getLessonLevelRes(level: FitnessLessonLevel?) = when (level) {
        null -> R.string.empty_dashes
        FitnessLessonLevel.Easy -> R.string.nivel_facil
        FitnessLessonLevel.Medium -> R.string.nivel_medio
        FitnessLessonLevel.Hard -> R.string.nivel_dificil
        FitnessLessonLevel.VeryHard -> R.string.nivel_muy_dificil
        FitnessLessonLevel.Extreme -> R.string.nivel_extreme
        else -> R.string.empty_dashes
    }

    /**
     * Training stress score is IF² × 100 × hours, with hours taken as seconds / 3600. For example,
     * IF 0.8 over 3600 s gives 0.64 × 100 / 3600 × 3600 = 64. A null input gives 0.
     */
    private fun getTss(intensityFactor: Double?, duration: Duration?): Float {
        if (intensityFactor == null || duration == null) return 0f

        return (intensityFactor.pow(2) * 100 / 3600 * duration.toDouble(DurationUnit.SECONDS)).toFloat()
    }

    private fun getSegments(polyline: FitnessLessonPolyline?): List<FitnessLessonPolyline.Segment> {
        return polyline?.segments ?: emptyList()
    }

    fun onClickClose() {
        viewModelScope.launch { finishService.finishWithResult(FinishCode.CloseScreen.ordinal) }
    }

    /**
     * Asks for confirmation first. On accept the dialog is dismissed, the most recent copy of the
     * action is deleted, and the screen finishes with the delete code. With no action at all,
     * accepting only dismisses the dialog.
     */
    fun onClickDelete() {
        dalnonixDialogService.showDalnonixDialog(R.string.fitness_action_detail_delete_dialog_title,
            R.string.fitness_action_detail_delete_dialog_text,
            R.string.fitness_action_detail_delete_dialog_accept,
            R.string.fitness_action_detail_delete_dialog_cancel,
            { dismiss ->
                dismiss()
                // Prefers the loaded action over the cached one so the delete uses the latest
                // data.
                val action = fitnessAction ?: cachedAction
                if (action != null) {
                    actionRepository.deleteFitnessActionAsync(action)
                    viewModelScope.launch {
                        finishService.finishWithResult(FinishCode.DeleteFitnessAction.ordinal)
                    }
                }
            },
            dismissDeleteDialog)
    }

    // Invokes the dismiss callback it is given.
    private val dismissDeleteDialog: (() -> Unit) -> Unit = { dismiss -> dismiss() }

    /**
     * Does nothing until a lesson is set. The checks run in order, and each one can show a modal
     * and stop: exhibition users may only repeat exhibition lessons, premium lessons need the Gold
     * role, the user must have a PAR-Q on file, a heart-rate or power device should be connected,
     * and a network is needed unless the build uses offline lessons.
     */
    fun onClickRepeat() {
        viewModelScope.launch {
            val lesson = lesson ?: return@launch

            if (userSession.roles.contains(DalnonixUserRole.Exhibition) && lesson.subscriptionType != DalnonixSubscriptionType.Exhibition) {
                modalService.showModal(ExhibitionPromoViewModel::class)
                return@launch
            } else if (!userSession.roles.contains(DalnonixUserRole.Gold) && lesson.subscriptionType == DalnonixSubscriptionType.Premium) {
                modalService.showModal(PremiumAdvertisementViewModel::class)
                return@launch
            }

            if (userRepository.dalnonixUserHasParQ(dalnonixUser)) {
                val activeDevices = deviceManager.devices.filter { it.isConnected }

                // With no usable sensor the user can go to device setup, start anyway, or back
                // out. Only StartActivity continues the flow.
                if (activeDevices.isEmpty() || activeDevices.none { it.heartRateSensor != null || it.powerMeter != null }) {
                    val heartDialogResult =
                        modalService.showModal(ConnectDeviceDialogViewModel::class).result
                    if (heartDialogResult == ConnectDeviceDialogViewModel.Result.ConnectDevice) {
                        modalService.showModal(DevicesViewModel::class)
                        return@launch
                    } else if (heartDialogResult != ConnectDeviceDialogViewModel.Result.StartActivity) return@launch
                }
            } else {
                modalService.showModal(ParQDialogViewModel::class)
                return@launch
            }

            // In offline-lesson builds the network is not queried, and both network checks below
            // let the flow through.
            val networkCapabilities =
                if (BuildConfig.USE_OFFLINE_LESSONS) null else systemServices.getActiveNetworkCapabilities()

            if (networkCapabilities == null && !BuildConfig.USE_OFFLINE_LESSONS) {
                modalService.showModal(ConnectToNetworkDialogViewModel::class)
                return@launch
            }

            // A metered connection continues only if the dialog returns a result other than
            // Dismiss or GoToSettings.
            if (networkCapabilities?.notMetered == true || BuildConfig.USE_OFFLINE_LESSONS) {
                // ok
            } else {
                val dialogResult =
                    modalService.showModal(ConnectToNotMeteredNetworkDialogViewModel::class).result

                if (dialogResult == ConnectToNotMeteredNetworkDialogViewModel.Result.Dismiss ||
                    dialogResult == ConnectToNotMeteredNetworkDialogViewModel.Result.GoToSettings
                ) {
                    return@launch
                }
            }

            // Reads the devices again because they can change while the dialogs above are open.
            val activeDevices = deviceManager.devices.filter { it.isConnected }
            val hasHeartMonitor = activeDevices.any { it.heartRateSensor != null }
            val hasPowerMeter = activeDevices.any { it.powerMeter != null }

            // Heart-rate mode is chosen only when a heart monitor is connected and no power meter
            // is. Every other case, including no sensors when the user chose to start anyway, uses
            // Power.
            val actionType =
                if (hasHeartMonitor && !hasPowerMeter) FitnessActionType.HeartRate else FitnessActionType.Power

            val eventContext = ScreenMetricsService.EventContext.FitnessActionHistoryDetail

            navigator.goToInGame(dalnonixUser, actionType, lesson, eventContext, userSession)
        }
    }

    /**
     * Needs an action, either loaded or cached, plus a lesson with a non-blank title and a
     * non-empty big thumbnail; otherwise it does nothing.
     */
    fun onClickShare() {
        viewModelScope.launch {
            val action = fitnessAction ?: cachedAction ?: return@launch
            val lesson = lesson?.takeIf {
                !it.title.isNullOrBlank() && it.bigThumbnailUrl?.let(Uri::isNotEmpty) == true
            } ?: return@launch

            socialSharingService.shareFitnessAction(action, lesson)
        }
    }

    /**
     * On create, when a cached action exists, two coroutines run: one loads the full action (local
     * or remote, chosen by isLocalOnly), and one sets the lesson embedded in the cached action so
     * the lesson fields fill before the load finishes. markInitialized is called after the
     * observer is registered.
     */
    init {
        lifecycleService.observe(Lifecycle.Event.ON_CREATE, viewModelScope) {
            cachedAction?.also {
                viewModelScope.launch { if (isLocalOnly) loadLocalAction() else loadAction() }
                viewModelScope.launch { lesson = it.lesson }
            }
        }

        lifecycleService.markInitialized()
    }
}
