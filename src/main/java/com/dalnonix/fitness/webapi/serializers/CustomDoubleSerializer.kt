/*
 * Replaces non-finite doubles before Gson writes them, because JSON has no literal for NaN or
 * infinity. NaN becomes 0.0, and each infinity becomes the largest finite double of the same sign,
 * so the output always stays valid JSON.
 */
package com.dalnonix.fitness.webapi.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CustomDoubleSerializer : JsonSerializer<Double> {
    override fun serialize(src: Double, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val value: Double = src
        return JsonPrimitive(when {
            value.isNaN() -> 0.0
            value == Double.POSITIVE_INFINITY -> Double.MAX_VALUE
            value == Double.NEGATIVE_INFINITY -> -Double.MAX_VALUE
            else -> value
        })
    }
}
