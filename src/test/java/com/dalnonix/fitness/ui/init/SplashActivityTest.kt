package com.dalnonix.fitness.ui.init

import android.app.UiModeManager
import android.content.res.Configuration
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.ui.auth.AuthActivity
import com.dalnonix.fitness.ui.dashboard.DashboardActivity
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity
import kotlinx.coroutines.runBlocking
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
        val activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        StartSupport.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertTrue(activity.isFinishing)
        return shadowOf(app).nextStartedActivity.component!!.className
    }

    /** A first start that logged in leaves its session saved for the next start. */
    private fun withSavedUser(start: () -> String): String {
        val server = StartSupport.startServer()
        try {
            runBlocking { app.userSessionManager.logInUser("demo@example.com", "demo1234").getOrThrow() }
            return start()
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
        assertEquals(DashboardActivity::class.java.name, withSavedUser(::splashLeadsTo))
    }

    @Test
    @Config(qualifiers = "television")
    fun onTvTheSplashOpensTheLessonList() {
        // Robolectric's qualifier doesn't reach the UI mode service, which a TV reports as television.
        shadowOf(app.getSystemService(UiModeManager::class.java)).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
        assertEquals(LessonListActivity::class.java.name, withSavedUser(::splashLeadsTo))
    }
}
