/*
 * Opens screens and dialogs from the lesson list, using whatever activity `requireActivityService`
 * returns at call time. Most methods build an Intent with the needed extras (user, session,
 * lesson, filter or URL) and start it from that activity. The profile path instead shows a dialog
 * fragment and attaches two callbacks first: one offers premium to users without the Gold role,
 * and one logs the session out and restarts at the auth screen. The class keeps no state of its
 * own beyond the injected services.
 */
package com.dalnonix.fitness.ui.lessons.list

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.dalnonix.fitness.R
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.usersession.UserSessionManager
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.service.android.RequireActivityService
import com.dalnonix.fitness.ui.setUserSession
import com.dalnonix.fitness.ui.activity.settings.SettingsActivity
import com.dalnonix.fitness.ui.activity.settings.WebViewActivity
import com.dalnonix.fitness.ui.auth.AuthActivity
import com.dalnonix.fitness.ui.fragment.dialog.FragmentDialogGoPremiumWeb
import com.dalnonix.fitness.ui.history.list.FitnessActionListActivity
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailActivity
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios
import com.dalnonix.registrousuarios.model.RegistroUserManager
import com.dalnonix.registrousuarios.ui.fragments.dialog.BackFromProfile
import com.dalnonix.registrousuarios.ui.fragments.dialog.ProfileUserFragment
import kotlinx.coroutines.launch
import java.net.URL

class LessonListNavigatorImpl(
    private val requireActivityService: RequireActivityService,
    private val userSessionManager: UserSessionManager,
    private val userManager: RegistroUserManager,
) : LessonListNavigator {

    override suspend fun goToFitnessHistory(dalnonixUser: DalnonixUser, userSession: UserSession) {
        val activity = requireActivityService.requireActivity()
        // The history screen gets both the user and the session, so it can act for this user
        // without reloading either.
        val intent = FitnessActionListActivity.createIntent(activity, dalnonixUser, userSession)
        activity.startActivity(intent)
    }

    override suspend fun goToLessonDetail(
        fitnessLesson: FitnessLesson,
        fitnessLessonFilter: FitnessLessonFilter,
        dalnonixUser: DalnonixUser,
        userSession: UserSession?
    ) {
        val activity = requireActivityService.requireActivity()
        // The list context is passed as the metrics event context, so events from the detail
        // screen are tagged as coming from the lesson list.
        val intent = LessonDetailActivity.createIntent(
            activity,
            fitnessLesson,
            fitnessLessonFilter,
            ScreenMetricsService.EventContext.FitnessLessonList,
            dalnonixUser,
            userSession
        )
        activity.startActivity(intent)
    }

    override suspend fun goToSettings(userSession: UserSession) {
        val activity = requireActivityService.requireActivity()
        val intent = Intent(activity, SettingsActivity::class.java)
        // The session is written into the intent's extras before launch, so the settings screen
        // starts with the current session.
        setUserSession(userSession, intent)
        activity.startActivity(intent)
    }

    override suspend fun goToWebView(linkResId: Int, allowBrowsing: Boolean) {
        val activity = requireActivityService.requireActivity()
        val intent = Intent(activity, WebViewActivity::class.java)
        WebViewActivity.configureIntent(
            intent,
            URL(activity.getString(linkResId)),
            allowBrowsing
        )
        activity.startActivity(intent)
    }

    override suspend fun showUserProfile(userSession: UserSession) {
        val activity = requireActivityService.requireActivity()
        val fragment = ProfileUserFragment.getInstance(
            activity.resources.getString(R.string.menu_navegacion_logout)
        )
        // Going back from the profile does nothing here. Premium is offered only when the
        // session's roles lack Gold, so a session whose roles include Gold never sees the dialog.
        fragment.setBackListener(object : BackFromProfile {
            override fun onBackFromProfile() {}
            override fun onShowPremium() {
                if (!userSession.roles.contains(DalnonixUserRole.Gold)) {
                    val mFragmentDialogPremium = FragmentDialogGoPremiumWeb()
                    mFragmentDialogPremium.show(
                        activity.supportFragmentManager,
                        "FragmentDialogPremium"
                    )
                }
            }
        })
        // The listener is assigned on the instance that `getInstance` returns, replacing any
        // listener set there by an earlier call.
        ManagerDalnonixRegistroUsuarios.getInstance(activity, userManager)
            .onRegisterUsuarioListener = object :
                ManagerDalnonixRegistroUsuarios.OnRegisterUsuarioListener {
                override fun onUserBioProfileComplete() {}
                override fun onUserBioProfileNoComplete() {}
                override fun onUserLogin() {}
                override fun onUserLogout() {}
                override fun onAction(action: String?) {
                    // `logOutUser` suspends and this callback does not, so the work runs in the
                    // activity's lifecycle scope and is cancelled if the activity is destroyed
                    // first.
                    activity.lifecycleScope.launch {
                        // Only this action string triggers logout; every other action is ignored.
                        if (action == "action_profile_user_cta") {
                            userSessionManager.logOutUser(userSession)
                            val intent = AuthActivity.createIntent(activity)
                            // NEW_TASK together with CLEAR_TASK empties the task, so pressing back
                            // after logout cannot return to the list with a dead session.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            activity.startActivity(intent)
                        }
                    }
                }
            }
        // The dialog is shown only after both listeners are attached, so no callback can fire
        // before they are in place.
        fragment.show(activity.supportFragmentManager, "ProfileUserFragment")
    }
}
