/*
 * Exercises the process-wide sensor manager under Robolectric, after Bluetooth is switched on
 * before each test. Each test scans, connects the device with type code 16 and then runs the main
 * looper for a set time, because results arrive as looper tasks. One test checks the readings and
 * connection statuses passed to the listener. The other checks that saving, resetting and loading
 * the devices connects the same device again. Both tests reset the manager in finally, since later
 * tests get the same instance.
 */
package b.a.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dalnonix.fitness.StartSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensorManagerTest {

    @Before
    public void bluetoothOn() {
        // Runs before each test, so every scan starts with Bluetooth on.
        StartSupport.INSTANCE.phoneBluetooth(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void scansConnectsAndDeliversReadings() {
        Context context = ApplicationProvider.getApplicationContext();
        // getInstance returns the same manager to every test in the process, which is why each
        // test resets it.
        ManagerDalnonixSensors manager = ManagerDalnonixSensors.getInstance(context);
        List<Double> readings = new ArrayList<>();
        List<Integer> statuses = new ArrayList<>();
        manager.setSensorListener(new ManagerDalnonixSensors.SensorListener() {
            @Override
            public void onDataNumberReceived(int deviceCode, int dataType, double value) {
                // Only values with device code 16 and data type 4 are collected, and the
                // assertions below use this list.
                if (deviceCode == 16 && dataType == 4) readings.add(value);
            }

            @Override
            public void onDeviceChangedConnection(b.a.d.p.DalnonixDevice device, int status, int channel) {
                // Every status change is recorded, whichever device sent it.
                statuses.add(status);
            }

            @Override
            public void onDeviceUpdated(b.a.d.p.DalnonixDevice device) {
            }
        });
        try {
            scanConnectAndRead(manager, readings, statuses);
        } finally {
            // The manager is one per process: leave it as found.
            manager.reset();
            // Clearing the listener stops later tests from writing into this test's lists.
            manager.setSensorListener(null);
            // Idling lets the tasks posted by reset run before the next test starts.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void savedDevicesAreConnectedAgainWhenFound() {
        Context context = ApplicationProvider.getApplicationContext();
        ManagerDalnonixSensors manager = ManagerDalnonixSensors.getInstance(context);
        try {
            // Auto-connect is turned on before the scan; the test then expects loadDevices to
            // reconnect the saved device.
            manager.setAutoConnect(true);
            manager.setSensorMode(0);
            manager.startScan();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            manager.connect(find(manager, 16));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The saved string holds the device connected above.
            String saved = manager.saveDevices();
            manager.reset();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // reset has to leave no connections, or the final count would not show that
            // loadDevices reconnected the device.
            assertTrue(manager.getConnectedDevices().isEmpty());

            manager.loadDevices(saved);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

            assertTrue(manager.hasSensor(16));
            // Exactly one connection is expected, the device restored from the saved string.
            assertEquals(1, manager.getConnectedDevices().size());
        } finally {
            manager.reset();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * Returns the first found device with the given type code; if none matches, an AssertionError
     * fails the test with the code in its message.
     */
    private static b.a.d.p.DalnonixDevice find(ManagerDalnonixSensors manager, int code) {
        for (b.a.d.p.DalnonixDevice device : manager.getFoundDevices()) {
            if (device.getType() == code) return device;
        }
        throw new AssertionError("no device " + code);
    }

    private void scanConnectAndRead(ManagerDalnonixSensors manager, List<Double> readings, List<Integer> statuses) {
        manager.setSensorMode(0);
        manager.startScan();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The scan is expected to find exactly four devices within one second of looper time.
        assertEquals(4, manager.getFoundDevices().size());

        b.a.d.p.DalnonixDevice heartRate = find(manager, 16);
        manager.connect(heartRate);
        // Two seconds of looper time give the connection and the first readings time to arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The device must report status 2, the same single value the listener recorded.
        assertEquals(2, heartRate.getStatus());
        assertTrue(manager.hasSensor(16));
        // Exactly one connection change is expected, so no disconnect or repeated connect may
        // happen.
        assertEquals(List.of(2), statuses);
        assertFalse(readings.isEmpty());
        // The first reading passes if it lies between 115 and 125, because 5 is the allowed delta.
        assertEquals(120, readings.get(0), 5);
    }
}
