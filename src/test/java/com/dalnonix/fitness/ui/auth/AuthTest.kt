/*
 * Checks sign-in, sign-out and sign-up of AuthActivity and the session manager against a
 * LocalServer started and stopped around each test. The login tests type into the Compose form and
 * then watch either the activity the application starts or the access error on screen. The logout
 * test goes through Settings and the profile's confirm dialog and then asks both the session
 * manager and the legacy store what is left. The sign-up test follows the register intent into a
 * WebView, fetches its page itself and posts the form, then logs the new user in through the app.
 */
package com.dalnonix.fitness.ui.auth

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.R
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.ui.activity.settings.SettingsActivity
import com.dalnonix.fitness.ui.dashboard.DashboardActivity
import com.dalnonix.fitness.ui.setUserSession
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro
import com.dalnonix.registrousuarios.ui.fragments.dialog.ProfileUserFragment
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class AuthTest {

    /**
     * The empty rule launches nothing itself; activities come from ActivityScenario or Robolectric
     * and the rule finds their Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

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
    fun loginWithEmailAndPasswordOpensTheDashboard() {
        val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()
        StartSupport.markInstalled(app)
        // The Login screen extra opens the email-and-password form directly.
        val intent = AuthActivity.createIntent(app, AuthActivity.Companion.ScreenExtra.Login)
        ActivityScenario.launch<AuthActivity>(intent).use {
            compose.onNodeWithText("E-mail").performTextInput("demo@example.com")
            compose.onNodeWithText("Password").performTextInput("demo1234")
            compose.onNodeWithText("Enter").performClick()

            // The start is polled with peek, which leaves the intent queued, and then taken with
            // nextStartedActivity.
            StartSupport.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
            assertEquals(DashboardActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun wrongPasswordShowsTheAccessError() {
        val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()
        StartSupport.markInstalled(app)
        val intent = AuthActivity.createIntent(app, AuthActivity.Companion.ScreenExtra.Login)
        ActivityScenario.launch<AuthActivity>(intent).use {
            compose.onNodeWithText("E-mail").performTextInput("demo@example.com")
            compose.onNodeWithText("Password").performTextInput("wrong-password")
            compose.onNodeWithText("Enter").performClick()

            // The error appears only after the server refuses the login, so the test polls for it.
            StartSupport.waitUntil {
                compose.onAllNodesWithText(app.getString(R.string.login_error_access)).fetchSemanticsNodes().isNotEmpty()
            }
            // After a failed login no screen was started.
            assertNull(shadowOf(app).peekNextStartedActivity())
        }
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
        // The profile's main action asks for confirmation in a dialog, and botonAceptar confirms
        // the logout.
        profile.requireView().findViewById<View>(R.id.accionPrincipalPerfil).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.botonAceptar).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val next = shadowOf(settings).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, next.component!!.className)
        // Masking the flags with FLAG_ACTIVITY_CLEAR_TASK checks that this bit is set whatever
        // other flags are present.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Nothing saved is left for the next start.
        assertEquals(UserSession.none, runBlocking { app.userSessionManager.logInSavedUser() }.getOrThrow())
        // The legacy store returns no logged user once the logout has cleared it.
        assertNull(ManagerDalnonixDataRegistro.getInstance(app).obtenerUsuarioLogado())
    }

    @Test
    fun aLoggedOutSessionIsNoLongerServedNorRefreshed() {
        val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()
        val session = runBlocking { app.userSessionManager.logInUser("demo@example.com", "demo1234").getOrThrow() }
        // The logout goes straight through the session manager, with no screen involved.
        runBlocking { app.userSessionManager.logOutUser(session) }

        // The session flow now holds UserSession.none, and refreshing the old session fails.
        assertEquals(UserSession.none, app.userSessionManager.superSession.value.value)
        assertTrue(runBlocking { app.userSessionManager.refreshSession(session) }.isFailure)
    }

    @Test
    fun createAccountSignsUpOnTheAuthServerAndTheNewUserLogsIn() {
        val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()
        StartSupport.markInstalled(app)
        // The scenario is closed once the button has recorded the register intent; that intent is
        // then launched as a second AuthActivity.
        ActivityScenario.launch<AuthActivity>(AuthActivity.createIntent(app)).use {
            compose.onNodeWithText("Crear cuenta nueva").performClick()
        }
        val register = shadowOf(app).nextStartedActivity
        ActivityScenario.launch<AuthActivity>(register).use { scenario ->
            var url: String? = null
            // onActivity runs on the main thread; each poll searches the decor view for a WebView
            // and reads the URL it was last asked to load.
            StartSupport.waitUntil {
                scenario.onActivity { url = webView(it.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
                url != null
            }
            // Robolectric's WebView loads nothing: the test is its browser, filling in the page's form.
            val page = URL(url).readText()
            // The form's action comes out of the page HTML, where & is written &amp; in the
            // attribute, so that is undone before use.
            val action = Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
            // The action is resolved against the page URL, since it may be relative.
            val post = URL(URL(url), action).openConnection() as HttpURLConnection
            // Not following redirects keeps the 302 and its Location header for the checks below.
            post.instanceFollowRedirects = false
            post.doOutput = true
            post.outputStream.use {
                // A url-encoded body: %40 is the @ of the email, and password-confirm repeats the
                // password.
                it.write("firstName=Nueva&lastName=Ciclista&email=nueva%40example.com&password=secreta1&password-confirm=secreta1".toByteArray())
            }
            assertEquals(302, post.responseCode)
            // The redirect goes to the app's login link, the sign-up's hand-back to the app.
            assertTrue(post.getHeaderField("Location").startsWith("examplefitness://login"))
        }

        val sessions = app.userSessionManager
        val session = runBlocking { sessions.logInUser("nueva@example.com", "secreta1").getOrThrow() }
        // getLoggedUser(true) reads the user through the new session; its first name must be the
        // one posted in the form.
        val user = runBlocking { sessions.getUserSessionEntryPoint(session)!!.userRepository.getLoggedUser(true).getOrThrow()!! }
        assertEquals("Nueva", user.firstName)
    }

    /**
     * Depth-first search of the view tree, returning the first WebView found or null.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
