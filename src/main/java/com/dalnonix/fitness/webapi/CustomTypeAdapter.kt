/*
 * Base Gson type adapter that lets subclasses edit the JSON tree around Gson's default conversion.
 * Reading parses the whole value into a tree, runs a copy through beforeDeserialize, and converts
 * it with the default adapter. It then hands the result and the untouched original tree to
 * afterDeserialize. Writing converts with the default adapter, lets afterSerialize change the
 * tree, then writes it.
 */
package com.dalnonix.fitness.webapi

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Type

abstract class CustomTypeAdapter<T> : TypeAdapter<T>() {
    private lateinit var jsonElementAdapter: TypeAdapter<JsonElement>
    private lateinit var defaultAdapter: TypeAdapter<T>

    abstract fun beforeDeserialize(jsonElement: JsonElement, context: JsonDeserializationContext) : JsonElement

    abstract fun afterDeserialize(deserializedElement: T, originalJsonElement: JsonElement, context: JsonDeserializationContext) : T

    abstract fun afterSerialize(value: T, jsonElement: JsonElement, context: JsonSerializationContext) : JsonElement

    override fun read(reader: JsonReader?): T {
        val originalJsonElement = jsonElementAdapter.read(reader)
        // The copy lets beforeDeserialize change the tree in place while afterDeserialize still
        // gets the JSON exactly as read.
        val jsonElement = originalJsonElement.deepCopy()
        // Hooks must not call context methods: both contexts throw UnsupportedOperationException.
        val context = object : JsonDeserializationContext {
            override fun <R> deserialize(json: JsonElement?, typeOfT: Type?): R =
                    throw UnsupportedOperationException()
        }
        return beforeDeserialize(jsonElement, context)
            .let { defaultAdapter.fromJsonTree(it) }
            .let { afterDeserialize(it, originalJsonElement, context) }
    }

    override fun write(out: JsonWriter, value: T) {
        val context = object : JsonSerializationContext {
            override fun serialize(src: Any?): JsonElement =
                    throw UnsupportedOperationException()

            override fun serialize(src: Any?, typeOfSrc: Type?): JsonElement =
                    throw UnsupportedOperationException()
        }
        defaultAdapter.toJsonTree(value)
            .let { afterSerialize(value, it, context) }
            .let { jsonElementAdapter.write(out, it) }
    }

}
