/*
 * Turns a JSON string into an enum constant by comparing it, ignoring case, with the value and
 * alternates of each public field's SerializedName annotation.
 */
package com.dalnonix.fitness.webapi.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

class CustomEnumClassDeserializer : JsonDeserializer<Enum<*>> {

    /**
     * Every public field of the enum class is scanned, so each such field must carry
     * SerializedName, or first throws NoSuchElementException. If no field matches, a
     * ClassCastException naming the JSON and the type is thrown.
     */
    override fun deserialize(json: JsonElement, type: Type, context: JsonDeserializationContext): Enum<*> {
        // Each enum constant is matched by the value or alternates of its SerializedName annotation
        val field = (type as Class<*>).fields.firstOrNull { field ->
            with(field.annotations.first { it is SerializedName } as SerializedName) {
                json.asString.equals(
                    value,
                    ignoreCase = true
                ) || alternate.any { json.asString.equals(it, ignoreCase = true) }
            }
        } ?: throw ClassCastException("Cannot deserialize $json as $type")
        // Enum constants are static fields, so get with a null receiver returns the matched
        // constant itself.
        return field.get(null) as Enum<*>
    }
}
