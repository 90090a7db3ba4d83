/*
 * Reads a JSON number as milliseconds and wraps it as a Duration, so 250 becomes 0.25 seconds.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement
import kotlin.time.Duration
import kotlin.time.DurationUnit.MILLISECONDS
import kotlin.time.toDuration

private val FitnessActionFromJsonMapper21: (JsonElement) -> Duration = {
    it.asLong.toDuration(MILLISECONDS)
}
