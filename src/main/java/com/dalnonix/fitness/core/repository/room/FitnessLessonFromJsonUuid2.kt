package com.dalnonix.fitness.core.repository.room

import com.google.gson.j_2

import java.util.UUID

internal object FitnessLessonFromJsonUuid2 : (j_2) -> UUID {
    override fun invoke(it: j_2): UUID {
        // UUID.fromString throws IllegalArgumentException when the text is not a valid UUID.
        return UUID.fromString(it.q())
    }
}
