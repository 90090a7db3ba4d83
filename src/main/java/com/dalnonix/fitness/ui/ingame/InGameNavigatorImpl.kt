/*
 * Carries out those transitions on the activity returned by RequireActivityService. Both methods
 * pick a back-stack root, which is the lesson list on a TV and the dashboard otherwise, and start
 * it. The summary path then starts FitnessActionSummaryActivity on top. Both end by calling
 * FinishService.
 */
package com.dalnonix.fitness.ui.ingame

import com.dalnonix.fitness.basic.isTv
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.android.FinishService
import com.dalnonix.fitness.service.android.RequireActivityService
import com.dalnonix.fitness.ui.dashboard.DashboardActivity
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryActivity
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity

class InGameNavigatorImpl(
    private val requireActivityService: RequireActivityService,
    private val finishService: FinishService,
) : InGameNavigator {

    override suspend fun goToFitnessActionSummary(
        fitnessAction: FitnessAction,
        dalnonixUser: DalnonixUser,
        userSession: UserSession,
    ) {
        val activity = requireActivityService.requireActivity()
        // The root screen depends on the device type, and the same false flag is passed to both
        // createIntent calls.
        val backIntent = if (activity.isTv) {
            LessonListActivity.createIntent(activity, dalnonixUser, false, userSession)
        } else {
            DashboardActivity.createIntent(activity, dalnonixUser, false, userSession)
        }
        // The root is started before the summary, so the summary sits above it and back navigation
        // lands on the root.
        activity.startActivity(backIntent)
        activity.startActivity(FitnessActionSummaryActivity.createIntent(
            activity,
            fitnessAction,
            true,
            dalnonixUser,
            userSession,
        ))
        // Runs only after both activities have been started.
        finishService.finish()
    }

    override suspend fun goToDashBoard(dalnonixUser: DalnonixUser, userSession: UserSession) {
        val activity = requireActivityService.requireActivity()
        // Same TV-or-dashboard choice as in goToFitnessActionSummary, but no summary is stacked on
        // top.
        val backIntent = if (activity.isTv) {
            LessonListActivity.createIntent(activity, dalnonixUser, false, userSession)
        } else {
            DashboardActivity.createIntent(activity, dalnonixUser, false, userSession)
        }
        activity.startActivity(backIntent)
        finishService.finish()
    }

}
