/*
 * Declares suspend requests for location, activity recognition, external storage read and write,
 * and Bluetooth permissions, alongside read-only flags reporting whether each is held. Bluetooth
 * scan and connect are requested together but checked separately.
 */
package com.dalnonix.fitness.service.android

interface PermissionsService
{
    suspend fun requestFineLocationPermission()
    suspend fun requestActivityRecognitionPermission()
    suspend fun requestReadExternalStoragePermission()
    suspend fun requestWriteExternalStoragePermission()
    suspend fun requestBluetoothScanAndConnectPermissions()

    val hasFineLocationPermission: Boolean
    val hasActivityRecognitionPermission: Boolean
    val hasReadExternalStoragePermission: Boolean
    val hasWriteExternalStoragePermission: Boolean
    val hasBluetoothScanPermission: Boolean
    val hasBluetoothConnectPermission: Boolean
}
