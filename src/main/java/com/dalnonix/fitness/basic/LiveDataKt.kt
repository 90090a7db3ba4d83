/*
 * Mirrors a StateFlow into LiveData and narrows MutableLiveData to read-only LiveData.
 */
package com.dalnonix.fitness.basic

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

fun <T> StateFlow<T>.asLiveData(scope: CoroutineScope): MutableLiveData<T> {
    val result = MutableLiveData(value)
    // LiveData.setValue demands the main thread, so scope must dispatch there, and cancelling
    // scope stops the mirroring.
    onEach { result.value = it }
            .launchIn(scope)
    return result
}

/**
 * Exposes this [MutableLiveData] as a [LiveData].
 */
fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this
