/*
 * Records which button the user pressed in the connect-device dialog and then asks the dismiss
 * service to close the dialog. If the dialog closes in any other way, result stays Dismiss.
 */
package com.dalnonix.fitness.ui.lessons.detail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.service.android.DismissService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ConnectDeviceDialogViewModel @Inject constructor(
    val dismissService: DismissService
) : ViewModel() {
    enum class Result {
        Dismiss, StartActivity, ConnectDevice
    }

    var result: Result = Result.Dismiss
        private set

    fun onClickStartActivity() {
        // The result is set before the dismiss coroutine is launched, so it is already in place
        // when the dismissal runs.
        result = Result.StartActivity
        viewModelScope.launch {
            dismissService.dismiss()
        }
    }

    fun onClickConnectDevice() {
        result = Result.ConnectDevice
        viewModelScope.launch {
            dismissService.dismiss()
        }
    }
}
