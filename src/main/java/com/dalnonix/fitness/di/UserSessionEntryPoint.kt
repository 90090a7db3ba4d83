/*
 * Gives code that Hilt does not inject access to the session repositories and GoogleFitService of
 * a built UserSessionComponent.
 */
package com.dalnonix.fitness.di

import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository
import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.domain.repository.WebApiRepository
import com.dalnonix.fitness.service.GoogleFitService
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn

/**
 * Every property needs a binding that UserSessionComponent or its SingletonComponent parent can
 * reach, or Dagger fails at compile time.
 */
@EntryPoint
@InstallIn(UserSessionComponent::class)
interface UserSessionEntryPoint {
    val userRepository: UserRepository
    val fitnessLessonRepository: FitnessLessonRepository
    val fitnessInstructorRepository: FitnessInstructorRepository
    val fitnessActionRepository: FitnessActionRepository
    val fitnessMinutesRepository: FitnessMinutesRepository

    val webApiRepository: WebApiRepository

    val googleFitService: GoogleFitService
}
