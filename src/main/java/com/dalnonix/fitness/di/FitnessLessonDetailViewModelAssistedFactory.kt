/*
 * Dagger assisted factory for LessonDetailViewModel. Each get call builds a new instance from a
 * cached lesson, the user, the session, three repositories, an optional lesson filter and a
 * metrics event context.
 */
package com.dalnonix.fitness.di

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel
import dagger.assisted.AssistedFactory

@AssistedFactory
interface FitnessLessonDetailViewModelAssistedFactory {
    /**
     * Three arguments are nullable: the cached lesson, the user and the filter.
     * screenMetricsContext is required here, while InGameViewModelFactory accepts null for it.
     */
    fun get(
        cachedLesson: FitnessLesson?,
        dalnonixUser: DalnonixUser?,
        userSession: UserSession,
        userRepository: UserRepository,
        lessonRepository: FitnessLessonRepository,
        fitnessInstructorRepository: FitnessInstructorRepository,
        fitnessLessonFilter: FitnessLessonFilter?,
        screenMetricsContext: ScreenMetricsService.EventContext,
    ): LessonDetailViewModel
}
