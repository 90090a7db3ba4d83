/*
 * Reads a JSON string element and returns the FitnessLessonLevel constant whose name matches it
 * exactly.
 */
package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.google.gson.JsonElement

internal object FitnessLessonFromJsonLevel7 : (JsonElement) -> FitnessLessonLevel {
    override fun invoke(it: JsonElement): FitnessLessonLevel {
        val name: String = it.asString
        // valueOf is case-sensitive and throws IllegalArgumentException for unknown names.
        return FitnessLessonLevel.valueOf(name)
    }
}
