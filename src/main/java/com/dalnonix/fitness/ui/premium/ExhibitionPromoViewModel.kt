/*
 * Handles the close click by asking the injected dismiss service to dismiss, at most once per view
 * model instance.
 */
package com.dalnonix.fitness.ui.premium

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.service.android.DismissService
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ExhibitionPromoViewModel @Inject constructor(
    val dismissService: DismissService
) : ViewModel() {

    private var closed = false

    fun onClickClose() {
        // The flag is set before dismiss, so any later click skips the call.
        viewModelScope.launch {
            if (!closed) {
                closed = true
                dismissService.dismiss()
            }
        }
    }

}
