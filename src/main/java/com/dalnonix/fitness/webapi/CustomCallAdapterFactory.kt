/*
 * Call adapter factory that only handles return types of the form Call<T>. For anything else it
 * returns null, so Retrofit tries later factories.
 */
package com.dalnonix.fitness.webapi

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class CustomCallAdapterFactory(private val logger: Logger) : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, Call<*>>? {
        return when {
            getRawType(returnType) != Call::class.java -> null
            returnType !is ParameterizedType -> null
            returnType.actualTypeArguments.size != 1 -> null

            else -> {
                // Passing this factory as the skip point makes Retrofit find the next adapter
                // rather than coming back into this method.
                val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any?, Call<*>>
                CustomCallAdapter(delegate, logger)
            }
        }
    }
}
