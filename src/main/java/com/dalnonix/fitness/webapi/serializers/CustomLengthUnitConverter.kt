/*
 * Maps LengthUnit to the strings KILOMETERS and MILES and back. Kilometer is the fallback in both
 * directions, so neither method ever fails on an unknown unit.
 */
package com.dalnonix.fitness.webapi.serializers

import com.dalnonix.fitness.basic.LengthUnit
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CustomLengthUnitConverter : JsonSerializer<LengthUnit>,
    JsonDeserializer<LengthUnit> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): LengthUnit {
        // Matching is case-insensitive: "miles" gives Mile. Unrecognized text such as "meters", or
        // an empty string, gives Kilometer instead of throwing.
        return with (json.asString.uppercase()) {
            when (this) {
                "KILOMETERS" -> LengthUnit.Kilometer
                "MILES" -> LengthUnit.Mile
                else -> LengthUnit.Kilometer
            }
        }
    }

    override fun serialize(
        src: LengthUnit,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Every unit other than Mile is written as KILOMETERS, including LengthUnit.Meter, which
        // the length serializer uses. A Meter value therefore reads back as Kilometer.
        return JsonPrimitive(
            when (src) {
                LengthUnit.Mile -> "MILES"
                else -> "KILOMETERS"
            }
        )
    }
}
