/*
 * Turns a JSON number of milliseconds into a Kotlin Duration; for example, 2500 becomes 2.5
 * seconds.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object AuxRepoKtGetFitnessLessonFromJson_1_11 : (JsonElement) -> Duration {

    override fun invoke(it: JsonElement): Duration {
        return it.asLong.toDuration(
            DurationUnit.MILLISECONDS,
        )
    }

}
