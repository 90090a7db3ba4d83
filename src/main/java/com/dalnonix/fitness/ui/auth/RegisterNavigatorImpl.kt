/*
 * Handles back navigation from registration by having the current Activity start AuthActivity on
 * its Switch screen.
 */
package com.dalnonix.fitness.ui.auth

import android.app.Activity
import com.dalnonix.fitness.service.android.RequireActivityService

class RegisterNavigatorImpl(
    private val requireActivityService: RequireActivityService,
) : RegisterNavigator {

    override fun goBackToSwitch() {
        // The same Activity serves as the intent's context and as the one that starts it.
        val activity: Activity = requireActivityService.requireActivity()
        val intent = AuthActivity.createIntent(
            context = activity,
            screen = AuthActivity.Companion.ScreenExtra.Switch,
        )
        activity.startActivity(intent)
    }
}
