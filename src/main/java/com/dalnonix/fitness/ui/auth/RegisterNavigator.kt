/*
 * Navigation contract that lets the registration view model leave the screen without holding an
 * Activity.
 */
package com.dalnonix.fitness.ui.auth

interface RegisterNavigator {
    fun goBackToSwitch()
}
