/*
 * Turns a JSON element, which must be an object, into a FitnessLesson via fitnessLessonFromJson.
 */
package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.google.gson.JsonElement

private val FitnessActionFromJsonMapper13: (JsonElement) -> FitnessLesson = {
    it.asJsonObject.fitnessLessonFromJson
}
