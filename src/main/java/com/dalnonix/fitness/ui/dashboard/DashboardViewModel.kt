/*
 * Backs the fitness dashboard screen with state flows for the user's name, weekly fitness minutes,
 * a featured lesson, daily suggested lessons, section visibility flags and a paged list of recent
 * fitness actions. The constructor hooks onCreate and onStart to the lifecycle service. onCreate
 * starts one-off loads: the ParQ modal, the featured lesson, the suggestions and the Bluetooth
 * device restore. onStart refreshes the user, the minutes and the third-party flag, and
 * invalidates the current paging source so the recent list reloads. Daily suggestions are stored
 * as lesson JSON URLs in shared preferences and rebuilt from them on the next create. Click
 * handlers launch navigation or modals in viewModelScope, and lesson details need the Gold role.
 */
package com.dalnonix.fitness.ui.dashboard

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map
import com.dalnonix.fitness.basic.Frequency
import com.dalnonix.fitness.basic.LogReporter
import com.dalnonix.fitness.basic.cyclesPerMinute
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository
import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.service.GoogleFitConnectService
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.service.SharedPreferencesService
import com.dalnonix.fitness.service.StravaConnectService
import com.dalnonix.fitness.service.ViewModelLifecycleService
import com.dalnonix.fitness.service.android.ModalService
import com.dalnonix.fitness.service.android.PermissionsService
import com.dalnonix.fitness.service.android.ToastService
import com.dalnonix.fitness.ui.DalnonixViewModel
import com.dalnonix.fitness.ui.parq.ParQDialogViewModel
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementViewModel
import devices.DeviceManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.time.LocalTime
import kotlin.random.Random
import kotlin.time.Duration

/**
 * dalnonixUser is a var because onStart swaps in the freshly fetched logged user, and the click
 * handlers pass whichever user is current.
 */
