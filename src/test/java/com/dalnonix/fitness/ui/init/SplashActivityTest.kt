package com.dalnonix.fitness.ui.init

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.HostSupport
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.ui.auth.AuthActivity
import com.dalnonix.fitness.ui.dashboard.DashboardActivity
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class SplashActivityTest {

    private val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()

    /** Starts the splash and answers the class of the activity it leads to. */
    private fun splashLeadsTo(): String {
        StartSupport.markInstalled(app)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        StartSupport.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(splash.get().isFinishing)
        // finished, it leaves the screen: the system pauses and stops it
        splash.pause().stop()
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    /** A first start that logged in leaves its session saved for the next start; the server runs while [start] does. */
    private fun withSavedUser(start: (LocalServer) -> String): String {
        val server = StartSupport.startServer()
        try {
            runBlocking { app.userSessionManager.logInUser("demo@example.com", "demo1234").getOrThrow() }
            return start(server)
        } finally {
            server.stop()
        }
    }

    @Test
    fun withoutSavedSessionSplashGoesToAuth() {
        assertEquals(AuthActivity::class.java.name, splashLeadsTo())
    }

    @Test
    fun withSavedUserSplashGoesStraightToTheDashboard() {
        assertEquals(DashboardActivity::class.java.name, withSavedUser { server ->
            splashLeadsTo().also {
                // with the app off the screen (its background check runs half a second after the pause), analytics
                // sends what it tracked: the start, and the logged-in user's identify (which the session's collector
                // makes on its own thread, so the start may come before it)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                val user = app.userSessionManager.superSession.value.value.userUuid.toString()
                StartSupport.waitUntil {
                    val events = server.analytics("track")
                    events.any { it["event"].asString == "APP_RUN" } &&
                        events.any { it["event"].asString == "\$identify" && it["properties"].asJsonObject["distinct_id"].asString == user }
                }
            }
        })
    }

    @Test
    @Config(qualifiers = "television", shadows = [HostSupport.Television::class])
    fun onTvTheSplashOpensTheLessonList() {
        assertEquals(LessonListActivity::class.java.name, withSavedUser { splashLeadsTo() })
    }
}
