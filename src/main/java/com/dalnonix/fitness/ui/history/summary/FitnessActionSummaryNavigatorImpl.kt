/*
 * Starts the in-game screen from the summary screen. It resolves the current lifecycle owner
 * through the injected service and launches the in-game activity with an intent from that
 * activity's factory, passing every argument through unchanged.
 */
package com.dalnonix.fitness.ui.history.summary

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.service.android.RequireActivityService
import com.dalnonix.fitness.ui.ingame.InGameActivity

import androidx.appcompat.app.AppCompatActivity

import javax.inject.Inject

class FitnessActionSummaryNavigatorImpl @Inject constructor(
    private val requireActivityService: RequireActivityService
) :
    FitnessActionSummaryNavigator {

    override suspend fun goToInGame(
        dalnonixUser: DalnonixUser,
        fitnessActionType: FitnessActionType,
        fitnessLesson: FitnessLesson,
        screenMetricsContext: ScreenMetricsService.EventContext,
        userSession: UserSession
    ) {
        // Requires the current lifecycle owner to be an AppCompatActivity. Any other owner makes
        // this unchecked cast throw ClassCastException before anything is started.
        val activity = requireActivityService.requireLifecycleOwner() as AppCompatActivity
        activity.startActivity(
            InGameActivity.createIntent(
                activity,
                dalnonixUser,
                fitnessActionType,
                fitnessLesson,
                screenMetricsContext,
                userSession
            )
        )
    }

}
