package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement

/**
 * Stateless; as an object it can be passed wherever a (JsonElement) -> Float is expected.
 */
internal object FitnessLessonFromJsonFloat19 : (JsonElement) -> Float {
    override fun invoke(it: JsonElement): Float {
        return it.asFloat
    }
}
