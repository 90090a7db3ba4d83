/*
 * Backs a lesson filter screen: it keeps the current FitnessLessonFilter in lessonFilter and one
 * selectable item per instructor, duration, level and locale, each with its own isSelected flow.
 * Selections flow into the filter through updateFilter, and filter changes flow back into the
 * items through updateSelectableItems; both paths end in updateButtonsState, which refreshes the
 * clear and apply buttons. When isHotUpdate is true, the toolbar and apply button are hidden and
 * item changes are pushed into the filter as they happen; otherwise the filter changes only on
 * onClickApplyFilter. Filter and item collectors start from ON_CREATE callbacks in viewModelScope.
 */
package com.dalnonix.fitness.ui.lessons.filter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.domain.entity.FitnessInstructor
import com.dalnonix.fitness.domain.entity.FitnessLessonDuration
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.service.ViewModelLifecycleService
import com.dalnonix.fitness.service.android.DismissService
import com.dalnonix.fitness.ui.DalnonixViewModel
import com.dalnonix.fitness.ui.DalnonixViewModelBuilder
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LessonFilterViewModel(
    private val isHotUpdate: Boolean,
    initialFilter: FitnessLessonFilter,
    fitnessInstructors: List<FitnessInstructor>,
    val dismissService: DismissService,
    private val viewModelLifecycleService: ViewModelLifecycleService
) : DalnonixViewModel() {

    /**
     * Set only in onClickApplyFilter, inside the launched coroutine just before dismissal, so
     * onClickCloseButton never sets it.
     */
    var isFilterApplied: Boolean = false
        private set
    /**
     * True only while updateSelectableItems writes item selections, so item collectors can tell
     * those writes apart from user changes.
     */
    private var isUpdatingSelectableItems = false

    /**
     * Example: with an empty filter and no item selected, apply is disabled and clear is hidden;
     * with a filter holding one level and every item deselected, apply stays enabled so the
     * cleared selection can still be applied.
     */
    private fun updateButtonsState() {
        val items = buildList<ItemViewModel> {
            addAll(selectableFitnessInstructors.value)
            addAll(selectableLessonDurations.value)
            addAll(selectableLessonLevels.value)
            addAll(selectableLocales.value)
        }
        val isSomeItemSelected = items.any { it.isSelected.value }
        val filter = lessonFilter.value
        val isFilterEmpty = filter.fitnessInstructors.isEmpty() &&
                filter.lessonDurations.isEmpty() &&
                filter.lessonLevels.isEmpty() &&
                filter.locales.isEmpty()

        _isClearFilterButtonVisible.value = isSomeItemSelected
        _isApplyFilterButtonEnabled.value = !(isFilterEmpty && !isSomeItemSelected)
    }

    /**
     * Rebuilds the filter from the selected items, keeping any other fields of the current filter
     * through the Builder copy. Assigning lessonFilter wakes its collector, which writes the same
     * selections back; MutableStateFlow drops equal values, so items that already match do not
     * emit again.
     */
    private fun updateFilter() {
        val instructors = selectableFitnessInstructors.value.filter {
            it.isSelected.value
        }.map {
            it.instructor
        }
        val durations = selectableLessonDurations.value.filter {
            it.isSelected.value
        }.map {
            it.duration
        }
        val levels = selectableLessonLevels.value.filter {
            it.isSelected.value
        }.map {
            it.level
        }
        val locales = selectableLocales.value.filter {
            it.isSelected.value
        }.map {
            it.locale
        }

        lessonFilter.value = FitnessLessonFilter.Builder(
            lessonFilter.value
        ).setFitnessInstructors(
            instructors
        ).setLessonDurations(
            durations
        ).setLessonLevels(
            levels
        ).setLocales(
            locales
        ).build()
        updateButtonsState()
    }

    /**
     * Makes every item's selection mirror the given filter: items whose value is absent are
     * deselected, and filter values with no matching item are ignored.
     */
    private fun updateSelectableItems(filter: FitnessLessonFilter) {
        isUpdatingSelectableItems = true
        selectableFitnessInstructors.value.forEach {
            it.isSelected.value = filter.fitnessInstructors.contains(it.instructor)
        }
        selectableLessonDurations.value.forEach {
            it.isSelected.value = filter.lessonDurations.contains(it.duration)
        }
        selectableLessonLevels.value.forEach {
            it.isSelected.value = filter.lessonLevels.contains(it.level)
        }
        selectableLocales.value.forEach {
            it.isSelected.value = filter.locales.contains(it.locale)
        }
        isUpdatingSelectableItems = false
        updateButtonsState()
    }

    /**
     * Starts as a Builder copy of initialFilter rather than the passed instance.
     */
    val lessonFilter = MutableStateFlow<FitnessLessonFilter>(
        FitnessLessonFilter.Builder(initialFilter).build()
    )

    /**
     * isHotUpdate is read only here, and nothing else assigns these two flows, so toolbar and
     * apply visibility never change after construction.
     */
    private val _isApplyFilterButtonVisible: MutableStateFlow<Boolean> = MutableStateFlow(
        !isHotUpdate
    )
    val isApplyFilterButtonVisible: StateFlow<Boolean> = _isApplyFilterButtonVisible.asStateFlow()

    private val _isToolbarVisible: MutableStateFlow<Boolean> = MutableStateFlow(
        !isHotUpdate
    )
    val isToolbarVisible: StateFlow<Boolean> = _isToolbarVisible.asStateFlow()

    private val _isClearFilterButtonVisible: MutableStateFlow<Boolean> = MutableStateFlow(
        false
    )
    val isClearFilterButtonVisible: StateFlow<Boolean> = _isClearFilterButtonVisible.asStateFlow()

    private val _isApplyFilterButtonEnabled: MutableStateFlow<Boolean> = MutableStateFlow(
        false
    )
    val isApplyFilterButtonEnabled: StateFlow<Boolean> = _isApplyFilterButtonEnabled.asStateFlow()

    /**
     * Initial selection comes from initialFilter, so an instructor is preselected only if it
     * equals one already in that filter.
     */
    private val _selectableFitnessInstructors: MutableStateFlow<List<FitnessInstructorViewModel>> =
        MutableStateFlow(
            fitnessInstructors.map {
                FitnessInstructorViewModel(
                    instructor = it,
                    isSelected = initialFilter.fitnessInstructors.contains(it)
                )
            }
        )
    val selectableFitnessInstructors: StateFlow<List<FitnessInstructorViewModel>> =
        _selectableFitnessInstructors.asStateFlow()

    private val _selectableLessonDurations: MutableStateFlow<List<FitnessLessonDurationViewModel>> =
        MutableStateFlow(
            FitnessLessonDuration.values().map {
                FitnessLessonDurationViewModel(
                    duration = it,
                    isSelected = initialFilter.lessonDurations.contains(it)
                )
            }
        )
    val selectableLessonDurations: StateFlow<List<FitnessLessonDurationViewModel>> =
        _selectableLessonDurations.asStateFlow()

    /**
     * This fixed list of four levels, in this order, decides which levels the screen offers.
     */
    private val _selectableLessonLevels: MutableStateFlow<List<FitnessLessonLevelViewModel>> =
        MutableStateFlow(
            listOf(
                FitnessLessonLevel.Easy,
                FitnessLessonLevel.Medium,
                FitnessLessonLevel.Hard,
                FitnessLessonLevel.VeryHard
            ).map {
                FitnessLessonLevelViewModel(
                    level = it,
                    isSelected = initialFilter.lessonLevels.contains(it)
                )
            }
        )
    val selectableLessonLevels: StateFlow<List<FitnessLessonLevelViewModel>> =
        _selectableLessonLevels.asStateFlow()

    /**
     * Matching uses Locale equality, so a filter locale with a country or variant, such as en-US,
     * does not select the plain en item.
     */
    private val _selectableLocales: MutableStateFlow<List<LocaleViewModel>> =
        MutableStateFlow(
            listOf(
                Locale("es"),
                Locale("en")
            ).map {
                LocaleViewModel(
                    locale = it,
                    isSelected = initialFilter.locales.contains(it)
                )
            }
        )
    val selectableLocales: StateFlow<List<LocaleViewModel>> = _selectableLocales.asStateFlow()

    /**
     * The item view models' init blocks run during the property initializers above, so their
     * ON_CREATE observers are registered before markInitialized is called here.
     */
    init {
        viewModelLifecycleService.observe(Lifecycle.Event.ON_CREATE, viewModelScope) {
            // Each new filter value is pushed back into the item selections.
            lessonFilter.onEach {
                updateSelectableItems(it)
            }.launchIn(viewModelScope)
        }
        viewModelLifecycleService.markInitialized()
    }

    /**
     * Writes the current selection into lessonFilter synchronously, before the coroutine marks the
     * filter applied and dismisses.
     */
    fun onClickApplyFilter() {
        updateFilter()
        viewModelScope.launch {
            isFilterApplied = true
            dismissService.dismiss()
        }
    }

    /**
     * Only the item selections are reset; lessonFilter is not assigned here, so without hot update
     * the cleared filter reaches lessonFilter only through onClickApplyFilter.
     */
    fun onClickClearFilter() {
        val updatedFilter = FitnessLessonFilter.Builder(
            lessonFilter.value
        ).clearFitnessInstructor(
        ).clearLessonDuration(
        ).clearLessonLevel(
        ).clearLocale(
        ).build()
        updateSelectableItems(updatedFilter)
    }

    /**
     * Replaces the instructor items and takes their selection from the current filter. A filtered
     * instructor missing from the new list stays in lessonFilter until the next updateFilter,
     * which builds instructors only from listed items and so drops it.
     */
    fun updateSelectableFitnessInstructors(instructors: List<FitnessInstructor>) {
        _selectableFitnessInstructors.value = instructors.map { instructor ->
            FitnessInstructorViewModel(
                instructor = instructor,
                isSelected = lessonFilter.value.fitnessInstructors.contains(instructor)
            )
        }
    }

    /**
     * Tells whether the item's value is currently in lessonFilter; for any other subclass it
     * returns the inverse of the item's current selection.
     */
    private fun isInFilter(item: ItemViewModel): Boolean {
        val filter = lessonFilter.value
        return when (item) {
            is FitnessInstructorViewModel -> filter.fitnessInstructors.contains(item.instructor)
            is FitnessLessonDurationViewModel -> filter.lessonDurations.contains(item.duration)
            is FitnessLessonLevelViewModel -> filter.lessonLevels.contains(item.level)
            is LocaleViewModel -> filter.locales.contains(item.locale)
            else -> !item.isSelected.value
        }
    }

    /**
     * Dismisses without touching lessonFilter or isFilterApplied.
     */
    fun onClickCloseButton() {
        viewModelScope.launch {
            dismissService.dismiss()
        }
    }

    /**
     * Carries the three caller-supplied arguments for building this view model.
     */
    class Builder(
        val isHotUpdate: Boolean,
        val initialFilter: FitnessLessonFilter,
        val fitnessInstructors: List<FitnessInstructor>
    ) : DalnonixViewModelBuilder<LessonFilterViewModel>

    /**
     * Inner class, so each item can read isHotUpdate, the update flag, lessonFilter and
     * viewModelScope of the view model that owns it.
     */
    abstract inner class ItemViewModel(isSelected: Boolean) {
        val isSelected = MutableStateFlow(isSelected)

        init {
            viewModelLifecycleService.observe(
                Lifecycle.Event.ON_CREATE,
                viewModelScope
            ) {
                this@ItemViewModel.isSelected.onEach {
                    // In hot-update mode every selection change is applied to the filter at once,
                    // unless the selection is being synchronised from the filter itself.
                    if (isHotUpdate && !this@LessonFilterViewModel.isUpdatingSelectableItems &&
                        it != isInFilter(this@ItemViewModel)
                    ) {
                        // A user change that differs from the filter rebuilds it from all current
                        // selections, not just this item.
                        updateFilter()
                    } else {
                        // Otherwise, including every change when hot update is off, only the
                        // buttons are refreshed.
                        updateButtonsState()
                    }
                }.launchIn(viewModelScope)
            }
        }
    }

    /**
     * Each subclass only adds the value that isInFilter and updateSelectableItems compare against
     * the matching filter list.
     */
    inner class FitnessInstructorViewModel(
        val instructor: FitnessInstructor,
        isSelected: Boolean
    ) : ItemViewModel(isSelected)

    inner class FitnessLessonDurationViewModel(
        val duration: FitnessLessonDuration,
        isSelected: Boolean
    ) : ItemViewModel(isSelected)

    inner class FitnessLessonLevelViewModel(
        val level: FitnessLessonLevel,
        isSelected: Boolean
    ) : ItemViewModel(isSelected)

    inner class LocaleViewModel(
        val locale: Locale,
        isSelected: Boolean
    ) : ItemViewModel(isSelected)
}
