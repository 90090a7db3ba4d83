/*
 * Maps a JSON string to a FitnessActionType by exact constant name, and valueOf throws if no
 * constant matches.
 */
package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.google.gson.JsonElement

private val FitnessActionFromJsonMapper26: (JsonElement) -> FitnessActionType = {
    FitnessActionType.valueOf(it.asString)
}
