/*
 * Declares the one navigation step the summary screen needs: a suspending call that opens the
 * in-game screen for a user, action type, lesson, metrics event context and session.
 */
package com.dalnonix.fitness.ui.history.summary

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.ScreenMetricsService

interface FitnessActionSummaryNavigator {
    suspend fun goToInGame(
        dalnonixUser: DalnonixUser,
        fitnessActionType: FitnessActionType,
        fitnessLesson: FitnessLesson,
        screenMetricsContext: ScreenMetricsService.EventContext,
        userSession: UserSession
    )
}
