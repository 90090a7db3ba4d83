/*
 * Maps an Int training level to strings of the form LEVEL<n> and back. The value 5 is carried on
 * the wire as LEVEL0.
 */
package com.dalnonix.fitness.webapi.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CustomWeeklyTrainingLevelConverter :
    JsonSerializer<Int>,
    JsonDeserializer<Int> {

    override fun serialize(
        src: Int,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ) : JsonElement {
        // For example, 5 is written as "LEVEL0" and 3 as "LEVEL3". A value of 12 is written as
        // "LEVEL12", which deserialize would read as 1, because its pattern takes only one digit.
        return JsonPrimitive("LEVEL${if (src == 5) 0 else src}")
    }

    /**
     * Upper-casing makes "level2" match, and find takes the first LEVEL plus a digit anywhere in
     * the string. A captured 0 becomes 5, and text with no match gives 0.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ) = json
        .asString
        ?.let { Regex("LEVEL(\\d)").find(it.uppercase())?.groupValues?.get(1)?.toInt() }
        ?.let { if (it == 0) 5 else it }
        ?: 0
}
