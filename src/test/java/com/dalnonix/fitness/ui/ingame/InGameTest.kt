package com.dalnonix.fitness.ui.ingame

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.service.ScreenMetricsService
import com.google.android.exoplayer2.Player
import devices.ConnectedDevice
import devices.DeviceType
import java.time.Duration
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The in-game screen of a lesson, with the simulated trainer and heart-rate strap connected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class InGameTest {
    companion object {
        private var server: LocalServer? = null
        @JvmStatic @BeforeClass fun startServer() { server = StartSupport.startServer() }
        @JvmStatic @AfterClass fun stopServer() { server?.stop() }
    }

    private val app: DalnonixApplication = ApplicationProvider.getApplicationContext()

    /** Lets the main looper's clock run (the countdown and the sampling loop wait on it). */
    private fun runFor(seconds: Long, until: () -> Boolean = { false }) {
        repeat((seconds * 5).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
            if (until()) return
        }
    }

    @Test
    fun aWorkoutShowsTheSensorsFollowsErgPausesAndIsSavedAndUploaded() {
        StartSupport.markInstalled(app)
        val (session, user) = runBlocking {
            val session = app.userSessionManager.logInUser("demo@example.com", "demo1234").getOrThrow()
            session to app.userSessionManager.getUserSessionEntryPoint(session)!!.userRepository.getLoggedUser(true).getOrThrow()!!
        }
        val entry = app.userSessionManager.getUserSessionEntryPoint(session)!!
        val lesson = runBlocking { entry.fitnessLessonRepository.getFitnessLessonPage(1, 50, FitnessLessonFilter.empty).getOrThrow().lessons.first { it.title == "Morning Ride" } }
        val intent = InGameActivity.createIntent(app, user, FitnessActionType.Power, lesson, ScreenMetricsService.EventContext.FitnessLessonList, session)
        val activity = Robolectric.buildActivity(InGameActivity::class.java, intent).setup().get()

        val devices = activity.deviceManager
        devices.start()
        runFor(2)
        devices.connect(devices.devices.single { it.type == DeviceType.Roller })
        devices.connect(devices.devices.single { it.type == DeviceType.HeartRate })

        val model = (InGameActivity::class.java.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }.get(activity) as Lazy<*>).value as InGameViewModel
        // Under Robolectric the player never prepares the media; the host's player reports ready to the listener.
        val listener = InGameViewModel::class.java.getDeclaredField("exoPlayerListener").apply { isAccessible = true }.get(model) as Player.Listener
        listener.onPlaybackStateChanged(Player.STATE_READY)
        runFor(10) { model.inGameState.value == InGameViewModel.InGameState.Playing }
        assertEquals(InGameViewModel.InGameState.Playing, model.inGameState.value)

        runFor(3)
        assertTrue("heart rate ${model.currentHeartRate.value}", (model.currentHeartRate.value ?: 0) in 110..130)

        val readings = ConnectedDevice(devices)
        model.onClickAutoButton()
        runFor(3)
        val power = readings.powerValue()
        runFor(2)
        assertEquals("ERG holds the trainer at its target power", power, readings.powerValue())

        model.onClickPlayButton()
        runFor(1)
        assertEquals(InGameViewModel.InGameState.Paused, model.inGameState.value)
        model.onClickPlayButton()
        runFor(1)
        assertEquals(InGameViewModel.InGameState.Playing, model.inGameState.value)

        runBlocking { model.finishGame() }
        runFor(3)
        val summary = shadowOf(activity).nextStartedActivity
        assertTrue(summary.component!!.className, summary.component!!.className.contains("Summary"))
        StartSupport.waitUntil {
            runBlocking { entry.fitnessActionRepository.getFitnessActionPage(1, 50).getOrNull()?.actions.orEmpty().any { it.lessonName == "Morning Ride" } }
        }
    }
}
