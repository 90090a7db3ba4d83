/*
 * Reads a JSON element as a Double, taking the numeric value unchanged.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement

private val FitnessActionFromJsonMapper30: (JsonElement) -> Double = {
    it.asDouble
}
