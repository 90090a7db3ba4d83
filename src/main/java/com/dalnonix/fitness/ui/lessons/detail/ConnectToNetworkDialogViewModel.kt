/*
 * Backs the no-network dialog by handling its accept button. It tries wireless settings first,
 * then general settings, and as a last resort shows an alert asking the user to enable wifi
 * manually. It then dismisses the dialog. dismissService is public so the fragment can register
 * itself on it.
 */
package com.dalnonix.fitness.ui.lessons.detail

import android.content.ActivityNotFoundException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.R
import com.dalnonix.fitness.service.android.AlertService
import com.dalnonix.fitness.service.android.DismissService
import kotlinx.coroutines.launch

@HiltViewModel
class ConnectToNetworkDialogViewModel @Inject constructor(
    val dismissService: DismissService,
    private val navigator: ConnectToNotMeteredNetworkNavigator,
    private val alertService: AlertService
) : ViewModel() {

    fun onClickGoToSettings() {
        // Launched in viewModelScope, so the work is cancelled if the view model is cleared.
        viewModelScope.launch {
            try {
                navigator.goToWirelessSettings()
            } catch (ex: ActivityNotFoundException) {
                try {
                    navigator.goToSettings()
                } catch (ex: ActivityNotFoundException) {
                    alertService.newBuilder()
                        .setText(R.string.enable_wifi_manually)
                        .setPositiveButton(android.R.string.ok) {}
                        .show()
                }
            }
            // Runs after whichever branch completed, so the dialog closes even when only the alert
            // was shown.
            dismissService.dismiss()
        }
    }


}
