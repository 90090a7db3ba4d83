package com.dalnonix.fitness.ui.ingame

import com.dalnonix.fitness.ui.activity.LegacySupport
import android.animation.ValueAnimator
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.HostSupport
import com.dalnonix.fitness.R
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.StartSupport.tap
import com.dalnonix.fitness.core.model.beans.DalnonixFitnessGoogleFitWrapper
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.ui.history.list.FitnessActionListActivity
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryActivity
import com.google.android.exoplayer2.Player
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.exoplayer2.ui.PlayerView
import devices.ConnectedDevice
import devices.DeviceType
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
import java.time.Duration
import java.util.UUID
import kotlinx.coroutines.runBlocking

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

    /** Lets the main looper's clock run in step with real time (the game's clock is the real one). */
    private fun runFor(seconds: Long, until: () -> Boolean = { false }) {
        repeat((seconds * 5).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(200)
            if (until()) return
        }
    }

    /** The shown views under [view], itself first. */
    private fun shown(view: View): Sequence<View> = if (!view.isShown) emptySequence() else
        sequenceOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { shown(group.getChildAt(it)) } } ?: emptySequence())

    /** The in-game screen runs in landscape (sensorLandscape), on a phone's 640 x 360 dp. */
    @Test @Config(qualifiers = "w640dp-h360dp-land")
    fun aWorkoutShowsTheSensorsFollowsErgPausesAndIsSavedAndUploaded() {
        StartSupport.markInstalled(app)
        HostSupport.setUp(app)
        StartSupport.phoneBluetooth(app)
        // Animations off, as in the developer options: the HUD's bars animate to every reading, one a second,
        // so with animations on the main looper would never run out of frames.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        val session = runBlocking { app.userSessionManager.logInUser("demo@example.com", "demo1234").getOrThrow() }
        val entry = app.userSessionManager.getUserSessionEntryPoint(session)!!
        val user = runBlocking { entry.userRepository.getLoggedUser(true).getOrThrow()!! }
        // As the lesson detail does, the whole lesson (with its blocks) is read from the page entry's JSON.
        val lesson = runBlocking {
            val entryOfPage = entry.fitnessLessonRepository.getFitnessLessonPage(1, 50, FitnessLessonFilter.empty).getOrThrow().lessons.first { it.title == "Morning Ride" }
            entry.fitnessLessonRepository.getFitnessLesson(entryOfPage.jsonUrl).getOrThrow()
        }
        val intent = InGameActivity.createIntent(app, user, FitnessActionType.Power, lesson, ScreenMetricsService.EventContext.FitnessLessonList, session)
        val activity = Robolectric.buildActivity(InGameActivity::class.java, intent).setup().get()
        // Before any block is near, there is no next block to tell of.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.next_block_info).visibility)

        val devices = activity.deviceManager
        devices.start()
        runFor(1)
        val readings = ConnectedDevice(devices)
        devices.connect(devices.devices.single { it.type == DeviceType.Roller })
        devices.connect(devices.devices.single { it.type == DeviceType.HeartRate })

        val model = ViewModelProvider(activity)[InGameViewModel::class.java]
        // The player opens the lesson's video from the server; once it is ready the countdown runs and the game plays it.
        runFor(15) { model.exoPlayer.playWhenReady }
        assertEquals(Player.STATE_READY, model.exoPlayerPlaybackState.value)
        assertEquals(InGameViewModel.InGameState.Playing, model.inGameState.value)
        LegacySupport.assertTapTargetsShowAWord(activity.window.decorView)
        // The readings show what they are: the bottom row an icon each, the menu's row its titles and units.
        fun iconShown(id: Int) = activity.findViewById<View>(id).findViewById<ImageView>(R.id.icon).let { it.isShown && it.drawable != null }
        assertTrue(iconShown(R.id.calories) && iconShown(R.id.heart_rate) && iconShown(R.id.distance))
        /** The icon is drawn, and its value shows beside it (both are children of one parent), not on it. */
        fun besideItsValue(icon: ImageView, value: View) = icon.drawable != null && value.width > 0 && (icon.right <= value.left || value.right <= icon.left)
        // The next block's panel (it slides in 10 s before a block starts), as it is laid out then: its cadence has an icon.
        val panel = activity.findViewById<ViewGroup>(R.id.next_block_info)
        panel.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        panel.layout(0, 0, panel.measuredWidth, panel.measuredHeight)
        val cadenceIcon = panel.findViewById<ImageView>(R.id.icon_cadence_next_bloq)
        assertTrue(besideItsValue(cadenceIcon, panel.getChildAt(panel.indexOfChild(cadenceIcon) + 1)))

        // A tap on the video opens the menu; its buttons are tapped where they show.
        val screen = activity.window.decorView
        fun button(text: String) = shown(screen).single { it is TextView && it.text.toString() == text }
        tap(shown(screen).single { it is PlayerView })
        assertTrue(model.isMenuVisible.value)
        val words = shown(screen).filterIsInstance<TextView>().map { it.text.toString() }.toList()
        assertTrue(words.toString(), words.containsAll(listOf("Time left", "Time", "Calories", "kcal", "Points", "Heart rate", "ppm", "Resistance mode")))
        assertTrue(iconShown(R.id.distance_menu))
        // ERG: the trainer is held at the block's target power, and the screen shows the readings.
        tap(button("ERG"))
        runFor(3)
        val target = model.gameEngine.getTargetPower(model.gameEngine.time).inWatts.toFloat()
        assertTrue(target > 0f)
        assertEquals(target, readings.powerValue(), 0.5f)
        assertEquals(true, model.isLeftFitnessDataBarVisible.value)
        assertEquals((target / user.usableFtp.inWatts * 100).toFloat(), model.leftFitnessDataValue.value!!, 0.5f)
        assertTrue("cadence ${model.rightFitnessDataStringValue.value}", model.rightFitnessDataStringValue.value!! in 83..87)
        assertTrue("heart rate ${model.currentHeartRate.value}", model.currentHeartRate.value!! in 118..122)
        assertTrue("distance from the speed", model.currentDistance.value!! > 0f)

        tap(button("Pause"))
        runFor(1)
        assertEquals(InGameViewModel.InGameState.Paused, model.inGameState.value)
        tap(button("Play"))
        runFor(1)
        assertEquals(InGameViewModel.InGameState.Playing, model.inGameState.value)
        // Once the menu hides itself again, the bottom row shows the time and the points, each with its icon beside it.
        runFor(6) { !model.isMenuVisible.value }
        assertFalse(model.isMenuVisible.value)
        runFor(1)
        fun iconBeside(id: Int) = activity.findViewById<View>(id).let { it.isShown && besideItsValue(it.findViewById(R.id.icon), it.findViewById(R.id.value)) }
        assertTrue("time", iconBeside(R.id.time))
        assertTrue("points", iconBeside(R.id.points))

        // Finishing (what the engine's Ended state calls) stores the action, opens its summary and queues the upload,
        // which the app's WorkManager runs.
        runBlocking { model.finishGame() }
        runFor(1)
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), FitnessActionSummaryActivity::class.java.name in started)
        StartSupport.waitUntil { WorkManager.getInstance(app).getWorkInfosForUniqueWork("UploadFitnessActionsWorker").get().last().state.isFinished }
        val uploaded = runBlocking { entry.fitnessActionRepository.getFitnessActionPage(1, 50).getOrThrow() }.actions
        assertTrue(uploaded.any { it.lessonName == "Morning Ride" })
        // The history lists it, its row showing the points with their icon.
        val history = Robolectric.buildActivity(FitnessActionListActivity::class.java, FitnessActionListActivity.createIntent(app, user, session)).setup().get()
        val list = history.findViewById<RecyclerView>(R.id.fitness_action_recyclerview)
        val row = StartSupport.await("the workout's row") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1280, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { "Morning Ride" in StartSupport.texts(it) }
        }
        assertTrue(besideItsValue(row.findViewById(R.id.points_imageview), row.findViewById(R.id.points_textview)))
    }

    /** The engine records NaN as the heart rate of a ride without a strap. */
    @Test
    fun aRideWithoutAStrapGoesToGoogleFitWithoutNaN() {
        val samples = (0 until 20).map { i -> FitnessActionSample().apply { timeMillis = i * 1000L; power = 150f; cadence = 80f; heartRate = Float.NaN } }
        val request = DalnonixFitnessGoogleFitWrapper(FitnessAction(uuid = UUID.randomUUID(), samples = samples)).getSessionInsert(app)
        assertTrue(request.dataSets.first { it.dataType == DataType.TYPE_HEART_RATE_BPM }.dataPoints.isEmpty())
        val heartRate = request.aggregateDataPoints.first { it.dataType == DataType.AGGREGATE_HEART_RATE_SUMMARY }
        assertEquals(0f, heartRate.getValue(Field.FIELD_AVERAGE).asFloat(), 0f)
    }
}
