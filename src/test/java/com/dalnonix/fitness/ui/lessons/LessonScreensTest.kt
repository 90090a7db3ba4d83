/*
 * Drives the lesson list and lesson detail screens under Robolectric against a local server, after
 * logging the demo user in through StartSupport. One companion starts that server for the whole
 * class. Each test builds its activity from the intent the screen's own createIntent makes. It
 * then polls with await, often idling the main looper in 50 ms steps, until the expected views or
 * fragments appear. The detail tests share two helpers. openDetail fetches a lesson by title from
 * the session's repository and opens it. goWithoutDevice gets past the connect-device dialog, so
 * the network state the caller set decides what follows. Colour checks pass window and chip
 * backgrounds through drawnColor and compare them with ColorUtils contrast ratios.
 */
package com.dalnonix.fitness.ui.lessons

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.widget.TextView
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.R
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.StartSupport.await
import com.dalnonix.fitness.StartSupport.logIn
import com.dalnonix.fitness.StartSupport.texts
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import androidx.databinding.DataBindingUtil
import com.dalnonix.fitness.databinding.LessonDetailFragmentBinding
import com.dalnonix.fitness.databinding.LessonListFragmentBinding
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterFragment
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.ui.ingame.InGameActivity
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.dalnonix.fitness.ui.lessons.detail.ConnectDeviceDialogFragment
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNotMeteredNetworkDialogFragment
import com.dalnonix.fitness.ui.parq.ParQDialogFragment
import android.provider.Settings
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailActivity
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailFragment
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity
import com.dalnonix.fitness.ui.lessons.list.LessonListFragment
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingFragment
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The lesson screens run from the application, logged in on the stand-in server as its demo user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class LessonScreensTest {
    /**
     * One server serves every test in the class: it starts once before the first test and stops
     * after the last, so a test that takes it down must bring it back up itself. server stays null
     * if startServer never ran, which the safe call in stopServer allows.
     */
    companion object {
        private var server: LocalServer? = null
        @JvmStatic @BeforeClass fun startServer() { server = StartSupport.startServer() }
        @JvmStatic @AfterClass fun stopServer() { server?.stop() }
    }

    private val app: DalnonixApplication = ApplicationProvider.getApplicationContext()

    @org.junit.Before
    fun installedFromTheStore() {
        // Before each test, records both the installing and the initiating package of this app as
        // the same installer package, so code that reads the app's install source sees a store
        // install rather than none.
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, "com.android.vending", "com.android.vending")
    }

    /** The colour a window's background draws: a plain colour, or the solid (inset) shape of the dialog themes. */
    private fun drawnColor(background: Drawable): Int = when (background) {
        is InsetDrawable -> drawnColor(background.drawable!!)
        is GradientDrawable -> background.color!!.defaultColor
        else -> (background as ColorDrawable).color
    }

    /**
     * h3000dp makes the screen 3000 dp tall, so the recycler lays out every card at once, not only
     * the first screenful, and texts(list) can find the titles of later lessons.
     */
    @Test @Config(qualifiers = "h3000dp")
    fun lessonListShowsTheServersLessons() {
        // logIn returns the session and the user, and the intent carries both to the screen.
        val (session, user) = logIn(app)
        val activity = Robolectric.buildActivity(LessonListActivity::class.java, LessonListActivity.createIntent(app, user, false, session)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.lesson_recycler_view)
        // The tall screen lays every card out; their titles are bound on the next frame.
        await("the lessons") {
            // Each poll advances the main looper's clock by 50 ms, so the queued frame and binding
            // work can run before the texts are read again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The block yields null until both titles are bound, and await hands back the first
            // non-null result.
            texts(list).takeIf { "Sprint Intervals" in it && "Pyramid" in it }
        }
        // The cards keep 8 dp apart at the sides.
        val card = list.getChildAt(list.childCount - 1)
        // The left decoration of the last card must equal 8 dp in pixels: at a density of 2.0 that
        // is 16 px, and at 1.5 it is 12. toInt truncates any fraction, since the decoration width
        // is an Int.
        assertEquals((8 * app.resources.displayMetrics.density).toInt(), list.layoutManager!!.getLeftDecorationWidth(card))
        // The toolbar greets the user, and with lessons listed there is nothing to retry.
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        // Waits until the title equals the greeting string formatted with the user's first name; a
        // null title keeps the wait going.
        await("the greeting") { toolbar.title?.toString()?.takeIf { it == app.getString(R.string.list_of_classes_greeting_message, user.firstName) } }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.retry_button_layout).visibility)
        // The weekly minutes, the results line and each card's duration say what they are.
        assertEquals(app.getString(R.string.title_minutes_this_week), activity.findViewById<TextView>(R.id.time_progress_title).text.toString())
        // visibleOnly limits the texts to views shown on screen, so the lessons label must be
        // visible in the app bar, not merely present.
        assertTrue(app.getString(R.string.menu_navegacion_lessons) in texts(activity.findViewById(R.id.appbar_layout), visibleOnly = true))
        assertEquals(app.getString(R.string.organisms_lesson_card_duration), list.findViewById<TextView>(R.id.duration_title).text.toString())
        // The filters button opens the filter modal under its title; a finger on its back arrow closes it.
        val listBinding = DataBindingUtil.getBinding<LessonListFragmentBinding>(activity.supportFragmentManager.fragments.filterIsInstance<LessonListFragment>().first().requireView())!!
        // first picks the first of the two floating filter buttons that is shown, and throws
        // NoSuchElementException if neither is.
        StartSupport.tap(listOf(listBinding.filtersFloatingButtonPrimary, listBinding.filtersFloatingButtonSecondary).first { it.isShown })
        // Waits until a LessonFilterFragment is attached and its dialog is showing. await returns
        // that dialog, so the later lookups search the modal's own window.
        val filter = await("the filter modal") { activity.supportFragmentManager.fragments.filterIsInstance<LessonFilterFragment>().firstOrNull()?.dialog?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.lesson_list_filter_fab_filter_lessons), filter.findViewById<Toolbar>(R.id.toolbar).title?.toString())
        // Its window draws the dark background, on which the chips' names read.
        val chipName = filter.findViewById<TextView>(R.id.label_text_view)
        // The chip name's text colour must reach a contrast ratio of 3 against the colour the
        // filter window's decor view draws. calculateContrast gives 1 for equal luminance and up
        // to 21 for black on white. A failure message names the chip.
        assertTrue(chipName.text.toString(), ColorUtils.calculateContrast(chipName.currentTextColor, drawnColor(filter.window!!.decorView.background)) >= 3.0)
        // A finger on a chip chooses it: it fills with a colour that stands off the window, and its name reads on the fill.
        StartSupport.tap(chipName)
        // The chip's parent draws its fill. current is the drawable its background shows for the
        // present state, here the chosen one, and drawnColor reads its colour. fill stays null if
        // the parent has no background.
        val fill = (chipName.parent as View).background?.current?.let(::drawnColor)
        // The null check comes first, so a chip without a fill fails with this message rather than
        // with a NullPointerException further down.
        assertTrue("the chosen chip's fill", fill != null && ColorUtils.calculateContrast(fill, drawnColor(filter.window!!.decorView.background)) >= 3.0)
        // The name needs the higher ratio of 4.5 against the fill, while the fill itself only
        // needs 3 against the window.
        assertTrue(ColorUtils.calculateContrast(chipName.currentTextColor, fill!!) >= 4.5)
        val filterToolbar = filter.findViewById<Toolbar>(R.id.toolbar)
        // The back arrow is the toolbar's one ImageButton child; single throws if there are none
        // or more than one, so the tap cannot land on some other button.
        StartSupport.tap((0 until filterToolbar.childCount).map { filterToolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single())
        // Polls until the dialog no longer shows; takeIf turns false into null so that await keeps
        // waiting.
        await("the filter modal to close") { (!filter.isShowing).takeIf { it } }
        // A finger on Sort opens the sorting, and the list is not loaded again.
        val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        StartSupport.tap(activity.findViewById(R.id.toolbar_sorting_button))
        // As with the filter, await returns the showing sorting dialog.
        val sorting = await("the sorting") { activity.supportFragmentManager.fragments.filterIsInstance<LessonSortingFragment>().firstOrNull()?.dialog?.takeIf { it.isShowing } }
        assertEquals(app.getString(R.string.legacy_sort), sorting.findViewById<Toolbar>(R.id.toolbar).title?.toString())
        // (Its own title, which wide screens show instead of the toolbar, has the same word.)
        assertEquals(app.getString(R.string.legacy_sort), sorting.findViewById<TextView>(R.id.title).text.toString())
        // Its options, drawn white (yellow once chosen), read on what its window draws.
        val background = drawnColor(sorting.window!!.decorView.background)
        // Each of the two option colours must reach a ratio of 3 against the sorting window's
        // background colour.
        for (option in listOf(R.color.white, R.color.dalnonix_yellow)) assertTrue(ColorUtils.calculateContrast(app.getColor(option), background) >= 3.0)
        // The layout still not refreshing after the sorting opened shows the list did not start a
        // reload.
        assertFalse(swipe.isRefreshing)
        // Pulling the list down starts the refresh. (Its end can't be driven here: the host never ends the
        // spinner's view animation, which is what hands the refresh to the screen.)
        val at = SystemClock.uptimeMillis()
        // Sends a down at y 100, then moves to 150, 400 and 700, 50 ms apart, all at x 200: a 600
        // px downward pull on the swipe layout.
        for ((i, y) in listOf(100f, 150f, 400f, 700f).withIndex())
            swipe.dispatchTouchEvent(MotionEvent.obtain(at, at + i * 50, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, 200f, y, 0))
        // The finger lifts at y 700, 250 ms after the down, which releases the pull.
        swipe.dispatchTouchEvent(MotionEvent.obtain(at, at + 250, MotionEvent.ACTION_UP, 200f, 700f, 0))
        // Checked right after the release, with no idling in between.
        assertTrue(swipe.isRefreshing)
    }

    @Test @Config(qualifiers = "h3000dp")
    fun retryReloadsTheListOnceTheServerIsBack() {
        val (session, user) = logIn(app)
        // From here the server refuses requests, so the list's first load fails and the screen
        // offers its retry.
        server!!.down()
        // try/finally brings the server back even if the retry never shows, which keeps the
        // class-wide server up for the other tests. The try block's value, the retry layout,
        // becomes retry.
        val retry = try {
            val activity = Robolectric.buildActivity(LessonListActivity::class.java, LessonListActivity.createIntent(app, user, false, session)).setup().get()
            await("the retry") { activity.findViewById<View>(R.id.retry_button_layout).takeIf { it.visibility == View.VISIBLE } }
        } finally {
            server!!.up()
        }
        // A tap on a phone first puts the window in touch mode, then clicks.
        retry.viewRootImpl.touchModeChanged(true)
        // Idling after the touch-mode change lets it settle before the click arrives.
        shadowOf(Looper.getMainLooper()).idle()
        retry.performClick()
        // The list is looked up from the retry's root view, that is, in the same window.
        val list = retry.rootView.findViewById<RecyclerView>(R.id.lesson_recycler_view)
        await("the lessons") {
            // Each poll measures and lays the list out by hand at exactly 1080 × 20000 px, because
            // the recycler creates item views during a layout pass. Without that pass the reloaded
            // lessons would have no views to read texts from.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 20000)
            texts(list).takeIf { "Sprint Intervals" in it }
        }
    }

    /**
     * Loads the first page of up to 50 lessons with the empty filter through the session's
     * repository, blocking the test thread. getOrThrow rethrows a failed load, and first throws if
     * no lesson on that page has the title.
     */
    private fun lesson(session: UserSession, title: String): FitnessLesson = runBlocking {
        app.userSessionManager.getUserSessionEntryPoint(session)!!.fitnessLessonRepository
            .getFitnessLessonPage(1, 50, FitnessLessonFilter.empty).getOrThrow().lessons.first { it.title == title }
    }

    /**
     * change runs on the logged user before the intent is made, so the screen receives the altered
     * user; the PAR-Q test uses this to clear risksAccepted. Returns the activity and the binding
     * of its first LessonDetailFragment, whose views the tests read and click.
     */
    private fun openDetail(title: String, change: (DalnonixUser) -> Unit = {}): Pair<LessonDetailActivity, LessonDetailFragmentBinding> {
        val (session, user) = logIn(app)
        change(user)
        // The event context names the lesson list as where the detail was opened from.
        val intent = LessonDetailActivity.createIntent(app, lesson(session, title), null, ScreenMetricsService.EventContext.FitnessLessonList, user, session)
        val activity = Robolectric.buildActivity(LessonDetailActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LessonDetailFragment>().first()
        return activity to DataBindingUtil.getBinding<LessonDetailFragmentBinding>(fragment.requireView())!!
    }

    @Test
    fun lessonDetailShowsTheLessonAndItsRelatedLessons() {
        val (_, binding) = openDetail("Morning Ride")
        // The tests wait for the bound title before reading or clicking anything else on the
        // detail.
        await("the title") { binding.fitnessActionTitle.text.toString().takeIf { it == "Morning Ride" } }
        // Passes once the related-lessons adapter has at least one item; a missing adapter keeps
        // the wait going.
        await("the related lessons") { binding.relatedLessons.adapter?.itemCount?.takeIf { it > 0 } }
        // A related lesson's card names its duration.
        await("the related card's duration title") {
            // Each poll advances the clock 50 ms and then reads the first related card's duration
            // title again, until that card exists and is bound.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            binding.relatedLessons.getChildAt(0)?.findViewById<TextView>(R.id.lesson_duration_title)?.text?.toString()?.takeIf { it == app.getString(R.string.organisms_lesson_card_duration) }
        }
    }

    @Test
    fun premiumLessonStaysLockedForTheUnpaidUser() {
        val (activity, binding) = openDetail("Hill Climbs")
        await("the title") { binding.fitnessActionTitle.text.toString().takeIf { it == "Hill Climbs" } }
        // For a user who has not paid, Go on a premium lesson must bring up the premium modal.
        binding.goButton.performClick()
        await("the premium modal") { activity.supportFragmentManager.fragments.filterIsInstance<PremiumAdvertisementFragment>().firstOrNull() }
        // nextStartedActivity is null when no activity was started, so the lesson did not open.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun startingALessonOpensTheInGameScreen() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // An active network whose capabilities include NOT_METERED makes the connection unmetered.
        // After the connect-device dialog, the metered-network modal is then not shown and the
        // lesson starts.
        val unmetered = ShadowNetworkCapabilities.newInstance()
        shadowOf(unmetered).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, unmetered)
        val (activity, binding) = openDetail("Morning Ride")
        await("the title") { binding.fitnessActionTitle.text.toString().takeIf { it == "Morning Ride" } }
        goWithoutDevice(activity, binding)
        // Waits for the first activity started from the detail and checks that it is the in-game
        // screen.
        val started = await("the in-game screen") { shadowOf(activity).nextStartedActivity }
        assertEquals(InGameActivity::class.java.name, started.component!!.className)
    }

    /**
     * Shared by the start and metered-network tests. It clicks Go, waits for the connect-device
     * dialog and presses its start button. What comes next depends on the network capabilities the
     * caller set.
     */
    private fun goWithoutDevice(activity: LessonDetailActivity, binding: LessonDetailFragmentBinding) {
        binding.goButton.performClick()
        // No sensor is connected, so the app first offers to connect one; the user starts anyway.
        val dialog = await("the connect-device dialog") {
            activity.supportFragmentManager.fragments.filterIsInstance<ConnectDeviceDialogFragment>().firstOrNull()?.dialog?.takeIf { it.isShowing }
        }
        dialog.findViewById<View>(R.id.botonEmpezarClase).performClick()
    }

    @Test
    fun meteredNetworkModalLeadsToTheWifiSettings() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // Capabilities with nothing added lack NOT_METERED, so the active network counts as
        // metered.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val (activity, binding) = openDetail("Morning Ride")
        await("the title") { binding.fitnessActionTitle.text.toString().takeIf { it == "Morning Ride" } }
        goWithoutDevice(activity, binding)
        val dialog = await("the metered-network dialog") {
            activity.supportFragmentManager.fragments.filterIsInstance<ConnectToNotMeteredNetworkDialogFragment>().firstOrNull()?.dialog?.takeIf { it.isShowing }
        }
        // Its button is clicked, and the activity that starts must carry the Wi-Fi settings
        // action.
        dialog.findViewById<View>(R.id.botonAjustesWifi).performClick()
        val started = await("the Wi-Fi settings") { shadowOf(activity).nextStartedActivity }
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started.action)
        // Polls until no ConnectToNotMeteredNetworkDialogFragment is attached, so the modal closes
        // once it has sent the user away.
        await("the dialog to close") { activity.supportFragmentManager.fragments.none { it is ConnectToNotMeteredNetworkDialogFragment }.takeIf { it } }
        // nextStartedActivity removes the activity it returns, so null here means the settings
        // were the only activity started; the lesson did not start as well.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun userWithoutParQGetsTheParQModal() {
        // With risksAccepted cleared, Go must show the PAR-Q modal and start nothing.
        val (activity, binding) = openDetail("Morning Ride") { it.risksAccepted = false }
        await("the title") { binding.fitnessActionTitle.text.toString().takeIf { it == "Morning Ride" } }
        binding.goButton.performClick()
        await("the PAR-Q modal") { activity.supportFragmentManager.fragments.filterIsInstance<ParQDialogFragment>().firstOrNull() }
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
