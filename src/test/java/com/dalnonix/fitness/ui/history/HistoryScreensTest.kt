/*
 * Runs the history list under Robolectric against a local server that the class starts once,
 * logged in through StartSupport. The first test stores and uploads one action, opens the list,
 * long-presses the action's card and taps the toolbar's control button. It then waits in turn for
 * the list to empty, for the empty-history text and for the server's page to lose the action. The
 * second stores two actions a year apart and waits for a row that shows the older one's month name
 * and year. Each test runs HostSupport.setUp and logIn before building the activity, because the
 * session's entry point supplies the repository.
 */
package com.dalnonix.fitness.ui.history

import android.view.View
import android.view.ViewGroup
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.HostSupport
import com.dalnonix.fitness.R
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.StartSupport.await
import com.dalnonix.fitness.StartSupport.logIn
import com.dalnonix.fitness.StartSupport.tap
import com.dalnonix.fitness.StartSupport.texts
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dalnonix.fitness.databinding.FitnessActionListFragmentBinding
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.ui.history.list.FitnessActionListActivity
import com.dalnonix.fitness.ui.history.list.FitnessActionListFragment
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale
import java.util.UUID
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    /**
     * Both tests share this server, started before the first and stopped after the last; if
     * starting throws before the assignment, the ?. in stopServer has nothing to stop.
     */
    companion object {
        private var server: LocalServer? = null
        @JvmStatic @BeforeClass fun startServer() { server = StartSupport.startServer() }
        @JvmStatic @AfterClass fun stopServer() { server?.stop() }
    }

    private val app: DalnonixApplication = ApplicationProvider.getApplicationContext()

    /**
     * Runs before each test and records com.android.vending as both the initiating and the
     * installing package of the app.
     */
    @org.junit.Before
    fun installedFromTheStore() {
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
    }

    @Test
    fun historyListsAnActionAndDeletesIt() {
        HostSupport.setUp(app)
        // The session selects the repository below, and both the user and the session go into the
        // list's intent.
        val (session, user) = logIn(app)
        val repository = app.userSessionManager.getUserSessionEntryPoint(session)!!.fitnessActionRepository
        val action = FitnessAction(uuid = UUID.randomUUID(), userUuid = session.userUuid, startTime = ZonedDateTime.now(), lessonName = "Morning Ride", activityDuration = 30.minutes)
        // Both calls must succeed: the local store gives the list its row, and the upload gives
        // the server the copy whose removal the last await checks.
        runBlocking { repository.storeFitnessActionLocally(action).getOrThrow(); repository.uploadFitnessAction(action).getOrThrow() }
        val activity = Robolectric.buildActivity(FitnessActionListActivity::class.java, FitnessActionListActivity.createIntent(app, user, session)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<FitnessActionListFragment>().first()
        // This reads the binding already attached to the fragment's root view; a null here fails
        // the test at once through !!.
        val binding = DataBindingUtil.getBinding<FitnessActionListFragmentBinding>(fragment.requireView())!!
        assertEquals(app.getString(R.string.mi_actividad_title), binding.toolbar.title?.toString())
        val list = binding.fitnessActionRecyclerview
        // Each poll measures the list at exactly 1080 by 4000 px and lays it out, so the adapter's
        // rows are bound as children before they are read.
        fun layOut() {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
        }
        // The poll yields the first child only once its texts include the lesson name; the cast is
        // needed because the row's own first child is the card that gets the long click.
        val item = await("the stored action") { layOut(); list.getChildAt(0)?.takeIf { "Morning Ride" in texts(it) } } as ViewGroup
        // A hidden retry button means the load did not end in an error.
        assertFalse(binding.botonReintentarCarga.isShown)
        // The card (the item's first view) takes the clicks.
        item.getChildAt(0).performLongClick()
        // The toolbar's delete button, tapped where it shows.
        tap(binding.controlHistoryButton)
        // The adapter's count, not the child views, shows that the row is gone from the data.
        await("the action to leave the list") { layOut(); list.takeIf { it.adapter!!.itemCount == 0 } }
        await("the empty history's text") { binding.emptyListLayout.takeIf { it.isShown && app.getString(R.string.dashboard_recent_history_empty_message) in texts(it) } }
        // The app's WorkManager runs the removal: the server's copy goes too.
        await("the server's copy to go") { runBlocking { repository.getFitnessActionPage(1, 50).getOrThrow() }.actions.none { it.uuid == action.uuid }.takeIf { it } }
    }

    @Test
    fun aMonthOfAnotherYearGetsItsOwnHeader() {
        HostSupport.setUp(app)
        val (session, user) = logIn(app)
        val repository = app.userSessionManager.getUserSessionEntryPoint(session)!!.fitnessActionRepository
        // The same month a year apart: the older action opens its own month, with its year.
        val now = ZonedDateTime.now()
        // The two actions share a month but not a year, so the older one needs a header of its
        // own: for month M of year Y, one starts in M of Y and the other in M of Y-1.
        val actions = listOf(now, now.minusYears(1)).map {
            FitnessAction(uuid = UUID.randomUUID(), userUuid = session.userUuid, startTime = it, lessonName = "Morning Ride", activityDuration = 30.minutes)
        }
        // Both are stored locally only, and neither is uploaded.
        runBlocking { actions.forEach { repository.storeFitnessActionLocally(it).getOrThrow() } }
        val activity = Robolectric.buildActivity(FitnessActionListActivity::class.java, FitnessActionListActivity.createIntent(app, user, session)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.fitness_action_recyclerview)
        val lastYear = actions[1].startTime
        // This must match the app's header text exactly: the full month name in the default FORMAT
        // locale, a comma and space, then the year, e.g. "March, " followed by the year for MARCH
        // in an English locale.
        val header = lastYear.month.getDisplayName(TextStyle.FULL, Locale.getDefault(Locale.Category.FORMAT)) + ", " + lastYear.year
        await("the older action under its month and year") {
            // Same manual layout as in the first test, so header and row children exist to be
            // searched.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { header in texts(it, true) }
        }
    }
}
