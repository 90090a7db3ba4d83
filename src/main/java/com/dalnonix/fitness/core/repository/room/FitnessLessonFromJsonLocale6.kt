/*
 * Builds a Locale by passing the whole JSON string as the language argument.
 */
package com.dalnonix.fitness.core.repository.room

import com.google.gson.JsonElement

import java.util.Locale

internal object FitnessLessonFromJsonLocale6 : (JsonElement) -> Locale {
    override fun invoke(it: JsonElement): Locale {
        return Locale(it.asString)
    }
}
