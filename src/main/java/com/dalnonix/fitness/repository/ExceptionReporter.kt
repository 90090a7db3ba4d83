/*
 * Declares one sink to which callers hand throwables for reporting.
 */
package com.dalnonix.fitness.repository

interface ExceptionReporter {

    fun report(throwable: Throwable)
}
