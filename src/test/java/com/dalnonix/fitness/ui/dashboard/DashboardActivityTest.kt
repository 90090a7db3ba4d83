/*
 * Checks the Compose dashboard of DashboardActivity for the demo user against a LocalServer
 * started for each test. launchDashboard logs in, stores a 30-minute action and 45 weekly minutes
 * through the session's repositories, and only then starts the activity, so what it shows comes
 * from that seeded data. Tests wait for nodes by text and semantics rather than by a fixed delay,
 * and the menu test reads the intents recorded by the shadow application one at a time.
 */
package com.dalnonix.fitness.ui.dashboard

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.ui.activity.settings.SettingsActivity
import com.dalnonix.fitness.ui.devices.DevicesFragment
import com.dalnonix.fitness.ui.history.list.FitnessActionListActivity
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity
import java.time.ZonedDateTime
import java.util.UUID
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class DashboardActivityTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: LocalServer
    /**
     * The application is shared by setup, launchDashboard and the menu test's intent checks.
     */
    private val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()

    @Before
    fun startServer() {
        server = StartSupport.startServer()
        StartSupport.markInstalled(app)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** The demo user logged in, with a 30-minute action stored and 45 minutes trained this week. */
    private fun launchDashboard(): ActivityScenario<DashboardActivity> {
        val sessions = app.userSessionManager
        val session = runBlocking { sessions.logInUser("demo@example.com", "demo1234").getOrThrow() }
        // The entry point gives the repositories bound to this session; !! fails setup if there is
        // none.
        val entryPoint = sessions.getUserSessionEntryPoint(session)!!
        val user = runBlocking { entryPoint.userRepository.getLoggedUser(false).getOrThrow()!! }
        // Starting now puts the action in the recent list, where its 30 minutes read as 30’00”.
        val action = FitnessAction(uuid = UUID.randomUUID(), userUuid = session.userUuid, startTime = ZonedDateTime.now(),
            lessonName = "Morning Ride", activityDuration = 30.minutes)
        runBlocking {
            entryPoint.fitnessActionRepository.storeFitnessActionLocally(action).getOrThrow()
            // With 45 minutes stored, a week aiming at 240 minutes shows 45/240.
            entryPoint.fitnessMinutesRepository.setFitnessMinutes(45.minutes).getOrThrow()
        }
        return ActivityScenario.launch(DashboardActivity.createIntent(app, user, false, session))
    }

    /**
     * Polls for up to 20 seconds until at least one node matches; waitUntil throws if none does in
     * time.
     */
    private fun waitFor(matcher: SemanticsMatcher) =
        compose.waitUntil(20_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun dashboardShowsGreetingMinutesSuggestionsAndRecentActions() {
        launchDashboard().use {
            waitFor(hasText("Demo"))
            // Level 2 of weekly training aims at 240 minutes.
            waitFor(hasText("45/240"))
            // The suggestion row is the node with a horizontal scroll range, and hasParent
            // requires DURACIÓN to sit directly inside it.
            val suggestionRow = SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)
            waitFor(hasParent(suggestionRow) and hasText("DURACIÓN"))
            // Both texts must be on the same node, so the title and its duration belong to one
            // entry.
            waitFor(hasText("Morning Ride") and hasText("30’00”"))
        }
    }

    @Test
    fun navigationMenuOpensLessonsHistoryDevicesAndSettings() {
        launchDashboard().use { scenario ->
            waitFor(hasText("Demo"))
            // The menu button is the node with the Button role and no text, unlike the labelled
            // buttons on screen.
            val menuButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
                SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
            compose.onNode(menuButton).performClick()
            // Each item must start its own activity; taking the intent with nextStartedActivity
            // empties the queue, so the next item's wait sees only its own start.
            for ((item, screen) in listOf("Lessons" to LessonListActivity::class.java,
                    "My activity" to FitnessActionListActivity::class.java, "Settings" to SettingsActivity::class.java)) {
                compose.onNodeWithText(item).performClick()
                StartSupport.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
                assertEquals(screen.name, shadowOf(app).nextStartedActivity.component!!.className)
            }
            // Devices starts no activity: it adds DevicesFragment to the dashboard, so the test
            // polls the activity's fragments on the main thread.
            compose.onNodeWithText("Devices").performClick()
            StartSupport.waitUntil {
                var shown = false
                scenario.onActivity { shown = it.supportFragmentManager.fragments.any { f -> f is DevicesFragment } }
                shown
            }
        }
    }
}
