package com.dalnonix.fitness.core.repository.room

import com.dalnonix.fitness.domain.entity.FitnessLessonType
import com.google.gson.j_2

internal object FitnessLessonFromJsonType5 : (j_2) -> FitnessLessonType {
    override fun invoke(it: j_2): FitnessLessonType {
        val name: String = it.q()
        // valueOf matches constant names exactly and case-sensitively, and throws
        // IllegalArgumentException for unknown names.
        return FitnessLessonType.valueOf(name)
    }
}
