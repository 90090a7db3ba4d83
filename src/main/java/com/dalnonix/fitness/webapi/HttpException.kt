/*
 * Wraps Retrofit's HttpException and exposes the status code and the HTTP reason message read from
 * it.
 */
package com.dalnonix.fitness.webapi

@Suppress("NewApi")
class HttpException(override val cause: retrofit2.HttpException) : RuntimeException(cause.message, cause) {
    val httpCode: Int
        get() = cause.code()

    val httpMessage: String
        get() = cause.message()
}
