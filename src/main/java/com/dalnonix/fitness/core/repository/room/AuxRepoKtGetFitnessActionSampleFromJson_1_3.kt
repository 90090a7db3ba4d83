/*
 * Reads a Gson JSON element as a Float, for use as a conversion function.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement

object AuxRepoKtGetFitnessActionSampleFromJson_1_3 : (JsonElement) -> Float {

    override fun invoke(it: JsonElement): Float {
        return it.asFloat
    }

}
