/*
 * Maps WeightUnit to the strings KILOGRAMS and POUNDS and back. Kilogram is the fallback in both
 * directions, so neither method ever fails on an unknown unit.
 */
package com.dalnonix.fitness.webapi.serializers

import com.dalnonix.fitness.basic.WeightUnit
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CustomWeightUnitConverter : JsonSerializer<WeightUnit>,
    JsonDeserializer<WeightUnit> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): WeightUnit {
        // Matching is case-insensitive: "pounds" gives Pound. Unrecognized text such as "grams",
        // or an empty string, gives Kilogram instead of throwing.
        return with (json.asString.uppercase()) {
            when (this) {
                "KILOGRAMS" -> WeightUnit.Kilogram
                "POUNDS" -> WeightUnit.Pound
                else -> WeightUnit.Kilogram
            }
        }
    }

    override fun serialize(
        src: WeightUnit,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Every unit other than Pound is written as KILOGRAMS, including WeightUnit.Gram, which
        // the weight serializer uses. A Gram value therefore reads back as Kilogram.
        return JsonPrimitive(
            when (src) {
                WeightUnit.Pound -> "POUNDS"
                else -> "KILOGRAMS"
            }
        )
    }
}
