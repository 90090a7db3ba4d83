/*
 * Robolectric tests that build a DeviceManager the way the app wires it, scan, connect, forget and
 * restore devices, and check its device list, its saved state and the readings published through
 * ConnectedDevice. Every event and reading arrives on the main looper, so each step that expects a
 * change first advances looper time with idle. Exceptions the manager logs are collected in
 * logged, and one test asserts that none were logged.
 */
package devices

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.device.ConnectionStateHandler
import com.dalnonix.fitness.StartSupport
import java.time.Duration
import org.junit.Assert.assertEquals
import org.json.JSONArray
import org.json.JSONException
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceManagerTest {

    /**
     * Shared by every manager a test builds; newManager's logger appends each exception the
     * manager reports.
     */
    private val logged = mutableListOf<Throwable>()

    @Before
    fun bluetoothOn() = StartSupport.phoneBluetooth(ApplicationProvider.getApplicationContext())

    /** As DevicesModule wires it: a ConnectionStateHandler coordinator and the default radio. */
    private fun newManager() = DeviceManagerFactory().create(
        ApplicationProvider.getApplicationContext(),
        object : DeviceLogger {
            override fun logException(ex: Throwable) {
                logged += ex
            }
        },
        ConnectionStateHandler(),
        debugMode = false,
    )

    /**
     * Robolectric holds posted main-looper tasks until told to run them; this runs those due
     * within the given seconds, so discovery, connection and reading events only reach the manager
     * here.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Starts scanning and lets one second pass so the discovered devices get listed; returns the
     * receiver so the call chains after newManager().
     */
    private fun DeviceManager.scanned(): DeviceManager {
        start()
        idle(1)
        return this
    }

    /**
     * single throws when no device or more than one has the type, so a missing or duplicated
     * device fails the test at this call.
     */
    private fun DeviceManager.device(type: DeviceType) = devices.single { it.type == type }

    @Test
    fun scanFindsTheSimulatedSensors() {
        val manager = newManager()
        val inserted = mutableListOf<Device>()
        // Records each device as the observable list announces it, so the test can check that
        // every listed device was announced, in list order.
        manager.observableDevices.addOnListChangedCallback(object :
            observable.ObservableItemList.OnListChangedCallback<observable.ObservableItemList<Device>, Device>() {
            override fun onItemInserted(sender: observable.ObservableItemList<Device>, item: Device) {
                inserted += item
            }
        })

        manager.scanned()

        assertTrue(manager.isStarted)
        assertEquals(
            setOf(DeviceType.Roller, DeviceType.Power, DeviceType.Cadence, DeviceType.HeartRate),
            manager.devices.map { it.type }.toSet(),
        )
        // List equality is order-sensitive: each insert callback must have come in the same order
        // as the devices stand in the list.
        assertEquals(manager.devices, inserted)
        assertTrue(manager.devices.all { it.isAvailable && it.state == DeviceState.Disconnected && !it.isSaved })
    }

    @Test
    fun readingsOfEachConnectedTypeReachTheFlows() {
        val manager = newManager().scanned()
        val connected = ConnectedDevice(manager)

        manager.devices.forEach { manager.connect(it) }
        // Three seconds leave room for every connection to finish and for readings to follow it.
        idle(3)

        assertTrue(manager.devices.all { it.isConnected && it.isSaved })
        assertTrue(connected.isPowerConnected().value && connected.isHeartRateConnected().value)
        assertTrue(connected.powerAvailability().value && connected.cadenceAvailability().value)
        assertTrue(connected.heartRateAvailability().value && connected.speedAvailability().value)
        // replayCache.single() also demands that each flow keeps exactly one latest value, not a
        // history; here the heart rate must lie between 118 and 122.
        assertEquals(120f, connected.heartRateReadings().replayCache.single(), 2f)
        assertEquals(85f, connected.cadenceReadings().replayCache.single(), 2f)
        assertEquals(150f, connected.powerReadings().replayCache.single(), 10f)
        assertTrue(connected.speedReadings().replayCache.single() > 0f)
        // A power meter is read before the trainer, a cadence sensor before the power meter.
        assertEquals(listOf("Power Meter", "Smart Trainer"), connected.getPowerDevices().value)
        assertEquals("Cadence Sensor", connected.getCadenceDevices().value.first())
    }

    @Test
    fun targetPowerReachesTheTrainer() {
        val manager = newManager().scanned()
        val connected = ConnectedDevice(manager)
        manager.connect(manager.device(DeviceType.Roller))
        idle(1)
        assertTrue(connected.isTargetPowerSupported())

        manager.setTargetPower(210f)
        idle(2)

        // No tolerance: with a target set, the trainer's power reading must be the target itself,
        // not a value near it.
        assertEquals(210f, connected.powerReadings().replayCache.single())
    }

    @Test
    fun pairedDevicesAreRestoredInANewManager() {
        val manager = newManager().scanned()
        manager.connect(manager.device(DeviceType.HeartRate))
        idle(1)
        // Only the devices that connect marked as saved are passed, spread as varargs; a null
        // lastState means there are no earlier entries to merge.
        val saved = manager.serialize(*manager.devices.filter { it.isSaved }.toTypedArray(), lastState = null)

        // Never started, so any device it lists can only come from the restored text.
        val restored = newManager()
        restored.restore(saved)

        val device = restored.devices.single()
        assertEquals(DeviceType.HeartRate, device.type)
        assertEquals("Heart Rate Strap", device.name)
        assertTrue(device.isSaved)
        // The restored device is listed at once but only connects after looper time passes.
        idle(2)
        assertTrue(device.isConnected)
    }

    @Test
    fun aForgottenDeviceIsDisconnectedAndLeavesTheListUntilFoundAgain() {
        val manager = newManager().scanned()
        val trainer = manager.device(DeviceType.Roller)
        manager.connect(trainer)
        idle(1)
        assertTrue(trainer.isSaved)

        manager.forgetDevice(trainer)
        idle(1)

        assertFalse(trainer.isSaved)
        assertEquals(DeviceState.Disconnected, trainer.state)
        assertFalse(manager.devices.contains(trainer))
        // An empty JSON array shows that forgetting also cleared the trainer's saved flag, so
        // nothing is left to serialize.
        assertEquals("[]", manager.serialize(*manager.devices.filter { it.isSaved }.toTypedArray(), lastState = null))

        // Found again by the next scan, it comes back as the same device, not saved.
        manager.stop()
        manager.scanned()
        // contains checks the trainer object taken before the forget, so a rescan must not swap it
        // for a new device.
        assertTrue(manager.devices.contains(trainer))
        assertFalse(trainer.isSaved)
        assertTrue(logged.isEmpty())
    }

    @Test
    fun serializeKeepsWhatTheLastStateHeldAndRejectsAMalformedOne() {
        val manager = newManager().scanned()
        val strap = manager.device(DeviceType.HeartRate)

        // The last state holds an entry with this device's id and an extra note field; the entry
        // written back keeps that field and fills in name and wantsToBeConnected.
        val entry = JSONArray(manager.serialize(strap, lastState = """[{"id":"${strap.id}","note":"kept"}]""")).getJSONObject(0)

        assertEquals("kept", entry.getString("note"))
        assertEquals("Heart Rate Strap", entry.getString("name"))
        // False because the strap was only found by the scan, never connected.
        assertFalse(entry.getBoolean("wantsToBeConnected"))
        // "{" is not a JSON array, so serialize must throw rather than start from empty.
        assertThrows(JSONException::class.java) { manager.serialize(strap, lastState = "{") }
    }
}
