/*
 * Converts lesson difficulty between the integers 0 to 4 in the JSON and enum constants, through
 * the nested Serializer. A known number yields its constant, and any other number is clamped to
 * Easy or Extreme. Serialization writes serializedValue back as a JSON number.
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
@JsonAdapter(FitnessLessonLevel.Serializer::class)
public enum class FitnessLessonLevel(public val serializedValue: Int) {
    Easy(0),
    Medium(1),
    Hard(2),
    VeryHard(3),
    Extreme(4);

    public class Serializer : JsonDeserializer<FitnessLessonLevel>, JsonSerializer<FitnessLessonLevel> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): FitnessLessonLevel {

            // Runs only when no constant matches. The code is compared with the largest
            // serializedValue, which is 4, so -2 becomes Easy and 6 becomes Extreme.
            fun defaultValue(): FitnessLessonLevel {
                val valueList = FitnessLessonLevel.values()
                val intValue = json.asInt
                val min = valueList.map { it.serializedValue }.max()
                return when {
                    intValue < min -> Easy
                    else -> Extreme
                }
            }

            return FitnessLessonLevel.values().find { it.serializedValue == json.asInt } ?: defaultValue()
        }

        override fun serialize(
            src: FitnessLessonLevel,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            return JsonPrimitive(src.serializedValue)
        }
    }
}
