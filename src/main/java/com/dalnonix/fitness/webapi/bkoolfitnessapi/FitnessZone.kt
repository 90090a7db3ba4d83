/*
 * Translates training zones between the numbers 1 to 5 in block JSON and enum constants, through
 * the nested Serializer. Decoding picks the constant whose serializedValue equals the number, and
 * serialization writes that number back.
 */
package com.dalnonix.fitness.webapi.bkoolfitnessapi

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type

/**
 * @param serializedValue the number that represents the enum-value inside the JSON;
 */
@JsonAdapter(FitnessZone.Serializer::class)
public enum class FitnessZone(public val serializedValue: Int) {
    Zone1(1),
    Zone2(2),
    Zone3(3),
    Zone4(4),
    Zone5(5);

    public class Serializer : JsonDeserializer<FitnessZone>, JsonSerializer<FitnessZone> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): FitnessZone {

            // Reached only for codes outside 1 to 5. Anything below the largest value, 5, such as
            // 0, becomes Zone1, and anything above it, such as 8, becomes Zone5.
            fun defaultValue(): FitnessZone {
                val valueList = FitnessZone.values()
                val intValue = json.asInt
                val min = valueList.map { it.serializedValue }.max()
                return when {
                    intValue < min -> Zone1
                    else -> Zone5
                }
            }

            // Here 0 is not a zone code and is clamped to Zone1, unlike block-type and level
            // codes, which start at 0.
            return FitnessZone.values().find { it.serializedValue == json.asInt } ?: defaultValue()
        }

        override fun serialize(
            src: FitnessZone,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            return JsonPrimitive(src.serializedValue)
        }
    }

}
