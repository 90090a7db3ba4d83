/*
 * A single-method callback for log messages that a lambda can implement.
 */
package com.dalnonix.fitness.repository

fun interface Logger {
    fun log(message: String)
}
