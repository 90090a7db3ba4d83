package com.dalnonix.fitness.ui.lessons

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.R
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.domain.entity.FitnessLessonLevel
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingDirection
import com.dalnonix.fitness.domain.entity.FitnessLessonSortingOption
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterViewModel
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity
import com.dalnonix.fitness.ui.lessons.list.LessonListFragment
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingViewModel
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The filter and sorting chips embedded in the lesson list (hot update) change the listed lessons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class LessonFilterSortTest {
    companion object {
        private var server: LocalServer? = null
        @JvmStatic @BeforeClass fun startServer() { server = StartSupport.startServer() }
        @JvmStatic @AfterClass fun stopServer() { server?.stop() }
    }

    private val app: DalnonixApplication = ApplicationProvider.getApplicationContext()

    private fun texts(view: View, into: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), into)
        return into
    }

    private fun shown(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return texts(list)
    }

    @Test @Config(qualifiers = "h1000dp")
    fun levelFilterAndSortingChangeTheLessonList() {
        StartSupport.markInstalled(app)
        val (session, user) = runBlocking {
            val session = app.userSessionManager.logInUser("demo@example.com", "demo1234").getOrThrow()
            session to app.userSessionManager.getUserSessionEntryPoint(session)!!.userRepository.getLoggedUser(true).getOrThrow()!!
        }
        val activity = Robolectric.buildActivity(LessonListActivity::class.java, LessonListActivity.createIntent(app, user, false, session)).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.lesson_recycler_view)
        StartSupport.waitUntil { "Pyramid" in shown(list) }
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<LessonListFragment>().first()

        val filter = ViewModelProvider(fragment)[LessonFilterViewModel::class.java]
        filter.selectableLessonLevels.value.first { it.level == FitnessLessonLevel.Easy }.isSelected.value = true
        StartSupport.waitUntil { shown(list).let { "Pyramid" !in it && "Morning Ride" in it } }
        assertTrue(shown(list).toString(), "Recovery Spin" in shown(list) && "Hill Climbs" !in shown(list))

        val sorting = ViewModelProvider(fragment)[LessonSortingViewModel::class.java]
        sorting.onSelectSorting(FitnessLessonSortingOption.LessonName, FitnessLessonSortingDirection.Descending)
        StartSupport.waitUntil { shown(list).let { it.indexOf("Recovery Spin") in 0 until it.indexOf("Morning Ride") } }
    }
}
