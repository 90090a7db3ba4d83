/*
 * Declares how view models run a block when a lifecycle event occurs, and how they mark themselves
 * ready.
 */
package com.dalnonix.fitness.service

import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

interface ViewModelLifecycleService {
    fun observe(
        event: Lifecycle.Event,
        coroutineScope: CoroutineScope,
        block: (CoroutineScope) -> Unit,
    )

    fun markInitialized()
}
