package com.dalnonix.fitness.ui.auth

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.R
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.ui.activity.settings.SettingsActivity
import com.dalnonix.fitness.ui.setUserSession
import com.dalnonix.registrousuarios.ui.fragments.dialog.ProfileUserFragment
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class LogoutTest {

    private lateinit var server: LocalServer

    @Before
    fun startServer() {
        server = StartSupport.startServer()
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun profileLogoutEndsTheSessionAndReturnsToAuth() {
        val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()
        StartSupport.markInstalled(app)
        val session = runBlocking { app.userSessionManager.logInUser("demo@example.com", "demo1234").getOrThrow() }
        val intent = setUserSession(session, Intent(app, SettingsActivity::class.java))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()

        settings.findViewById<View>(R.id.my_profile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val profile = settings.supportFragmentManager.findFragmentByTag("ProfileUserFragment") as ProfileUserFragment
        profile.requireView().findViewById<View>(R.id.accionPrincipalPerfil).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.botonAceptar).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(settings).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Nothing saved is left for the next start.
        assertEquals(UserSession.none, runBlocking { app.userSessionManager.logInSavedUser() }.getOrThrow())
    }
}
