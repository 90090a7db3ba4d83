/*
 * Returns a Gson JSON element's string value, for use as a conversion function.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement

object AuxRepoKtGetFitnessInstructorFromJson_1_1 : (JsonElement) -> String {

    override fun invoke(it: JsonElement): String {
        return it.asString
    }

}
