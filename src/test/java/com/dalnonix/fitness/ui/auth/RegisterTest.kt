package com.dalnonix.fitness.ui.auth

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.StartSupport
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class RegisterTest {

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
    fun createAccountSignsUpOnTheAuthServerAndTheNewUserLogsIn() {
        val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()
        StartSupport.markInstalled(app)
        ActivityScenario.launch<AuthActivity>(AuthActivity.createIntent(app)).use {
            compose.onNodeWithText("Crear cuenta nueva").performClick()
        }
        val register = shadowOf(app).nextStartedActivity
        ActivityScenario.launch<AuthActivity>(register).use { scenario ->
            var url: String? = null
            StartSupport.waitUntil {
                scenario.onActivity { url = webView(it.window.decorView)?.let { shadowOf(it).lastLoadedUrl } }
                url != null
            }
            // Robolectric's WebView loads nothing: the test is its browser, filling in the page's form.
            val page = URL(url).readText()
            val action = Regex("action=\"([^\"]+)\"").find(page)!!.groupValues[1].replace("&amp;", "&")
            val post = URL(URL(url), action).openConnection() as HttpURLConnection
            post.instanceFollowRedirects = false
            post.doOutput = true
            post.outputStream.use {
                it.write("firstName=Nueva&lastName=Ciclista&email=nueva%40example.com&password=secreta1&password-confirm=secreta1".toByteArray())
            }
            assertEquals(302, post.responseCode)
            assertTrue(post.getHeaderField("Location").startsWith("examplefitness://login"))
        }

        val sessions = app.userSessionManager
        val session = runBlocking { sessions.logInUser("nueva@example.com", "secreta1").getOrThrow() }
        val user = runBlocking { sessions.getUserSessionEntryPoint(session)!!.userRepository.getLoggedUser(true).getOrThrow()!! }
        assertEquals("Nueva", user.firstName)
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }
}
