/*
 * Exchanges a Double weight, taken by the kilograms extension, with JSON as a whole number of
 * grams. Reading goes through grams and inKilograms, and writing goes through kilograms and
 * toInt(WeightUnit.Gram).
 */
package com.dalnonix.fitness.webapi.serializers

import com.dalnonix.fitness.basic.WeightUnit
import com.dalnonix.fitness.basic.grams
import com.dalnonix.fitness.basic.kilograms
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CustomWeightIntGramsSerializer :
    JsonSerializer<Double>,
    JsonDeserializer<Double> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Double {
        // Reads with asDouble, unlike the length serializer's asLong, so a fractional gram value
        // in the JSON is kept rather than truncated on input.
        return json.asDouble.grams.inKilograms
    }

    override fun serialize(
        src: Double,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // The result is an Int, so the written gram count is always whole and any fraction is lost
        // on output.
        return JsonPrimitive(src.kilograms.toInt(WeightUnit.Gram))
    }
}
