package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement

/**
 * Stateless singleton, so one instance can serve every caller as a (JsonElement) -> Int.
 */
internal object FitnessLessonFromJsonInt18 : (JsonElement) -> Int {
    override fun invoke(it: JsonElement): Int {
        return it.asInt
    }
}
