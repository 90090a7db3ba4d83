/*
 * Turns a JSON number of milliseconds into a Kotlin Duration; for example, 90000 becomes 1.5
 * minutes.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AuxRepoKtGetFitnessLessonBlockFromJson_1_1 : (JsonElement) -> Duration {

    override fun invoke(it: JsonElement): Duration {
        return it.asLong.toDuration(
            DurationUnit.MILLISECONDS,
        )
    }

}
