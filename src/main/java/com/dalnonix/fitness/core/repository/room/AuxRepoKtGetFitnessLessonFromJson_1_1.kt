/*
 * Treats a JSON element as an object and builds a FitnessInstructor from it with
 * getFitnessInstructorFromJson.
 */
package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessInstructor
import com.google.gson.JsonElement

object AuxRepoKtGetFitnessLessonFromJson_1_1 : (JsonElement) -> FitnessInstructor {

    override fun invoke(it: JsonElement): FitnessInstructor {
        return it.asJsonObject.getFitnessInstructorFromJson()
    }

}
