/*
 * Implements LoginNavigator by starting activities from whatever activity RequireActivityService
 * returns at call time. Going back opens AuthActivity on its Switch screen. Going home first
 * checks that the user and the session share one uuid. It then opens LessonListActivity on a TV or
 * DashboardActivity otherwise, both with checkParQ set to true.
 */
package com.dalnonix.fitness.ui.auth

import com.dalnonix.fitness.basic.isTv
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.android.RequireActivityService
import com.dalnonix.fitness.ui.dashboard.DashboardActivity
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity

class LoginNavigatorImpl(
    private val requireActivityService: RequireActivityService
) : LoginNavigator {

    override fun goBackToSwitch() {
        val activity = requireActivityService.requireActivity()

        activity.startActivity(AuthActivity.createIntent(activity, AuthActivity.Companion.ScreenExtra.Switch))
    }

    override fun goToHome(userSession: UserSession, dalnonixUser: DalnonixUser) {
        // A mismatch throws before any activity is looked up or started, so no navigation happens.
        if (dalnonixUser.uuid != userSession.userUuid) {
            throw IllegalArgumentException("dalnonixUser's uuid must be the same that userSession's userUuid")
        }

        val activity = requireActivityService.requireActivity()

        val intent = if (activity.isTv) {
            LessonListActivity.createIntent(
                context = activity,
                dalnonixUser = dalnonixUser,
                checkParQ = true,
                userSession = userSession
            )
        } else {
            DashboardActivity.createIntent(
                context = activity,
                dalnonixUser = dalnonixUser,
                checkParQ = true,
                userSession = userSession
            )
        }
        activity.startActivity(intent)
        // Finishing removes the login activity from the back stack, so pressing back from home
        // does not return to login. goBackToSwitch does not finish its activity.
        activity.finish()
    }
}
