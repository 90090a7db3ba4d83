/*
 * Exchanges a Double length with JSON as a long integer, converting through the meters extension
 * and its inMeters and toLong(LengthUnit.Meter) members. The wire value is a Long, so a fractional
 * length cannot survive serialization unchanged.
 */
package com.dalnonix.fitness.webapi.serializers

import com.dalnonix.fitness.basic.LengthUnit
import com.dalnonix.fitness.basic.meters
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CustomLengthLongMetersSerializer :
    JsonSerializer<Double>,
    JsonDeserializer<Double> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Double {
        // Reads the element with asLong, so a fractional JSON number is reduced to a whole number
        // before it is converted.
        return json.asLong.meters.inMeters
    }

    override fun serialize(
        src: Double,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Produces a Long, so the written value is always a whole number.
        return JsonPrimitive(src.meters.toLong(LengthUnit.Meter))
    }
}
