// Stand-in for the native device library (libBKCommDeviceLib.so behind BKCommDeviceBinding), which
// can't load here. It simulates four sensors reached over BLE: a trainer, a power meter, a cadence
// sensor and a heart-rate strap. They are found on scan, connect, send a reading of each of their
// sensors every second and the trainer takes a target power or a basic resistance. A scan runs only
// when the library's BLE scanner would start one (BLE, the adapter on, the scan permissions granted);
// otherwise it fails and scanError tells why. Events go to the same callbacks as the native library's,
// posted on the main looper. No ANT radio is reported.
package com.dalnonix.bkcommdevicelib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SimulatedDeviceLibrary implements IBKCommDevice {

    /** Delay of discovery and connection events, and period of the readings, in milliseconds. */
    public static final long EVENT_DELAY_MS = 200;
    public static final long READING_PERIOD_MS = 1000;

    private static final class Sim {
        final int handle;
        final String id;
        final String name;
        final int category;
        final int[] sensors;
        final boolean trainer;
        boolean discovered;
        boolean connected;

        Sim(int handle, String id, String name, int category, boolean trainer, int... sensors) {
            this.handle = handle;
            this.id = id;
            this.name = name;
            this.category = category;
            this.trainer = trainer;
            this.sensors = sensors;
        }

        boolean hasSensor(int sensor) {
            for (int s : sensors) {
                if (s == sensor) return true;
            }
            return false;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    /** The library's BLE scanner, whose start check decides whether a scan can run. */
    private final BTLEScanCallback scanner = new BTLEScanCallbackLollypop();
    private final Map<Integer, Sim> sims = new LinkedHashMap<>();
    private final Set<Integer> userPreferences = new LinkedHashSet<>();
    private final Set<Integer> protocols = new LinkedHashSet<>();
    private final Set<Integer> enabledProtocols = new LinkedHashSet<>();
    private BKCommDeviceCallback deviceCallback;
    private BKCommSensorValueCallback sensorValueCallback;
    private BKCommProtocolCallback protocolCallback;
    private boolean scanning;
    private int scanningTimeout = 30;
    private int scanError = BKCommDeviceBinding.PROTOCOL_NO_ERROR;
    private float targetPower = Float.NaN;
    private float basicResistance = Float.NaN;
    private float userWeight = 75f;
    private float bikeWeight = 8f;
    private int tick;

    private final Runnable scanTimeout = this::stopScan;
    private final Runnable readings = new Runnable() {
        @Override
        public void run() {
            sendReadings();
            handler.postDelayed(this, READING_PERIOD_MS);
        }
    };

    public SimulatedDeviceLibrary(Context context) {
        this.context = context;
        add(new Sim(1, "E8:3C:10:00:00:01", "Smart Trainer", BKCommDeviceCallback.DEV_TRAINER, true,
                BKCommSensorValueCallback.SENSOR_POWER, BKCommSensorValueCallback.SENSOR_SPEED,
                BKCommSensorValueCallback.SENSOR_CADENCE));
        add(new Sim(2, "E8:3C:10:00:00:02", "Power Meter", BKCommDeviceCallback.DEV_POWERMETER, false,
                BKCommSensorValueCallback.SENSOR_POWER, BKCommSensorValueCallback.SENSOR_CADENCE));
        add(new Sim(3, "E8:3C:10:00:00:03", "Cadence Sensor", BKCommDeviceCallback.DEV_CADENCE, false,
                BKCommSensorValueCallback.SENSOR_CADENCE));
        add(new Sim(4, "E8:3C:10:00:00:04", "Heart Rate Strap", BKCommDeviceCallback.DEV_HR, false,
                BKCommSensorValueCallback.SENSOR_HR));
    }

    private void add(Sim sim) {
        sims.put(sim.handle, sim);
    }

    private Sim sim(int handle) {
        return sims.get(handle);
    }

    // Device Discovery

    @Override
    public void startScan() {
        if (scanning) return;
        scanError = scanner.checkBluetooth(context);
        if (scanError != BKCommDeviceBinding.PROTOCOL_NO_ERROR) {
            protocolEvent(BKCommProtocolCallback.PROTOCOL_BTLE, BKCommProtocolCallback.PROTOCOL_EVENT_SCAN_FAILED);
            return;
        }
        scanning = true;
        protocolEvent(BKCommProtocolCallback.PROTOCOL_BTLE, BKCommProtocolCallback.PROTOCOL_EVENT_SCAN_STARTED);
        // Every scan reports the devices in range again, as BLE advertisements do.
        handler.postDelayed(() -> {
            if (!scanning) return;
            for (Sim sim : sims.values()) {
                if (!sim.connected) {
                    sim.discovered = true;
                    deviceEvent(BKCommDeviceCallback.DEVICE_EVENT_DISCOVERED, sim);
                }
            }
        }, EVENT_DELAY_MS);
        if (scanningTimeout > 0) {
            handler.postDelayed(scanTimeout, scanningTimeout * 1000L);
        }
    }

    @Override
    public void stopScan() {
        handler.removeCallbacks(scanTimeout);
        if (!scanning) return;
        scanning = false;
        protocolEvent(BKCommProtocolCallback.PROTOCOL_BTLE, BKCommProtocolCallback.PROTOCOL_EVENT_SCAN_FINISHED);
    }

    @Override
    public boolean isScanning() {
        return scanning;
    }

    @Override
    public void flushDeviceCache() {
        for (Sim sim : sims.values()) {
            if (!sim.connected) sim.discovered = false;
        }
    }

    @Override
    public void removeDisconnectedDevices() {
        flushDeviceCache();
    }

    @Override
    public int deviceCategory(int deviceId) {
        Sim sim = sim(deviceId);
        return sim == null ? BKCommDeviceCallback.DEV_UNKNOWN : sim.category;
    }

    @Override
    public int scanError(int protocol) {
        return protocol == BKCommProtocolCallback.PROTOCOL_BTLE ? scanError : BKCommDeviceBinding.PROTOCOL_NO_ERROR;
    }

    @Override
    public void setScanningTimeout(int timeout) {
        scanningTimeout = timeout;
    }

    @Override
    public int[] discoveredDeviceList() {
        return list(false, 0);
    }

    @Override
    public int[] discoveredDeviceList(int deviceCategory) {
        return list(false, deviceCategory);
    }

    @Override
    public int[] connectedDeviceList() {
        return list(true, 0);
    }

    @Override
    public int[] connectedDeviceList(int deviceCategory) {
        return list(true, deviceCategory);
    }

    private int[] list(boolean connected, int category) {
        List<Integer> handles = new ArrayList<>();
        for (Sim sim : sims.values()) {
            boolean in = connected ? sim.connected : sim.discovered;
            if (in && (category == 0 || (sim.category & category) != 0)) handles.add(sim.handle);
        }
        int[] result = new int[handles.size()];
        for (int i = 0; i < result.length; i++) result[i] = handles.get(i);
        return result;
    }

    // Device Information

    @Override
    public String deviceName(int deviceId) {
        Sim sim = sim(deviceId);
        return sim == null ? "" : sim.name;
    }

    @Override
    public String deviceId(int deviceId) {
        Sim sim = sim(deviceId);
        return sim == null ? "" : sim.id;
    }

    @Override
    public String deviceManufacturerName(int deviceId) {
        return "Simulated";
    }

    @Override
    public String deviceBtleName(int deviceId) {
        return deviceName(deviceId);
    }

    @Override
    public String deviceBtleId(int deviceId) {
        return deviceId(deviceId);
    }

    @Override
    public String deviceSerialNumber(int deviceId) {
        return "SIM-" + deviceId;
    }

    @Override
    public String deviceFirmwareVersion(int deviceId) {
        // Every device reports this same firmware version here, whereas a real sensor reports the
        // version it runs.
        return "1.0.0";
    }

    @Override
    public int deviceManufacturer(int deviceId) {
        return 0;
    }

    @Override
    public int deviceModel(int deviceId) {
        return deviceId;
    }

    @Override
    public boolean deviceHasBtle(int deviceId) {
        return sim(deviceId) != null;
    }

    @Override
    public boolean deviceHasAnt(int deviceId) {
        return false;
    }

    @Override
    public boolean deviceHasSensor(int deviceId, int sensorType) {
        Sim sim = sim(deviceId);
        return sim != null && sim.hasSensor(sensorType);
    }

    @Override
    public int deviceGearsNumber(int deviceId) {
        return 0;
    }

    @Override
    public boolean deviceIsActive(int deviceId) {
        Sim sim = sim(deviceId);
        return sim != null && sim.connected;
    }

    @Override
    public int deviceRSSI(int deviceId) {
        // Every device reports the same signal strength here, however far away it is, whereas a
        // BLE scan measures each advertiser's RSSI.
        return -60;
    }

    @Override
    public boolean deviceSupportsConfig(int deviceId, int config) {
        Sim sim = sim(deviceId);
        return sim != null && sim.trainer
                && (config == BKCommDeviceBinding.CONFIG_TARGET_POWER || config == BKCommDeviceBinding.CONFIG_BASIC_RESISTANCE
                || config == BKCommDeviceBinding.CONFIG_USER_WEIGHT || config == BKCommDeviceBinding.CONFIG_BIKE_WEIGHT);
    }

    // Device Control

    @Override
    public void deviceConnect(int deviceId) {
        final Sim sim = sim(deviceId);
        if (sim == null) return;
        handler.postDelayed(() -> {
            if (!sim.discovered) {
                deviceEvent(BKCommDeviceCallback.DEVICE_EVENT_CONNECTION_FAILED, sim);
                return;
            }
            if (sim.connected) return;
            sim.connected = true;
            deviceEvent(BKCommDeviceCallback.DEVICE_EVENT_CONNECTED, sim);
            handler.removeCallbacks(readings);
            handler.postDelayed(readings, READING_PERIOD_MS);
        }, EVENT_DELAY_MS);
    }

    @Override
    public void deviceDisconnect(int deviceId) {
        final Sim sim = sim(deviceId);
        if (sim == null) return;
        handler.postDelayed(() -> {
            if (!sim.connected) return;
            sim.connected = false;
            deviceEvent(BKCommDeviceCallback.DEVICE_EVENT_DISCONNECTED, sim);
            if (connectedDeviceList().length == 0) handler.removeCallbacks(readings);
        }, EVENT_DELAY_MS);
    }

    @Override
    public void addDevicetoUserPreferences(int deviceId) {
        if (sim(deviceId) != null) userPreferences.add(deviceId);
    }

    @Override
    public void removeDeviceFromUserPreferences(int deviceId) {
        userPreferences.remove(deviceId);
    }

    @Override
    public void sendDalnonixCommand(int deviceId, int command) {
    }

    @Override
    public void setConfigValue(int config, float value) {
        switch (config) {
            case BKCommDeviceBinding.CONFIG_TARGET_POWER:
                targetPower = value;
                basicResistance = Float.NaN;
                break;
            case BKCommDeviceBinding.CONFIG_BASIC_RESISTANCE:
                basicResistance = value;
                targetPower = Float.NaN;
                break;
            case BKCommDeviceBinding.CONFIG_USER_WEIGHT:
                userWeight = value;
                break;
            case BKCommDeviceBinding.CONFIG_BIKE_WEIGHT:
                bikeWeight = value;
                break;
            default:
                break;
        }
    }

    @Override
    public void setMaxPowerConfig(int deviceId, float power, int freeNum) {
    }

    // Device Configuration

    /** The user preferences as a JSON array of {"id", "name", "category"}. */
    @Override
    public String saveUserPreferences() {
        JSONArray array = new JSONArray();
        try {
            for (int handle : userPreferences) {
                Sim sim = sim(handle);
                array.put(new JSONObject().put("id", sim.id).put("name", sim.name).put("category", sim.category));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return array.toString();
    }

    @Override
    public void loadUserPreferences(String prefs) {
        if (prefs == null || prefs.isEmpty()) return;
        try {
            JSONArray array = new JSONArray(prefs);
            for (int i = 0; i < array.length(); i++) {
                String id = array.getJSONObject(i).optString("id");
                for (Sim sim : sims.values()) {
                    if (sim.id.equals(id) && userPreferences.add(sim.handle)) {
                        deviceEvent(BKCommDeviceCallback.DEVICE_EVENT_LOADED, sim);
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public void setLogLevel(int logLevel) {
    }

    @Override
    public void addProtocol(int protocol) {
        protocols.add(protocol);
        if (isProtocolAvailable(protocol)) enableProtocol(protocol);
        else protocolEvent(protocol, BKCommProtocolCallback.PROTOCOL_EVENT_NONE_AVAILABLE);
    }

    @Override
    public void removeProtocol(int protocol) {
        protocols.remove(protocol);
        enabledProtocols.remove(protocol);
    }

    @Override
    public boolean hasProtocol(int protocol) {
        return protocols.contains(protocol);
    }

    @Override
    public void enableProtocol(int protocol) {
        if (protocols.contains(protocol) && isProtocolAvailable(protocol) && enabledProtocols.add(protocol)) {
            protocolEvent(protocol, BKCommProtocolCallback.PROTOCOL_EVENT_ENABLED);
        }
    }

    @Override
    public void disableProtocol(int protocol) {
        if (enabledProtocols.remove(protocol)) {
            protocolEvent(protocol, BKCommProtocolCallback.PROTOCOL_EVENT_DISABLED);
        }
    }

    @Override
    public boolean isProtocolEnabled(int protocol) {
        return enabledProtocols.contains(protocol);
    }

    /** BLE is there; there is no ANT radio. */
    @Override
    public boolean isProtocolAvailable(int protocol) {
        return protocol == BKCommProtocolCallback.PROTOCOL_BTLE;
    }

    @Override
    public void enableRawValues(boolean value) {
    }

    // Dalnonix Device callbacks

    @Override
    public void setDeviceCallback(BKCommDeviceCallback cb) {
        deviceCallback = cb;
    }

    @Override
    public void setSensorValueCallback(BKCommSensorValueCallback cb) {
        sensorValueCallback = cb;
    }

    @Override
    public void setProtocolCallback(BKCommProtocolCallback cb) {
        protocolCallback = cb;
    }

    /** Solves power = v * (crr * m * g + 0.5 * rho * cd * a * v^2) for v, in m/s. */
    @Override
    public float calcSpeedFromPower(float power, float mass, float rr_coef, float air_density, float drag_coef, float frontal_area) {
        if (!(power > 0f)) return 0f;
        double rolling = rr_coef * mass * 9.81;
        double aero = 0.5 * air_density * drag_coef * frontal_area;
        double low = 0, high = 100;
        for (int i = 0; i < 60; i++) {
            double v = (low + high) / 2;
            if (v * (rolling + aero * v * v) > power) high = v; else low = v;
        }
        return (float) ((low + high) / 2);
    }

    // Simulation

    private void sendReadings() {
        tick++;
        for (Sim sim : sims.values()) {
            if (!sim.connected) continue;
            for (int sensor : sim.sensors) {
                sensorValue(sensor, reading(sim, sensor), sim.handle);
            }
        }
    }

    private float reading(Sim sim, int sensor) {
        float wave = (tick % 5) - 2;
        switch (sensor) {
            case BKCommSensorValueCallback.SENSOR_POWER:
                if (sim.trainer && !Float.isNaN(targetPower)) return targetPower;
                if (sim.trainer && !Float.isNaN(basicResistance)) return 100f + 2f * basicResistance;
                return 150f + 5f * wave;
            case BKCommSensorValueCallback.SENSOR_CADENCE:
                return 85f + wave;
            case BKCommSensorValueCallback.SENSOR_HR:
                return 120f + wave;
            case BKCommSensorValueCallback.SENSOR_SPEED:
                // km/h, as the app's screens show it, from the trainer's power
                return 3.6f * calcSpeedFromPower(reading(sim, BKCommSensorValueCallback.SENSOR_POWER),
                        userWeight + bikeWeight, 0.004f, 1.226f, 0.9f, 0.5f);
            default:
                return 0f;
        }
    }

    private void deviceEvent(int event, Sim sim) {
        if (deviceCallback == null) return;
        try {
            deviceCallback.deviceEvent(event, sim.id, sim.name, sim.category, discoveredDeviceList().length);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private void sensorValue(int sensor, float value, int handle) {
        if (sensorValueCallback == null) return;
        try {
            sensorValueCallback.onSensorValue(sensor, value, handle);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    private void protocolEvent(int protocol, int event) {
        if (protocolCallback == null) return;
        try {
            protocolCallback.protocolEvent(protocol, event);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
