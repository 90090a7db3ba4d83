package com.dalnonix.fitness.core.repository.room

import com.google.gson.j_2

import java.util.Locale

internal object FitnessLessonFromJsonLocale6 : (j_2) -> Locale {
    override fun invoke(it: j_2): Locale {
        // The whole string becomes the language, which Locale lowercases without any validation.
        return Locale(it.q())
    }
}
