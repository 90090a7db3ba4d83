/*
 * Call adapter that wraps each raw call in CustomCall before the next adapter adapts it, so the
 * failure handling runs beneath whatever type that adapter returns.
 */
package com.dalnonix.fitness.webapi

import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.CallAdapter

internal class CustomCallAdapter(private val delegate: CallAdapter<Any?, Call<*>>, private val logger: Logger) : CallAdapter<Any?, Call<*>> {
    override fun adapt(call: Call<Any?>): Call<*> =
        delegate.adapt(CustomCall(call, logger))

    override fun responseType(): Type =
            delegate.responseType()
}
