/*
 * Maps a JSON string to the FitnessLessonBlockType constant with that exact name; unknown names
 * throw IllegalArgumentException.
 */
package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessLessonBlockType
import com.google.gson.JsonElement

object AuxRepoKtGetFitnessLessonBlockFromJson_1_2 : (JsonElement) -> FitnessLessonBlockType {

    override fun invoke(it: JsonElement): FitnessLessonBlockType {
        return enumValueOf(it.asString)
    }

}
