/*
 * Passes screen clicks along: login and create-account go straight to the navigator. Back runs
 * FinishService.finish() in viewModelScope, a scope that is cancelled when the view model is
 * cleared.
 */
package com.dalnonix.fitness.ui.auth

import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.service.android.FinishService
import com.dalnonix.fitness.ui.DalnonixViewModel
import kotlinx.coroutines.launch

class SwitchViewModel(
    private val switchNavigator: SwitchNavigator,
    private val finishService: FinishService,
) : DalnonixViewModel() {
    fun onClickLogin() {
        switchNavigator.goToLogin()
    }

    fun onClickCreateAccount() {
        switchNavigator.goToCreateAccount()
    }

    fun onClickBack() {
        viewModelScope.launch {
            finishService.finish()
        }
    }
}
