/*
 * Implements the menu's navigation by starting activities from the activity that
 * RequireActivityService supplies. Each method gets that activity, builds an Intent for its
 * destination and starts it, passing the user session along. Settings receives the session through
 * the setUserSession helper. The lesson list and history screens get the user and the session
 * through their own createIntent factories.
 */
package com.dalnonix.fitness.ui.dashboard

import android.content.Intent
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.usersession.UserSessionManager
import com.dalnonix.fitness.service.android.RequireActivityService
import com.dalnonix.fitness.ui.setUserSession
import com.dalnonix.fitness.ui.activity.settings.SettingsActivity
import com.dalnonix.fitness.ui.history.list.FitnessActionListActivity
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity
import com.dalnonix.registrousuarios.model.RegistroUserManager

class DashboardNavigationMenuNavigatorImpl(
    private val requireActivityService: RequireActivityService,
    private val userSessionManager: UserSessionManager,
    private val userManager: RegistroUserManager
) : DashboardNavigationMenuNavigator {

    override suspend fun goToSettings(userSession: UserSession) {
        requireActivityService.requireActivity().apply {
            val intent = Intent(this, SettingsActivity::class.java)
            // The session has to be attached before startActivity, because the Intent is sent as
            // it is at that call.
            setUserSession(userSession, intent)
            startActivity(intent)
        }
    }

    override suspend fun goToFitnessLessons(dalnonixUser: DalnonixUser, userSession: UserSession) {
        requireActivityService.requireActivity().apply {
            // Every lesson-list launch from this menu fixes checkParQ to false.
            startActivity(LessonListActivity.createIntent(this, dalnonixUser, checkParQ = false, userSession))
        }
    }

    override suspend fun goToFitnessHistory(dalnonixUser: DalnonixUser, userSession: UserSession) {
        requireActivityService.requireActivity().apply {
            startActivity(FitnessActionListActivity.createIntent(this, dalnonixUser, userSession))
        }
    }
}
