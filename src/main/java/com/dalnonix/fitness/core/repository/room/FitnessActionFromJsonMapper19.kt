/*
 * Reads a JSON element as a String, taking the primitive value unchanged.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement

private val FitnessActionFromJsonMapper19: (JsonElement) -> String = {
    it.asString
}
