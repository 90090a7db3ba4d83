package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement

/**
 * Stateless singleton, so one instance can serve every caller as a (JsonElement) -> Int.
 */
internal object FitnessLessonFromJsonInt20 : (JsonElement) -> Int {
    override fun invoke(it: JsonElement): Int {
        return it.asInt
    }
}
