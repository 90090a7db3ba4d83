/*
 * Single-method contract for handing a throwable to a reporting implementation.
 */
package com.dalnonix.fitness.basic

interface LogReporter {
    fun reportException(throwable: Throwable)
}
