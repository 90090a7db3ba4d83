package com.dalnonix.fitness.domain.repository

import com.dalnonix.fitness.domain.entity.FitnessInstructor
import java.util.UUID

/**
 * getAllInstructors wraps failure in Result, but getInstructor returns the instructor directly
 * with no Result.
 */
interface FitnessInstructorRepository {

    /**
     * Fetch fitness instructors.
     * @return A successful [Result] with all instructors. A failed [Result] when
     * request fails.
     */
    suspend fun getAllInstructors(): Result<List<FitnessInstructor>>

    /**
     * Retrieves a [FitnessInstructor] according to provided [uuid].
     *
     * @param uuid Fitness Instructor UUID.
     * @return An [FitnessInstructor].
     */
    suspend fun getInstructor(uuid: UUID): FitnessInstructor?
}
