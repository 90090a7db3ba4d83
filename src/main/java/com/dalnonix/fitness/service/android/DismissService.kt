/*
 * Contract for closing the current dialog fragment from a suspend context.
 */
package com.dalnonix.fitness.service.android

interface DismissService
{
    suspend fun dismiss()
}
