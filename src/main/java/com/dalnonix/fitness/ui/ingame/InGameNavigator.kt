/*
 * Declares the two transitions that leave an in-game screen, each carrying the user and session to
 * the next screen.
 */
package com.dalnonix.fitness.ui.ingame

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.UserSession

interface InGameNavigator {

    suspend fun goToFitnessActionSummary(fitnessAction: FitnessAction, dalnonixUser: DalnonixUser, userSession: UserSession)

    suspend fun goToDashBoard(dalnonixUser: DalnonixUser, userSession: UserSession)

}
