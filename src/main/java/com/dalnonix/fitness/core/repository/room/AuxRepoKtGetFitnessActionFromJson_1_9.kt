/*
 * Returns a Gson JSON element's string value, for use as a conversion function.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement

object AuxRepoKtGetFitnessActionFromJson_1_9 : (JsonElement) -> String {

    override fun invoke(it: JsonElement): String {
        return it.asString
    }

}
