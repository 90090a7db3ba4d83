/*
 * Keeps one user's fitness minutes for one week in SharedPreferences and falls back to an older
 * preferences file when reading. A store writes the user UUID, week number and minutes together,
 * so a load returns the stored minutes only when both user and week match. Otherwise it asks the
 * legacy store, which matches on week modulo 100 only. All preference access runs on a
 * single-thread IO dispatcher, and every store ends by clearing the legacy keys.
 */
package com.dalnonix.fitness.storage

import android.content.Context
import android.content.SharedPreferences
import com.dalnonix.fitness.basic.zeroUUID
import java.util.UUID
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withContext

@OptIn(ExperimentalCoroutinesApi::class)
class FitnessMinutesStorageImpl(
    private val context: Context
): FitnessMinutesStorage {

    /**
     * Parallelism of one serializes every read and commit made by this class, including the legacy
     * ones.
     */
    private val sharedPreferencesDispatcher = Dispatchers.IO.limitedParallelism(1)

    private val sharedPreferencesNameFitnessMinutes = "fitnessMinutes"

    private val sharedPreferencesNameWeekNumber = "weekNumber"

    private val sharedPreferencesNameUserUuid = "userUuid"

    /**
     * Minutes are truncated to whole minutes by toInt, e.g. 90 seconds are stored as 1.
     */
    override suspend fun storeFitnessMinutes(userUuid: UUID, weekNumber: Int, duration: Duration) {
        withContext(sharedPreferencesDispatcher) {
            sharedPreferences
                .edit()
                .putString(sharedPreferencesNameUserUuid, userUuid.toString())
                .putInt(sharedPreferencesNameWeekNumber, weekNumber)
                .putInt(sharedPreferencesNameFitnessMinutes, duration.toInt(DurationUnit.MINUTES))
                .commit()
        }
        // Runs after the commit, so legacy keys are removed only once the new entry is written;
        // delete switches to the dispatcher itself.
        oldPreferences.delete()
    }

    override suspend fun loadFitnessMinutes(userUuid: UUID, weekNumber: Int): Duration {
        return withContext(sharedPreferencesDispatcher) {
            // A missing user key falls back to zeroUUID and a missing week to -1, so an absent
            // entry fails the match.
            if (sharedPreferences.contains(sharedPreferencesNameFitnessMinutes) &&
                UUID.fromString(sharedPreferences.getString(sharedPreferencesNameUserUuid, zeroUUID.toString())) == userUuid &&
                sharedPreferences.getInt(sharedPreferencesNameWeekNumber, -1) == weekNumber
            ) {
                sharedPreferences.getInt(sharedPreferencesNameFitnessMinutes, 0).minutes
            }
            else {
                // Nested withContext on the same dispatcher does not block; e.g. weekNumber 202417
                // is looked up as 17.
                oldPreferences.loadFitnessMinutes(weekNumber % 100).run {
                    // Legacy storage keeps the week without its year. It yields -1 for another
                    // week or no value, which becomes zero minutes.
                    if (this >= 0.minutes) {
                        this
                    }
                    else {
                        0.minutes
                    }
                }
            }
        }
    }

    /**
     * Lazy, so the first read happens inside the dispatcher; mode 0 is MODE_PRIVATE.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("com.dalnonix.fitness.repository.FitnessMinutesStorageImpl", 0)
    }

    // Legacy storage, read as a fallback and cleared once minutes are stored in the current format.
    private val oldPreferences = object {
        private val preferences = "preferencias_dalnonix_fitness"

        val weekNumber = "preferencia_key_week_number"

        val minutesProgress = "preferencia_key_minutes_progress"

        // Yields -1 when the stored week differs or either key is absent.
        fun getFitnessProgress(currentWeek: Int): Int =
            context.getSharedPreferences(preferences, 0).run {
                if (getInt(weekNumber,-1) == currentWeek)
                    getInt(minutesProgress, -1)
                else
                    -1
            }

        suspend fun delete() {
            val preferences = context.getSharedPreferences(preferences, 0)
            withContext(sharedPreferencesDispatcher) {
                preferences
                    .edit()
                    .remove(weekNumber)
                    .remove(minutesProgress)
                    .commit()
            }
        }

        suspend fun loadFitnessMinutes(currentWeek: Int): Duration {
            return withContext(sharedPreferencesDispatcher) {
                getFitnessProgress(currentWeek).minutes
            }
        }
    }

}
