/*
 * Checks Android runtime permissions and requests missing ones by suspending a coroutine until the
 * activity reports the dialog result. Each request takes a one-permit semaphore and switches to
 * the main thread. It then waits for an activity from RequireActivityService, stores a
 * continuation and asks the activity's RequestPermissionDelegate to launch the dialog.
 * onPermissionsRequestResolved must be called with the outcome map to resume the waiting request;
 * until then later requests queue on the semaphore. The has* getters report permissions that are
 * not runtime permissions on older SDK levels as granted.
 */
package com.dalnonix.fitness.service.android

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.dalnonix.fitness.service.ActivityDelegate
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext

class PermissionsServiceImpl(
    private val context: Context,
    private val requireActivityService: RequireActivityService
) : PermissionsService {

    /**
     * Holds the continuation of the single pending request; it is set just before the launch and
     * cleared on resolution, so a result that arrives with no pending request is ignored.
     */
    private var permissionsRequestResultContinuation: (CancellableContinuation<Map<String, Boolean>>)? =
        null

    /**
     * Used to assure that only one request for permissions is sent at a time.
     */
    private val requestingPermissionsSemaphore = Semaphore(1)


    /**
     * Below SDK 29 this returns true without checking, e.g. on SDK 28 it is true whatever the
     * grants are.
     */
    override val hasActivityRecognitionPermission: Boolean
        get() =
            Build.VERSION.SDK_INT < 29 || ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACTIVITY_RECOGNITION
            ) == PackageManager.PERMISSION_GRANTED

    /**
     * As with the scan check, this is true below SDK 31, where the permission is not a runtime
     * permission.
     */
    override val hasBluetoothConnectPermission: Boolean
        get() = Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_CONNECT
        ) == PackageManager.PERMISSION_GRANTED


    override val hasBluetoothScanPermission: Boolean
        get() = Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED

    override val hasFineLocationPermission: Boolean
        get() = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED


    override val hasReadExternalStoragePermission: Boolean
        get() = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED


    override val hasWriteExternalStoragePermission: Boolean
        get() = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Clears the field before resuming, so the next request starts from an empty slot; a second
     * call for the same request does nothing.
     */
    fun onPermissionsRequestResolved(granted: Map<String, Boolean>) {
        permissionsRequestResultContinuation?.let {
            permissionsRequestResultContinuation = null
            it.resume(granted)
        }
    }

    /**
     * Convenience method for requesting a single permission
     */
    private suspend fun requestPermission(permission: String): Boolean {
        // The non-null assertion throws if the result map does not contain the requested
        // permission.
        return requestPermissions(listOf(permission))[permission]!!
    }

    /**
     * Requests list of permissions. If no activity is currently present can still await
     * if activity is later created.
     * @return a map of all the permission requests and their resolution status (true = granted, false = denied).
     */
    private suspend fun requestPermissions(permissions: Collection<String>): Map<String, Boolean> {
        // Acquired before the thread switch and released in finally, so a cancelled or failing
        // request still frees the permit for the next caller.
        requestingPermissionsSemaphore.acquire()
        try {
            // Main.immediate skips redispatching when already on the main thread; the field write
            // and the delegate launch both run there.
            return withContext(Dispatchers.Main.immediate) {
                // Suspends until an activity in at least the CREATED state exists; the cast below
                // throws if that activity does not implement ActivityDelegate.
                val activity = requireActivityService.getActivity()
                ((activity as ActivityDelegate).getActivityDelegate(RequestPermissionDelegate::class)).let { delegate ->
                    /*
                    Register the continuation before launching the request
                    */
                    return@withContext suspendCancellableCoroutine { continuation ->
                        permissionsRequestResultContinuation = continuation
                        // The continuation is stored before this call, so a result delivered
                        // synchronously still finds it.
                        delegate.launchPermissionsRequest(permissions)
                    }

                }
            }
        } finally {
            requestingPermissionsSemaphore.release()
        }
    }

    override suspend fun requestActivityRecognitionPermission() {
        if (hasActivityRecognitionPermission) {
            return
        }
        // The granted flag is discarded; the outcome is visible only through the has* getters.
        requestPermission(Manifest.permission.ACTIVITY_RECOGNITION)
    }

    @SuppressLint("InlinedApi")
    override suspend fun requestBluetoothScanAndConnectPermissions() {
        // Both permissions are requested together if either one is missing; below SDK 31 both
        // getters are true, so no request is sent.
        if (!hasBluetoothScanPermission || !hasBluetoothConnectPermission) {
            requestPermissions(
                listOf(
                    Manifest.permission.BLUETOOTH_CONNECT,
                    Manifest.permission.BLUETOOTH_SCAN
                )
            )
        }
    }

    override suspend fun requestFineLocationPermission() {
        if (hasFineLocationPermission) {
            return
        }
        requestPermission(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * No granted check comes first, so this goes through the semaphore and the delegate on every
     * call.
     */
    override suspend fun requestReadExternalStoragePermission() {
        requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    override suspend fun requestWriteExternalStoragePermission() {
        requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }


    /**
     * The activity-side component implements this to show the system dialog; the pending request
     * resumes only when onPermissionsRequestResolved receives the result.
     */
    interface RequestPermissionDelegate {
        fun launchPermissionsRequest(permissions: Collection<String>)
    }
}
