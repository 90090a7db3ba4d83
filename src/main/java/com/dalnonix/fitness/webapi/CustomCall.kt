/*
 * Wraps a Retrofit call so that asynchronous use turns any non-2xx response into a failure.
 * enqueue hands successful responses straight to the caller's callback. Otherwise it logs method,
 * URL and status code, then reports a project HttpException wrapping Retrofit's. Transport errors
 * pass through unchanged. execute and the other members only forward to the delegate, so
 * synchronous calls return non-2xx responses as ordinary responses.
 */
package com.dalnonix.fitness.webapi

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class CustomCall(private val delegate: Call<Any?>, internal val logger: Logger) : Call<Any?> {
    override fun clone(): CustomCall = CustomCall(delegate.clone(), logger)

    override fun cancel() =
            delegate.cancel()

    override fun enqueue(callback: Callback<Any?>) = delegate.enqueue(object: Callback<Any?> {
        override fun onResponse(call: Call<Any?>, response: Response<Any?>) =
                if (response.isSuccessful)
                    callback.onResponse(call, response)
                else {
                    logger.log("${call.request().method} ${call.request().url} : ${response.code()}")
                    @Suppress("NewApi")
                    callback.onFailure(call, HttpException(retrofit2.HttpException(response)))
                }

        override fun onFailure(call: Call<Any?>, t: Throwable) =
                callback.onFailure(call, t)
    })

    override fun isCanceled(): Boolean =
            delegate.isCanceled

    override fun request(): Request =
            delegate.request()

    override fun execute(): Response<Any?> =
            delegate.execute()

    override fun isExecuted(): Boolean =
            delegate.isExecuted

    override fun timeout(): Timeout =
            delegate.timeout()

}
