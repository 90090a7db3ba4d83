/*
 * Parses a JSON string into a UUID; malformed text makes UUID.fromString throw
 * IllegalArgumentException.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement
import java.util.UUID

object AuxRepoKtGetFitnessInstructorFromJson_1_2 : (JsonElement) -> UUID {

    override fun invoke(it: JsonElement): UUID {
        return UUID.fromString(it.asString)
    }

}
