/*
 * Passes SystemServicesServiceImpl requests to Activity Result launchers. A resolvable location
 * error becomes an intent-sender request, and a Bluetooth request becomes an enable-Bluetooth
 * intent. Each result is reduced to a boolean and passed to the matching callback on
 * activity.systemServicesService. Links open through a plain ACTION_VIEW intent with no result.
 */
package com.dalnonix.fitness.ui

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import com.dalnonix.fitness.service.android.SystemServicesServiceImpl
import com.google.android.gms.common.api.ResolvableApiException

/**
 * Runs the system dialogs the system services service asks for (location settings, enabling
 * Bluetooth) and opens links. Launchers are registered at construction; results go back to the
 * activity's system services service.
 */
class SystemServicesDelegate(
    private val activity: DalnonixAppCompatActivity
) : SystemServicesServiceImpl.SystemServicesDelegate {

    /**
     * Built as a property initializer because registerForActivityResult has to run before the
     * activity reaches STARTED, so the delegate must be constructed early in the activity's life.
     */
    private val locationSettingsLauncher: ActivityResultLauncher<IntentSenderRequest> =
        activity.registerForActivityResult(StartIntentSenderForResult()) {
            // Only RESULT_OK counts as enabled; a cancelled dialog or any other code reports
            // false.
            activity.systemServicesService.onEnableLocationRequestResolved(it.resultCode == Activity.RESULT_OK)
        }

    private val enableBluetoothLauncher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(StartActivityForResult()) {
            // Same rule as the location result: RESULT_OK gives true and everything else gives
            // false.
            activity.systemServicesService.onEnableBluetoothRequestResolved(it.resultCode == Activity.RESULT_OK)
        }

    override fun resolveLocationSettingsException(exception: ResolvableApiException) {
        locationSettingsLauncher.launch(IntentSenderRequest.Builder(exception.resolution).build())
    }

    override fun requestEnableBluetooth() {
        enableBluetoothLauncher.launch(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    override fun openLink(link: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
