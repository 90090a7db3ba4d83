/*
 * Handles clicks and resumes for the location-enabling screen, closing it through the dismiss
 * service once location is on. Two flags make each entry point return early while a request is
 * running or a close has begun.
 */
package com.dalnonix.fitness.ui.devices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.service.android.DismissService
import com.dalnonix.fitness.service.android.SystemServicesService
import kotlinx.coroutines.launch

class EnableLocationViewModel constructor(
    val dismissService: DismissService,
    private val systemServicesService: SystemServicesService
) : ViewModel() {
    /**
     * Set while an activate or resume coroutine runs, then cleared when it finishes.
     */
    private var busy = false
    /**
     * Never reset, so once closing starts every later call is ignored.
     */
    private var closing = false

    fun onClickActivate() {
        if (busy || closing) {
            return
        }

        busy = true

        viewModelScope.launch {
            // A null result opens location settings, true closes the screen, and false leaves it
            // open.
            when (systemServicesService.requestEnableLocation()) {
                null -> {
                    systemServicesService.openLocationSettings()
                }
                true -> {
                    closing = true
                    dismissService.dismiss()
                }
                false -> {
                    // Nothing to do
                }
            }

            busy = false
        }
    }

    fun onClickClose() {
        if (busy || closing) {
            return
        }

        closing = true

        viewModelScope.launch {
            dismissService.dismiss()
        }
    }

    fun onResume() {
        if (busy || closing) {
            return
        }

        busy = true

        viewModelScope.launch {
            val enabled = systemServicesService.isLocationEnabled()
            if (enabled) {
                closing = true
                dismissService.dismiss()
            }

            busy = false
        }
    }
}
