/*
 * Holds the registration screen's logic, which here is only going back: onClickBack launches a
 * coroutine in viewModelScope that hands off to the navigator.
 */
package com.dalnonix.fitness.ui.auth

import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.service.android.FinishService
import com.dalnonix.fitness.ui.DalnonixViewModel
import kotlinx.coroutines.launch

class RegisterViewModel(
    private val navigator: RegisterNavigator,
    private val finishService: FinishService,
) : DalnonixViewModel() {

    fun onClickBack() {
        viewModelScope.launch {
            navigator.goBackToSwitch()
        }
    }
}
