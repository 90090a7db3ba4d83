/*
 * Exercises the registration module hosted by RetrofitAuthActivity, against a local server that
 * starts and stops around each test. It covers login, password recovery, the PAR-Q steps and
 * summary, the PAR-Q and help dialogs, and the profile editor. Most tests first log in through the
 * login screen with the shared logIn. They then build a fresh auth activity and either switch its
 * mode or show a dialog fragment on it. The checks read the activity-scoped view model, the user
 * manager and the module's own store. They run after the looper has been idled or idleUntil's
 * condition holds.
 */
package com.dalnonix.registrousuarios

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import androidx.lifecycle.ViewModelProvider
import com.dalnonix.fitness.basic.Gender
import com.dalnonix.fitness.ui.auth.RetrofitAuthActivity
import com.dalnonix.registrousuarios.model.viewmodel.ParQViewModel
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro
import com.dalnonix.registrousuarios.ui.fragments.PasswordRecoveryFragment
import com.dalnonix.registrousuarios.ui.fragments.dialog.HelpParQFragment
import com.dalnonix.registrousuarios.ui.fragments.dialog.ParQAloneFragment
import com.dalnonix.registrousuarios.ui.fragments.dialog.ProfileUserFragment
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQResumenFragment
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
import com.dalnonix.fitness.StartSupport
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * The registration module as RetrofitAuthActivity hosts it, against the local stand-in server on
 * the app's configured port (demo@example.com / demo1234).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class RegistroUsuariosTest {

    private lateinit var server: LocalServer

    @Before fun startServer() { server = StartSupport.startServer() }
    @After fun stopServer() = server.stop()

    @Test
    fun loginScreenLogsTheUserIn() {
        // logIn waits until the auth activity finishes; the activity it started on the way must be
        // the lesson list.
        val activity = logIn()
        assertEquals("com.dalnonix.fitness.ui.lessons.list.LessonListActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun passwordRecoverySendsTheRequest() {
        // A new auth activity with no mode set. Its password recovery fragment is found by tag,
        // and the cast fails the test if that fragment is not attached.
        val activity = Robolectric.buildActivity(RetrofitAuthActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val recovery = activity.supportFragmentManager.findFragmentByTag("PasswordRecoveryFragment") as PasswordRecoveryFragment
        recovery.requireView().findViewById<EditTextDalnonix>(R.id.txtEmailRecovery).setText("demo@example.com")
        recovery.requireView().findViewById<Button>(R.id.btnEnterRecovery).performClick()
        // SUCCESS goes back, which closes the host
        idleUntil { activity.isFinishing }
    }

    @Test
    fun passwordRecoveryRefusesAnInvalidEmail() {
        val activity = Robolectric.buildActivity(RetrofitAuthActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val recovery = activity.supportFragmentManager.findFragmentByTag("PasswordRecoveryFragment") as PasswordRecoveryFragment
        assertToolbarWhole(recovery.requireView().findViewById(R.id.toolbarView))
        val email = recovery.requireView().findViewById<EditTextDalnonix>(R.id.txtEmailRecovery)
        // The address has no at sign, so it is not a valid email.
        email.setText("demo.example.com")
        recovery.requireView().findViewById<Button>(R.id.btnEnterRecovery).performClick()
        // Idle, wait half a second of real time, then idle again. Anything the click handed to
        // another thread gets time to post back to the main looper before the checks, so a request
        // that had gone out would have finished the screen.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        // nothing is sent: the field is marked and the screen stays
        assertTrue(email.isSelected)
        assertTrue(!activity.isFinishing)
    }

    @Test
    fun parQStepsStoreTheAnswersInTheViewModel() {
        // Logs in first so that a logged user exists for the PAR-Q to load; the finished login
        // activity is dropped and a fresh auth activity is used.
        logIn()
        val activity = Robolectric.buildActivity(RetrofitAuthActivity::class.java).setup().get()
        // Mode 4 puts the PAR-Q on this activity.
        ManagerDalnonixRegistroUsuarios.getInstance(activity).setMode(4)
        // An activity-scoped ParQViewModel; the assertions below read the answers from it.
        val parQViewModel = ViewModelProvider(activity)[ParQViewModel::class.java]
        // dalnonixUser is a pair whose first element is the loaded user, and the clicks wait until
        // it is set.
        idleUntil { parQViewModel.dalnonixUser.first != null }
        activity.findViewById<View>(R.id.botonConfigurar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.botonMujer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After the two clicks the user's gender must be Female and indexPage must be 2.
        assertEquals(Gender.Female, parQViewModel.dalnonixUser.first!!.gender)
        assertEquals(2, parQViewModel.indexPage)
    }

    @Test
    fun parQSummaryOffersTheDaysOfTheChosenMonth() {
        logIn()
        val activity = Robolectric.buildActivity(RetrofitAuthActivity::class.java).setup().get()
        val parQViewModel = ViewModelProvider(activity)[ParQViewModel::class.java]
        // The page index is set before mode 4 brings up the PAR-Q. The test then waits for a shown
        // ParQResumenFragment among ParQFragment's child fragments.
        parQViewModel.indexPage = 5
        ManagerDalnonixRegistroUsuarios.getInstance(activity).setMode(4)
        val summary = StartSupport.await("the summary page") {
            activity.supportFragmentManager.findFragmentByTag("ParQFragment")?.childFragmentManager?.fragments
                ?.filterIsInstance<ParQResumenFragment>()?.firstOrNull { it.view?.isShown == true }
        }
        val month = summary.requireView().findViewById<AppCompatSpinner>(R.id.spMesDate)
        val days = summary.requireView().findViewById<AppCompatSpinner>(R.id.spDayDate)
        month.setSelection(1) // February
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // February has 28 days, or 29 in a leap year, so once the month change has been processed
        // the day spinner's adapter must hold one of those two counts.
        assertTrue("${days.adapter?.count} days in February", days.adapter?.count in 28..29)
    }

    @Test
    fun parQAloneAndItsHelpCoverTheScreenBeneath() {
        logIn()
        val activity = Robolectric.buildActivity(RetrofitAuthActivity::class.java).setup().get()
        // Shown as a dialog over the fresh auth activity, after the login so that a user is
        // logged.
        val parQ = ParQAloneFragment()
        parQ.show(activity.supportFragmentManager, "ParQAloneFragment")
        shadowOf(Looper.getMainLooper()).idle()
        assertOpaque(parQ.requireView())
        // Help, as the PAR-Q's toolbar opens it
        parQ.requireView().findViewById<Toolbar>(R.id.toolbarView).menu.performIdentifierAction(R.id.menu_parq_ayuda, 0)
        shadowOf(Looper.getMainLooper()).idle()
        val help = activity.supportFragmentManager.findFragmentByTag("HelpParQFragment") as HelpParQFragment
        assertOpaque(help.requireView())
        assertToolbarWhole(help.requireView().findViewById(R.id.toolbarView))
    }

    @Test
    fun profileWeightEditIsSavedOnTheServer() {
        val profile = openProfile()
        val toolbar = profile.requireView().findViewById<Toolbar>(R.id.toolbarView)
        // The first menu item serves as both Edit and Save, and each performIdentifierAction on it
        // switches between the two.
        val editItem = toolbar.menu.getItem(0)
        assertReadsOnToolbar(toolbar)
        // Each row says what it holds, beside its value.
        assertEquals(listOf("Name", "Surname", "Gender", "Your weight", "Age", "Weekly training", "FTP", "Maximum heart rate", "Units"),
            listOf(R.id.capaNombre, R.id.capaApellido, R.id.capaGender, R.id.capaPeso, R.id.capaEdad, R.id.capaTraining,
                R.id.capaUPF, R.id.capaFCMax, R.id.capaMetrics)
                .map { (profile.requireView().findViewById<ViewGroup>(it).getChildAt(0) as TextView).text.toString() })
        // The first action enters edit mode, after which the item reads as Save.
        toolbar.menu.performIdentifierAction(editItem.itemId, 0)
        assertReadsOnToolbar(toolbar) // Save
        profile.requireView().findViewById<View>(R.id.capaPeso).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // The checks below expect position 50 of the weight spinner to be 80 kg.
        dialog.findViewById<AppCompatSpinner>(R.id.spPesoEdit).setSelection(50)
        dialog.findViewById<View>(R.id.botonConfirmar).performClick()
        // The second action saves. idleUntil then waits for the item to be enabled again, which
        // the test takes as the end of the save.
        toolbar.menu.performIdentifierAction(editItem.itemId, 0)
        idleUntil { editItem.isEnabled }
        // getLoggedUser(true) returns a pair whose first element is the user, and its weight must
        // be 80 kg within 0.01.
        assertEquals(80.0, runBlocking { profile.userManager.getLoggedUser(true) }.first!!.weight.inKilograms, 0.01)
        // The legacy and TV screens read the saved profile from the registration module's store.
        assertEquals(80, ManagerDalnonixDataRegistro.getInstance(profile.requireActivity()).obtenerUsuarioLogado().weight)
    }

    @Test
    fun profileSavedTwiceKeepsTheBirthDate() {
        val profile = openProfile()
        val toolbar = profile.requireView().findViewById<Toolbar>(R.id.toolbarView)
        val editItem = toolbar.menu.getItem(0)
        // Two rounds of edit followed by an immediate save with no change. Each round reads the
        // birth date in milliseconds from the user manager after the save. Equal values show that
        // a second save does not move the date.
        val births = (1..2).map {
            toolbar.menu.performIdentifierAction(editItem.itemId, 0) // Edit
            toolbar.menu.performIdentifierAction(editItem.itemId, 0) // Save
            idleUntil { editItem.isEnabled }
            runBlocking { profile.userManager.getLoggedUser(true) }.first!!.dateOfBirth?.timeInMillis
        }
        assertEquals(births[0], births[1])
    }

    /** Logs in and opens the profile editor over the log-in screen. */
    private fun openProfile(): ProfileUserFragment {
        logIn()
        val activity = Robolectric.buildActivity(RetrofitAuthActivity::class.java).setup().get()
        // getInstance(null) and show put the editor on the fresh activity's fragment manager, and
        // idling runs the show transaction.
        val profile = ProfileUserFragment.getInstance(null)
        profile.show(activity.supportFragmentManager, "ProfileUserFragment")
        shadowOf(Looper.getMainLooper()).idle()
        return profile
    }

    /** The toolbar's item (Edit, Save), in the colour its words are painted, stands out from what the toolbar is drawn on. */
    private fun assertReadsOnToolbar(toolbar: Toolbar) {
        // The first child of the toolbar's first ActionMenuView is the shown item, a TextView
        // whose text the next line casts to Spanned.
        val item = toolbar.children.filterIsInstance<ActionMenuView>().first().getChildAt(0) as TextView
        // The colour is taken from the last ForegroundColorSpan found across the whole text.
        val words = (item.text as Spanned).getSpans(0, item.length(), ForegroundColorSpan::class.java).last().foregroundColor
        // Walks from the toolbar up through its parents to the first view with a background and
        // takes that ColorDrawable's colour. The cast throws if that background is any other kind
        // of drawable.
        val behind = (generateSequence<View>(toolbar) { it.parent as? View }.first { it.background != null }.background as ColorDrawable).color
        // Words and background must reach a contrast ratio of 4.5; the failure message shows the
        // item text and the background colour in hex.
        assertTrue("${item.text} on ${Integer.toHexString(behind)}", ColorUtils.calculateContrast(words, behind) >= 4.5)
    }

    @Test
    fun profileRefusesAnEmptyName() {
        val profile = openProfile()
        val toolbar = profile.requireView().findViewById<Toolbar>(R.id.toolbarView)
        // Enters edit mode, so a click on the name row opens its edit dialog.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        profile.requireView().findViewById<View>(R.id.capaNombre).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        // Empties the name; confirming must then show the name error toast and leave the dialog
        // open.
        dialog.findViewById<EditTextDalnonix>(R.id.txtNameEdit).setText("")
        dialog.findViewById<View>(R.id.botonConfirmar).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(profile.getString(R.string.perfil_usuario_name_name_error), ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)
    }
}
