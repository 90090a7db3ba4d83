/*
 * Reads a JSON element as a Long, taking the numeric value unchanged.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement

private val FitnessActionFromJsonMapper27: (JsonElement) -> Long = {
    it.asLong
}
