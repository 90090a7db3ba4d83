/*
 * Converts a Calendar to and from a JSON number of epoch milliseconds, so only the instant is
 * carried. A deserialized Calendar gets the device's default time zone and locale from
 * Calendar.getInstance, not those of the sender.
 */
package com.dalnonix.fitness.webapi.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Calendar

class CustomCalendarTimestampSerializer :
    JsonSerializer<Calendar>,
    JsonDeserializer<Calendar> {

    /**
     * Reads the element with asLong, so a value of 0 yields a Calendar at the epoch instant; an
     * element that is not a number or numeric string makes asLong throw.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Calendar = Calendar.getInstance().apply { timeInMillis = json.asLong }

    override fun serialize(
        src: Calendar,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement = JsonPrimitive(src.timeInMillis)
}
