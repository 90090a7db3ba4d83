package com.dalnonix.fitness.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import com.dalnonix.fitness.service.android.PermissionsServiceImpl

/**
 * Launches the system permission request for the activity's permissions service. The launcher is
 * registered at construction, before the activity is started; the result goes back to the service.
 */
class RequestPermissionDelegate(
    private val activity: DalnonixAppCompatActivity
) : PermissionsServiceImpl.RequestPermissionDelegate {

    private val launcher: ActivityResultLauncher<Array<String>> =
        activity.registerForActivityResult(RequestMultiplePermissions()) { granted ->
            activity.permissionsService.onPermissionsRequestResolved(granted)
        }

    override fun launchPermissionsRequest(permissions: Collection<String>) {
        launcher.launch(permissions.toTypedArray())
    }
}
