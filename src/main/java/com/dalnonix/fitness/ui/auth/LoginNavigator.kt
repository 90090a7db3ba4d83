/*
 * Declares the two exits from login: back to the switch screen, or home with a matching user and
 * session.
 */
package com.dalnonix.fitness.ui.auth

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession

interface LoginNavigator {
    fun goBackToSwitch()
    fun goToHome(userSession: UserSession, dalnonixUser: DalnonixUser)
}
