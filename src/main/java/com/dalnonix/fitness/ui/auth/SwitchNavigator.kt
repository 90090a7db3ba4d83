/*
 * Declares the two navigation targets for the screen: login and account creation.
 */
package com.dalnonix.fitness.ui.auth

interface SwitchNavigator {
    fun goToCreateAccount()
    fun goToLogin()
}
