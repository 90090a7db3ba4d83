package com.dalnonix.fitness.ui.dashboard

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.StartSupport
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class DashboardActivityTest {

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
    fun dashboardGreetsTheLoggedUser() {
        val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()
        StartSupport.markInstalled(app)
        val sessions = app.userSessionManager
        val session = runBlocking { sessions.logInUser("demo@example.com", "demo1234").getOrThrow() }
        val user = runBlocking {
            sessions.getUserSessionEntryPoint(session)!!.userRepository.getLoggedUser(false).getOrThrow()!!
        }

        ActivityScenario.launch<DashboardActivity>(DashboardActivity.createIntent(app, user, false, session)).use {
            compose.waitUntil(20_000) { compose.onAllNodesWithText("Demo").fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
