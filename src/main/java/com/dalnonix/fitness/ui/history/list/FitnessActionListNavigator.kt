/*
 * Declares the suspend navigation call that opens a summary of one fitness action for a given user
 * and session.
 */
package com.dalnonix.fitness.ui.history.list

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.UserSession

interface FitnessActionListNavigator {
    suspend fun goToFitnessActionSummary(
        fitnessAction: FitnessAction,
        dalnonixUser: DalnonixUser,
        userSession: UserSession
    )
}
