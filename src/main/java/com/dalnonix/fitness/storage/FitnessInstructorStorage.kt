package com.dalnonix.fitness.storage

/**
 * A storage system for [FitnessInstructor]s.
 */
interface FitnessInstructorStorage {
    /**
     * Loads the [FitnessInstructor]s from the disk, if they can be found.
     */
    suspend fun loadFitnessInstructors(): List<FitnessInstructor>

    /**
     * Writes list of [FitnessInstructor]s to disk.
     */
    suspend fun saveFitnessInstructors(instructors: List<FitnessInstructor>)
}
