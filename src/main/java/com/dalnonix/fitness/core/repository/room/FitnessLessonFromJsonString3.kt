package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement

/**
 * Stateless; as an object it can be passed wherever a (JsonElement) -> String is expected.
 */
internal object FitnessLessonFromJsonString3 : (JsonElement) -> String {
    override fun invoke(it: JsonElement): String {
        return it.asString
    }
}
