package com.dalnonix.fitness.webapi

@Suppress("NewApi")
class HttpException(override val cause: retrofit2.HttpException) : RuntimeException(cause.message, cause) {
    fun getHttpCode(): Int =
            cause.code()

    fun getHttpMessage(): String =
            cause.message()
}
