/*
 * Sends a Locale as its language code alone and rebuilds a Locale from that string. Country and
 * variant are dropped, so only the language round-trips.
 */
package com.dalnonix.fitness.webapi.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Locale

class CustomLocaleSerializer :
    JsonSerializer<Locale>,
    JsonDeserializer<Locale> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Locale {
        // The whole string becomes the language, so a tag such as "en-US" is not split into a
        // language and a country.
        return Locale(json.asString)
    }

    override fun serialize(
        src: Locale,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Only the language is written, so Locale("en", "GB") is written as "en" and reads back as
        // a language-only locale.
        return JsonPrimitive(src.language)
    }
}
