/*
 * Dagger assisted factory: Dagger generates its implementation, and each get call builds a new
 * DashboardNavigationMenuViewModel from the given session and the optional user.
 */
package com.dalnonix.fitness.di

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.ui.dashboard.DashboardNavigationMenuViewModel
import dagger.assisted.AssistedFactory

@AssistedFactory
interface DashboardNavigationMenuViewModelAssistedFactory {
    fun get(
        userSession: UserSession,
        dalnonixUser: DalnonixUser?,
    ): DashboardNavigationMenuViewModel
}
