/*
 * Declares the app's access to Bluetooth and location state, settings screens, network metering,
 * store and link opening. Bluetooth enabled-state changes reach callers through registered
 * listeners, while location state and network capabilities are queried by suspending calls.
 */
package com.dalnonix.fitness.service.android

interface SystemServicesService {
    suspend fun requestEnableBluetooth(): Boolean
    suspend fun requestEnableLocation(): Boolean?
    fun addIsBluetoothEnabledChangedListener(listener: IsBluetoothEnabledChangedListener)
    fun removeIsBluetoothEnabledChangedListener(listener: IsBluetoothEnabledChangedListener)
    suspend fun isLocationEnabled(): Boolean
    val isBluetoothEnabled: Boolean
    val hasBluetooth: Boolean
    suspend fun openLocationSettings(): Result<Unit>
    suspend fun openApplicationDetailsSettings()
    suspend fun getActiveNetworkCapabilities(): NetworkCapabilities?
    suspend fun openStoreAppPage()
    suspend fun openLink(link: String)
    suspend fun enableBluetooth(): Boolean

    /**
     * Being a fun interface, a listener can be written as a Kotlin lambda.
     */
    fun interface IsBluetoothEnabledChangedListener {
        fun onIsBluetoothEnabledChanged()
    }

    class NetworkCapabilities {
        /** If unset then it is metered */
        var notMetered = false
    }
}
