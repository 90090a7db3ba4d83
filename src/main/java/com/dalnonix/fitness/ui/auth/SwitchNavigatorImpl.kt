/*
 * Opens AuthActivity on its Register or Login screen from the activity that requireActivityService
 * currently returns. Both methods start the new activity from that same activity and do not finish
 * it, so it stays below on the back stack.
 */
package com.dalnonix.fitness.ui.auth

import com.dalnonix.fitness.service.android.RequireActivityService

class SwitchNavigatorImpl(
    private val requireActivityService: RequireActivityService,
) : SwitchNavigator {

    override fun goToCreateAccount() {
        val currentActivity = requireActivityService.requireActivity()
        currentActivity.startActivity(AuthActivity.createIntent(currentActivity, AuthActivity.Companion.ScreenExtra.Register))
    }

    override fun goToLogin() {
        val currentActivity = requireActivityService.requireActivity()
        currentActivity.startActivity(AuthActivity.createIntent(currentActivity, AuthActivity.Companion.ScreenExtra.Login))
    }

}
