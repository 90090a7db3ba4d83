package com.dalnonix.fitness.domain.repository

import kotlin.time.Duration

/**
 * Fetch fitness lesson minutes.
 */
interface FitnessMinutesRepository {

    /**
     * Fetch fitness minutes.
     *
     * @return A successful [Result] with [Duration] if request success, a failed [Result] otherwise.
     */
    suspend fun getFitnessMinutes(): Result<Duration>

    /**
     * Update fitness minutes.
     *
     * @return A successful [Result] with [Unit] if request success, a failed [Result] otherwise.
     */
    suspend fun setFitnessMinutes(duration: Duration): Result<Unit>
}
