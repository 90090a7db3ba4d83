/*
 * Reads a JSON element as an Int, with no range or null check.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement

private val FitnessActionFromJsonMapper12: (JsonElement) -> Int = {
    it.asInt
}
