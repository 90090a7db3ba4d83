/*
 * Opens the summary screen for an action picked from the history list. It gets the current
 * activity from the injected service and starts the summary activity with an intent built by that
 * activity's companion factory.
 */
package com.dalnonix.fitness.ui.history.list

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.android.RequireActivityService
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryActivity

import javax.inject.Inject

class FitnessActionListNavigatorImpl @Inject constructor(
    private val requireActivityService: RequireActivityService,
) : FitnessActionListNavigator {

    override suspend fun goToFitnessActionSummary(
        fitnessAction: FitnessAction,
        dalnonixUser: DalnonixUser,
        userSession: UserSession
    ) {
        val activity = requireActivityService.requireActivity()
        // Passes false as the local-only flag, so the summary screen always opens from here with
        // that extra set to false.
        activity.startActivity(
            FitnessActionSummaryActivity.createIntent(
                activity,
                fitnessAction,
                false,
                dalnonixUser,
                userSession
            )
        )
    }

}
