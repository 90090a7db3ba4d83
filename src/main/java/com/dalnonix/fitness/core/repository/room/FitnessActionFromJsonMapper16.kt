/*
 * Maps a JSON string to a FitnessLessonType by exact constant name, and valueOf throws if no
 * constant matches.
 */
package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessLessonType
import com.google.gson.JsonElement

private val FitnessActionFromJsonMapper16: (JsonElement) -> FitnessLessonType = {
    FitnessLessonType.valueOf(it.asString)
}
