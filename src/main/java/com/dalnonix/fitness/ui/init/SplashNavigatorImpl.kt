/*
 * Carries out splash navigation on the activity returned by RequireActivityService. Each route
 * starts the target screen and then finishes that activity. The home route opens the lesson list
 * on TV devices and the dashboard otherwise, passing the same user, ParQ flag and session to
 * either.
 */
package com.dalnonix.fitness.ui.init

import android.content.Intent
import com.dalnonix.fitness.basic.isTv
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.android.RequireActivityService
import com.dalnonix.fitness.ui.auth.AuthActivity
import com.dalnonix.fitness.ui.dashboard.DashboardActivity
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity

class SplashNavigatorImpl(private val requireActivityService: RequireActivityService) :
    SplashNavigator {
    override suspend fun goToAuthScreen() =
        requireActivityService.requireActivity().let { activity ->
            activity.startActivity(Intent(activity, AuthActivity::class.java))
            // Finishing the activity that launched the auth screen keeps back navigation from
            // returning to it.
            activity.finish()
        }

    override suspend fun goToHomeScreen(dalnonixUser: DalnonixUser, checkParQ: Boolean, userSession: UserSession) {
        requireActivityService.requireActivity().let { activity ->
            if (activity.isTv) {
                activity.startActivity(LessonListActivity.createIntent(activity, dalnonixUser, checkParQ, userSession))
            } else {
                activity.startActivity(
                    DashboardActivity.createIntent(
                        activity, dalnonixUser, checkParQ, userSession
                    )
                )
            }
            activity.finish()
        }
    }
}
