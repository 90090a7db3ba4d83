/*
 * Contract for closing the current activity, optionally passing back a result code.
 */
package com.dalnonix.fitness.service.android

interface FinishService
{
    suspend fun finish()

    suspend fun finishWithResult(result: Int)
}
