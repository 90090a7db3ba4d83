/*
 * Hosts the ManagerDalnonixRegistroUsuarios login and registration flow inside this activity and,
 * after a login by a session with a user role, opens the lesson list. Every call reaches the
 * manager through getInstance(this, userManager): one call starts it in the container, one sets
 * its listener, one sets its mode and one forwards activity results to it.
 */
package com.dalnonix.fitness.ui.auth

import android.content.Intent
import android.os.Bundle
import com.dalnonix.fitness.R
import com.dalnonix.fitness.service.DIUserSessionManager
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity
import com.dalnonix.registrousuarios.ManagerDalnonixRegistroUsuarios
import com.dalnonix.registrousuarios.model.RegistroUserManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class RetrofitAuthActivity : Hilt_RetrofitAuthActivity() {

    @Inject lateinit var userManager: RegistroUserManager
    @Inject lateinit var userSessionManager: DIUserSessionManager

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ManagerDalnonixRegistroUsuarios.getInstance(this, userManager).onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        configureDefaultOrientation()
        // Hilt sets the injected fields during super.onCreate, so the manager calls that read
        // userManager must stay after it.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.retrofit_auth_activity)
        // The flow is started only after setContentView, because R.id.fragment_container must
        // already exist in the layout.
        ManagerDalnonixRegistroUsuarios.getInstance(this, userManager).start(R.id.fragment_container)
        ManagerDalnonixRegistroUsuarios.getInstance(this, userManager).onRegisterUsuarioListener =
                object : ManagerDalnonixRegistroUsuarios.OnRegisterUsuarioListener {
                    override fun onAction(action: String?) {}
                    override fun onUserLogout() {}
                    // Only login is acted on, and the other callbacks do nothing.
                    override fun onUserLogin() {
                        // Reads the current session value at the moment of the callback.
                        val userSession = userSessionManager.superSession.value.value

                        // A session without a user role does nothing, and the activity stays open.
                        if (userSession.hasUserRole) {
                            // The !! throws if no entry point is returned for a session that has a
                            // role.
                            val entry = userSessionManager.getUserSessionEntryPoint(userSession)!!
                            // This call blocks the calling thread until the logged user is loaded,
                            // and a null user skips navigation.
                            entry.userRepository.getLoggedUserBlocking()?.let { loggedUser ->
                                startActivity(LessonListActivity.createIntent(this@RetrofitAuthActivity,
                                    loggedUser,
                                    checkParQ = true,
                                    userSession = userSession))
                            }
                            // Finish runs even when no logged user was found, so the activity can
                            // close without opening the lesson list.
                            finish()
                        }
                    }
                    override fun onUserBioProfileNoComplete() {}
                    override fun onUserBioProfileComplete() {}
                }
        ManagerDalnonixRegistroUsuarios.getInstance(this, userManager).setMode(3)
    }

    override fun onBackPressed() {
        // Back closes the activity directly and does not call super.
        finish()
    }
}
