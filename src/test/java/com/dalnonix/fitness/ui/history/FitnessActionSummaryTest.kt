package com.dalnonix.fitness.ui.history

import android.view.View
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.HostSupport
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonBlock
import com.dalnonix.fitness.domain.entity.FitnessZone
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryActivity
import java.time.ZonedDateTime
import java.util.UUID
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The summary of a finished action, opened as the in-game screen opens it, and its upload, for the stand-in server's demo user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class FitnessActionSummaryTest {
    companion object {
        private lateinit var server: LocalServer

        @JvmStatic @BeforeClass
        fun startServer() { server = StartSupport.startServer() }

        @JvmStatic @AfterClass
        fun stopServer() = server.stop()
    }

    private val app: DalnonixApplication = ApplicationProvider.getApplicationContext()

    private fun sample(second: Int, power: Float, heartRate: Float) =
        FitnessActionSample().apply { time = second.seconds; this.power = power; cadence = 85f; this.heartRate = heartRate; speed = 8f }

    @Test
    fun summaryShowsTheStoredActionsZonesAndMetrics() {
        StartSupport.markInstalled(app)
        HostSupport.setUp(app)
        val (session, user) = StartSupport.logIn(app)
        val entryPoint = app.userSessionManager.getUserSessionEntryPoint(session)!!
        val action = FitnessAction(
            uuid = UUID.randomUUID(), userUuid = session.userUuid, startTime = ZonedDateTime.now(), lessonName = "Morning Ride",
            activityDuration = 30.minutes, intensityPoints = 41, cadencePoints = 23, totalPoints = 64, rating = 4, isUploadPending = true,
            samples = listOf(sample(1, 150f, 120f), sample(2, 170f, Float.NaN), sample(3, 160f, 140f)),
            lesson = FitnessLesson(blocks = listOf(
                FitnessLessonBlock(duration = 10.minutes, zone = FitnessZone.Zone2),
                FitnessLessonBlock(duration = 20.minutes, zone = FitnessZone.Zone4),
            )),
        )
        // finishGame stores the action locally, then opens its summary with localOnly set.
        runBlocking { entryPoint.fitnessActionRepository.storeFitnessActionLocally(action).getOrThrow() }
        val intent = FitnessActionSummaryActivity.createIntent(app, action, true, user, session)
        val activity = Robolectric.buildActivity(FitnessActionSummaryActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)
        // Average power 160 W and heart rate 130 bpm (the reading-less sample left out), the points, and zones 2 and 4.
        StartSupport.waitUntil { StartSupport.texts(root, true).containsAll(listOf("Morning Ride", "160", "130", "64", "41", "23", "Z2", "Z4")) }
        // finishGame then queues the upload, which the app's WorkManager runs: the action reaches the server with its rating.
        entryPoint.fitnessActionRepository.uploadPendingFitnessActionsAsync()
        StartSupport.waitUntil { WorkManager.getInstance(app).getWorkInfosForUniqueWork("UploadFitnessActionsWorker").get().last().state.isFinished }
        val uploaded = runBlocking { entryPoint.fitnessActionRepository.getFitnessActionPage(1, 50).getOrThrow() }.actions.single { it.uuid == action.uuid }
        // The list gives no rating; the full action at its URL keeps it.
        assertEquals(4, runBlocking { entryPoint.fitnessActionRepository.getFitnessAction(uploaded.url).getOrThrow() }.rating)
        // The history opens the server's copy (not local only): the summary reads it back from its URL.
        val fromHistory = Robolectric.buildActivity(FitnessActionSummaryActivity::class.java,
            FitnessActionSummaryActivity.createIntent(app, uploaded, false, user, session)).setup().get()
        StartSupport.waitUntil { StartSupport.texts(fromHistory.findViewById(android.R.id.content), true).containsAll(listOf("Morning Ride", "160", "64")) }
    }
}
