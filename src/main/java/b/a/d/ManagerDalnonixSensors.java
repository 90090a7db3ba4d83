/*
 * Keeps the devices the radio reports in two maps keyed by their radio id: found for discovered
 * devices and connected for devices whose connect event arrived. It also keeps a set of ids still
 * to connect. The three handlers registered in the constructor turn radio events into changes to
 * these maps and into calls to the sensor and scan listeners. The maps and the set are guarded by
 * the instance monitor. Listener fields are copied to locals, so listeners are called outside the
 * lock. An id queued by connectDevice or by a load event is connected on its first discovery.
 */
package b.a.d;

import android.content.Context;
import android.util.Log;

import com.dalnonix.bkcommdevicelib.BKCommDeviceBinding;
import com.dalnonix.bkcommdevicelib.BKCommDeviceCallback;
import com.dalnonix.bkcommdevicelib.BKCommProtocolCallback;
import com.dalnonix.bkcommdevicelib.BKCommSensorValueCallback;
import com.dalnonix.bkcommdevicelib.IBKCommDevice;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import devices.DeviceManagerFactory;

/**
 * The legacy sensor manager, one per process (getInstance(Context)), over the device library.
 * Devices are b.a.d.p.DalnonixDevice; channel 0 is BLE and 1 is ANT. Connected devices are kept in
 * the library's user preferences, which saveDevices() serializes and loadDevices(String) loads back
 * (those devices are then reconnected when found).
 */
public class ManagerDalnonixSensors {

    /** Sensor listener: readings (device code, BKCommSensorValueCallback.SENSOR_*, value) and connection changes. */
    public interface SensorListener {
        /**
         * deviceCode is the connected device's getType(), dataType is the radio's sensor code, and
         * value is the radio's float widened to double; readings only arrive for handles of
         * connected devices.
         */
        void onDataNumberReceived(int deviceCode, int dataType, double value);

        /**
         * status is 2 on connect, 0 on disconnect and -1 on a failed connection; channel is 0 when
         * the device has BLE, otherwise 1.
         */
        void onDeviceChangedConnection(b.a.d.p.DalnonixDevice device, int status, int channel);

        /**
         * Called on each update event, after the device has been put in the found map if it was
         * not there yet.
         */
        void onDeviceUpdated(b.a.d.p.DalnonixDevice device);
    }

    /** Scan listener. Errors: 1 Bluetooth off, 2 ANT scan error, 4 BLE scan error, 6 location permission. */
    public interface ScanListener {
        /**
         * Called on every discovery event, so the same device object can arrive more than once,
         * before any pending connection for it is started.
         */
        void onDeviceFound(b.a.d.p.DalnonixDevice device);

        void onStartSearching();

        void onStopSearching();

        /**
         * The error codes are chosen in onProtocolEvent; for ANT the radio's own scan error is
         * never read.
         */
        void onErrorSearching(int error);
    }

    private static final String TAG = "SensorManager";
    /**
     * Created lazily under the class lock in getInstance.
     */
    private static ManagerDalnonixSensors instance;

    /**
     * Every device operation goes through this radio by the device's integer handle.
     */
    private final IBKCommDevice radio;
    /**
     * Id to device, in discovery order; filled by discovery and update events and emptied only by
     * reset().
     */
    private final Map<String, b.a.d.p.DalnonixDevice> found = new LinkedHashMap<>();
    /**
     * Filled on each connect event and emptied entry by entry on disconnect or failure events;
     * reset() only asks the radio to disconnect, so entries leave when those events come back.
     */
    private final Map<String, b.a.d.p.DalnonixDevice> connected = new LinkedHashMap<>();
    /**
     * Ids to connect on discovery, each consumed once; added by connectDevice for unknown ids and
     * by load events while autoConnect is set.
     */
    private final Set<String> toConnect = new HashSet<>();
    private SensorListener sensorListener;
    private ScanListener scanListener;
    /**
     * Read only when a load event arrives, so a change affects only loads that come later.
     */
    private boolean autoConnect = true;

