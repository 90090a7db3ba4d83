/*
 * Writes an android Uri as its string form and parses strings back, adding an https scheme to
 * incoming values that lack "://".
 */
package com.dalnonix.fitness.webapi.serializers

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CustomUriSerializer : JsonSerializer<Uri>,
    JsonDeserializer<Uri> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Uri = with (json.asString) {
        Uri.parse(if (contains("://")) this else "https://${this}")
    }

    override fun serialize(src: Uri, typeOfSrc: Type, context: JsonSerializationContext): JsonElement = JsonPrimitive(src.toString())
}
