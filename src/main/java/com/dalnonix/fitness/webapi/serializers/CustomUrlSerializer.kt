/*
 * Converts a java.net.URL to and from a JSON string. Incoming values without "://" get an https
 * scheme, and outgoing URLs with neither a host nor a path are written as an empty string.
 */
package com.dalnonix.fitness.webapi.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.net.URL

class CustomUrlSerializer :
    JsonSerializer<URL>,
    JsonDeserializer<URL> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): URL {
        val source = json.asString
        // A scheme is added only when "://" is absent. An input that has a scheme the URL
        // constructor does not support makes it throw MalformedURLException.
        return URL(if (source.contains("://")) source else "https://$source")
    }

    override fun serialize(src: URL, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // Writes the full URL whenever the host or the path is not blank; only a URL blank in both
        // is written as an empty string.
        return JsonPrimitive(if (src.host.isNotBlank()) src.toString() else (if (src.path.isNotBlank()) src.toString() else ""))
    }
}
