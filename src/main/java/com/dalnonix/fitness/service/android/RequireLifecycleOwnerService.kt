package com.dalnonix.fitness.service.android

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/**
 * Holds the current owner of type T. It can be read now, awaited in a given state, or observed as
 * a flow.
 */
interface RequireLifecycleOwnerService<T : LifecycleOwner> {

    /**
     * The current lifecycle owner, or null if none is present.
     */
    val lifecycleOwner: T?

    fun setLifecycleOwner(lifecycleOwner: T)

    /**
     * Get the lifecycle owner and assure that it is in [state].
     */
    suspend fun getLifecycleOwner(state: Lifecycle.State): T

    /**
     * Return the flow of the current lifecycle owners.
     */
    fun getLifecycleOwnerFlow(state: Lifecycle.State = Lifecycle.State.CREATED): Flow<T>

    /**
     * Return the lifecycle owner or throws an exception.
     */
    fun requireLifecycleOwner(): T
}
