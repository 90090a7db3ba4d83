/*
 * Dagger assisted factory that builds a new LessonSortingViewModel per call. It takes the filter
 * factory's arguments minus the instructor list.
 */
package com.dalnonix.fitness.di

import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.service.android.DismissService
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingViewModel
import dagger.assisted.AssistedFactory

@AssistedFactory
interface LessonSortingViewModelAssistedFactory {
    fun get(
        isHotUpdate: Boolean,
        initialFilter: FitnessLessonFilter,
        dismissService: DismissService,
    ): LessonSortingViewModel
}
