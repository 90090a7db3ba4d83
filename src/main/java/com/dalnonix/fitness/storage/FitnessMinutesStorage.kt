/*
 * Suspend contract for storing and reading a user's fitness minutes per week number, held as a
 * Duration.
 */
package com.dalnonix.fitness.storage

import java.util.UUID
import kotlin.time.Duration

interface FitnessMinutesStorage {
    suspend fun storeFitnessMinutes(
        userUuid: UUID,
        weekNumber: Int,
        duration: Duration,
    )

    suspend fun loadFitnessMinutes(
        userUuid: UUID,
        weekNumber: Int,
    ): Duration
}
