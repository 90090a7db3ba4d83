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
    JsonSerializer<Any>,
    JsonDeserializer<Any> {

    /**
     * A Duration property is a plain long field on the JVM (the inline class's raw value), and Gson
     * reads and writes that field itself; so a field's value is boxed to a Duration here, and a
     * Duration read for a field is handed back as its raw value.
     */
    private companion object {
        val box = Duration::class.java.getDeclaredMethod("box-impl", Long::class.javaPrimitiveType)
        val unbox = Duration::class.java.getDeclaredMethod("unbox-impl")
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any
        = json.asLong.milliseconds.let { duration ->
            if (typeOfT == Long::class.javaPrimitiveType) unbox.invoke(duration) as Long else duration
        }

    override fun serialize(src: Any, typeOfSrc: Type, context: JsonSerializationContext): JsonElement
        = JsonPrimitive((if (src is Duration) src else box.invoke(null, src) as Duration).inWholeMilliseconds)
}
