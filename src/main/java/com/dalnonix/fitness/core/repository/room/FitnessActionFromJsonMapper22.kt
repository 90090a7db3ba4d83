/*
 * Maps a JSON array to a list of FitnessActionSample, keeping array order, and each element must
 * be an object for fitnessActionSampleFromJson, while an empty array gives an empty list.
 */
package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.google.gson.JsonElement

private val FitnessActionFromJsonMapper22: (JsonElement) -> List<FitnessActionSample> = {
    it.asJsonArray.map { sample ->
        sample.asJsonObject.fitnessActionSampleFromJson
    }
}
