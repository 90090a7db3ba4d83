/*
 * Reads a JSON string element and returns the FitnessLessonType constant with exactly that name.
 */
package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessLessonType
import com.google.gson.JsonElement

internal object FitnessLessonFromJsonType5 : (JsonElement) -> FitnessLessonType {
    override fun invoke(it: JsonElement): FitnessLessonType {
        val name: String = it.asString
        // Throws IllegalArgumentException when no constant matches.
        return FitnessLessonType.valueOf(name)
    }
}
