/*
 * Gson factory that looks up the next adapter for each requested type but always returns null, so
 * Gson falls through to later factories and registered adapters.
 */
package com.dalnonix.fitness.webapi

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken

class CustomTypeAdapterFactory : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        gson.getDelegateAdapter(this, type)
        return null
    }
}
