/*
 * Exercises the TV settings screen that is reached from the browse screen. Each test logs in
 * against a local server, clicks the first item of browse row 5, and builds the settings activity
 * from the intent that click started. The shown helper idles the main looper and then returns the
 * preference fragment the leanback host is showing, so after a click it yields the newly pushed
 * screen. popBackStackImmediate returns to the general screen before the next entry is tried. The
 * tests cover version and device information, Google Fit, Strava, billing, and three entries that
 * open the web view activity.
 */
package com.dalnonix.fitness.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.leanback.widget.ListRow;
import androidx.preference.PreferenceFragment;
import androidx.test.core.app.ApplicationProvider;

import com.dalnonix.fitness.DalnonixApplication;
import com.dalnonix.fitness.HostSupport;
import com.dalnonix.fitness.StartSupport;
import com.dalnonix.fitness.R;
import com.dalnonix.fitness.tv.ui.activity.SettingsTvActivity;
import com.dalnonix.fitness.tv.ui.activity.WebViewTvActivity;
import com.dalnonix.fitness.tv.ui.fragment.FragmentTvMain;
import com.dalnonix.fitness.tv.ui.fragment.FragmentTvSettings;
import com.dalnonix.fitness.tv.ui.fragment.settings.PreferencesGoogleFitFragment;
import com.dalnonix.fitness.tv.ui.fragment.settings.PreferencesStravaFragment;

import java.net.HttpURLConnection;
import java.net.URL;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DalnonixApplication.class, qualifiers = "television", shadows = HostSupport.Television.class)
public class TvSettingsTest {

    private LocalServer server;
    private Context context;
    private SettingsTvActivity activity;
    /**
     * The platform fragment found by tag, kept so that shown can reach its child fragment manager.
     */
    private FragmentTvSettings host;

    @Before
    public void setUp() throws Exception {
        server = StartSupport.INSTANCE.startServer();
        context = ApplicationProvider.getApplicationContext();
        // Settings is the first item of the browse screen's General row.
        FragmentTvMain browse = TvSupport.logInToBrowse();
        // Index 5 relies on the browse adapter's row order, so adding or reordering rows before
        // General would break every test's setup.
        ListRow general = (ListRow) browse.getAdapter().get(5);
        browse.getOnItemViewClickedListener().onItemClicked(null, general.getAdapter().get(0), null, general);
        // The click only records the intent; the settings activity is then built from it by hand.
        Intent intent = shadowOf(browse.requireActivity()).getNextStartedActivity();
        activity = Robolectric.buildActivity(SettingsTvActivity.class, intent).setup().get();
        host = (FragmentTvSettings) activity.getFragmentManager().findFragmentByTag("FragmentTvSettings");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PreferenceFragment shown() {
        // Idling first commits any fragment transaction a click has queued, so the lookup finds
        // the new screen and not the one before it.
        shadowOf(Looper.getMainLooper()).idle();
        return (PreferenceFragment) host.getChildFragmentManager()
                .findFragmentByTag("androidx.leanback.preference.LeanbackSettingsFragment.PREFERENCE_FRAGMENT");
    }

    @Test
    public void showsGeneralInformationGoogleFitAndStrava() {
        PreferenceFragment general = shown();
        assertEquals("Version 2.0.0 (140)", general.findPreference("settings_info_version").getTitle().toString());

        // Nested screens go through the leanback host, which opens their own fragments.
        general.findPreference("settings_info_device").performClick();
        PreferenceFragment device = shown();
        assertEquals("settings_info_device", device.getPreferenceScreen().getKey());
        assertEquals(context.getString(R.string.settings_device_information_ant_usb_status_no),
                device.findPreference("ant_disponible_usb").getSummary().toString());
        // Pops synchronously back to the general screen, so the earlier general fragment's
        // preferences can be clicked again right away.
        host.getChildFragmentManager().popBackStackImmediate();

        general.findPreference("settings_google_fit").performClick();
        PreferenceFragment googleFit = shown();
        assertEquals(PreferencesGoogleFitFragment.class, googleFit.getClass());
        assertEquals(context.getString(R.string.google_fit_title_connect),
                googleFit.findPreference("preference_google_fit_header").getTitle().toString());
        host.getChildFragmentManager().popBackStackImmediate();

        // Strava is a beta feature: ten taps on the version show it.
        assertFalse(general.findPreference("settings_strava").isVisible());
        // The preference is asserted hidden before and visible after ten clicks; the test does not
        // check which click reveals it.
        for (int i = 0; i < 10; i++) general.findPreference("settings_info_version").performClick();
        assertTrue(general.findPreference("settings_strava").isVisible());
        general.findPreference("settings_strava").performClick();
        PreferenceFragment strava = shown();
        assertEquals(PreferencesStravaFragment.class, strava.getClass());
        // Waits until the loading preference is hidden, and only then reads the header's connect
        // title.
        TvSupport.idleUntil(() -> !strava.findPreference("preference_strava_loading").isVisible());
        assertEquals(context.getString(R.string.strava_title_connect),
                strava.findPreference("preference_strava_header").getTitle().toString());
    }

    @Test
    public void aFreeUserSeesNoSubscriptionDates() {
        PreferenceFragment general = shown();
        general.findPreference("settings_info_billing_user").performClick();
        PreferenceFragment billing = shown();
        // contentEquals compares the CharSequence title without converting it, and idleUntil keeps
        // polling until the billing data has filled it in.
        TvSupport.idleUntil(() -> "Usuario Free".contentEquals(billing.findPreference("billing_tipo_usuario").getTitle()));
        // With the free title shown, both the start date and the renewal date preferences must
        // stay hidden.
        assertFalse(billing.findPreference("billing_fecha_inicio").isVisible());
        assertFalse(billing.findPreference("billing_fecha_renovacion").isVisible());
    }

    @Test
    public void contactTermsAndPrivacyOpenTheWebView() throws Exception {
        PreferenceFragment general = shown();
        String[] keys = {"settings_contact_info", "settings_info_general", "settings_info_privacy"};
        // Parallel to keys: index i pairs each preference key with the URL string resource it must
        // open.
        int[] urls = {R.string.settings_contact_url, R.string.settings_conditions_url, R.string.settings_privacy_url};
        for (int i = 0; i < keys.length; i++) {
            general.findPreference(keys[i]).performClick();
            // Each click records a single started intent; reading it consumes it, so the next pass
            // gets that pass's own intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(WebViewTvActivity.class.getName(), intent.getComponent().getClassName());
            WebViewTvActivity web = Robolectric.buildActivity(WebViewTvActivity.class, intent).setup().get();
            // The web view's shadow records the last URL it was asked to load, which is checked
            // against the resource string.
            String url = shadowOf((WebView) web.findViewById(R.id.webViewData)).getLastLoadedUrl();
            assertEquals(context.getString(urls[i]), url);
            // Robolectric's web view loads nothing itself: the page it would show is the stand-in server's.
            assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
        }
    }
}
