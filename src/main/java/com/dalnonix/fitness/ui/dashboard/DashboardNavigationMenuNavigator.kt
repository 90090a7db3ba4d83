/*
 * Declares the dashboard menu's navigation targets as suspend functions that each take the current
 * session; the lessons and history targets also need the user.
 */
package com.dalnonix.fitness.ui.dashboard

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession

interface DashboardNavigationMenuNavigator {
    suspend fun goToSettings(userSession: UserSession)
    suspend fun goToFitnessLessons(dalnonixUser: DalnonixUser, userSession: UserSession)
    suspend fun goToFitnessHistory(dalnonixUser: DalnonixUser, userSession: UserSession)
}
