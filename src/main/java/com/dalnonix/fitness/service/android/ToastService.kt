/*
 * Declares showing a string-resource toast; companion values let callers write ToastService.Short.
 */
package com.dalnonix.fitness.service.android

import androidx.annotation.StringRes

interface ToastService {
    suspend fun show(@StringRes text: Int, duration: Length): Any
    enum class Length {
        Short, Long
    }
    companion object {
        val Short = Length.Short
        val Long = Length.Long
    }
}
