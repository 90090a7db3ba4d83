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
import android.content.Intent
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

/** The settings screens of a logged, unpaid user, started as the dashboard's menu starts them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class)
class SettingsScreensTest {

    private lateinit var server: LocalServer
    private lateinit var intent: Intent

    @Before
    fun logIn() {
        server = StartSupport.startServer()
        val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()
        StartSupport.markInstalled(app)
        val session = runBlocking { app.userSessionManager.logInUser("demo@example.com", "demo1234").getOrThrow() }
        intent = setUserSession(session, Intent(app, SettingsActivity::class.java))
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun settingsOfferPremiumRateTheAppAndSync() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        assertEquals(View.VISIBLE, settings.findViewById<View>(R.id.settings_premium).visibility)
        LegacySupport.assertTapTargetsShowAWord(settings.window.decorView)

        settings.findViewById<View>(R.id.settingRate).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNotNull(settings.supportFragmentManager.findFragmentByTag("FragmentDialogRateApp"))

        settings.findViewById<View>(R.id.settings_sync).performClick()
        val sync = shadowOf(settings).nextStartedActivity
        assertEquals(SettingsSyncActivity::class.java.name, sync.component!!.className)
        assertFalse(sync.hasExtra("premium"))
    }

    @Test
    fun stravaAsksAnUnpaidUserToGoPremium() {
        intent.setClass(ApplicationProvider.getApplicationContext(), SettingsSyncActivity::class.java)
        val sync = Robolectric.buildActivity(SettingsSyncActivity::class.java, intent).setup().get()
        val title = sync.findViewById<TextView>(R.id.textoTituloStrava)
        StartSupport.waitUntil { title.text.toString() == sync.getString(R.string.strava_title_connect) }

        sync.findViewById<View>(R.id.botonConectarStrava).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val premium = sync.supportFragmentManager.findFragmentByTag("FragmentDialogPremium")!!
        // The dialog reads the logged user from the legacy store and offers the subscription (not its error mode).
        val buy = premium.requireView().findViewById<View>(R.id.bGoPremiumWebComprar)
        StartSupport.waitUntil { buy.visibility == View.VISIBLE }
    }

    @Test
    fun premiumAndExhibitionModalsShowAndClose() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        val looper = shadowOf(android.os.Looper.getMainLooper())

        settings.lifecycleScope.launch { settings.modalServiceImpl.show(PremiumAdvertisementViewModel::class, null) }
        looper.idle()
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
        val close = clickables(promo.requireView()).single()
        close.performClick()
        StartSupport.waitUntil { settings.supportFragmentManager.fragments.none { it is ExhibitionPromoDialogFragment } }
    }

    private fun clickables(view: View): List<View> =
        if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { clickables(view.getChildAt(it)) }
        else if (view.hasOnClickListeners()) listOf(view) else emptyList()
}
