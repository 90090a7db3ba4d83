/*
 * Decides where the splash flow goes next: the sign-in screen, or home for a resolved user and
 * session.
 */
package com.dalnonix.fitness.ui.init

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession

interface SplashNavigator {
    suspend fun goToAuthScreen()
    suspend fun goToHomeScreen(dalnonixUser: DalnonixUser, checkParQ: Boolean, userSession: UserSession)
}
