package com.dalnonix.fitness.ui.auth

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
import com.dalnonix.fitness.ui.dashboard.DashboardActivity
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class LoginTest {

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
        val intent = AuthActivity.createIntent(app, AuthActivity.Companion.ScreenExtra.Login)
        ActivityScenario.launch<AuthActivity>(intent).use {
            compose.onNodeWithText("E-mail").performTextInput("demo@example.com")
            compose.onNodeWithText("Password").performTextInput("demo1234")
            compose.onNodeWithText("Enter").performClick()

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

            StartSupport.waitUntil {
                compose.onAllNodesWithText(app.getString(R.string.login_error_access)).fetchSemanticsNodes().isNotEmpty()
            }
            assertNull(shadowOf(app).peekNextStartedActivity())
        }
    }
}
