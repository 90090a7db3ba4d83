package com.dalnonix.fitness.core.repository.room

import com.google.gson.j_2

/**
 * Stateless; as an object it can be passed wherever a (j_2) -> Float is expected.
 */
internal object FitnessLessonFromJsonFloat22 : (j_2) -> Float {
    override fun invoke(it: j_2): Float {
        return it.d()
    }
}
