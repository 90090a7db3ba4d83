/*
 * Wraps the raw string value of a JSON element in a FitnessLessonPolyline, passing the text
 * through unchanged.
 */
package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessLessonPolyline
import com.google.gson.JsonElement

object AuxRepoKtGetFitnessLessonFromJson_1_17 : (JsonElement) -> FitnessLessonPolyline {

    override fun invoke(it: JsonElement): FitnessLessonPolyline {
        return FitnessLessonPolyline(
            it.asString,
        )
    }

}
