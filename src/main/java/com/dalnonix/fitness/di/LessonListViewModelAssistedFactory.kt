/*
 * Dagger assisted factory for LessonListViewModel. Each get call builds a new instance from the
 * user, session, checkParQ flag, optional embedded filter and sorting view models, and five
 * repositories.
 */
package com.dalnonix.fitness.di

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository
import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterViewModel
import com.dalnonix.fitness.ui.lessons.list.LessonListViewModel
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingViewModel
import dagger.assisted.AssistedFactory

@AssistedFactory
interface LessonListViewModelAssistedFactory {
    /**
     * The embedded filter and sorting view models are nullable, so a list can be built with or
     * without them. This factory receives them and does not create them.
     */
    fun get(
        dalnonixUser: DalnonixUser?,
        userSession: UserSession,
        checkParQ: Boolean,
        embeddedFilterViewModel: LessonFilterViewModel?,
        embeddedSortingViewModel: LessonSortingViewModel?,
        userRepository: UserRepository,
        lessonRepository: FitnessLessonRepository,
        fitnessMinutesRepository: FitnessMinutesRepository,
        instructorRepository: FitnessInstructorRepository,
        fitnessActionRepository: FitnessActionRepository,
    ): LessonListViewModel
}
