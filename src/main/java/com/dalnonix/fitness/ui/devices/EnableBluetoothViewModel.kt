/*
 * Drives the enable-Bluetooth dialog. Activation first requests the scan and connect permissions
 * on Android S and later, then asks the system to turn Bluetooth on. If that fails, it shows a
 * manual-enable alert and enables Bluetooth only when the user confirms. Each success path
 * dismisses the dialog through dismissService, and the busy and closing flags keep taps from
 * starting overlapping work.
 */
package com.dalnonix.fitness.ui.devices

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.R
import com.dalnonix.fitness.service.android.AlertService
import com.dalnonix.fitness.service.android.DismissService
import com.dalnonix.fitness.service.android.PermissionsService
import com.dalnonix.fitness.service.android.SystemServicesService
import kotlinx.coroutines.launch

class EnableBluetoothViewModel(
    val dismissService: DismissService,
    private val systemServicesService: SystemServicesService,
    private val permissionsService: PermissionsService,
    private val alertService: AlertService
) : ViewModel() {

    /**
     * True while one activation coroutine runs; every exit path of that coroutine resets it, so a
     * failed or cancelled attempt leaves the button usable again.
     */
    private var busy = false
    /**
     * Set once dismissal starts and never cleared, so both click handlers do nothing afterwards.
     */
    private var closing = false

    fun onClickActivate() {
        if (busy || closing) return
        busy = true

        viewModelScope.launch {
            // On Android >= S, request BLUETOOTH_CONNECT and BLUETOOTH_SCAN permissions
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                permissionsService.requestBluetoothScanAndConnectPermissions()
                // If either permission is still missing after the request, give up this attempt
                // and leave the dialog open.
                if (!permissionsService.hasBluetoothConnectPermission || !permissionsService.hasBluetoothScanPermission) {
                    busy = false
                    return@launch
                }
            }
            // Ask the operating system to enable bluetooth
            if (systemServicesService.requestEnableBluetooth() && systemServicesService.isBluetoothEnabled) {
                // Reached only when the request returned true and Bluetooth actually reports
                // enabled; closing is set before the suspending dismiss so that taps during
                // dismissal are ignored.
                closing = true
                dismissService.dismiss()
                busy = false
                return@launch
            }
            // If the operating systems does not enable bluetooth after asking, the user needs to
            // manually enable bluetooth
            var enableBluetooth = false
            // showModal suspends until the alert is answered; any outcome other than the OK button
            // leaves enableBluetooth false.
            alertService.newBuilder()
                .setText(R.string.devices_pairing_enable_bluetooth_manually)
                .setPositiveButton(android.R.string.ok) { enableBluetooth = true }
                .setNegativeButton(android.R.string.cancel) {}
                .showModal()
            if (!enableBluetooth) {
                busy = false
                return@launch
            }
            // After confirmation Bluetooth is enabled directly, and the dialog closes without
            // checking the result.
            systemServicesService.enableBluetooth()
            closing = true
            dismissService.dismiss()
            busy = false
        }
    }

    fun onClickClose() {
        if (busy || closing) return
        // Unlike activation this does not set busy; only the closing flag blocks later taps.
        viewModelScope.launch {
            closing = true
            dismissService.dismiss()
        }
    }
}
