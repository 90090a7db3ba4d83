package com.dalnonix.fitness.webapi.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

/**
 * Duration travels as whole milliseconds. Serializing drops any sub-millisecond part, so 1.9 ms
 * goes out as 1, and an infinite Duration goes out as Long.MAX_VALUE.
 */
class CustomDurationLongMillisecondsSerializer :
    JsonSerializer<Duration>,
    JsonDeserializer<Duration> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Duration
        = json.asLong.milliseconds

    override fun serialize(src: Duration, typeOfSrc: Type, context: JsonSerializationContext): JsonElement
        = JsonPrimitive(src.inWholeMilliseconds)
}
