/*
 * Converts a JSON array of objects into FitnessLessonBlock items, one per element and in order; an
 * empty array yields an empty list.
 */
package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessLessonBlock
import com.google.gson.JsonElement

object AuxRepoKtGetFitnessLessonFromJson_1_12 : (JsonElement) -> List<FitnessLessonBlock> {

    override fun invoke(it: JsonElement): List<FitnessLessonBlock> {
        return it.asJsonArray.map { block ->
            block.asJsonObject.getFitnessLessonBlockFromJson()
        }
    }

}
