/*
 * Checks that the TV pairing screen scans for and connects a simulated sensor, run under a plain
 * Application. A click on the search preference fills the found category, a found sensor opens its
 * own preference screen, and that screen's action connects the sensor. The shown helper returns
 * whichever preference fragment the leanback settings host is showing at that moment, so it is
 * called again after each navigation. tearDown resets the sensor state so that no connection
 * carries over into other tests.
 */
package com.dalnonix.fitness.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragment;
import androidx.test.core.app.ApplicationProvider;

import b.a.d.ManagerDalnonixSensors;

import com.dalnonix.fitness.HostSupport;
import com.dalnonix.fitness.StartSupport;
import com.dalnonix.fitness.tv.ui.activity.PairingTvActivity;
import com.dalnonix.fitness.tv.ui.fragment.settings.PreferencesPairingDeviceFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "television", shadows = HostSupport.Television.class)
public class TvPairingTest {

    @After
    public void tearDown() {
        TvSupport.resetSensors(ApplicationProvider.getApplicationContext());
    }

    /**
     * Finds the host by tag in the platform android.app fragment manager, then finds its child by
     * leanback's preference fragment tag. The result changes as screens are pushed, which is why
     * callers fetch it again instead of keeping it.
     */
    private static PreferenceFragment shown(PairingTvActivity activity) {
        android.app.Fragment host = activity.getFragmentManager().findFragmentByTag("FragmentTvPairing");
        return (PreferenceFragment) host.getChildFragmentManager()
                .findFragmentByTag("androidx.leanback.preference.LeanbackSettingsFragment.PREFERENCE_FRAGMENT");
    }

    @Test
    public void scansAndConnectsASimulatedSensor() {
        Context context = ApplicationProvider.getApplicationContext();
        // Bluetooth is prepared through StartSupport before the sensor mode is set and the
        // activity is built.
        StartSupport.INSTANCE.phoneBluetooth(context);
        ManagerDalnonixSensors.getInstance(context).setSensorMode(0); // BLE on, as the browse screen leaves it
        PairingTvActivity activity = Robolectric.buildActivity(PairingTvActivity.class).setup().get();
        PreferenceFragment list = shown(activity);

        list.findPreference("key_buscar_de_nuevo").performClick();
        // One second of looper time lets the scan report its results; the found category must then
        // hold four sensors.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PreferenceCategory found = list.findPreference("key_dev_found");
        assertEquals(4, found.getPreferenceCount());

        // A found sensor opens its own screen, whose action connects it.
        Preference sensor = found.getPreference(0);
        sensor.performClick();
        // Idling runs the fragment transaction that opens the sensor's screen before shown looks
        // again.
        shadowOf(Looper.getMainLooper()).idle();
        PreferenceFragment detail = shown(activity);
        assertTrue(detail instanceof PreferencesPairingDeviceFragment);
        assertEquals(sensor.getTitle(), detail.findPreference("key_screen_pairing_device").getTitle());
        detail.findPreference("key_dev_data_action").performClick();
        // Two seconds of looper time let the connection complete. After that the action's title
        // turns to the disconnect string, and the manager reports exactly one connected device.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertEquals(context.getString(com.dalnonix.fitness.R.string.dispositivo_boton_desconectar),
                detail.findPreference("key_dev_data_action").getTitle().toString());
        assertEquals(1, ManagerDalnonixSensors.getInstance(context).getConnectedDevices().size());
    }
}
