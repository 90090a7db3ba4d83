package com.dalnonix.fitness.repository

import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository
import com.dalnonix.fitness.storage.FitnessMinutesStorage
import java.util.Calendar
import java.util.concurrent.CancellationException
import kotlin.time.Duration

internal class FitnessMinutesRepositoryImpl(
    private val userSession: UserSession,
    private val fitnessMinutesStorage: FitnessMinutesStorage,
) :
    FitnessMinutesRepository {
    /**
     * Week-based year and week at call time, as 202651 for week 51 of 2026; minutes are stored per
     * user and this number, so the same week of another year starts again from zero.
     */
    private fun getCurrentWeek(): Int {
        val currentDate = Calendar.getInstance()
        // A first week needs at least four days in the new year, as in ISO 8601; the first day of
        // the week still follows the default locale.
        currentDate.minimalDaysInFirstWeek = 4
        return currentDate.weekYear * 100 + currentDate.get(Calendar.WEEK_OF_YEAR)
    }

    // Failures become a failed Result; cancellation is passed on.
    override suspend fun getFitnessMinutes(): Result<Duration> =
        try {
            Result.success(fitnessMinutesStorage.loadFitnessMinutes(userSession.userUuid, getCurrentWeek()))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }

    override suspend fun setFitnessMinutes(duration: Duration): Result<Unit> =
        try {
            fitnessMinutesStorage.storeFitnessMinutes(userSession.userUuid, getCurrentWeek(), duration)
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
}
