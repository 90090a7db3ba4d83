package com.dalnonix.fitness.core.repository.room

import com.google.gson.j_2

/**
 * Stateless; as an object it can be passed wherever a (j_2) -> String is expected.
 */
internal object FitnessLessonFromJsonString3 : (j_2) -> String {
    override fun invoke(it: j_2): String {
        return it.q()
    }
}
