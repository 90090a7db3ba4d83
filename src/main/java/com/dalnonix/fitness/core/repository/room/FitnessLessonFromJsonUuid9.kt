/*
 * Parses a JSON string element as a UUID through UUID.fromString.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement

import java.util.UUID

internal object FitnessLessonFromJsonUuid9 : (JsonElement) -> UUID {
    override fun invoke(it: JsonElement): UUID {
        // Throws IllegalArgumentException when the text is not in UUID form.
        return UUID.fromString(it.asString)
    }
}
