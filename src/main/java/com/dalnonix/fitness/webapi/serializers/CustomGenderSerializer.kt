/*
 * Maps Gender to the strings FEMALE and MALE and back, with Unspecified written as an empty
 * string.
 */
package com.dalnonix.fitness.webapi.serializers

import com.dalnonix.fitness.basic.Gender
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CustomGenderSerializer : JsonSerializer<Gender>,
    JsonDeserializer<Gender> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Gender {
        // Matching is case-insensitive through uppercase, so "female" and "Female" both give
        // Female. Any other text, including what serialize writes for Unspecified, reads back as
        // Unspecified, so all three values round-trip.
        return with (json.asString.uppercase()) {
            when (this) {
                "FEMALE" -> Gender.Female
                "MALE" -> Gender.Male
                else -> Gender.Unspecified
            }
        }
    }

    override fun serialize(
        src: Gender,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // This when over Gender has no else branch, so the compiler requires every constant to be
        // listed; a new Gender constant must be mapped here before the code compiles.
        return JsonPrimitive(
            when (src) {
                Gender.Unspecified -> ""
                Gender.Female -> "FEMALE"
                Gender.Male -> "MALE"
            }
        )
    }
}
