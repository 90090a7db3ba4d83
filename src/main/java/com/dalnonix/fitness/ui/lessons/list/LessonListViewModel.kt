/*
 * Backs a paged lesson list screen: it holds the active lesson filter, builds paging sources that
 * fetch lessons for it, and exposes StateFlows for the toolbar greeting, weekly fitness minutes,
 * applied filter chips, loading, retry and no-results state. Every filter change goes through
 * loadLessonsAsync, which records the filter, refreshes the chip and button state, pushes the
 * filter into the two embedded filter and sorting view models, and invalidates the current paging
 * source so the Pager builds a new one for the new filter. The lifecycle observers registered in
 * init drive the first load on create and the refresh of user data and minutes on each start. The
 * nested item classes call back into the same methods to remove a single criterion from the
 * filter.
 */
package com.dalnonix.fitness.ui.lessons.list

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.LogReporter
import com.dalnonix.fitness.domain.entity.DalnonixSubscriptionType
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.FitnessInstructor
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonDuration
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingDirection
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingOption
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository
import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.service.ViewModelLifecycleService
import com.dalnonix.fitness.service.android.ModalService
import com.dalnonix.fitness.service.android.ToastService
import com.dalnonix.fitness.ui.DalnonixViewModel
import com.dalnonix.fitness.ui.devices.DevicesViewModel
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterViewModel
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingViewModel
import com.dalnonix.fitness.ui.parq.ParQDialogViewModel
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.DurationUnit

