/*
 * Drives SettingsActivity and the screens it opens under Robolectric, for a demo user logged in
 * through the application's session manager against a LocalServer started anew for each test.
 * logIn builds one intent that carries that session, and each test starts an activity from it,
 * taps views, idles the main looper so posted work and fragment transactions run, and then checks
 * the fragments, started intents and stored user that result. LegacySupport supplies the
 * tap-target, contrast and opaque-cover checks, and StartSupport supplies server start, polling
 * and tapping. The avatar test also follows the upload to the server and reads the served image
 * back over HTTP.
 */
package com.dalnonix.fitness.ui.activity

import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.R
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.ui.activity.settings.SettingsActivity
import com.dalnonix.fitness.ui.activity.settings.SettingsSyncActivity
import com.dalnonix.fitness.ui.setUserSession
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.widget.Toolbar
import com.dalnonix.registrousuarios.assertOpaque
import com.dalnonix.registrousuarios.assertToolbarWhole
import com.dalnonix.registrousuarios.repository.room.ManagerDalnonixDataRegistro
import com.dalnonix.registrousuarios.ui.fragments.dialog.ProfileUserFragment
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import org.robolectric.shadows.ShadowDialog
import androidx.lifecycle.lifecycleScope
import com.dalnonix.fitness.ui.premium.ExhibitionPromoDialogFragment
import com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementFragment
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementViewModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import localserver.LocalServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The settings screens of a logged, unpaid user, started as the dashboard's menu starts them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class SettingsScreensTest {

    /**
     * Set in logIn and stopped in stopServer, so each test has its own server and none outlives
     * its test.
     */
    private lateinit var server: LocalServer
    /**
     * Built by logIn with the session attached through setUserSession; tests start activities from
     * it, and stravaAsksAnUnpaidUserToGoPremium changes its target class in place.
     */
    private lateinit var intent: Intent

    @Before
    fun logIn() {
        // The server starts before logInUser because the login request goes to it.
        server = StartSupport.startServer()
        val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()
        StartSupport.markInstalled(app)
        // runBlocking waits for the suspending login, and getOrThrow turns a failed Result into an
        // exception, so setup fails instead of tests running without a session.
        val session = runBlocking { app.userSessionManager.logInUser("demo@example.com", "demo1234").getOrThrow() }
        intent = setUserSession(session, Intent(app, SettingsActivity::class.java))
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun settingsOfferPremiumRateTheAppAndSync() {
        // setup() takes the activity through create, start and resume, so its views exist and are
        // laid out before the tap-target sizes are checked.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.settings_premium).visibility)
        // The whole decor view is checked, so every clickable in the window counts, toolbar
        // included.
        LegacySupport.assertTapTargetsShowAWord(settings.window.decorView)

        settings.findViewById<View>(R.id.settingRate).performClick()
        // Idling runs the pending transaction that adds the rate dialog; before it,
        // findFragmentByTag would not find it yet.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(settings.supportFragmentManager.findFragmentByTag("FragmentDialogRateApp"))

        settings.findViewById<View>(R.id.settings_sync).performClick()
        // The sync row starts an activity instead of opening a fragment; nextStartedActivity takes
        // that recorded intent off the queue.
        val sync = shadowOf(settings).nextStartedActivity
        assertEquals(SettingsSyncActivity::class.java.name, sync.component!!.className)
        assertFalse(sync.hasExtra("premium"))
    }

    @Test
    fun stravaAsksAnUnpaidUserToGoPremium() {
        // Retargeting the same intent keeps the session extras that setUserSession put on it.
        intent.setClass(ApplicationProvider.getApplicationContext(), SettingsSyncActivity::class.java)
        val sync = Robolectric.buildActivity(SettingsSyncActivity::class.java, intent).setup().get()
        val title = sync.findViewById<TextView>(R.id.textoTituloStrava)
        // The title reaches this text only after work that setup() does not wait for, so the test
        // polls until it does.
        StartSupport.waitUntil { title.text.toString() == sync.getString(R.string.strava_title_connect) }

        sync.findViewById<View>(R.id.botonConectarStrava).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The !! fails the test at once if the Strava tap opened no premium dialog.
        val premium = sync.supportFragmentManager.findFragmentByTag("FragmentDialogPremium")!!
        // The dialog reads the logged user from the legacy store and offers the subscription (not its error mode).
        val buy = premium.requireView().findViewById<View>(R.id.bGoPremiumWebComprar)
        StartSupport.waitUntil { buy.visibility == View.VISIBLE }
    }

    @Test
    fun premiumAndExhibitionModalsShowAndClose() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val looper = shadowOf(android.os.Looper.getMainLooper())

        // show is a suspend call, so it runs in the activity's lifecycleScope; the idle that
        // follows runs what it posted, including the transaction that adds the modal.
        settings.lifecycleScope.launch { settings.modalServiceImpl.show(PremiumAdvertisementViewModel::class, null) }
        looper.idle()
        // single() also fails if the modal was added more than once.
        val premium = settings.supportFragmentManager.fragments.filterIsInstance<PremiumAdvertisementFragment>().single()
        LegacySupport.assertTapTargetsShowAWord(premium.requireView())
        premium.requireView().findViewById<View>(R.id.premiumBackArrow).performClick()
        looper.idle()
        assertTrue(settings.supportFragmentManager.fragments.none { it is PremiumAdvertisementFragment })

        settings.lifecycleScope.launch { settings.modalServiceImpl.show(ExhibitionPromoViewModel::class, null) }
        looper.idle()
        val promo = settings.supportFragmentManager.fragments.filterIsInstance<ExhibitionPromoDialogFragment>().single()
        assertTrue(StartSupport.texts(promo.requireView()).none { it.isBlank() })
        LegacySupport.assertTapTargetsShowAWord(promo.requireView())
        // clickables finds the leaf views with click listeners; single() requires exactly one,
        // which is taken as the close control.
        val close = clickables(promo.requireView()).single()
        close.performClick()
        // The close is awaited by polling, as one idle does not prove the fragment gone.
        StartSupport.waitUntil { settings.supportFragmentManager.fragments.none { it is ExhibitionPromoDialogFragment } }
    }

    /**
     * Native graphics mode lets assertDrawnStandingOff render real pixels to compare; the
     * qualifier gives a screen 1000 dp tall.
     */
    @Test @Config(qualifiers = "h1000dp") @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun profilePhotoFromTheAlbumBecomesTheServersAvatar() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val looper = shadowOf(android.os.Looper.getMainLooper())
        settings.findViewById<View>(R.id.my_profile).performClick()
        looper.idle()
        val profile = settings.supportFragmentManager.findFragmentByTag("ProfileUserFragment") as ProfileUserFragment
        // The user before editing: its uuid names the expected upload and its avatarUrl must
        // differ from the one after.
        val before = runBlocking { profile.userManager.getLoggedUser() }.first!!
        val toolbar = profile.requireView().findViewById<Toolbar>(R.id.toolbarView)
        // the profile covers Settings, and its toolbar shows Edit (then Save) whole
        assertOpaque(profile.requireView())
        // Performs the toolbar's first item, which puts the profile in edit mode and changes that
        // item's label.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        looper.idle()
        assertToolbarWhole(toolbar)
        // in edit mode each row's arrow and the photo's edit mark show
        LegacySupport.assertDrawnStandingOff(profile.requireView(), R.id.arrow_name, R.id.arrow_surname, R.id.arrow_gender,
            R.id.arrow_weight, R.id.arrow_age, R.id.arrow_training, R.id.arrow_ftp, R.id.arrow_hrmax, R.id.arrow_metrics, R.id.avatar_user_edit)
        val photo = profile.requireView().findViewById<View>(R.id.avatarUsuario)
        assertTrue(photo.isClickable)
        photo.performClick()
        // The photo tap opens a chooser dialog; getLatestDialog reaches it and botonAlbum takes
        // the album path.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.botonAlbum).performClick()

        // the album answers SettingsActivity with the picked image
        val image = File(settings.cacheDir, "picked.png")
        // A 64x48 image is not square, so the square image served at the end shows that the editor
        // cropped it.
        ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", image)
        // The album tap started an activity for a result; 1002 is the request code it used, and
        // receiveResult answers it with the file's URI as a picker would.
        val pick = shadowOf(settings).nextStartedActivityForResult
        assertEquals(1002, pick.requestCode)
        shadowOf(settings).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        // await polls until the editor appears in the profile's child fragment manager and returns
        // it.
        val editor = StartSupport.await("the avatar editor") { profile.childFragmentManager.findFragmentByTag("EditAvatarFragment") }
        looper.idle()
        // the editor covers the profile, and Save takes its quarter of the header's row with Close and the two rotations
        assertOpaque(editor.requireView())
        val save = editor.requireView().findViewById<View>(R.id.dialog_profile_user_save_image)
        // Save must be a quarter of the header's width within 1 px: a 400 px header gives 100, so
        // 99 to 101 passes.
        assertEquals(editor.requireView().findViewById<View>(R.id.dialog_avatar_editar_header).width / 4f, save.width.toFloat(), 1f)
        StartSupport.tap(save)
        // The editor removes itself once Save has finished, so its absence marks the end of the
        // upload.
        StartSupport.waitUntil { profile.childFragmentManager.findFragmentByTag("EditAvatarFragment") == null }

        // the session's user (as later screens read it) and the server's copy show the uploaded image
        val after = runBlocking { profile.userManager.getLoggedUser() }.first!!
        // The expected URL joins the test server's port with the user's uuid, so it points at this
        // test's server.
        assertEquals("http://localhost:${server.port()}/files/avatars/${before.uuid}.png", after.avatarUrl)
        assertTrue(before.avatarUrl != after.avatarUrl)
        assertEquals(after.avatarUrl, runBlocking { profile.userManager.getLoggedUser(true) }.first!!.avatarUrl)
        // so does the legacy store that the legacy home and activity details read
        assertEquals(after.avatarUrl, ManagerDalnonixDataRegistro.getInstance(settings).obtenerUsuarioLogado().avatarUrl)
        // the server serves the image it got: the editor's square crop (an image the host drew without colour)
        val served = URL(after.avatarUrl).openStream().use { ImageIO.read(it) }
        // Width equal to height shows the 64x48 upload was cropped square.
        assertEquals(served.width, served.height)
    }

    /**
     * Only leaves are collected: a ViewGroup adds just its children's results, even if it has a
     * click listener itself, and hidden views are not skipped.
     */
    private fun clickables(view: View): List<View> =
        if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) }
        else if (view.hasOnClickListeners()) listOf(view) else emptyList()
}
