package com.dalnonix.fitness.core.repository.room

import com.google.gson.j_2

/**
 * Stateless singleton, so one instance can serve every caller as a (j_2) -> Int.
 */
internal object FitnessLessonFromJsonInt20 : (j_2) -> Int {
    override fun invoke(it: j_2): Int {
        return it.f()
    }
}
