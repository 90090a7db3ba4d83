package com.dalnonix.fitness.domain.repository

/**
 * Exception describing an HTTP error response.
 *
 * @property httpCode The HTTP code returned by the error response.
 * @property httpMessage The HTTP message returned by the error response.
 * @param message A detailed message about the HTTP error response.
 * @param cause The parent exception which produces this exception.
 */
class HttpException(val httpCode: Int, private val httpMessage: String, message: String?, cause: Throwable?): Exception(message, cause) {
    /**
     * The HTTP message doubles as the exception message, so getMessage returns httpMessage, which
     * is otherwise private.
     */
    constructor(httpCode: Int, httpMessage: String, cause: Throwable?): this(httpCode, httpMessage, httpMessage, cause)
}
