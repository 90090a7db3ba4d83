/*
 * Maps the numeric block-type codes in the lesson JSON to enum constants and back, through the
 * nested Serializer that @JsonAdapter attaches to the enum. Reading looks for the constant with a
 * matching serializedValue, and a code with no match is clamped to the first or last constant.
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
@JsonAdapter(FitnessLessonBlockType.Serializer::class)
public enum class FitnessLessonBlockType(public val serializedValue: Int) {
    Zone(0),
    Ftp(1),
    RampUp(2),
    RampDown(3),
    Range(4),
    TestUpf(5);

    public class Serializer : JsonDeserializer<FitnessLessonBlockType>, JsonSerializer<FitnessLessonBlockType> {

        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): FitnessLessonBlockType {
            // Compares the unmatched code with the largest serializedValue, which is 5. A code
            // below it gives Zone and any other gives TestUpf, so -1 reads as Zone and 9 as
            // TestUpf.
            fun defaultValue(): FitnessLessonBlockType {
                val valueList = FitnessLessonBlockType.values()
                val intValue = json.asInt
                val min = valueList.map { it.serializedValue }.max()
                return when {
                    intValue < min -> Zone
                    else -> TestUpf
                }
            }
            return FitnessLessonBlockType.values().find { it.serializedValue == json.asInt } ?: defaultValue()
        }

        override fun serialize(
            src: FitnessLessonBlockType,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement {
            // Writes the number rather than the constant name, so a round trip returns the same
            // code.
            return JsonPrimitive(src.serializedValue)
        }
    }

}
