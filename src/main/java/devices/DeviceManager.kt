/*
 * Keeps the app's devices in step with the radio library. Radio callbacks for discovery,
 * connection and readings update Device objects held in one id map. Connection events and
 * state-changing calls end in apply(), which issues connect, disconnect and user-preference calls
 * until the radio matches what the coordinator decided. The device and sensor callbacks and most
 * public calls run inside guarded, so exceptions reach the logger instead of the caller. Saved
 * devices travel as a JSON array: serialize writes it, and restore reads it back and enables the
 * devices that wanted to connect.
 */
package devices

import android.content.Context
import android.util.Log
import app.device.DeviceHandler
import com.dalnonix.bkcommdevicelib.BKCommDeviceBinding
import com.dalnonix.bkcommdevicelib.BKCommDeviceCallback
import com.dalnonix.bkcommdevicelib.BKCommProtocolCallback
import com.dalnonix.bkcommdevicelib.BKCommSensorValueCallback
import com.dalnonix.bkcommdevicelib.IBKCommDevice
import java.util.concurrent.CopyOnWriteArrayList
import observable.ObservableItemList
import org.json.JSONArray
import org.json.JSONObject

/**
 * The sensor devices of the app, over the device library ([IBKCommDevice]). Devices are found on
 * scan or restored from their serialized form; the coordinator ([DeviceHandler]) decides which are
 * enabled (kept connected) and saved, and the manager connects and disconnects them to match.
 */
