/*
 * Parses a JSON string as a UUID, and fromString throws on a malformed value.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement
import java.util.UUID

private val FitnessActionFromJsonMapper31: (JsonElement) -> UUID = {
    UUID.fromString(it.asString)
}
