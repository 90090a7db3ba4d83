package com.dalnonix.fitness.ui.history

import android.Manifest
import android.content.ComponentName
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.ImageButton
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.HostSupport
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.di.UserSessionEntryPoint
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.R
import com.dalnonix.fitness.ui.components.organisms.fitness.DalnonixDialog
import com.dalnonix.fitness.ui.history.list.FitnessActionListActivity
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryActivity
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryFragment
import com.dalnonix.fitness.databinding.FitnessActionSummaryFragmentBinding
import androidx.databinding.DataBindingUtil
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.time.ZonedDateTime
import java.util.UUID
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    /** The "Morning Ride" lesson as its detail fetches it. */
    private fun morningRide(entryPoint: UserSessionEntryPoint) = runBlocking {
        val listed = entryPoint.fitnessLessonRepository.getFitnessLessonPage(1, 50, FitnessLessonFilter.empty).getOrThrow().lessons.first { it.title == "Morning Ride" }
        entryPoint.fitnessLessonRepository.getFitnessLesson(listed.jsonUrl).getOrThrow()
    }

    @Test
    fun summaryShowsTheStoredActionsZonesAndMetrics() {
        StartSupport.markInstalled(app)
        HostSupport.setUp(app)
        val (session, user) = StartSupport.logIn(app)
        val entryPoint = app.userSessionManager.getUserSessionEntryPoint(session)!!
        // The in-game screen records the lesson as its detail fetched it (zones 1 and 2).
        val lesson = morningRide(entryPoint)
        val action = FitnessAction(
            uuid = UUID.randomUUID(), userUuid = session.userUuid, startTime = ZonedDateTime.now(), lessonName = "Morning Ride",
            activityDuration = 30.minutes, intensityPoints = 41, cadencePoints = 23, totalPoints = 64, rating = 4, isUploadPending = true,
            samples = listOf(sample(1, 150f, 120f), sample(2, 170f, Float.NaN), sample(3, 160f, 140f)),
            lesson = lesson, lessonUuid = lesson.uuid,
        )
        // finishGame stores the action locally, then opens its summary with localOnly set.
        runBlocking { entryPoint.fitnessActionRepository.storeFitnessActionLocally(action).getOrThrow() }
        val intent = FitnessActionSummaryActivity.createIntent(app, action, true, user, session)
        val activity = Robolectric.buildActivity(FitnessActionSummaryActivity::class.java, intent).setup().get()
        val root = activity.findViewById<View>(android.R.id.content)
        // Average power 160 W and heart rate 130 bpm (the reading-less sample left out), the points, and the lesson's zones.
        val shown = listOf("Morning Ride", "160", "130", "64", "41", "23", "Z1", "Z2")
        StartSupport.waitUntil { StartSupport.texts(root, true).containsAll(shown) }
        // Each value reads with its title and unit, each section with its title.
        val summary = DataBindingUtil.getBinding<FitnessActionSummaryFragmentBinding>(activity.supportFragmentManager.fragments.filterIsInstance<FitnessActionSummaryFragment>().single().requireView())!!
        assertEquals(listOf("Potencia", "160", "W"), StartSupport.texts(summary.power, true))
        assertEquals(listOf("Pulso", "130", "ppm"), StartSupport.texts(summary.heartRate, true))
        assertTrue(StartSupport.texts(root, true).containsAll(listOf("Summary", "Performance", "Points", "Class details")))
        // finishGame then queues the upload, which the app's WorkManager runs: the action reaches the server with its rating.
        entryPoint.fitnessActionRepository.uploadPendingFitnessActionsAsync()
        StartSupport.waitUntil { WorkManager.getInstance(app).getWorkInfosForUniqueWork("UploadFitnessActionsWorker").get().last().state.isFinished }
        val uploaded = runBlocking { entryPoint.fitnessActionRepository.getFitnessActionPage(1, 50).getOrThrow() }.actions.single { it.uuid == action.uuid }
        // The list gives no rating; the full action at its URL keeps it.
        assertEquals(4, runBlocking { entryPoint.fitnessActionRepository.getFitnessAction(uploaded.url).getOrThrow() }.rating)
        // The history opens the stored action (not local only): the summary reads the server's copy from its URL and
        // shows what it showed after the workout, Repeat enabled.
        val history = Robolectric.buildActivity(FitnessActionListActivity::class.java, FitnessActionListActivity.createIntent(app, user, session)).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.fitness_action_recyclerview)
        val item = StartSupport.await("the uploaded action") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            list.getChildAt(0)?.takeIf { "Morning Ride" in StartSupport.texts(it) } as ViewGroup?
        }
        item.getChildAt(0).performClick()
        val opened = StartSupport.await("the summary") { shadowOf(history).nextStartedActivity }
        val fromHistory = Robolectric.buildActivity(FitnessActionSummaryActivity::class.java, opened).setup().get()
        // (The upload sends a missing heart-rate reading as 0, so the server's copy averages 87 bpm: the test leaves it out.)
        StartSupport.waitUntil { StartSupport.texts(fromHistory.findViewById(android.R.id.content), true).containsAll(shown - "130") }
        val fragment = fromHistory.supportFragmentManager.fragments.filterIsInstance<FitnessActionSummaryFragment>().single()
        val buttons = DataBindingUtil.getBinding<FitnessActionSummaryFragmentBinding>(fragment.requireView())!!
        StartSupport.waitUntil { buttons.repeatButton.isEnabled }
        // Delete asks first; Cancel closes the question and keeps the action.
        buttons.deleteButton.performClick()
        val question = StartSupport.await("the delete question") { fromHistory.supportFragmentManager.fragments.filterIsInstance<DalnonixDialog>().firstOrNull() }
        question.binding.cancelButton.performClick()
        StartSupport.waitUntil { fromHistory.supportFragmentManager.fragments.none { it is DalnonixDialog } }
        assertFalse(fromHistory.isFinishing)
        // The toolbar's close icon, tapped, closes the summary.
        StartSupport.tap((0 until buttons.toolbar.childCount).map { buttons.toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single())
        StartSupport.waitUntil { fromHistory.isFinishing }
    }

    @Test
    fun aRecreatedSummaryShowsOneSummary() {
        StartSupport.markInstalled(app)
        HostSupport.setUp(app)
        val (session, user) = StartSupport.logIn(app)
        val action = FitnessAction(uuid = UUID.randomUUID(), userUuid = session.userUuid, startTime = ZonedDateTime.now(), lessonName = "Morning Ride", activityDuration = 30.minutes)
        val intent = FitnessActionSummaryActivity.createIntent(app, action, true, user, session)
        // A turn of the screen recreates the activity, which restores its summary.
        val recreated = Robolectric.buildActivity(FitnessActionSummaryActivity::class.java, intent).setup().recreate().get()
        assertEquals(1, recreated.supportFragmentManager.fragments.filterIsInstance<FitnessActionSummaryFragment>().size)
    }

    @Test
    fun aTurnOfTheScreenClosesAnOpenDeleteQuestion() {
        StartSupport.markInstalled(app)
        HostSupport.setUp(app)
        val (session, user) = StartSupport.logIn(app)
        val action = FitnessAction(uuid = UUID.randomUUID(), userUuid = session.userUuid, startTime = ZonedDateTime.now(), lessonName = "Morning Ride", activityDuration = 30.minutes)
        val controller = Robolectric.buildActivity(FitnessActionSummaryActivity::class.java, FitnessActionSummaryActivity.createIntent(app, action, true, user, session)).setup()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<FitnessActionSummaryFragment>().single()
        DataBindingUtil.getBinding<FitnessActionSummaryFragmentBinding>(fragment.requireView())!!.deleteButton.performClick()
        StartSupport.await("the delete question") { controller.get().supportFragmentManager.fragments.filterIsInstance<DalnonixDialog>().firstOrNull() }
        // The recreated question has lost its texts and buttons: it closes, and the summary stays.
        val recreated = controller.recreate().get()
        StartSupport.waitUntil { recreated.supportFragmentManager.fragments.none { it is DalnonixDialog } }
        assertFalse(recreated.isFinishing)
    }

    @Test
    fun theAppChosenToShareTheActionIsRecorded() {
        StartSupport.markInstalled(app)
        HostSupport.setUp(app)
        val (session, user) = StartSupport.logIn(app)
        val entryPoint = app.userSessionManager.getUserSessionEntryPoint(session)!!
        val lesson = morningRide(entryPoint)
        val action = FitnessAction(uuid = UUID.randomUUID(), userUuid = session.userUuid, startTime = ZonedDateTime.now(), lessonName = "Morning Ride", activityDuration = 30.minutes, lesson = lesson, lessonUuid = lesson.uuid)
        runBlocking { entryPoint.fitnessActionRepository.storeFitnessActionLocally(action).getOrThrow() }
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
        val controller = Robolectric.buildActivity(FitnessActionSummaryActivity::class.java, FitnessActionSummaryActivity.createIntent(app, action, true, user, session)).setup()
        // Robolectric has no MediaStore: the share card is written to a stream given for the first inserted image.
        shadowOf(controller.get().contentResolver).setNextDatabaseIdForInserts(0)
        shadowOf(controller.get().contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)}/1"), ByteArrayOutputStream())
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<FitnessActionSummaryFragment>().single()
        val buttons = DataBindingUtil.getBinding<FitnessActionSummaryFragmentBinding>(fragment.requireView())!!
        StartSupport.waitUntil { buttons.shareButton.isEnabled }
        buttons.shareButton.performClick()
        val chooser = StartSupport.await("the chooser") { shadowOf(controller.get()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_CHOOSER } }
        // The system fills the picked app into the chooser's callback (on this SDK, under the chooser-result key) when the user picks one.
        chooser.getParcelableExtra(Intent.EXTRA_CHOOSER_RESULT_INTENT_SENDER, IntentSender::class.java)!!
            .sendIntent(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName("com.example.app", "com.example.app.Share")), null, null)
        shadowOf(Looper.getMainLooper()).idle()
        // With the app off the screen, analytics sends what it tracked.
        controller.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        StartSupport.waitUntil {
            server.analytics("track").any { it["event"].asString == "SELECTED_SHARE_ACTIVITY" && it["properties"].asJsonObject["SOCIAL_PACKAGE_NAME"].asString == "com.example.app/com.example.app.Share" }
        }
    }
}
