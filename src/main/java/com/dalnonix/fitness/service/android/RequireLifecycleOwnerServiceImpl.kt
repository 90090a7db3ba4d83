/*
 * Keeps one current lifecycle owner in a state flow and hands it out either at once or by
 * suspending until its lifecycle reaches a requested state. setLifecycleOwner must run on the main
 * thread before requireLifecycleOwner can succeed. A newer owner replaces the older one in every
 * waiting flow. After onCleared, set and require calls throw, and open flows complete.
 */
package com.dalnonix.fitness.service.android

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.whenStateAtLeast
import dagger.hilt.android.ActivityRetainedLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.transformLatest

open class RequireLifecycleOwnerServiceImpl<T : LifecycleOwner> : RequireLifecycleOwnerService<T>,
    ActivityRetainedLifecycle.OnClearedListener {
    /**
     * Guards the set and require paths; flows check isCleared through takeWhile instead.
     */
    private fun checkNotCleared() {
        if (isCleared) {
            throw IllegalStateException("Service finished")
        }
    }

    private val _lifecycleOwnerStateflow = MutableStateFlow<T?>(null)

    override val lifecycleOwner: T?
        get() {
            return _lifecycleOwnerStateflow.value
        }

    override fun setLifecycleOwner(lifecycleOwner: T) {
        checkNotCleared()
        // Compares threads, so the check holds for any caller, whichever coroutine dispatcher it
        // runs on.
        if (Looper.getMainLooper().thread != Thread.currentThread()) {
            throw IllegalStateException("LifecycleOwner can only be set on main thread")
        }
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            throw IllegalStateException("Cannot set a destroyed LifecycleOwner")
        }
        _lifecycleOwnerStateflow.value = lifecycleOwner
    }

    /**
     * DESTROYED ranks below INITIALIZED, so the filter drops destroyed owners. transformLatest
     * cancels the wait on an older owner when a new one arrives: if A sits at CREATED while
     * RESUMED is requested and B is set, A's wait ends and only B can be emitted.
     */
    override fun getLifecycleOwnerFlow(state: Lifecycle.State): Flow<T> {
        return _lifecycleOwnerStateflow
            .takeWhile { !isCleared }
            .filterNotNull()
            .filter { it.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED) }
            .transformLatest { lifecycleOwner ->
                // Emit the owner once its lifecycle reaches the requested state
                lifecycleOwner.lifecycle.whenStateAtLeast(state) {
                    emit(lifecycleOwner)
                }
            }
    }

    /**
     * isCleared is set before the null write, so collectors see the null, takeWhile fails and
     * their flows complete.
     */
    override fun onCleared() {
        isCleared = true
        _lifecycleOwnerStateflow.value = null
    }

    private var isCleared = false

    /**
     * INITIALIZED and DESTROYED owners fail here, as does having no owner, which puts "Current:
     * null" in the message.
     */
    override fun requireLifecycleOwner(): T {
        checkNotCleared()
        _lifecycleOwnerStateflow.value
            ?.takeIf { it.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED) }
            ?.let { lifecycleOwner -> return lifecycleOwner }

        throw IllegalStateException(
            "LifecycleOwner's lifecycle state must be at least CREATED. " +
                    "Current: ${_lifecycleOwnerStateflow.value?.lifecycle?.currentState}",
        )
    }

    /**
     * If the service is cleared before any emission, the flow completes empty and first() throws
     * NoSuchElementException.
     */
    override suspend fun getLifecycleOwner(state: Lifecycle.State): T {
        return getLifecycleOwnerFlow(state).first()
    }
}
