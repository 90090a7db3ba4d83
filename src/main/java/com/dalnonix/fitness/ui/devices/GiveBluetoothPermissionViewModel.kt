/*
 * Handles the permission dialog's two buttons: one opens the app's settings page through the
 * system services service, and the other asks the dismiss service to close the dialog. The busy
 * and closing flags ignore clicks while settings are opening or once closing has begun.
 */
package com.dalnonix.fitness.ui.devices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.service.android.DismissService
import com.dalnonix.fitness.service.android.SystemServicesService
import kotlinx.coroutines.launch

class GiveBluetoothPermissionViewModel constructor(
    val dismissService: DismissService,
    private val systemServicesService: SystemServicesService
) : ViewModel() {

    private var busy = false
    private var closing = false

    fun onClickActivate() {
        if (!busy && !closing) {
            busy = true
            viewModelScope.launch {
                systemServicesService.openApplicationDetailsSettings()
                // Cleared only after the settings call returns, so Activate can be tapped again
                // afterwards.
                busy = false
            }
        }
    }

    fun onClickClose() {
        if (!busy && !closing) {
            viewModelScope.launch {
                // closing is never reset, so after a close request both buttons ignore further
                // clicks.
                closing = true
                dismissService.dismiss()
            }
        }
    }

}
