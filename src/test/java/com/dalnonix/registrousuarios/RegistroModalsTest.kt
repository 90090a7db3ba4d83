package com.dalnonix.registrousuarios

import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity
import com.dalnonix.fitness.ui.parq.ParQDialogFragment
import com.dalnonix.fitness.ui.parq.ParQDialogViewModel
import com.dalnonix.fitness.ui.premium.ExhibitionPromoDialogFragment
import com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementFragment
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementViewModel
import kotlinx.coroutines.launch
import com.dalnonix.fitness.basic.Gender
import com.dalnonix.fitness.ui.auth.RetrofitAuthActivity
import com.dalnonix.registrousuarios.model.viewmodel.ParQViewModel
import com.dalnonix.registrousuarios.ui.fragments.LoginFragment
import com.dalnonix.registrousuarios.ui.fragments.PasswordRecoveryFragment
import com.dalnonix.registrousuarios.ui.fragments.dialog.ProfileUserFragment
import com.dalnonix.views.EditTextDalnonix
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.dalnonix.fitness.DalnonixApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The PAR-Q, exhibition and premium modals, shown through the modal service of the lesson list
 * that the registration module's login opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class RegistroModalsTest {

    private lateinit var server: LocalServer

    @Before
    fun startServer() {
        // Builds of other parts may hold the port for a moment.
        for (i in 0..100) {
            try {
                server = LocalServer.start(LocalServer.DEFAULT_PORT)
                return
            } catch (e: java.net.BindException) {
                if (i == 100) throw e
                Thread.sleep(300)
            }
        }
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    /** Logs the demo user in through the login screen (mode 1) of a new host activity. */
    private fun logIn(): AppCompatActivity {
        val activity = Robolectric.buildActivity(RetrofitAuthActivity::class.java).setup().get()
        ManagerDalnonixRegistroUsuarios.getInstance(activity).setMode(1)
        shadowOf(Looper.getMainLooper()).idle()
        val login = activity.supportFragmentManager.findFragmentByTag("LoginFragment") as LoginFragment
        login.requireView().findViewById<EditTextDalnonix>(R.id.txtEmail).setText("demo@example.com")
        login.requireView().findViewById<EditTextDalnonix>(R.id.txtPassword).setText("demo1234")
        login.requireView().findViewById<View>(R.id.btnSignin).performClick()
        // onUserLogin: the host opens the lesson list for the logged user and closes
        idleUntil { activity.isFinishing }
        return activity
    }

    @Test
    fun parQExhibitionAndPremiumModalsOpenAndClose() {
        // the lesson list the login opens, with the modal service of its activity
        // Robolectric knows no install source until one is set; the metrics service reads it
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(app.packageManager).setInstallSourceInfo(app.packageName, null, null)
        val lessonList = Robolectric.buildActivity(LessonListActivity::class.java,
            shadowOf(logIn()).nextStartedActivity).setup().get()
        for ((viewModel, fragment) in listOf(ParQDialogViewModel::class to ParQDialogFragment::class,
                ExhibitionPromoViewModel::class to ExhibitionPromoDialogFragment::class,
                PremiumAdvertisementViewModel::class to PremiumAdvertisementFragment::class)) {
            lessonList.lifecycleScope.launch { lessonList.modalServiceImpl.show(viewModel) }
            idleUntil { lessonList.supportFragmentManager.fragments.any { fragment.isInstance(it) } }
            val modal = lessonList.supportFragmentManager.fragments.first { fragment.isInstance(it) } as DialogFragment
            assertTrue(modal.dialog!!.isShowing)
            modal.dismiss()
            idleUntil { lessonList.supportFragmentManager.fragments.none { fragment.isInstance(it) } }
        }
    }
}
