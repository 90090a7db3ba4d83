/*
 * Carries out settings navigation by starting a system settings intent from the activity that
 * RequireActivityService supplies. The three methods differ only in the Settings action: the Wi-Fi
 * screen, the wireless screen or the main settings screen.
 */
package com.dalnonix.fitness.ui.lessons.detail

import android.content.Intent
import android.provider.Settings
import com.dalnonix.fitness.service.android.RequireActivityService
import javax.inject.Inject

class ConnectToNotMeteredNetworkNavigatorImpl @Inject constructor(
    private val requireActivityService: RequireActivityService
) : ConnectToNotMeteredNetworkNavigator {

    override suspend fun goToWifiSettings() {
        requireActivityService.requireActivity().startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    override suspend fun goToWirelessSettings() {
        requireActivityService.requireActivity().startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
    }

    override suspend fun goToSettings() {
        requireActivityService.requireActivity().startActivity(Intent(Settings.ACTION_SETTINGS))
    }
}
