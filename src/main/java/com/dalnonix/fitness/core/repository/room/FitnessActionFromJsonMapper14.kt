/*
 * Reads a JSON number as milliseconds and wraps it as a Duration, so 1500 becomes 1.5 seconds.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement
import kotlin.time.Duration
import kotlin.time.DurationUnit.MILLISECONDS
import kotlin.time.toDuration

private val FitnessActionFromJsonMapper14: (JsonElement) -> Duration = {
    it.asLong.toDuration(MILLISECONDS)
}
