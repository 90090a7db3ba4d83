/*
 * Maps a JSON string to the FitnessZone constant of the same name; unknown or differently cased
 * names throw.
 */
package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessZone
import com.google.gson.JsonElement

object AuxRepoKtGetFitnessLessonBlockFromJson_1_3 : (JsonElement) -> FitnessZone {

    override fun invoke(it: JsonElement): FitnessZone {
        return enumValueOf(it.asString)
    }

}