class DeviceManager(
    private val context: Context,
    private val logger: DeviceLogger,
    private val coordinator: DeviceHandler,
    private val radio: IBKCommDevice,
    private val debugMode: Boolean,
) {
    /**
     * Listeners are called on whatever thread delivered the radio event, after the lock is
     * released for list changes.
     */
    internal interface Listener {
        fun onDevicesChanged()
        fun onSensorValue(device: Device, sensor: Int, value: Float)
    }

    /**
     * Guards the known map, device state changes and the apply() pass; onDeviceEvent and the
     * public state-changing calls take it.
     */
    private val lock = Any()
    /**
     * Copy-on-write, so a listener may add or remove listeners while a notification loop is
     * running.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    /** Every device seen, by id, also those forgotten: found again, they come back as the same object. */
    private val known = HashMap<String, Device>()

    /**
     * An item is added at most once, because ObservableItemList.add ignores duplicates.
     */
    val observableDevices = ObservableItemList<Device>()

    /**
     * Each read returns a fresh copy, so the lists handed to the coordinator do not change under
     * it while the manager adds or removes devices.
     */
    val devices: List<Device>
        get() = observableDevices.toList()

    /** The scan asked for with [start] runs: it did not fail to start (Bluetooth off, no permission) nor was stopped. */
    @Volatile
    var isStarted: Boolean = false
        /**
         * It is set true in start before the scan begins. It is set false by stop, by a failing
         * startScan and by a scan-failed protocol event.
         */
        private set

    /** A radio (BLE or ANT) is there and enabled. */
    val isEnabled: Boolean
        get() = radio.isProtocolEnabled(BKCommProtocolCallback.PROTOCOL_BTLE) ||
            radio.isProtocolEnabled(BKCommProtocolCallback.PROTOCOL_ANT)

    /**
     * The fifth callback argument is ignored; only the event, id, name and category are used.
     */
    private val deviceCallback = BKCommDeviceCallback { event, id, name, category, _ ->
        guarded { onDeviceEvent(event, id, name, category) }
    }

    /**
     * Wrapped in guarded so an exception thrown while dispatching a reading goes to the logger
     * instead of back into the radio library.
     */
    private val sensorValueCallback = BKCommSensorValueCallback { sensor, value, handle ->
        guarded { onSensorValue(sensor, value, handle) }
    }

    /**
     * Only the scan-failed event changes state; every other protocol event is at most logged.
     */
    private val protocolCallback = BKCommProtocolCallback { protocol, event ->
        if (debugMode) Log.d(TAG, "protocol $protocol event $event")
        // No lock is taken here, which is why isStarted is volatile.
        if (event == BKCommProtocolCallback.PROTOCOL_EVENT_SCAN_FAILED) isStarted = false
    }

    /**
     * BLE is always added; ANT is added only where the library reports it as available.
     */
    init {
        radio.setDeviceCallback(deviceCallback)
        radio.setSensorValueCallback(sensorValueCallback)
        radio.setProtocolCallback(protocolCallback)
        radio.addProtocol(BKCommProtocolCallback.PROTOCOL_BTLE)
        if (radio.isProtocolAvailable(BKCommProtocolCallback.PROTOCOL_ANT)) {
            radio.addProtocol(BKCommProtocolCallback.PROTOCOL_ANT)
        }
    }

    /**
     * isStarted is set before startScan, so a scan-failed event raised during the call clears it
     * and is not overwritten afterwards. If startScan throws, the flag is reset and the rethrown
     * exception ends in guarded, so start never throws to its caller.
     */
    fun start() = guarded {
        synchronized(lock) {
            isStarted = true
            try {
                radio.startScan()
            } catch (e: Exception) {
                isStarted = false
                throw e
            }
        }
    }

    /**
     * After the scan stops, each device is offered to coordinator.standby, and apply() then
     * carries out whatever the coordinator changed.
     */
    fun stop() = guarded {
        synchronized(lock) {
            isStarted = false
            radio.stopScan()
            devices.forEach { coordinator.standby(it, devices) }
            apply()
        }
    }

    /**
     * Adds the devices of [serialized] (made by [serialize]) as saved devices; those that wanted to
     * be connected are enabled and looked for.
     */
    fun restore(serialized: String?) = guarded {
        // A null or empty string restores nothing. Malformed JSON throws in the JSONArray
        // constructor, and guarded logs the exception.
        if (serialized.isNullOrEmpty()) return@guarded
        val array = JSONArray(serialized)
        synchronized(lock) {
            var wanted = false
            for (i in 0 until array.length()) {
                val entry = array.getJSONObject(i)
                // A device already found by scan is reused from known, so it keeps its handle,
                // state and sensors.
                val device = deviceFor(entry.getString(KEY_ID))
                // A name received from the radio wins, and the saved name only fills an empty one.
                if (device.name.isEmpty()) device.name = entry.optString(KEY_NAME)
                if (device.type == DeviceType.Unknown) {
                    // Matched by enum constant name, as serialize writes it. For example,
                    // "HeartRate" gives HeartRate, and an unknown or missing name gives Unknown.
                    device.type = DeviceType.values().firstOrNull { it.name == entry.optString(KEY_TYPE) } ?: DeviceType.Unknown
                }
                // apply() later adds the device to the radio's user preferences, but only once its
                // handle is known.
                device.setSaved(true)
                observableDevices.add(device)
                // The coordinator only hears enable for entries that wanted to connect and are not
                // already enabled; it decides whether the device ends up enabled.
                if (entry.optBoolean(KEY_WANTS_TO_BE_CONNECTED) && !device.isEnabled) {
                    coordinator.enable(device, devices)
                }
                // True once any restored device is enabled, whether this entry enabled it or it
                // already was.
                wanted = wanted || device.isEnabled
            }
            // The scan starts only when a restored device needs finding and the radio is not
            // already scanning.
            if (wanted && !radio.isScanning) {
                radio.startScan()
            }
            apply()
        }
    }

    /**
     * The given devices as a JSON array. Each keeps what [lastState] (an earlier result) held for
     * it, with its id, name, type and whether it wants to be connected brought up to date.
     */
    fun serialize(vararg devices: Device, lastState: String?): String {
        // Earlier entries are indexed by id, so keys other than the four written below survive a
        // new serialize.
        val last = HashMap<String, JSONObject>()
        if (!lastState.isNullOrEmpty()) {
            val array = JSONArray(lastState)
            for (i in 0 until array.length()) {
                val entry = array.getJSONObject(i)
                last[entry.getString(KEY_ID)] = entry
            }
        }
        // The output follows the order of the devices argument: a device missing from it is
        // dropped, and passing no devices gives an empty array.
        val result = JSONArray()
        for (device in devices) {
            result.put(
                (last[device.id] ?: JSONObject())
                    .put(KEY_ID, device.id)
                    .put(KEY_NAME, device.name)
                    .put(KEY_TYPE, device.type.name)
                    .put(KEY_WANTS_TO_BE_CONNECTED, device.isEnabled)
            )
        }
        return result.toString()
    }

    /**
     * Adding a device already in the list does nothing, so connect also works for a device that
     * was found by scan.
     */
    fun connect(device: Device) = guarded {
        synchronized(lock) {
            observableDevices.add(device)
            coordinator.enable(device, devices)
            apply()
        }
    }

    fun disconnect(device: Device) = guarded {
        synchronized(lock) {
            // Nothing is removed: the device stays listed and saved, and only its enabled state
            // can change.
            coordinator.disable(device, devices)
            apply()
        }
    }

    /** Disconnects the device, drops it from the saved devices and from the list until it is found or connected again. */
    fun forgetDevice(device: Device) = guarded {
        // apply() runs while the device is still in the list, so the same pass sends its
        // disconnect and removes it from the radio's user preferences.
        synchronized(lock) {
            coordinator.disable(device, devices)
            device.setSaved(false)
            apply()
            // The device stays in known, so a later discovery brings back the same object.
            observableDevices.remove(device)
        }
        // Listeners are told after the lock is released.
        notifyDevicesChanged()
    }

    /** ERG mode: the trainer holds this power, in watts. */
    fun setTargetPower(watts: Float) = guarded {
        // No device handle is passed; the value goes to the radio as a config value, outside the
        // lock.
        radio.setConfigValue(BKCommDeviceBinding.CONFIG_TARGET_POWER, watts)
    }

    /** Resistance mode: the trainer's resistance, in percent. */
    fun setBasicResistance(percent: Float) = guarded {
        radio.setConfigValue(BKCommDeviceBinding.CONFIG_BASIC_RESISTANCE, percent)
    }

    internal fun addListener(listener: Listener) {
        // Adding the same listener twice keeps one entry.
        listeners.addIfAbsent(listener)
    }

    internal fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    // Radio events

    private fun onDeviceEvent(event: Int, id: String, name: String, category: Int) {
        // Every event is logged in debug mode, including events that are ignored afterwards.
        if (debugMode) Log.d(TAG, "device event $event $id $name $category")
        synchronized(lock) {
            when (event) {
                // Discovery and update both create or refresh the device, but only DISCOVERED
                // marks it available.
                BKCommDeviceCallback.DEVICE_EVENT_DISCOVERED,
                BKCommDeviceCallback.DEVICE_EVENT_UPDATED -> {
                    val device = deviceFor(id)
                    // The handle is read from the radio's lists on every discovery or update.
                    device.handle = handleOf(id)
                    // An empty name from the radio keeps the current one.
                    if (name.isNotEmpty()) device.name = name
                    // The type is taken from the category on each event, which replaces a type
                    // restored from JSON.
                    device.type = DeviceType.fromCategory(category)
                    readCapabilities(device)
                    if (event == BKCommDeviceCallback.DEVICE_EVENT_DISCOVERED) device.isAvailable = true
                    // A forgotten device comes back into the list here when it is found again.
                    observableDevices.add(device)
                }
                BKCommDeviceCallback.DEVICE_EVENT_CONNECTED -> {
                    // An unknown id returns straight from the lock, so neither apply() nor the
                    // listeners run.
                    val device = find(id) ?: return
                    // This fills the handle of a device that connected before the manager learned
                    // its handle.
                    if (device.handle == Device.NO_HANDLE) device.handle = handleOf(id)
                    device.state = DeviceState.Connected
                    coordinator.connect(device, devices)
                }
                BKCommDeviceCallback.DEVICE_EVENT_DISCONNECTED -> {
                    val device = find(id) ?: return
                    device.state = DeviceState.Disconnected
                    // NaN marks each reading as missing until the device connects again.
                    device.sensors.values.forEach { it.value = Float.NaN }
                    coordinator.disconnect(device, devices)
                }
                BKCommDeviceCallback.DEVICE_EVENT_CONNECTION_FAILED -> {
                    val device = find(id) ?: return
                    device.state = DeviceState.Disconnected
                    // Clearing availability stops apply() from retrying the connection; only a
                    // later DISCOVERED event sets it again.
                    device.isAvailable = false
                    coordinator.detach(device, devices)
                }
                else -> return
            }
            // After any handled event, apply() lets the radio follow the coordinator's decision.
            apply()
        }
        // This is reached only for the four handled events, and runs outside the lock.
        notifyDevicesChanged()
    }

    private fun onSensorValue(sensor: Int, value: Float, handle: Int) {
        // The sender is matched by handle, and a reading from an unknown handle is dropped.
        val device = devices.firstOrNull { it.handle == handle } ?: return
        // A sensor kind the device has no Sensor for is not stored, but listeners still receive
        // the reading.
        device.sensors[sensor]?.value = value
        listeners.forEach { it.onSensorValue(device, sensor, value) }
    }

    // Helpers

    private fun find(id: String): Device? = known[id]

    /**
     * New devices come from coordinator.newDevice and stay in known for the manager's lifetime.
     */
    private fun deviceFor(id: String): Device =
        known.getOrPut(id) { coordinator.newDevice().also { it.id = id } }

    /**
     * Discovered devices are searched first, then connected ones. The result is NO_HANDLE when
     * neither list holds the id.
     */
    private fun handleOf(id: String): Int =
        (radio.discoveredDeviceList().asSequence() + radio.connectedDeviceList().asSequence())
            .firstOrNull { radio.deviceId(it) == id } ?: Device.NO_HANDLE

    /**
     * Without a handle nothing changes. Otherwise the sensor map ends up with exactly the measured
     * kinds the radio reports, and getOrPut keeps existing Sensor objects with their last values.
     */
    private fun readCapabilities(device: Device) {
        val handle = device.handle
        if (handle == Device.NO_HANDLE) return
        for (sensor in MEASURED_SENSORS) {
            if (radio.deviceHasSensor(handle, sensor)) {
                device.sensors.getOrPut(sensor) { Sensor(sensor) }
            } else {
                device.sensors.remove(sensor)
            }
        }
        device.supportsTargetPower = radio.deviceSupportsConfig(handle, BKCommDeviceBinding.CONFIG_TARGET_POWER)
        device.supportsBasicResistance = radio.deviceSupportsConfig(handle, BKCommDeviceBinding.CONFIG_BASIC_RESISTANCE)
    }

    /**
     * Brings the radio in line with the devices: enabled devices in range get connected, disabled
     * ones disconnected, and the radio's user preferences follow the saved devices.
     */
    private fun apply() {
        // Devices without a handle are skipped, such as restored devices not yet seen by the
        // radio.
        for (device in devices) {
            val handle = device.handle
            if (handle == Device.NO_HANDLE) continue
            // Connecting is set before the call, so a second pass does not connect the same device
            // again; the CONNECTED or DISCONNECTED event settles the state.
            if (device.isEnabled && device.isAvailable && device.state == DeviceState.Disconnected) {
                device.state = DeviceState.Connecting
                radio.deviceConnect(handle)
            } else if (!device.isEnabled &&
                (device.state == DeviceState.Connected || device.state == DeviceState.Connecting)
            ) {
                // A Disconnecting device is left alone until the DISCONNECTED event sets it to
                // Disconnected.
                device.state = DeviceState.Disconnecting
                radio.deviceDisconnect(handle)
            }
            // The preference calls are sent only when the saved flag differs from what was last
            // sent. For example, a forgotten device with isSaved false and isInRadioPreferences
            // true is removed once, and then both flags are false.
            if (device.isSaved != device.isInRadioPreferences) {
                if (device.isSaved) {
                    radio.addDevicetoUserPreferences(handle)
                } else {
                    radio.removeDeviceFromUserPreferences(handle)
                }
                device.isInRadioPreferences = device.isSaved
            }
        }
    }

    /**
     * Runs on the caller's thread, outside the lock.
     */
    private fun notifyDevicesChanged() {
        listeners.forEach { it.onDevicesChanged() }
    }

    /**
     * Exceptions are logged and swallowed, while Errors still propagate. Because the function is
     * inline, restore can leave with return@guarded.
     */
    private inline fun guarded(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            logger.logException(e)
        }
    }

    /**
     * The KEY_* strings are the JSON field names that serialize writes and restore reads.
     */
    companion object {
        private const val TAG = "DeviceManager"
        private const val KEY_ID = "id"
        private const val KEY_NAME = "name"
        private const val KEY_TYPE = "type"
        private const val KEY_WANTS_TO_BE_CONNECTED = "wantsToBeConnected"
        /**
         * These are the only sensor kinds readCapabilities checks and keeps.
         */
        private val MEASURED_SENSORS = intArrayOf(
            BKCommSensorValueCallback.SENSOR_POWER,
            BKCommSensorValueCallback.SENSOR_SPEED,
            BKCommSensorValueCallback.SENSOR_CADENCE,
            BKCommSensorValueCallback.SENSOR_HR,
        )
    }
}
