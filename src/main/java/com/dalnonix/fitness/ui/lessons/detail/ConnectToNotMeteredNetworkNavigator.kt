package com.dalnonix.fitness.ui.lessons.detail

/** Opens the system settings screens; each may throw ActivityNotFoundException. */
interface ConnectToNotMeteredNetworkNavigator {
    suspend fun goToWifiSettings()
    suspend fun goToWirelessSettings()
    suspend fun goToSettings()
}
