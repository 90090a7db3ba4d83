/*
 * Type adapter that forwards all three CustomTypeAdapter hooks to the single delegate held in
 * p1Adapter.
 */
package com.dalnonix.fitness.webapi

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext

@Suppress("UNCHECKED_CAST")
open class CustomTypeAdapterDelegate1<T, Adapter : CustomTypeAdapterDelegate<in T>> : CustomTypeAdapter<T>() {
    private lateinit var p1Adapter: Adapter

    override fun beforeDeserialize(jsonElement: JsonElement, context: JsonDeserializationContext): JsonElement =
            p1Adapter.beforeDeserialize(jsonElement, context)

    /**
     * The delegate is in-projected on T, so its result comes back as a supertype and is cast to T.
     * The cast is unchecked because T is erased at run time.
     */
    override fun afterDeserialize(deserializedElement: T, originalJsonElement: JsonElement, context: JsonDeserializationContext): T =
            p1Adapter.afterDeserialize(deserializedElement, originalJsonElement, context) as T

    override fun afterSerialize(value: T, jsonElement: JsonElement, context: JsonSerializationContext): JsonElement =
            p1Adapter.afterSerialize(value, jsonElement, context)

}
