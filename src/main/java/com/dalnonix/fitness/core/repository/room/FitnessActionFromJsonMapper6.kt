/*
 * Reads a JSON number as a Float and turns it into a Length through the meters extension.
 */
package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.basic.Length
import com.dalnonix.fitness.basic.meters
import com.google.gson.JsonElement

private val FitnessActionFromJsonMapper6: (JsonElement) -> Length = {
    it.asFloat.meters
}