class DashboardViewModel(
	private var dalnonixUser: DalnonixUser,
	private val userSession: UserSession,
	private val checkParQ: Boolean,
	private val userRepository: UserRepository,
	internal val lessonRepository: FitnessLessonRepository,
	private val fitnessMinutesRepository: FitnessMinutesRepository,
	private val instructorRepository: FitnessInstructorRepository,
	internal val fitnessActionRepository: FitnessActionRepository,
	lifecycleService: ViewModelLifecycleService,
	private val navigator: DashboardNavigator,
	private val sharedPreferencesService: SharedPreferencesService,
	private val googleFitConnectService: GoogleFitConnectService,
	private val stravaConnectService: StravaConnectService,
	private val deviceManager: DeviceManager,
	private val permissionsService: PermissionsService,
	private val modalService: ModalService,
	private val toastService: ToastService,
	private val metrics: ScreenMetricsService,
	private val logReporter: LogReporter
) : DalnonixViewModel() {
	/**
	 * Pairs a lesson with an enabled flag; zoneInfo condenses the lesson's blocks into one total
	 * per heart-rate zone.
	 */
	class FitnessLessonViewModel(
		val lesson: FitnessLesson,
		private val isEnabled: Boolean
	) {
		/**
		 * The cadence defaults are seeds for minOf and maxOf, so the first block merged into a
		 * zone replaces both.
		 */
		data class ZoneInfoViewModel(
			val zone: FitnessZone,
			val duration: Duration = Duration.ZERO,
			val minCadence: Frequency = Float.MAX_VALUE.cyclesPerMinute,
			val maxCadence: Frequency = Float.MIN_VALUE.cyclesPerMinute
		)

		/**
		 * Lazy, so the per-zone summary is built from lesson.blocks once, on first read, and kept
		 * after that.
		 */
		val zoneInfo: List<ZoneInfoViewModel> by lazy {
			val zoneInfo = mutableListOf(
				ZoneInfoViewModel(zone = FitnessZone.Zone1),
				ZoneInfoViewModel(zone = FitnessZone.Zone2),
				ZoneInfoViewModel(zone = FitnessZone.Zone3),
				ZoneInfoViewModel(zone = FitnessZone.Zone4),
				ZoneInfoViewModel(zone = FitnessZone.Zone5)
			)
			/**
			 * Example: Zone2 blocks of 5 min at 60–80 and 3 min at 70–90 merge into one Zone2
			 * entry of 8 min at 60–90.
			 */
			lesson.blocks.forEach { block ->
				zoneInfo.indexOfFirst { it.zone == block.zone }
					.let {
						// A block whose zone is not one of the five seeded zones gives index -1
						// and is skipped.
						if (it >= 0) zoneInfo[it] = zoneInfo[it].copy(
							duration = zoneInfo[it].duration + block.duration,
							minCadence = minOf(zoneInfo[it].minCadence, block.usableMinCadence.cyclesPerMinute),
							maxCadence = maxOf(zoneInfo[it].maxCadence, block.usableMaxCadence.cyclesPerMinute)
						)
					}
			}
			/**
			 * Zones that got no time are dropped, and the rest keep Zone1-to-Zone5 order.
			 */
			zoneInfo.filter { it.duration > Duration.ZERO }
		}
	}

	class FitnessActionViewModel(
		val fitnessAction: FitnessAction
	)

	/**
	 * Number of daily suggestions to pick or restore; the placeholder list below also holds four
	 * entries.
	 */
	private val dailySuggestionTotal = 4
	/**
	 * Sets the recent list's page, prefetch and initial load sizes, and also caps how many
	 * recently done lessons reloadDailySuggestion excludes.
	 */
	private val recentFitnessActionsTotal = 6

	/**
	 * Starts from the constructor user; onStart overwrites it only when the refreshed first name
	 * is non-null.
	 */
	private val _userName = MutableStateFlow(dalnonixUser.firstName)
	val userName: StateFlow<String?> = _userName.asStateFlow()

	private val _fitnessMinutes = MutableStateFlow(0)
	val fitnessMinutes: StateFlow<Int> = _fitnessMinutes.asStateFlow()

	private val _maxFitnessMinutes = MutableStateFlow(0)
	val maxFitnessMinutes: StateFlow<Int> = _maxFitnessMinutes.asStateFlow()

	private val _isFitnessMinutesVisible = MutableStateFlow(true)
	val isFitnessMinutesVisible: StateFlow<Boolean> = _isFitnessMinutesVisible.asStateFlow()

	private val _isThirdPartiesSectionVisible = MutableStateFlow(false)
	val isThirdPartiesSectionVisible: StateFlow<Boolean> = _isThirdPartiesSectionVisible.asStateFlow()

	private val _isThirdPartiesGoogleFitVisible = MutableStateFlow(false)
	val isThirdPartiesGoogleFitVisible: StateFlow<Boolean> = _isThirdPartiesGoogleFitVisible.asStateFlow()

	private val _isThirdPartiesStravaVisible = MutableStateFlow(false)
	val isThirdPartiesStravaVisible: StateFlow<Boolean> = _isThirdPartiesStravaVisible.asStateFlow()

	// Featured lesson

	private val _featuredLesson = MutableStateFlow<FitnessLessonViewModel?>(null)
	/**
	 * Stays null until the featured lesson loads, and also if any step of that load fails.
	 */
	val featuredLesson: StateFlow<FitnessLessonViewModel?> = _featuredLesson.asStateFlow()

	// Daily suggestion lessons (null placeholders until loaded)

	private val _dailySuggestionLessons = MutableStateFlow<List<FitnessLessonViewModel?>>((1..4).map { null })
	/**
	 * Once loaded, the four nulls are replaced by real lessons, and the new list may be shorter
	 * than four.
	 */
	val dailySuggestionLessons: StateFlow<List<FitnessLessonViewModel?>> = _dailySuggestionLessons.asStateFlow()

	// Recent fitness actions

	private var _recentFitnessActions: PagingSource<Int, FitnessAction>? = null

	/**
	 * The factory lambda runs again each time the current source is invalidated, and the newest
	 * source is kept in _recentFitnessActions so onStart can invalidate it.
	 */
	val recentFitnessActions: Flow<PagingData<FitnessActionViewModel>> = Pager(
		config = PagingConfig(
			pageSize = recentFitnessActionsTotal,
			prefetchDistance = recentFitnessActionsTotal,
			enablePlaceholders = true,
			initialLoadSize = recentFitnessActionsTotal
		),
		initialKey = null
	) {
		// initialPlaceholders is true only for the first source, while no source has been stored
		// yet.
		val pagingSource = fitnessActionRepository.getFitnessActionPagingSource(
			fixedCount = recentFitnessActionsTotal,
			initialPlaceholders = _recentFitnessActions == null
		)
		_recentFitnessActions = pagingSource
		pagingSource
	}.flow.map { data -> data.map { FitnessActionViewModel(it) } }

	/**
	 * Both lifecycle observers are registered before markInitialized is called.
	 */
	init {
		lifecycleService.observe(Lifecycle.Event.ON_CREATE, viewModelScope) { onCreate() }
		lifecycleService.observe(Lifecycle.Event.ON_START, viewModelScope) { onStart() }
		lifecycleService.markInitialized()
	}

	/**
	 * Called from onStart and after a Strava connect; for now it only hides the third-party
	 * section.
	 */
	private suspend fun checkThirdParties() {
		_isThirdPartiesSectionVisible.value = false
	}

	/**
	 * Launches separate coroutines, so the featured lesson, suggestions and device restore finish
	 * in no fixed order.
	 */
	private fun onCreate() {
		// Show ParQ modal
		if (checkParQ && !userRepository.dalnonixUserHasParQ(dalnonixUser)) {
			viewModelScope.launch { modalService.show(ParQDialogViewModel::class) }
		}

		// Fetch featured lesson
		viewModelScope.launch {
			// The first lesson of page one with an empty filter becomes the featured lesson, and
			// its full data is then fetched by jsonUrl.
			val lessons = lessonRepository.getFitnessLessonPage(
				page = 1, pageSize = 1, filter = FitnessLessonFilter.empty
			)
			if (lessons.isSuccess) {
				lessons.getOrThrow().lessons.firstOrNull()?.let { lessonPage ->
					val lessonResult = lessonRepository.getFitnessLesson(lessonPage.jsonUrl)
					if (lessonResult.isSuccess) {
						// A successful result with a null lesson clears the featured lesson and
						// ends this coroutine.
						val lesson = lessonResult.getOrNull() ?: return@launch run { _featuredLesson.value = null }
						val instructor = instructorRepository.getInstructor(lesson.instructorUuid)
						// An instructor avatar, when found, overwrites both avatar fields on the
						// lesson object itself.
						lesson.instructorAvatar = instructor?.avatarUrl ?: lesson.instructorAvatar
						lesson.instructor.avatarUrl = instructor?.avatarUrl ?: lesson.instructor.avatarUrl
						val isEnabled = userSession.roles.contains(DalnonixUserRole.Gold)
						_featuredLesson.value = FitnessLessonViewModel(lesson, isEnabled)
					}
				}
			}
		}

		// Load daily suggestion
		viewModelScope.launch {
			// A null result means nothing is cached, so a fresh set is picked instead.
			val dailySuggestion = sharedPreferencesService.getDashboardDailySuggestion(dailySuggestionTotal)
			if (dailySuggestion != null) {
				// The cached lessons load in parallel; failed loads become null and are dropped,
				// and the rest keep their order.
				val suggestedLessons = dailySuggestion
					.map { viewModelScope.async { lessonRepository.getFitnessLesson(it).getOrNull() } }
					.awaitAll()
					.filterNotNull()
					.map { FitnessLessonViewModel(it, isEnabled = true) }
				// Only URLs that loaded are written back, so with four cached and one failing,
				// three are saved and shown.
				sharedPreferencesService.setDashboardDailySuggestion(
					dailySuggestion = suggestedLessons.map { it.lesson.jsonUrl }
				)
				_dailySuggestionLessons.value = suggestedLessons
			} else {
				reloadDailySuggestion()
			}
		}

		// The second check reads the permission again after the request, so the devices are
		// restored only if it was granted by then.
		viewModelScope.launch(Dispatchers.Default) {
			// Request bluetooth devices scan and connect permission if needed
			if (deviceManager.isEnabled && !permissionsService.hasBluetoothConnectPermission) {
				permissionsService.requestBluetoothScanAndConnectPermissions()
			}
			// With the bluetooth permission granted, scan the saved dalnonix devices
			if (deviceManager.isEnabled && permissionsService.hasBluetoothConnectPermission) {
				val connectionMap = sharedPreferencesService.getSerializedDalnonixDevices()
				deviceManager.restore(connectionMap)
			}
		}
	}

	private fun onStart() {
		viewModelScope.launch {
			// If fetching the user fails, the current user is kept.
			dalnonixUser = userRepository.getLoggedUser(false).getOrNull() ?: dalnonixUser
			dalnonixUser.firstName?.let { _userName.value = it }
		}
		viewModelScope.launch { updateFitnessMinutes() }
		viewModelScope.launch { checkThirdParties() }
		// Null until the Pager has built a source; invalidating makes the Pager call its factory
		// for a fresh source.
		viewModelScope.launch { _recentFitnessActions?.invalidate() }
		// Guarded by executeOnce under the key "onStart", so it does not report on every start
		// like the calls above.
		executeOnce("onStart") { metrics.viewDashboard() }
	}

	private suspend fun reloadDailySuggestion() {
		// Candidates come from the first 100 lessons of an unfiltered page.
		val pageResult = lessonRepository.getFitnessLessonPage(
			page = 1, pageSize = 100, filter = FitnessLessonFilter.empty
		)
		val total = pageResult.getOrNull()?.lessons?.size ?: 0
		// Picks come from 1 until total, so fewer than two lessons leaves nothing to pick, and the
		// suggestions stay as they were.
		if (total < 2) return
		// 1. Make a list of all lessons that were recently completed
		val recentLessonIndices = fitnessActionRepository
			.getFitnessActionPage(
				page = 1,
				pageSize = 30
			)
			.getOrNull()
			?.actions
			?.distinctBy { it.lessonUuid }
			?.take(recentFitnessActionsTotal)
			?.map { recentFitnessAction ->
				pageResult.getOrNull()!!.lessons
					.indexOfFirst { it.uuid == recentFitnessAction.lessonUuid }.let {
						// A recent lesson that is not on the page yields -1, which never matches a
						// pick because picks start at 1.
						if (it < 0) -1 else it
					}
			}
			?.toSet()
			?: emptySet()
		// 2. Use a seed based on the current time of day
		val seed = Random(LocalTime.now().toSecondOfDay())
		// 3. Get N random lessons (never the first one) excluding those ones recently completed
		val dailySuggestionLessonIndices = mutableSetOf<Int>()
		// The generator above is seeded with the second of the day, so reloads within the same
		// second draw the same sequence.
		var attempts = 0
		// Example: total 10 and recent {3,5}; a draw of 3 is added and then removed, and the loop
		// ends at four picks or 100 draws, whichever comes first.
		while (
			dailySuggestionLessonIndices.size < dailySuggestionTotal &&
			attempts < 100 // simple protection against infinite loop
		) {
			attempts++
			dailySuggestionLessonIndices.add(seed.nextInt(1, total))
			// If fewer than four indices are eligible, the loop runs until it hits the attempt cap
			// and returns a shorter set.
			dailySuggestionLessonIndices.removeAll(recentLessonIndices)
		}
		// With no picks, the earlier suggestions and the cache are left untouched.
		if (dailySuggestionLessonIndices.isEmpty()) return
		// The lessons keep the order in which their indices were first drawn.
		val suggestedLessons = dailySuggestionLessonIndices
			.map { dailySuggestionLessonIndex ->
				FitnessLessonViewModel(
					lesson = pageResult.getOrNull()!!.lessons[dailySuggestionLessonIndex],
					isEnabled = true
				)
			}
		// Saved so that the next onCreate restores these lessons instead of picking again.
		sharedPreferencesService.setDashboardDailySuggestion(
			dailySuggestion = suggestedLessons.map { it.lesson.jsonUrl }
		)
		_dailySuggestionLessons.value = suggestedLessons
	}

	private suspend fun updateFitnessMinutes() {
		// Retrieve maxFitnessMinutes (depends on weeklyTrainingLevel)
		_maxFitnessMinutes.value = userRepository
			.getLoggedUser(false)
			.getOrNull()
			?.weeklyTrainingLevel.let {
				// A failed user fetch also gives null, so it gets 120, the same as levels 0, 1 and
				// any value above 4.
				when (it) {
					null, 0, 1 -> 120
					2 -> 240
					3 -> 390
					4 -> 540
					else -> 120
				}
			}
		// Retrieve user fitness minutes
		val fitnessMinutesResult = fitnessMinutesRepository.getFitnessMinutes()
		// On failure, the minutes keep their previous value.
		if (fitnessMinutesResult.isSuccess) {
			// Clamped into 0..max, using the max just set; for example, 600 minutes at level 4
			// shows as 540.
			_fitnessMinutes.value = fitnessMinutesResult.getOrThrow()
				.inWholeMinutes
				.toInt()
				.coerceAtLeast(0)
				.coerceAtMost(maxFitnessMinutes.value)
		}
		// On failure, just report the exception
		fitnessMinutesResult.exceptionOrNull()?.let { logReporter.reportException(it) }
	}

	/**
	 * Gold users go to the lesson detail, and everyone else sees the premium advert modal.
	 */
	fun onClickDailySuggestionLesson(lessonViewModel: FitnessLessonViewModel) {
		if (userSession.roles.contains(DalnonixUserRole.Gold)) {
			viewModelScope.launch {
				navigator.goToDailySuggestionLessonDetail(lessonViewModel.lesson, dalnonixUser, userSession)
			}
		} else {
			viewModelScope.launch {
				modalService.showModal(PremiumAdvertisementViewModel::class)
			}
		}
	}

	/**
	 * Same Gold gate as the daily suggestion click.
	 */
	fun onClickFeaturedLesson(lessonViewModel: FitnessLessonViewModel) {
		if (userSession.roles.contains(DalnonixUserRole.Gold)) {
			viewModelScope.launch {
				navigator.goToFeaturedLessonDetail(lessonViewModel.lesson, dalnonixUser, userSession)
			}
		} else {
			viewModelScope.launch {
				modalService.showModal(PremiumAdvertisementViewModel::class)
			}
		}
	}

	/**
	 * Recent action summaries are open to every role.
	 */
	fun onClickRecentFitnessAction(fitnessActionViewModel: FitnessActionViewModel) {
		val fitnessAction = fitnessActionViewModel.fitnessAction
		viewModelScope.launch { navigator.goToRecentFitnessActionSummary(fitnessAction, dalnonixUser, userSession) }
	}

	fun onClickThirdPartiesDoNotShowAgain() {
		// Stored per user UUID, and the section is hidden at once.
		sharedPreferencesService.setDashboardThirdPartiesDoNotShowAgain(userSession.userUuid, doNotShowAgain = true)
		_isThirdPartiesSectionVisible.value = false
	}

	fun onClickConnectToGoogleFit() {
		viewModelScope.launch {
			// Unlike Strava, no visibility check runs after connecting.
			googleFitConnectService.connectToGoogleFit()
		}
	}

	fun onClickConnectToStrava() {
		viewModelScope.launch {
			stravaConnectService.connectToStrava(userSession)
			// Re-runs the visibility check once the connect call returns.
			checkThirdParties()
		}
	}

	/**
	 * Forces a fresh random pick and overwrites the cached suggestion.
	 */
	fun onClickReloadDailySuggestion() {
		viewModelScope.launch { reloadDailySuggestion() }
	}

	/**
	 * Opens the lessons screen with the current user and session.
	 */
	fun onClickTrainNow() {
		viewModelScope.launch { navigator.goToFitnessLessonsScreen(dalnonixUser, userSession) }
	}
}
