package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.google.gson.j_2

internal object FitnessLessonFromJsonLevel7 : (j_2) -> FitnessLessonLevel {
    override fun invoke(it: j_2): FitnessLessonLevel {
        val name: String = it.q()
        // valueOf matches constant names exactly and case-sensitively, and throws
        // IllegalArgumentException for unknown names.
        return FitnessLessonLevel.valueOf(name)
    }
}
