/*
 * Maps the length enum to Android toast durations and shows the toast, using the activity
 * service's lifecycle owner as the Context.
 */
package com.dalnonix.fitness.service.android

import android.widget.Toast

class ToastServiceImpl(
    private val requireActivityService: RequireActivityService,
) : ToastService {
    private fun ToastService.Length.toInt() = when (this) {
        ToastService.Length.Short -> Toast.LENGTH_SHORT
        ToastService.Length.Long -> Toast.LENGTH_LONG
    }

    /**
     * The returned object exposes the toast through its toast field; any failure from
     * requireLifecycleOwner surfaces before a toast is built.
     */
    override suspend fun show(text: Int, duration: ToastService.Length): Any {
        return Toast.makeText(requireActivityService.requireLifecycleOwner(), text, duration.toInt())
            .let {
                it.show()
                // Handle that keeps the shown toast
                object {
                    val toast = it
                }
            }
    }
}
