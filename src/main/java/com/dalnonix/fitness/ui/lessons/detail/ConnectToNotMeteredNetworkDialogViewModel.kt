/*
 * Records which button the user pressed and then closes the dialog through DismissService. result
 * starts as Dismiss, so a dialog closed any other way reports Dismiss. The settings action tries
 * three settings screens in turn. Only if all three throw ActivityNotFoundException does it show
 * an alert asking the user to enable Wi-Fi manually.
 */
package com.dalnonix.fitness.ui.lessons.detail

import android.content.ActivityNotFoundException
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.R
import com.dalnonix.fitness.service.android.AlertService
import com.dalnonix.fitness.service.android.DismissService
import kotlinx.coroutines.launch

class ConnectToNotMeteredNetworkDialogViewModel(
    val dismissService: DismissService,
    private val navigator: ConnectToNotMeteredNetworkNavigator,
    private val alertService: AlertService
) : ViewModel() {

    enum class Result {
        Dismiss, StartActivity, GoToSettings,
    }

    /**
     * Read by the caller of showModal after the dialog is destroyed.
     */
    var result = Result.Dismiss
        private set

    fun onClickGoToSettings() {
        // Set before the coroutine starts, so the choice is recorded even if dismissal follows
        // later.
        result = Result.GoToSettings

        viewModelScope.launch {
            // Each fallback runs only on ActivityNotFoundException; any other exception skips the
            // remaining attempts and the dismiss call.
            try {
                navigator.goToWifiSettings()
            } catch (_: ActivityNotFoundException) {
                try {
                    navigator.goToWirelessSettings()
                } catch (_: ActivityNotFoundException) {
                    try {
                        navigator.goToSettings()
                    } catch (_: ActivityNotFoundException) {
                        alertService
                            .newBuilder()
                            .setText(R.string.enable_wifi_manually)
                            .setPositiveButton(android.R.string.ok) { }
                            .show()
                    }
                }
            }

            // Reached after the first navigation that does not throw, or after the alert's show
            // call returns.
            dismissService.dismiss()
        }
    }

    fun onClickStartActivity() {
        result = Result.StartActivity

        viewModelScope.launch {
            dismissService.dismiss()
        }
    }
}
