/*
 * Dagger assisted factory for DashboardViewModel. Dagger generates the implementation, and each
 * get call builds a new view model from the caller's user, session, checkParQ flag and five
 * repositories. Any other constructor dependencies come from the graph.
 */
package com.dalnonix.fitness.di

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository
import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.ui.dashboard.DashboardViewModel
import dagger.assisted.AssistedFactory

@AssistedFactory
interface DashboardViewModelAssistedFactory {
    /**
     * The user may be null, but the session may not. Because the repositories are passed on each
     * call, every caller picks the instances that its view model uses.
     */
    fun get(
        dalnonixUser: DalnonixUser?,
        userSession: UserSession,
        checkParQ: Boolean,
        userRepository: UserRepository,
        lessonRepository: FitnessLessonRepository,
        fitnessMinutesRepository: FitnessMinutesRepository,
        instructorRepository: FitnessInstructorRepository,
        fitnessActionRepository: FitnessActionRepository,
    ): DashboardViewModel
}
