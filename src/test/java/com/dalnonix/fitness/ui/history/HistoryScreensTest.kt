package com.dalnonix.fitness.ui.history

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.R
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import androidx.databinding.DataBindingUtil
import com.dalnonix.fitness.databinding.FitnessActionListFragmentBinding
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.ui.history.list.FitnessActionListActivity
import com.dalnonix.fitness.ui.history.list.FitnessActionListFragment
import java.time.ZonedDateTime
import java.util.UUID
import kotlin.time.Duration.Companion.minutes
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.ui.ingame.InGameActivity
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailActivity
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailFragment
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The history screens run from the application, logged in on the stand-in server as its demo user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class HistoryScreensTest {
    companion object {
        private var server: LocalServer? = null

        @JvmStatic @BeforeClass
        fun startServer() {
            // The app's settings name this port; another run may still hold it for a moment.
            for (attempt in 1..150) {
                try { server = LocalServer.start(LocalServer.DEFAULT_PORT); return } catch (e: java.net.BindException) { Thread.sleep(200) }
            }
            server = LocalServer.start(LocalServer.DEFAULT_PORT)
        }

        @JvmStatic @AfterClass
        fun stopServer() { server?.stop() }
    }

    private val app: DalnonixApplication = ApplicationProvider.getApplicationContext()

    @org.junit.Before
    fun installedFromTheStore() {
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
    }

    private fun logIn(): Pair<UserSession, DalnonixUser> = runBlocking {
        val session = app.userSessionManager.logInUser("demo@example.com", "demo1234").getOrThrow()
        val user = app.userSessionManager.getUserSessionEntryPoint(session)!!.userRepository.getLoggedUser(true).getOrThrow()!!
        session to user
    }

    private fun <T : Any> await(what: String, check: () -> T?): T {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    @Test
    fun historyListsAnActionAndDeletesIt() {
        val (session, user) = logIn()
        val repository = app.userSessionManager.getUserSessionEntryPoint(session)!!.fitnessActionRepository
        val action = FitnessAction(uuid = UUID.randomUUID(), userUuid = session.userUuid, startTime = ZonedDateTime.now(), lessonName = "Morning Ride", activityDuration = 30.minutes)
        runBlocking { repository.storeFitnessActionLocally(action).getOrThrow() }
        val activity = Robolectric.buildActivity(FitnessActionListActivity::class.java, FitnessActionListActivity.createIntent(app, user, session)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FitnessActionListFragment>().first()
        val binding = DataBindingUtil.getBinding<FitnessActionListFragmentBinding>(fragment.requireView())!!
        val list = binding.fitnessActionRecyclerview
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
        }
        val item = await("the stored action") { layOut(); list.getChildAt(0)?.takeIf { "Morning Ride" in texts(it) } } as ViewGroup
        // The card (the item's first view) takes the clicks.
        item.getChildAt(0).performLongClick()
        binding.controlHistoryButton.performClick()
        await("the action to leave the list") { layOut(); list.takeIf { it.adapter!!.itemCount == 0 } }
    }
}
