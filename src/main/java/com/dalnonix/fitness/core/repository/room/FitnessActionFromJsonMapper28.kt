/*
 * Builds a URL from a JSON string, and the constructor throws on malformed input.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement
import java.net.URL

private val FitnessActionFromJsonMapper28: (JsonElement) -> URL = {
    URL(it.asString)
}
