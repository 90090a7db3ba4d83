/*
 * Drives the lesson list activity under Robolectric against a local server shared by the class,
 * logged in as the demo account. The first test changes the list through the filter and sorting
 * view models keyed to the list fragment, and polls the laid-out list's texts for the expected
 * lessons and order. The second runs on a narrow screen with native graphics. It opens the filter
 * panel from the toolbar and checks how the chips are laid out, where their names wrap and the
 * contrast of a chosen chip. It then picks the first locale chip and, after swiping the panel up,
 * the last instructor chip, and waits for the no-results message. The helpers texts and chips walk
 * view trees depth first, frame gives window rectangles, and swipeUp sends touch events through
 * the root view.
 */
package com.dalnonix.fitness.ui.lessons

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.R
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.StartSupport.await
import com.dalnonix.fitness.databinding.LessonFilterFragmentBinding
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingDirection
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingOption
import com.dalnonix.fitness.ui.activity.LegacySupport
import com.dalnonix.fitness.ui.components.atoms.FilterChipToggleButton
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterFragment
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterViewModel
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity
import com.dalnonix.fitness.ui.lessons.list.LessonListFragment
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingViewModel
import java.time.Duration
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
import org.robolectric.annotation.GraphicsMode

/** The filter and sorting chips embedded in the lesson list (hot update) change the listed lessons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class LessonFilterSortTest {
    /**
     * Started before the first test and stopped after the last; both tests log in against it.
     */
    companion object {
        private var server: LocalServer? = null
        @JvmStatic @BeforeClass fun startServer() { server = StartSupport.startServer() }
        @JvmStatic @AfterClass fun stopServer() { server?.stop() }
    }

    private val app: DalnonixApplication = ApplicationProvider.getApplicationContext()

    /**
     * A depth-first walk passes the same list down every call, so the texts come out in tree
     * order. The sorting check depends on that order through indexOf.
     */
    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    /**
     * The exact 20000 px height lets many more rows than a screenful be bound and read in one
     * pass.
     */
    private fun shown(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return texts(list)
    }

    /**
     * The tall screen gives the list room when the activity lays itself out.
     */
    @Test @Config(qualifiers = "h1000dp")
    fun levelFilterAndSortingChangeTheLessonList() {
        StartSupport.markInstalled(app)
        // Login and the user fetch share one runBlocking; a null user fails the test through !!.
        val (session, user) = runBlocking {
            val session = app.userSessionManager.logInUser("demo@example.com", "demo1234").getOrThrow()
            session to app.userSessionManager.getUserSessionEntryPoint(session)!!.userRepository.getLoggedUser(true).getOrThrow()!!
        }
        val activity = Robolectric.buildActivity(LessonListActivity::class.java, LessonListActivity.createIntent(app, user, false, session)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.lesson_recycler_view)
        // A lesson that the Easy filter later removes confirms the unfiltered list has loaded,
        // which is the baseline for the checks that follow.
        StartSupport.waitUntil { "Pyramid" in shown(list) }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LessonListFragment>().first()

        // With the fragment as owner, the provider returns the instance stored for that owner, so
        // this change reaches the list rather than a fresh model.
        val filter = ViewModelProvider(fragment)[LessonFilterViewModel::class.java]
        filter.selectableLessonLevels.value.first { it.level == FitnessLessonLevel.Easy }.isSelected.value = true
        // Waits for both the removal and the arrival, since the filtered page loads
        // asynchronously.
        StartSupport.waitUntil { shown(list).let { "Pyramid" !in it && "Morning Ride" in it } }
        // Each shown call lays the list out again; the message prints the texts when the check
        // fails.
        assertTrue(shown(list).toString(), "Recovery Spin" in shown(list) && "Hill Climbs" !in shown(list))

        val sorting = ViewModelProvider(fragment)[LessonSortingViewModel::class.java]
        // A descending sort by name should put "Recovery Spin" (R) before "Morning Ride" (M).
        sorting.onSelectSorting(FitnessLessonSortingOption.LessonName, FitnessLessonSortingDirection.Descending)
        // indexOf answers -1 when a name is absent. Indices 2 and 5 pass, while -1 for Recovery
        // Spin falls outside the range, and a missing Morning Ride makes the range 0 until -1
        // empty, so both cases keep waiting.
        StartSupport.waitUntil { shown(list).let { it.indexOf("Recovery Spin") in 0 until it.indexOf("Morning Ride") } }
    }

    /**
     * The walk stops at a chip and does not search inside it, so nested views never count twice.
     */
    private fun chips(view: View): List<FilterChipToggleButton> =
        if (view is FilterChipToggleButton) listOf(view) else if (view is ViewGroup) (0 until view.childCount).flatMap { chips(view.getChildAt(it)) } else emptyList()

    /**
     * Window coordinates let views under different parents be compared, e.g. a 200 by 48 view at
     * (10, 300) gives Rect(10, 300, 210, 348).
     */
    private fun frame(view: View) = IntArray(2).also { view.getLocationInWindow(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /** A finger's drag from near the bottom of [view] to near its top. */
    private fun swipeUp(view: View) {
        // Five points at 90%, 70%, 50%, 30% and 10% of the height, 40 ms apart on the centre line,
        // give a DOWN and four MOVEs; for a 1000 px view at top 0 that is y = 900, 700, 500, 300,
        // 100.
        val at = frame(view)
        val time = SystemClock.uptimeMillis()
        val ys = listOf(0.9f, 0.7f, 0.5f, 0.3f, 0.1f).map { at.top + view.height * it }
        for ((i, y) in ys.withIndex())
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 40L, if (i == 0) MotionEvent.ACTION_DOWN else MotionEvent.ACTION_MOVE, at.centerX().toFloat(), y, 0))
        // The UP comes at 200 ms at the last point; the 500 ms idle then lets the scroll run.
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 200L, MotionEvent.ACTION_UP, at.centerX().toFloat(), ys.last(), 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    // Native graphics measure the chips' names as a phone does, on the launcher's narrow screen.
    @Test @Config(qualifiers = "w320dp-h600dp") @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun filterPanelScrollsToItsLastChipOnASmallPhone() {
        StartSupport.markInstalled(app)
        val (session, user) = StartSupport.logIn(app)
        val activity = Robolectric.buildActivity(LessonListActivity::class.java, LessonListActivity.createIntent(app, user, false, session)).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LessonListFragment>().first()
        // The tap lands where the button shows and opens the filter panel as a child fragment of
        // the list fragment.
        StartSupport.tap(activity.findViewById(R.id.toolbar_filter_button))
        val panel = fragment.childFragmentManager.fragments.filterIsInstance<LessonFilterFragment>().first().requireView()
        val binding = DataBindingUtil.getBinding<LessonFilterFragmentBinding>(panel)!!
        // If the title is hidden, takeIf yields null and the text becomes "null", which fails the
        // comparison.
        assertEquals(app.getString(R.string.lesson_list_filter_fab_filter_lessons), binding.title.takeIf { it.isShown }?.text.toString())
        // The instructors' chips come with their avatars, each beside its name.
        val instructors = await("the instructors' chips") {
            // Each poll advances the main looper by 50 ms, so pending avatar loads can deliver
            // their icons.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // The poll passes only with exactly three instructor chips that each have an icon.
            chips(binding.instructorFilterItems).takeIf { it.size == 3 && it.all { chip -> chip.getIcon() != null } }
        }
        // The durations take a row each there, as the other chips do,
        val durations = chips(binding.durationFilterItems).map(::frame)
        // zipWithNext pairs each duration chip with the next; every top at or below the previous
        // bottom means they are stacked in rows.
        assertTrue(durations.toString(), durations.size == 3 && durations.zipWithNext().all { (above, below) -> below.top >= above.bottom })
        // and in the panel's third of the screen every chip's name breaks only between words.
        for (label in chips(binding.root).map { it.findViewById<TextView>(R.id.label_text_view) })
            // On every line but the last, the character before the line's exclusive end must be a
            // space, e.g. "ab cd" broken after "ab " has the space at index 2.
            for (line in 0 until label.layout.lineCount - 1) assertEquals(label.text.toString(), ' ', label.text[label.layout.getLineEnd(line) - 1])
        for (chip in instructors)
            // Each avatar's rectangle must not overlap its name's.
            assertFalse(chip.getText().toString(), Rect.intersects(frame(chip.findViewById(R.id.icon_image_view)), frame(chip.findViewById(R.id.label_text_view))))
        // Spanish, then (the applied filter's row now above the panel) the last instructor, reached by scrolling.
        val spanish = chips(binding.localeFilterItems).first()
        // The chip's image before the tap, kept to compare with the image after it.
        val unchosen = LegacySupport.drawn(spanish)
        StartSupport.tap(spanish)
        // Chosen, the chip looks it: it fills, and its name reads on the fill.
        val chosen = LegacySupport.drawn(spanish)
        assertFalse("the chosen chip draws as before", chosen.sameAs(unchosen))
        // The pixel is sampled 2 dp in from the left edge at half the height, e.g. x = 4 at
        // density 2, to land on the fill and not on the name.
        val fill = chosen.getPixel((2 * app.resources.displayMetrics.density).toInt(), chosen.height / 2)
        // 4.5:1 is the WCAG AA minimum contrast for normal text.
        assertTrue(ColorUtils.calculateContrast(spanish.findViewById<TextView>(R.id.label_text_view).currentTextColor, fill) >= 4.5)
        val last = instructors.last()
        // At most four swipes, each made only while the last chip's bottom is still below the
        // panel's.
        for (i in 0 until 4) if (frame(last).bottom > frame(panel).bottom) swipeUp(panel)
        // (Once it has come to rest: a finger on a moving panel only stops it.)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Tapped only after the 3 s of rest above.
        StartSupport.tap(last)
        val filter = ViewModelProvider(fragment)[LessonFilterViewModel::class.java]
        // The selection is checked in the view model, because the tap alone shows nothing.
        assertTrue(filter.selectableFitnessInstructors.value.last().isSelected.value)
        // No Spanish lesson of hers: the list says so.
        val appbar = activity.findViewById<View>(R.id.appbar_layout)
        await("the no-results message") {
            // The message is searched for by its text among the app bar's views, and only a shown
            // match ends the wait.
            ArrayList<View>().also { appbar.findViewsWithText(it, app.getString(R.string.lesson_list_no_results), View.FIND_VIEWS_WITH_TEXT) }.firstOrNull { it.isShown }
        }
    }
}