    private ManagerDalnonixSensors(Context context) {
        radio = DeviceManagerFactory.openDevice(context);
        // Method references route every radio event into the three private handlers at the end of
        // the class.
        radio.setDeviceCallback(this::onDeviceEvent);
        radio.setSensorValueCallback(this::onSensorValue);
        radio.setProtocolCallback(this::onProtocolEvent);
    }

    public static synchronized ManagerDalnonixSensors getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding an Activity; contexts
            // passed to later calls are ignored.
            instance = new ManagerDalnonixSensors(context.getApplicationContext());
        }
        return instance;
    }

    // Configuration

    /** Uses a radio: 0 BLE, 1 ANT. */
    public void setSensorMode(int mode) {
        // The first use of a radio adds its protocol, and later uses re-enable it.
        if (!radio.hasProtocol(mode)) {
            radio.addProtocol(mode);
        } else {
            radio.enableProtocol(mode);
        }
    }

    /** After Bluetooth is switched on: the BLE radio is used again. */
    public void enableBluetoothSensor() {
        setSensorMode(BKCommProtocolCallback.PROTOCOL_BTLE);
    }

    /** Whether saved devices are connected as soon as they are found. */
    public void setAutoConnect(boolean autoConnect) {
        this.autoConnect = autoConnect;
    }

    public void setScanTimeout(int milliseconds) {
        // Integer division: 2500 ms becomes 2 seconds, and anything under 1000 becomes 0.
        radio.setScanningTimeout(milliseconds / 1000);
    }

    /** The radio (0 BLE, 1 ANT) is in use. */
    public boolean isSensorEnabled(int protocol) {
        return radio.isProtocolEnabled(protocol);
    }

    /** The radio (0 BLE, 1 ANT) is there. */
    public boolean isSensorAvailable(int protocol) {
        return radio.isProtocolAvailable(protocol);
    }

    public void setSensorListener(SensorListener listener) {
        sensorListener = listener;
    }

    public void setScanListener(ScanListener listener) {
        scanListener = listener;
    }

    /** Rider and bike weight, in kilograms, for the trainer. */
    public void setWeights(int userWeight, float bikeWeight) {
        radio.setConfigValue(BKCommDeviceBinding.CONFIG_USER_WEIGHT, userWeight);
        radio.setConfigValue(BKCommDeviceBinding.CONFIG_BIKE_WEIGHT, bikeWeight);
    }

    /** ERG: the trainer holds this power, in watts. */
    public void setTargetPower(float targetPower) {
        radio.setConfigValue(BKCommDeviceBinding.CONFIG_TARGET_POWER, targetPower);
    }

    /** The trainer's basic resistance, in percent. */
    public void setBasicResistance(float resistance) {
        radio.setConfigValue(BKCommDeviceBinding.CONFIG_BASIC_RESISTANCE, resistance);
    }

    // Scanning

    public void startScan() {
        radio.startScan();
    }

    public boolean isScanning() {
        return radio.isScanning();
    }

    /** Stops scanning, disconnects every device and forgets the found ones. */
    public synchronized void reset() {
        // The scan is stopped first so no discovery refills the found map while it is cleared.
        radio.stopScan();
        for (b.a.d.p.DalnonixDevice device : connected.values()) {
            // Only a request: connected entries stay until the radio reports the disconnection.
            radio.deviceDisconnect(device.getHandle());
        }
        toConnect.clear();
        found.clear();
        // With found emptied, the next discoveries create new device objects.
        radio.flushDeviceCache();
    }

    // Devices

    public synchronized Collection<b.a.d.p.DalnonixDevice> getFoundDevices() {
        // A copy, so callers can iterate while radio events change the map.
        return new ArrayList<>(found.values());
    }

    public synchronized ArrayList<b.a.d.p.DalnonixDevice> getConnectedDevices() {
        return new ArrayList<>(connected.values());
    }

    /** A device with this code (BKCommDeviceCallback.DEV_*) is connected. */
    public synchronized boolean hasSensor(int code) {
        for (b.a.d.p.DalnonixDevice device : connected.values()) {
            if (device.getType() == code) return true;
        }
        return false;
    }

    /** The found device with this key, or null. */
    public synchronized b.a.d.p.DalnonixDevice findDevice(String key) {
        b.a.d.p.DalnonixDevice device = found.get(key);
        // Falls back to the connected map, so a connected device is still found after reset() has
        // emptied found.
        return device != null ? device : connected.get(key);
    }

    /** The device is reached on that channel (0 BLE, 1 ANT). */
    public boolean hasDeviceData(b.a.d.p.DalnonixDevice device, int channel) {
        // Any channel other than 0 is treated as ANT.
        return channel == 0 ? radio.deviceHasBtle(device.getHandle()) : radio.deviceHasAnt(device.getHandle());
    }

    /** The device's name on that channel. */
    public String getDeviceName(b.a.d.p.DalnonixDevice device, int channel) {
        return channel == 0 ? radio.deviceBtleName(device.getHandle()) : radio.deviceName(device.getHandle());
    }

    /** The device's address on that channel. */
    public String getDeviceAddress(b.a.d.p.DalnonixDevice device, int channel) {
        return channel == 0 ? radio.deviceBtleId(device.getHandle()) : radio.deviceId(device.getHandle());
    }

    public String getFirmwareVersion(b.a.d.p.DalnonixDevice device) {
        return radio.deviceFirmwareVersion(device.getHandle());
    }

    public int getDeviceModel(b.a.d.p.DalnonixDevice device) {
        return radio.deviceModel(device.getHandle());
    }

    public void connect(b.a.d.p.DalnonixDevice device) {
        // Status 1 is set before the request; the outcome comes back as a connect, disconnect or
        // failure event that sets 2, 0 or -1.
        device.setStatus(1);
        radio.deviceConnect(device.getHandle());
    }

    public synchronized void disconnect(b.a.d.p.DalnonixDevice device) {
        // Dropping the key cancels a queued connection for it, since the address is the id used as
        // the key.
        toConnect.remove(device.getAddress());
        radio.deviceDisconnect(device.getHandle());
    }

    /** Connects the device with this key now if found, else once it is found. */
    public synchronized void connectDevice(String key) {
        b.a.d.p.DalnonixDevice device = found.get(key);
        if (device != null) {
            connect(device);
        } else {
            // The scan is started so the queued id is connected on its first discovery.
            toConnect.add(key);
            radio.startScan();
        }
    }

    /** Loads devices saved with saveDevices(); they are connected once found. */
    public void loadDevices(String savedDevices) {
        // The scan is started so the loaded devices can be discovered and connected.
        radio.loadUserPreferences(savedDevices);
        radio.startScan();
    }

    /** The saved (connected) devices, for loadDevices(String). */
    public String saveDevices() {
        // The preferences gain a device on each connect event and lose it when a connected device
        // disconnects or fails.
        return radio.saveUserPreferences();
    }

    // Radio events

    private void onDeviceEvent(int event, String id, String name, int category, int totalDevices) {
        // Works in two phases: the device is resolved under the lock, then the action and listener
        // calls run outside it.
        b.a.d.p.DalnonixDevice device;
        // Read once, so one event uses the same listener throughout even if setSensorListener runs
        // meanwhile.
        SensorListener listener = sensorListener;
        synchronized (this) {
            switch (event) {
                case BKCommDeviceCallback.DEVICE_EVENT_LOADED:
                    // A load event only queues the id; no device is created and no listener is
                    // called.
                    if (autoConnect) toConnect.add(id);
                    return;
                case BKCommDeviceCallback.DEVICE_EVENT_DISCOVERED:
                case BKCommDeviceCallback.DEVICE_EVENT_UPDATED:
                    device = found.get(id);
                    if (device == null) {
                        // The handle is looked up by id in the radio's discovered list.
                        device = new b.a.d.p.DalnonixDevice(handleOf(id), id, category);
                        found.put(id, device);
                    }
                    break;
                default:
                    device = found.get(id);
                    // Other events use the found map, then connected; ids in neither are ignored.
                    if (device == null) device = connected.get(id);
                    if (device == null) return;
                    break;
            }
        }
        // A device reachable on both radios is reported on channel 0 (BLE).
        int channel = radio.deviceHasBtle(device.getHandle()) ? BKCommProtocolCallback.PROTOCOL_BTLE : BKCommProtocolCallback.PROTOCOL_ANT;
        switch (event) {
            case BKCommDeviceCallback.DEVICE_EVENT_DISCOVERED:
                ScanListener scan = scanListener;
                if (scan != null) scan.onDeviceFound(device);
                boolean connect;
                synchronized (this) {
                    // Set removal is true only once, so a queued connection starts on the first
                    // discovery alone.
                    connect = toConnect.remove(id);
                }
                if (connect) connect(device);
                break;
            case BKCommDeviceCallback.DEVICE_EVENT_UPDATED:
                if (listener != null) listener.onDeviceUpdated(device);
                break;
            case BKCommDeviceCallback.DEVICE_EVENT_CONNECTED:
                device.setStatus(2);
                synchronized (this) {
                    connected.put(id, device);
                }
                // Stored in the radio's preferences so that saveDevices() includes it.
                radio.addDevicetoUserPreferences(device.getHandle());
                if (listener != null) listener.onDeviceChangedConnection(device, 2, channel);
                break;
            case BKCommDeviceCallback.DEVICE_EVENT_DISCONNECTED:
            case BKCommDeviceCallback.DEVICE_EVENT_CONNECTION_FAILED:
                // DISCONNECTED gives status 0 and CONNECTION_FAILED gives -1.
                int status = event == BKCommDeviceCallback.DEVICE_EVENT_DISCONNECTED ? 0 : -1;
                device.setStatus(status);
                boolean wasConnected;
                synchronized (this) {
                    wasConnected = connected.remove(id) != null;
                }
                // A failed attempt on a device that never connected leaves the preferences as they
                // are.
                if (wasConnected) radio.removeDeviceFromUserPreferences(device.getHandle());
                if (listener != null) listener.onDeviceChangedConnection(device, status, channel);
                break;
            default:
                break;
        }
    }

    /**
     * Finds the connected device with the reading's handle; the last match wins, and readings for
     * other handles are dropped.
     */
    private void onSensorValue(int sensor, float value, int handle) {
        SensorListener listener = sensorListener;
        // Without a listener the lookup is skipped.
        if (listener == null) return;
        b.a.d.p.DalnonixDevice device = null;
        synchronized (this) {
            for (b.a.d.p.DalnonixDevice candidate : connected.values()) {
                if (candidate.getHandle() == handle) device = candidate;
            }
        }
        if (device != null) {
            listener.onDataNumberReceived(device.getType(), sensor, value);
        }
    }

    /**
     * Sends the scan start, finish and failure events of either radio to the scan listener.
     */
    private void onProtocolEvent(int protocol, int event) {
        ScanListener listener = scanListener;
        if (listener == null) return;
        switch (event) {
            case BKCommProtocolCallback.PROTOCOL_EVENT_SCAN_STARTED:
                listener.onStartSearching();
                break;
            case BKCommProtocolCallback.PROTOCOL_EVENT_SCAN_FINISHED:
                listener.onStopSearching();
                break;
            case BKCommProtocolCallback.PROTOCOL_EVENT_SCAN_FAILED:
                int error = protocol == BKCommProtocolCallback.PROTOCOL_ANT ? BKCommDeviceBinding.PROTOCOL_NO_ERROR : radio.scanError(protocol);
                // BLE failing with PROTOCOL_NOT_AVAILABLE gives 1, with
                // PROTOCOL_PERMISSION_LOCATION_DENIED gives 6, and with any other code gives 4.
                // For ANT only PROTOCOL_NO_ERROR is compared, and it falls through to 2.
                listener.onErrorSearching(error == BKCommDeviceBinding.PROTOCOL_NOT_AVAILABLE ? 1
                        : error == BKCommDeviceBinding.PROTOCOL_PERMISSION_LOCATION_DENIED ? 6
                        : protocol == BKCommProtocolCallback.PROTOCOL_ANT ? 2 : 4);
                break;
            default:
                // Other protocol events are only logged.
                Log.d(TAG, "protocol " + protocol + " event " + event);
                break;
        }
    }

    /**
     * Walks the radio's discovered handles and returns the first whose id matches, or -1 when none
     * does.
     */
    private int handleOf(String id) {
        for (int handle : radio.discoveredDeviceList()) {
            if (id.equals(radio.deviceId(handle))) return handle;
        }
        return -1;
    }
}
