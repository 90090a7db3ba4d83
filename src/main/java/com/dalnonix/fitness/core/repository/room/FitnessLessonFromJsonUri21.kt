/*
 * Parses a JSON string element into an android.net.Uri with Uri.parse.
 */
package com.dalnonix.fitness.core.repository.room

import android.net.Uri

import com.google.gson.JsonElement

internal object FitnessLessonFromJsonUri21 : (JsonElement) -> Uri {
    override fun invoke(it: JsonElement): Uri {
        return Uri.parse(it.asString)
    }
}
