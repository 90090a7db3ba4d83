/*
 * Backs the dialog's two buttons. Activate opens the application details settings, and close asks
 * the dismiss service to dismiss. The busy and closing flags drop clicks while settings are
 * opening or after closing has begun.
 */
package com.dalnonix.fitness.ui.devices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.service.android.DismissService
import com.dalnonix.fitness.service.android.SystemServicesService
import kotlinx.coroutines.launch

class GiveLocationPermissionViewModel(
    val dismissService: DismissService,
    private val systemServicesService: SystemServicesService,
) : ViewModel() {
    private var closing = false
    private var busy = false

    fun onClickActivate() {
        if (!busy && !closing) {
            // Set before launching, so a repeated tap is ignored until the settings call returns.
            busy = true
            viewModelScope.launch {
                systemServicesService.openApplicationDetailsSettings()
                busy = false
            }
        }
    }

    fun onClickClose() {
        if (!busy && !closing) {
            viewModelScope.launch {
                closing = true
                dismissService.dismiss()
            }
        }
    }

}
