/*
 * Type adapter that runs two delegates, p1Adapter then p2Adapter, for each hook, with the second
 * receiving the first one's output.
 */
package com.dalnonix.fitness.webapi

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext

@Suppress("UNCHECKED_CAST")
open class CustomTypeAdapterDelegate2<T, Adapter1 : CustomTypeAdapterDelegate<in T>, Adapter2 : CustomTypeAdapterDelegate<in T>> : CustomTypeAdapter<T>() {
    private lateinit var p1Adapter: Adapter1
    private lateinit var p2Adapter: Adapter2

    /**
     * For example, if p1 renames a field and p2 removes fields it does not know, p2 sees the field
     * under its new name.
     */
    override fun beforeDeserialize(jsonElement: JsonElement, context: JsonDeserializationContext): JsonElement =
            p1Adapter.beforeDeserialize(jsonElement, context)
                .let { p2Adapter.beforeDeserialize(it, context) }

    /**
     * Both delegates get the same original tree as read, not one the first delegate changed; only
     * the deserialized object is passed along the chain.
     */
    override fun afterDeserialize(deserializedElement: T, originalJsonElement: JsonElement, context: JsonDeserializationContext): T =
            p1Adapter.afterDeserialize(deserializedElement, originalJsonElement, context)
                .let { p2Adapter.afterDeserialize(it as T, originalJsonElement, context) } as T

    override fun afterSerialize(value: T, jsonElement: JsonElement, context: JsonSerializationContext): JsonElement =
            p1Adapter.afterSerialize(value, jsonElement, context)
                .let { p2Adapter.afterSerialize(value, it, context) }

}
