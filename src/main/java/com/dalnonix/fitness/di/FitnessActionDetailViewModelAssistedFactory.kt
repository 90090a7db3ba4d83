/*
 * Dagger assisted factory whose get returns a new FitnessActionSummaryViewModel. It is built from
 * an optional cached action, a local-only flag, an optional user, the session and four
 * repositories, all supplied by the caller.
 */
package com.dalnonix.fitness.di

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryViewModel
import dagger.assisted.AssistedFactory

@AssistedFactory
interface FitnessActionDetailViewModelAssistedFactory {
    /**
     * cachedAction and dalnonixUser may be null. isLocalOnly goes straight to the view model.
     */
    fun get(
        cachedAction: FitnessAction?,
        isLocalOnly: Boolean,
        dalnonixUser: DalnonixUser?,
        userSession: UserSession,
        actionRepository: FitnessActionRepository,
        lessonRepository: FitnessLessonRepository,
        fitnessInstructorRepository: FitnessInstructorRepository,
        userRepository: UserRepository,
    ): FitnessActionSummaryViewModel
}
