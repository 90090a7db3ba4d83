/*
 * Replaces non-finite floats before Gson writes them, because JSON cannot represent NaN or
 * infinity. NaN becomes 0.0f, and each infinity becomes the largest finite float of the same sign.
 */
package com.dalnonix.fitness.webapi.serializers

import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CustomFloatSerializer : JsonSerializer<Float> {
    override fun serialize(src: Float, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val value: Float = src
        return JsonPrimitive(when {
            value.isNaN() -> 0.0f
            value == Float.POSITIVE_INFINITY -> Float.MAX_VALUE
            value == Float.NEGATIVE_INFINITY -> -Float.MAX_VALUE
            else -> value
        })
    }
}
