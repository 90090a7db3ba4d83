/*
 * Reads a JSON element as a Float, so a double value may lose precision.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement

private val FitnessActionFromJsonMapper29: (JsonElement) -> Float = {
    it.asFloat
}
