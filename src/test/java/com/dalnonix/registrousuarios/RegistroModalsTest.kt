/*
 * Checks that the lesson list's modal service shows and closes the PAR-Q, exhibition promo and
 * premium advertisement modals. The lesson list is built from the intent the registration login
 * starts, with a fresh local server for each test. For each view-model class, the service shows
 * the matching dialog fragment and the test checks that it is showing. For the PAR-Q and the
 * premium advertisement it also checks opacity. It then dismisses the modal and waits until it is
 * gone.
 */
package com.dalnonix.registrousuarios

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity
import com.dalnonix.fitness.ui.parq.ParQDialogFragment
import com.dalnonix.fitness.ui.parq.ParQDialogViewModel
import com.dalnonix.fitness.ui.premium.ExhibitionPromoDialogFragment
import com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementFragment
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementViewModel
import kotlinx.coroutines.launch
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.StartSupport

/**
 * The PAR-Q, exhibition and premium modals, shown through the modal service of the lesson list
 * that the registration module's login opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class RegistroModalsTest {

    /**
     * Started before and stopped after every test, so each test gets its own server.
     */
    private lateinit var server: LocalServer

    @Before fun startServer() { server = StartSupport.startServer() }
    @After fun stopServer() = server.stop()

    @Test
    fun parQExhibitionAndPremiumModalsOpenAndClose() {
        // the lesson list the login opens, with the modal service of its activity
        StartSupport.markInstalled(androidx.test.core.app.ApplicationProvider.getApplicationContext())
        // logIn returns the finished auth activity; the intent that activity started is taken from
        // it and used to build the lesson list.
        val lessonList = Robolectric.buildActivity(LessonListActivity::class.java,
            shadowOf(logIn()).nextStartedActivity).setup().get()
        for ((viewModel, fragment) in listOf(ParQDialogViewModel::class to ParQDialogFragment::class,
                ExhibitionPromoViewModel::class to ExhibitionPromoDialogFragment::class,
                PremiumAdvertisementViewModel::class to PremiumAdvertisementFragment::class)) {
            // show runs in a coroutine on the list's lifecycle scope; idleUntil then runs the
            // looper until a fragment of the paired class is attached.
            lessonList.lifecycleScope.launch { lessonList.modalServiceImpl.show(viewModel) }
            idleUntil { lessonList.supportFragmentManager.fragments.any { fragment.isInstance(it) } }
            val modal = lessonList.supportFragmentManager.fragments.first { fragment.isInstance(it) } as DialogFragment
            assertTrue(modal.dialog!!.isShowing)
            // the PAR-Q and the premium advertisement cover the list; the PAR-Q's Cancel shows whole
            if (fragment != ExhibitionPromoDialogFragment::class) assertOpaque(modal.requireView())
            if (fragment == ParQDialogFragment::class) assertToolbarWhole(modal.requireView().findViewById(R.id.toolbarView))
            // Waiting for the fragment to leave means each modal in the loop is shown with none of
            // the earlier ones left open.
            modal.dismiss()
            idleUntil { lessonList.supportFragmentManager.fragments.none { fragment.isInstance(it) } }
        }
    }
}