class LessonListViewModel(
    private var dalnonixUser: DalnonixUser,
    private val userSession: UserSession,
    private val checkParQ: Boolean,
    private val embeddedFilterViewModel: LessonFilterViewModel,
    private val embeddedSortingViewModel: LessonSortingViewModel,
    private val userRepository: UserRepository,
    private val lessonRepository: FitnessLessonRepository,
    private val fitnessMinutesRepository: FitnessMinutesRepository,
    private val instructorRepository: FitnessInstructorRepository,
    private val fitnessActionRepository: FitnessActionRepository,
    private val navigator: LessonListNavigator,
    private val modalService: ModalService,
    private val toastService: ToastService,
    private val lifecycleService: ViewModelLifecycleService,
    private val metrics: ScreenMetricsService,
    private val logReporter: LogReporter
): DalnonixViewModel() {

    /**
     * A string resource paired with its format arguments; it starts as dashes with no arguments
     * and becomes the greeting once onStart finds a first name.
     */
    private val _toolbarTitle = MutableStateFlow(R.string.empty_dashes to arrayOf<Any>())
    val toolbarTitle = _toolbarTitle.asStateFlow()

    private val _fitnessMinutes = MutableStateFlow(0)
    val fitnessMinutes = _fitnessMinutes.asStateFlow()

    private val _totalFitnessMinutes = MutableStateFlow(0)
    val totalFitnessMinutes = _totalFitnessMinutes.asStateFlow()

    private val _isFitnessMinutesVisible = MutableStateFlow(true)
    val isFitnessMinutesVisible = _isFitnessMinutesVisible.asStateFlow()

    private val _appliedFitnessInstructorFilterItems = MutableStateFlow<List<AppliedFitnessInstructorFilterItemViewModel>>(emptyList())
    val appliedFitnessInstructorFilterItems = _appliedFitnessInstructorFilterItems.asStateFlow()

    private val _appliedLessonDurationFilterItems = MutableStateFlow<List<AppliedLessonDurationFilterItemViewModel>>(emptyList())
    val appliedLessonDurationFilterItems = _appliedLessonDurationFilterItems.asStateFlow()

    private val _appliedLessonLevelFilterItems = MutableStateFlow<List<AppliedLessonLevelFilterItemViewModel>>(emptyList())
    val appliedLessonLevelFilterItems = _appliedLessonLevelFilterItems.asStateFlow()

    private val _appliedLocaleFilterItems = MutableStateFlow<List<AppliedLocaleFilterItemViewModel>>(emptyList())
    val appliedLocaleFilterItems = _appliedLocaleFilterItems.asStateFlow()

    private val _appliedSortingItem = MutableStateFlow<AppliedSortingItemViewModel?>(null)
    val appliedSortingItem = _appliedSortingItem.asStateFlow()

    private val _isAppliedFilterItemsVisible = MutableStateFlow(false)
    val isAppliedFilterItemsVisible = _isAppliedFilterItemsVisible.asStateFlow()

    private val _filterFloatingButtonTextResource = MutableStateFlow(R.string.lesson_list_filter_fab_filter_lessons)
    val filterFloatingButtonTextResource = _filterFloatingButtonTextResource.asStateFlow()

    private val _isFilterFloatingButtonMainAction = MutableStateFlow(false)
    val isFilterFloatingButtonMainAction = _isFilterFloatingButtonMainAction.asStateFlow()

    private val _isLoadingLessons = MutableStateFlow(false)
    val isLoadingLessons = _isLoadingLessons.asStateFlow()

    private val _isLoadingLessonsFirstPage = MutableStateFlow(false)
    val isLoadingLessonsFirstPage = _isLoadingLessonsFirstPage.asStateFlow()

    private val _isRetryButtonVisible = MutableStateFlow(false)
    val isRetryButtonVisible = _isRetryButtonVisible.asStateFlow()

    private val _isNoResultsMessageVisible = MutableStateFlow(false)
    val isNoResultsMessageVisible = _isNoResultsMessageVisible.asStateFlow()

    /**
     * Has no replay, so a scroll request emitted while nothing collects is lost rather than
     * queued.
     */
    private val _scrollToTop = MutableSharedFlow<Unit>()
    val scrollToTop = _scrollToTop.asSharedFlow()

    /**
     * The single source of truth for the filter: new paging sources read it, and the embedded view
     * models' echoes are compared against it.
     */
    private var currentFilter = FitnessLessonFilter.empty

    /**
     * The source most recently built by the Pager's factory, kept so loadLessonsAsync can
     * invalidate it; until the factory first runs it holds a source the Pager never loads from.
     */
    private var _fitnessLessonSource = FitnessLessonSource(currentFilter)

    /**
     * The factory reads currentFilter each time it is called, so a source created after
     * invalidation picks up whatever filter was set just before. With the Paging library's default
     * initial load of three pages, the first load asks for 600 items and later appends ask for
     * 200.
     */
    val fitnessLessonPager = Pager(
        config = PagingConfig(
            pageSize = 200,
            enablePlaceholders = false,
        ),
        pagingSourceFactory = {
            FitnessLessonSource(currentFilter).also { _fitnessLessonSource = it }
        }
    ).flow

    /**
     * currentFilter is assigned before the embedded view models receive the value, so when their
     * lessonFilter collectors fire, loadLessonsIfDifferentFilterAsync sees an equal filter and
     * does not start a second load.
     */
    private fun setCurrentFilter(value: FitnessLessonFilter) {
        currentFilter = value
        _isFitnessMinutesVisible.value = value.isEmpty
        _isAppliedFilterItemsVisible.value = !value.isEmpty
        updateAppliedFilterItems()
        embeddedFilterViewModel.lessonFilter.value = value
        embeddedSortingViewModel.lessonFilter.value = value
        // Emitted from a coroutine so this non-suspending setter does not wait on the shared flow.
        viewModelScope.launch {
            _scrollToTop.emit(Unit)
        }
        _filterFloatingButtonTextResource.value =
            if (value.isEmpty)
                R.string.lesson_list_filter_fab_filter_lessons
            else
                R.string.lesson_list_filter_fab_edit_filter
    }

    /**
     * Rebuilds every chip list from currentFilter; a filter without a sorting option clears the
     * sorting chip to null.
     */
    private fun updateAppliedFilterItems() {
        _appliedFitnessInstructorFilterItems.value = currentFilter.fitnessInstructors.map {
            AppliedFitnessInstructorFilterItemViewModel(it)
        }
        _appliedLessonDurationFilterItems.value = currentFilter.lessonDurations.map {
            AppliedLessonDurationFilterItemViewModel(it)
        }
        _appliedLessonLevelFilterItems.value = currentFilter.lessonLevels.map {
            AppliedLessonLevelFilterItemViewModel(it)
        }
        _appliedLocaleFilterItems.value = currentFilter.locales.map {
            AppliedLocaleFilterItemViewModel(it)
        }
        _appliedSortingItem.value = currentFilter.sortingOption?.let {
            AppliedSortingItemViewModel(it, currentFilter.sortingDirection)
        }
    }

    /**
     * Reached from the embedded view models' filter flows; skipping equal filters stops a filter
     * pushed out by setCurrentFilter from reloading the list again.
     */
    private fun loadLessonsIfDifferentFilterAsync(filter: FitnessLessonFilter) {
        if (filter != currentFilter) {
            loadLessonsAsync(filter)
        }
    }

    /**
     * Order matters: the filter must be set before invalidate, because invalidation makes the
     * Pager call the factory, which reads currentFilter for the new source.
     */
    private fun loadLessonsAsync(filter: FitnessLessonFilter) {
        setCurrentFilter(filter)
        _fitnessLessonSource.invalidate()
    }

    /**
     * The target depends on the user's weekly training level: 2, 3 and 4 give 240, 390 and 540
     * minutes, and any other level, or no user, gives 120.
     */
    private suspend fun updateFitnessMinutes() {
        val level = userRepository.getLoggedUser(false).getOrNull()?.weeklyTrainingLevel
        _totalFitnessMinutes.value = when (level) {
            2 -> 240
            3 -> 390
            4 -> 540
            else -> 120
        }
        // Progress is clamped to the target, e.g. 300 minutes at level 2 shows 240; a failure is
        // only reported and leaves the previous value.
        fitnessMinutesRepository.getFitnessMinutes()
            .onSuccess { minutes -> _fitnessMinutes.value = minutes.toInt(DurationUnit.MINUTES).coerceIn(0, totalFitnessMinutes.value) }
            .onFailure(logReporter::reportException)
    }

    fun onClickClearFilter() {
        loadLessonsAsync(FitnessLessonFilter.empty)
    }

    /**
     * Opens the filter modal with the current filter and the instructor list, which falls back to
     * empty if loading instructors fails; the list reloads only if the user applied the modal.
     */
    fun onClickFilters(): Unit {
        viewModelScope.launch {
            val model = modalService.showModal(
                LessonFilterViewModel::class,
                LessonFilterViewModel.Builder(
                    false, currentFilter, instructorRepository.getAllInstructors().getOrNull().orEmpty()
                )
            )
            if (model.isFilterApplied) {
                loadLessonsAsync(model.lessonFilter.value)
            }
        }
    }

    /**
     * Disabled lessons (see LessonListItemViewModel.isEnabled) open the premium advertisement
     * instead of the detail screen.
     */
    fun onClickLesson(lessonViewModel: LessonListItemViewModel) {
        viewModelScope.launch {
            if (lessonViewModel.isEnabled) {
                navigator.goToLessonDetail(lessonViewModel.lesson, currentFilter, dalnonixUser, userSession)
            } else {
                modalService.showModal(PremiumAdvertisementViewModel::class)
            }
        }
    }

    fun onClickRetry() {
        loadLessonsAsync(currentFilter)
    }

    /**
     * Same flow as onClickFilters, but the sorting modal needs no instructor list.
     */
    fun onClickSorting(): Unit {
        viewModelScope.launch {
            val model = modalService.showModal(
                LessonSortingViewModel::class,
                LessonSortingViewModel.Builder(false, currentFilter)
            )
            if (model.isFilterApplied) {
                loadLessonsAsync(model.lessonFilter.value)
            }
        }
    }

    fun onClickTrafficLight() {
        viewModelScope.launch {
            modalService.showModal(DevicesViewModel::class)
        }
    }

    /**
     * Re-runs the current filter; setCurrentFilter also emits a scroll to the top.
     */
    fun onPullRefresh() {
        loadLessonsAsync(currentFilter)
    }

    /**
     * Both observers are registered before markInitialized is called.
     */
    init {
        lifecycleService.observe(Lifecycle.Event.ON_CREATE, viewModelScope) { onCreate() }
        lifecycleService.observe(Lifecycle.Event.ON_START, viewModelScope) { onStart() }
        lifecycleService.markInitialized()
    }

    @Suppress("DeferredResultUnused")
    private fun onStart() {
        // The screen view metric is sent once, while the rest of onStart runs on every start.
        executeOnce("onStart") {
            metrics.viewLessonList()
        }
        viewModelScope.launch {
            // If the user cannot be fetched, the previous dalnonixUser is kept and the greeting uses
            // it.
            val updatedBikooUser = userRepository.getLoggedUser(false).getOrNull()
            updatedBikooUser?.let { dalnonixUser = it }
            dalnonixUser.firstName?.let {
                _toolbarTitle.value =
                    R.string.list_of_classes_greeting_message to arrayOf<Any>(it)
            }
            updateFitnessMinutes()
            // Runs on every start, after the greeting and minutes are updated.
            fitnessActionRepository.uploadPendingFitnessActionsAsync()
        }
    }

    /**
     * Runs once: optionally shows the PAR-Q dialog, starts the first load, then loads instructors
     * and subscribes to the embedded filter and sorting view models so changes made there reload
     * the list.
     */
    private fun onCreate() = executeOnce("onCreate") {
        if (checkParQ && !userRepository.dalnonixUserHasParQ(dalnonixUser)) {
            viewModelScope.launch {
                modalService.show(ParQDialogViewModel::class)
            }
        }

        // This first load also pushes currentFilter into the embedded view models, so the
        // subscriptions below start from an equal value and do not trigger another load.
        loadLessonsAsync(currentFilter)

        viewModelScope.launch {
            instructorRepository.getAllInstructors()
                .onSuccess { embeddedFilterViewModel.updateSelectableFitnessInstructors(it) }
        }
        embeddedFilterViewModel.lessonFilter
            .onEach { loadLessonsIfDifferentFilterAsync(it) }
            .launchIn(viewModelScope)
        embeddedSortingViewModel.lessonFilter
            .onEach { loadLessonsIfDifferentFilterAsync(it) }
            .launchIn(viewModelScope)
    }

    /**
     * Chip for one instructor in the filter, showing the name and avatar; clicking it reloads with
     * that instructor removed.
     */
    inner class AppliedFitnessInstructorFilterItemViewModel(
        private val instructor: FitnessInstructor
    ) {
        val text = instructor.name
        val icon = instructor.avatarUrl
        fun onClick() {
            loadLessonsAsync(
                FitnessLessonFilter.Builder(currentFilter).removeFitnessInstructor(instructor).build()
            )
        }
    }

    /**
     * Chip for one duration in the filter; clicking it reloads without that duration.
     */
    inner class AppliedLessonDurationFilterItemViewModel(val lessonDuration: FitnessLessonDuration) {
        fun onClick() {
            loadLessonsAsync(
                FitnessLessonFilter.Builder(currentFilter).removeLessonDuration(lessonDuration).build()
            )
        }
    }

    /**
     * Chip for one level in the filter; clicking it reloads without that level.
     */
    inner class AppliedLessonLevelFilterItemViewModel(val lessonLevel: FitnessLessonLevel) {
        fun onClick() {
            loadLessonsAsync(
                FitnessLessonFilter.Builder(currentFilter).removeLessonLevel(lessonLevel).build()
            )
        }
    }

    /**
     * Chip for one locale in the filter; clicking it reloads without that locale.
     */
    inner class AppliedLocaleFilterItemViewModel(val locale: Locale) {
        fun onClick() {
            loadLessonsAsync(
                FitnessLessonFilter.Builder(currentFilter).removeLocale(locale).build()
            )
        }
    }

    /**
     * Chip for the applied sorting; clicking it clears sorting but keeps the other filter
     * criteria.
     */
    inner class AppliedSortingItemViewModel(val sortingOption: FitnessLessonSortingOption, val sortingDirection: FitnessLessonSortingDirection) {
        fun onClick() {
            loadLessonsAsync(
                FitnessLessonFilter.Builder(currentFilter).clearSorting().build()
            )
        }
    }

    /**
     * Wraps a lesson for the list; whether it is enabled is computed once, from the session roles
     * at creation time.
     */
    inner class LessonListItemViewModel(val lesson: FitnessLesson) {
        // Gold users can open every lesson, others only free ones
        val isEnabled: Boolean =
            userSession.roles.contains(DalnonixUserRole.Gold) || lesson.subscriptionType == DalnonixSubscriptionType.Free

        /**
         * Drawn from a counter shared by every instance of this view model, so ids never repeat
         * within the process.
         */
        private val id = itemViewModelIdCounter.incrementAndGet()
        val duration = lesson.duration
        val imageUri = lesson.smallThumbnailUrl
        val level = lesson.level
        val locale = lesson.locale
        val polyline = lesson.polyline
        val title = lesson.title
        val uuid = lesson.uuid
    }

    /**
     * Loads item pages for one fixed filter; a changed filter needs a new source, which is why
     * loadLessonsAsync invalidates instead of mutating this one.
     */
    inner class FitnessLessonSource(private val filter: FitnessLessonFilter): PagingSource<Int, LessonListItemViewModel>() {
        /**
         * Returning null makes every refresh start again from page 1.
         */
        override fun getRefreshKey(state: PagingState<Int, LessonListItemViewModel>): Int? {
            return null
        }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, LessonListItemViewModel> {
            // The retry and no-results flags are cleared before every page load, so only the
            // outcome of this load decides them.
            _isLoadingLessons.value = true
            _isRetryButtonVisible.value = false
            _isNoResultsMessageVisible.value = false

            // The key is an item offset converted to a 1-based page: no key gives page 1; an
            // offset of 600 with an append size of 200 gives 600 / 200 + 1 = 4, the page starting
            // at item 600.
            val pageNumber = (params.key ?: 0) / params.loadSize + 1

            _isLoadingLessonsFirstPage.value = pageNumber == 1

            val lessonsResult = lessonRepository.getFitnessLessonPage(pageNumber, params.loadSize, filter)
            val result: LoadResult<Int, LessonListItemViewModel>

            lessonsResult.exceptionOrNull().let { exception ->
                if (exception == null) {
                    val lessons = lessonsResult.getOrThrow()

                    val lessonListItemViewModels = lessons.lessons
                        .map { LessonListItemViewModel(it) }

                    // More pages exist while the total exceeds the items covered so far, e.g. 450
                    // lessons on page 1 of size 200: 450 > 200, so the next key is offset 200.
                    val hasMore: Boolean =
                        lessons.totalLessonCount > lessons.pageNumber * lessons.pageSize

                    // prevKey is always null, so the list only appends and never pages backwards.
                    result = LoadResult.Page(
                        data = lessonListItemViewModels,
                        prevKey = null,
                        nextKey = if (hasMore) lessons.pageNumber * lessons.pageSize else null
                    )

                    // Only the first page decides the empty state: no lessons and no filter shows
                    // retry, while no lessons under a filter shows the no-results message and
                    // promotes the filter button to the main action.
                    if (pageNumber == 1) {
                        _isRetryButtonVisible.value = lessonListItemViewModels.isEmpty() && filter.isEmpty
                        _isNoResultsMessageVisible.value = lessonListItemViewModels.isEmpty() && !filter.isEmpty
                        _isFilterFloatingButtonMainAction.value =
                            lessonListItemViewModels.isEmpty() && filter.isEmpty.not()
                    }
                } else {
                    // Any failure, on the first page or a later one, shows the retry button and a
                    // short network toast, and returns an error result to the Pager.
                    _isRetryButtonVisible.value = true
                    toastService.show(
                        R.string.network_error_init,
                        ToastService.Short
                    )
                    result = LoadResult.Error(exception)
                }
            }

            // Both loading flags are cleared on success and on failure alike, since both branches
            // fall through to here.
            _isLoadingLessons.value = false
            _isLoadingLessonsFirstPage.value = false
            return result
        }
    }

    companion object {
        private val itemViewModelIdCounter = AtomicInteger()
    }
}
