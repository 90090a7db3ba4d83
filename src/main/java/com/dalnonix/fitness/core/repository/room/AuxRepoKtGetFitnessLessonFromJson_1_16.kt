/*
 * Builds an Android Uri by passing a JSON element's string text to Uri.parse.
 */
package com.dalnonix.fitness.core.repository.room

import android.net.Uri
import com.google.gson.JsonElement

object AuxRepoKtGetFitnessLessonFromJson_1_16 : (JsonElement) -> Uri {

    override fun invoke(it: JsonElement): Uri {
        return Uri.parse(it.asString)
    }

}
