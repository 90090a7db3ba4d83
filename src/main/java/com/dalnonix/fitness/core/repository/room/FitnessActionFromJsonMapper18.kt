/*
 * Wraps the JSON string unchanged in a FitnessLessonPolyline, without decoding or checking it
 * here.
 */
package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessLessonPolyline
import com.google.gson.JsonElement

private val FitnessActionFromJsonMapper18: (JsonElement) -> FitnessLessonPolyline = {
    FitnessLessonPolyline(it.asString)
}
