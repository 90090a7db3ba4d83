/*
 * Dagger assisted factory that builds a new LessonFilterViewModel per call from a hot-update flag,
 * the starting filter, the instructor list and a DismissService.
 */
package com.dalnonix.fitness.di

import com.dalnonix.fitness.domain.entity.FitnessInstructor
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.service.android.DismissService
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterViewModel
import dagger.assisted.AssistedFactory

@AssistedFactory
interface LessonFilterViewModelAssistedFactory {
    fun get(
        isHotUpdate: Boolean,
        initialFilter: FitnessLessonFilter,
        fitnessInstructors: List<FitnessInstructor>,
        dismissService: DismissService,
    ): LessonFilterViewModel
}
