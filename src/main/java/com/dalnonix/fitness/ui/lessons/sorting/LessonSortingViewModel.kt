/*
 * Backs a screen for choosing one lesson sorting option and direction, keeping a draft selection
 * in per-option item models and a FitnessLessonFilter in lessonFilter. Select and deselect go
 * through setSelectedSorting: in hot-update mode the built filter is written straight to
 * lessonFilter, otherwise only the items change until apply copies the first selected item into
 * the filter. Once the lifecycle service reports ON_CREATE, every new lessonFilter value is pushed
 * back into the items, and each change recomputes the clear and apply button states. Apply and
 * close dismiss through DismissService inside viewModelScope.
 */
package com.dalnonix.fitness.ui.lessons.sorting

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingDirection
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingOption
import com.dalnonix.fitness.service.ViewModelLifecycleService
import com.dalnonix.fitness.service.android.DismissService
import com.dalnonix.fitness.ui.DalnonixViewModel
import com.dalnonix.fitness.ui.DalnonixViewModelBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class LessonSortingViewModel(
    private val isHotUpdate: Boolean,
    initialFilter: FitnessLessonFilter,
    val dismissService: DismissService,
    viewModelLifecycleService: ViewModelLifecycleService,
) : DalnonixViewModel() {

    /**
     * Starts as a rebuilt copy of initialFilter; the list items follow its later values only once
     * the ON_CREATE collector in init is running.
     */
    val lessonFilter: MutableStateFlow<FitnessLessonFilter> = MutableStateFlow(FitnessLessonFilter.Builder(initialFilter).build())

    /**
     * In hot-update mode changes apply on selection, so the apply button and toolbar start hidden;
     * neither flow is written again after construction.
     */
    private val _isApplyFilterButtonVisible = MutableStateFlow(!isHotUpdate)
    val isApplyFilterButtonVisible: StateFlow<Boolean> = _isApplyFilterButtonVisible.asStateFlow()
    private val _isToolbarVisible = MutableStateFlow(!isHotUpdate)
    val isToolbarVisible: StateFlow<Boolean> = _isToolbarVisible.asStateFlow()
    private val _isClearFilterButtonVisible = MutableStateFlow(false)
    val isClearFilterButtonVisible: StateFlow<Boolean> = _isClearFilterButtonVisible.asStateFlow()
    private val _isApplyFilterButtonEnabled = MutableStateFlow(false)
    val isApplyFilterButtonEnabled: StateFlow<Boolean> = _isApplyFilterButtonEnabled.asStateFlow()

    /**
     * Becomes true only in onClickApplyFilter, inside the launched coroutine just before
     * dismissal; closing leaves it false.
     */
    var isFilterApplied = false
        private set

    inner class SortingItemViewModel(
        val sortingOption: FitnessLessonSortingOption,
        sortingDirection: FitnessLessonSortingDirection,
        isSelected: Boolean,
    ) {

        private val _isSelected = MutableStateFlow(isSelected)
        val isSelected: StateFlow<Boolean> = _isSelected.asStateFlow()

        private val _sortingDirection = MutableStateFlow(sortingDirection)
        val sortingDirection: StateFlow<FitnessLessonSortingDirection> = _sortingDirection.asStateFlow()

        /**
         * Every item takes the filter's direction, but only the item whose option equals
         * filter.sortingOption is selected; with a null option none is.
         */
        fun update(filter: FitnessLessonFilter) {
            _isSelected.value = sortingOption == filter.sortingOption
            _sortingDirection.value = filter.sortingDirection
        }
    }

    private val _selectableSortingOptions = MutableStateFlow(
        listOf(
            FitnessLessonSortingOption.LessonIndex,
            FitnessLessonSortingOption.LessonDuration,
            FitnessLessonSortingOption.LessonLevel,
            FitnessLessonSortingOption.InstructorName,
            FitnessLessonSortingOption.LessonName,
        ).map {
            // An item starts selected only if it matches the initial option, while all items share
            // the initial direction.
            SortingItemViewModel(it, initialFilter.sortingDirection, it == initialFilter.sortingOption)
        },
    )
    val selectableSortingOptions: StateFlow<List<SortingItemViewModel>> = _selectableSortingOptions.asStateFlow()

    init {
        // The collector starts only when ON_CREATE is observed and runs in viewModelScope;
        // markInitialized is called after the observer is registered.
        viewModelLifecycleService
            .observe(Lifecycle.Event.ON_CREATE, viewModelScope) {
                lessonFilter
                    .onEach { updateSelectableItems(it) }
                    .launchIn(viewModelScope)
            }
        viewModelLifecycleService.markInitialized()
    }

    fun onSelectSorting(sortingOption: FitnessLessonSortingOption, sortingDirection: FitnessLessonSortingDirection) {
        setSelectedSorting(sortingOption, sortingDirection)
    }

    fun onDeselectSorting(sortingOption: FitnessLessonSortingOption) {
        // Filters can be deselected without specifying a sorting direction.
        setSelectedSorting(null, FitnessLessonSortingDirection.Ascending)
    }

    fun onClickApplyFilter() {
        // The filter is rebuilt synchronously before the coroutine runs, so lessonFilter already
        // holds the selection when isFilterApplied becomes true.
        updateFilterFromSelectables()
        viewModelScope.launch {
            isFilterApplied = true
            dismissService.dismiss()
        }
    }

    fun onClickClearFilter() {
        // Only the items are cleared; lessonFilter keeps its sorting until apply, which then finds
        // no selected item and clears it. Because the filter still has sorting, the apply button
        // stays enabled.
        updateSelectableItems(
            FitnessLessonFilter.Builder(lessonFilter.value)
                .clearSorting()
                .build(),
        )
    }

    fun onClickCloseButton() {
        viewModelScope.launch {
            dismissService.dismiss()
        }
    }

    /**
     * True only while updateSelectableItems pushes a filter into the items; setSelectedSorting
     * ignores any call made during that window.
     */
    private var isUpdatingSelectableItems = false

    private fun buildFilter(sortingOption: FitnessLessonSortingOption?, sortingDirection: FitnessLessonSortingDirection) =
        FitnessLessonFilter.Builder(lessonFilter.value)
            .also {
                // A null option clears sorting and leaves the direction argument unused;
                // deselection, for example, passes null with Ascending.
                sortingOption
                    ?.let { option -> it.setSorting(option, sortingDirection) }
                    ?: it.clearSorting()
            }
            .build()

    private fun setSelectedSorting(sortingOption: FitnessLessonSortingOption?, sortingDirection: FitnessLessonSortingDirection) {
        if (isUpdatingSelectableItems) return

        val filter = buildFilter(sortingOption, sortingDirection)
        if (isHotUpdate) {
            // Apply sorting immediately if no "Apply" button is present.
            updateFilter(filter)
        } else {
            // Update selected status on the list items.
            updateSelectableItems(filter)
        }
    }

    private fun updateButtonsState() {
        // Selection is read from the items, while applied sorting is read from lessonFilter.
        // Example: the filter sorts by LessonName and the user clears every item, so the clear
        // button hides but apply stays enabled and the removal can still be applied.
        val isAnySortingSelected = selectableSortingOptions.value.any { it.isSelected.value }
        val isSelectedSortingApplied = lessonFilter.value.sortingOption != null

        _isClearFilterButtonVisible.value = isAnySortingSelected
        _isApplyFilterButtonEnabled.value = isSelectedSortingApplied || isAnySortingSelected
    }

    private fun updateFilter(filter: FitnessLessonFilter) {
        lessonFilter.value = filter
        updateButtonsState()
    }

    private fun updateFilterFromSelectables() {
        val builder = FitnessLessonFilter.Builder(lessonFilter.value)

        // Only the first selected item counts; its direction comes from the item's own flow, which
        // update keeps equal to the last filter pushed in.
        val selectedSorting = selectableSortingOptions.value.firstOrNull { it.isSelected.value }
        selectedSorting
            ?.also { builder.setSorting(it.sortingOption, it.sortingDirection.value) }
            ?: builder.clearSorting()

        lessonFilter.value = builder.build()
        updateButtonsState()
    }

    private fun updateSelectableItems(filter: FitnessLessonFilter) {
        isUpdatingSelectableItems = true

        selectableSortingOptions.value.forEach {
            it.update(filter)
        }

        isUpdatingSelectableItems = false

        // Running here means both draft selection and the lessonFilter collector refresh the
        // buttons after every item update.
        updateButtonsState()
    }

    class Builder(val isHotUpdate: Boolean, val initialFilter: FitnessLessonFilter) : DalnonixViewModelBuilder<LessonSortingViewModel>
}
