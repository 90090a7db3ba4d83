/*
 * Text sink; CustomCall writes one line per non-2xx response through it.
 */
package com.dalnonix.fitness.webapi

interface Logger {
    fun log(message: String)
}
