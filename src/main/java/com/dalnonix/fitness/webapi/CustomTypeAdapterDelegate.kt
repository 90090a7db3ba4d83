/*
 * Hooks a delegate supplies to CustomTypeAdapterDelegate1 or 2: rewrite the tree before
 * deserializing, adjust the object afterwards, and rewrite the tree after serializing.
 */
package com.dalnonix.fitness.webapi

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext

interface CustomTypeAdapterDelegate<T> {
    fun beforeDeserialize(jsonElement: JsonElement, context: JsonDeserializationContext) : JsonElement
    fun afterDeserialize(deserializedElement: T, originalJsonElement: JsonElement, context: JsonDeserializationContext) : T
    fun afterSerialize(value: T, jsonElement: JsonElement, context: JsonSerializationContext) : JsonElement

}
