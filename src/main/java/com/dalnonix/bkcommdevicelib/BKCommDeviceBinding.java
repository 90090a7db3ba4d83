/*
 * Wraps one native library instance so Java code can manage protocols, scan for and connect to
 * devices, read device details, send settings and commands, and register listeners. The static
 * block loads the shared library before any native method can run. The constructor then creates
 * the native instance once and keeps its handle. Every public method forwards its arguments
 * unchanged to a matching private native method, passing that handle first, so all calls on one
 * object act on the same native state. Devices are named by plain int arguments that pass straight
 * through.
 */
package com.dalnonix.bkcommdevicelib;

import android.content.Context;

/**
 * Java binding to the native BKCommDeviceLib library.
 */
public class BKCommDeviceBinding implements IBKCommDevice {

    /**
     * Command codes for sendDalnonixCommand. All of them lie in 65..255, so each fits in one unsigned
     * byte.
     */
    public static final int DALNONIX_COMMAND_CONVERSION_ANTPLUS = 66;
    public static final int DALNONIX_COMMAND_CONVERSION_ANTPRIVATE = 65;
    public static final int DALNONIX_COMMAND_DFU_MODE = 243;
    public static final int DALNONIX_COMMAND_LOCK = 255;
    public static final int DALNONIX_COMMAND_UNLOCK = 192;

    /**
     * Configuration kinds, numbered 0 through 10. deviceSupportsConfig forwards one as its config
     * argument, and setConfigValue and setMaxPowerConfig forward their first argument in the
     * native configType position.
     */
    public static final int CONFIG_TARGET_POWER = 0;
    public static final int CONFIG_BASIC_RESISTANCE = 1;
    public static final int CONFIG_WIND_COEFFICENT = 2;
    public static final int CONFIG_WIND_SPEED = 3;
    public static final int CONFIG_WIND_DRAFTING = 4;
    public static final int CONFIG_TRACK_SLOPE = 5;
    public static final int CONFIG_TRACK_RESISTANCE = 6;
    public static final int CONFIG_USER_WEIGHT = 7;
    public static final int CONFIG_BIKE_WEIGHT = 8;
    public static final int CONFIG_WHEEL_DIAMETER = 9;
    public static final int CONFIG_GEAR_RATIO = 10;

    /**
     * Status codes numbered 0 through 9. The no-argument device-list methods pass
     * PROTOCOL_NO_ERROR, that is 0, as their filter.
     */
    public static final int PROTOCOL_NO_ERROR = 0;
    public static final int PROTOCOL_NOT_FOUND = 1;
    public static final int PROTOCOL_NOT_AVAILABLE = 2;
    public static final int PROTOCOL_VERSION_NOT_SUPPORTED = 3;
    public static final int PROTOCOL_PERMISSION_LOCATION_DENIED = 4;
    public static final int PROTOCOL_PERMISSION_BLUETOOTH_DENIED = 5;
    public static final int PROTOCOL_MISSING_USB_SERVICE = 6;
    public static final int PROTOCOL_MISSING_ANT_SERVICE = 7;
    public static final int PROTOCOL_MISSING_ANTPLUS_PLUGIN = 8;
    public static final int PROTOCOL_LOCATION_DISABLED = 9;

    // Native instance pointer returned by cppCtor
    private long handler;

    /**
     * Creates the native instance for the given context and returns its address as a long, which
     * the constructor stores in handler. Every other native method here takes that value as its
     * first argument.
     */
    private native long cppCtor(Context context);

    private native void cppDeviceSetEventCallback(long handler, Object obj);

    private native void cppProtocolSetEventCallback(long handler, Object obj);

    private native void cppSetLogCallback(long handler, Object obj);

    private native void cppSetLogLevel(long handler, int logLevel);

    private native boolean cppHasProtocol(long handler, int protocol);

    private native void cppAddProtocol(long handler, int protocol);

    private native void cppRemoveProtocol(long handler, int protocol);

    private native void cppEnableProtocol(long handler, int protocol);

    private native void cppDisableProtocol(long handler, int protocol);

    private native boolean cppIsProtocolAvailable(long handler, int protocol);

    private native boolean cppIsProtocolEnabled(long handler, int protocol);

    private native boolean cppIsScanning(long handler);

    private native void cppStartScan(long handler);

    private native void cppStopScan(long handler);

    private native void cppSetScanningTimeout(long handler, int timeout);

    private native int[] cppDiscoveredDeviceList(long handler, int filter);

    private native int[] cppConnectedDeviceList(long handler, int filter);

    private native void cppRemoveDisconnectedDevices(long handler);

    private native void cppDeviceConnect(long handler, int deviceHandler);

    private native void cppDeviceDisconnect(long handler, int deviceHandler);

    private native void cppFlushDeviceCache(long handler);

    private native String cppDeviceBtleId(long handler, int deviceHandler);

    private native String cppDeviceBtleName(long handler, int deviceHandler);

    private native String cppDeviceName(long handler, int deviceHandler);

    private native String cppDeviceManufacturerName(long handler, int deviceHandler);

    private native String cppDeviceSerialNumber(long handler, int deviceHandler);

    private native String cppDeviceFirmwareVersion(long handler, int deviceHandler);

    private native int cppDeviceRSSI(long handler, int device);

    private native int cppDeviceManufacturer(long handler, int deviceHandler);

    private native int cppDeviceModel(long handler, int deviceHandler);

    private native int cppScanError(long handler, int device);

    private native int cppDeviceCategory(long handler, int deviceHandler);

    private native int cppDeviceGearsNumber(long handler, int deviceHandler);

    private native boolean cppDeviceSupportsConfig(long handler, int deviceHandler, int config);

    private native boolean cppDeviceHasBtle(long handler, int deviceHandler);

    private native boolean cppDeviceHasAnt(long handler, int deviceHandler);

    private native boolean cppDeviceHasSensor(long handler, int deviceHandler, int sensor);

    private native float cppCalcSpeedFromPower(long handler, float power, float userWeight, float bikeWeight, float slopeRatio, float windSpeed, float windCoeff);

    private native void cppSendDalnonixCommand(long handler, int deviceHandler, int command);

    private native void cppSetConfigValue(long handler, int configType, float value);

    private native void cppSetMaxPowerConfig(long handler, int configType, float maxPower, int id);

    private native void cppSensorValueCallback(long handler, Object obj);

    private native String cppDeviceId(long handler, int deviceHandler);

    private native boolean cppDeviceIsActive(long handler, int deviceHandler);

    private native String cppSaveUserPreferences(long handler);

    private native void cppEnableRawValues(long handler, boolean enable);

    private native void cppLoadUserPreferences(long handler, String preferences);

    private native void cppAddDevicetoUserPreferences(long handler, int deviceHandler);

    private native void cppRemoveDeviceFromUserPreferences(long handler, int deviceHandler);

    // Load shared library.
    static {
        // Runs once when the class is initialized, before any constructor, so the native methods
        // are bound by the time cppCtor is called. If the library cannot be loaded, class
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("BKCommDeviceLib");
    }

    public BKCommDeviceBinding(Context context) {
        // handler is assigned only here and never changed, so all later calls reach the instance
        // made for this context.
        handler = cppCtor(context);
    }


    /**
     * The listener is handed to native code as a plain Object, so its type is held only by this
     * method's signature.
     */
    public void setDeviceCallback(BKCommDeviceCallback callback) {
        cppDeviceSetEventCallback(handler, callback);
    }

    public void setProtocolCallback(BKCommProtocolCallback callback) {
        cppProtocolSetEventCallback(handler, callback);
    }

    public void setLogCallback(BTLEGattCallback callback) {
        cppSetLogCallback(handler, callback);
    }

    public void setLogLevel(int logLevel) {
        cppSetLogLevel(handler, logLevel);
    }

    public boolean hasProtocol(int protocol) {
        return cppHasProtocol(handler, protocol);
    }

    public void addProtocol(int protocol) {
        cppAddProtocol(handler, protocol);
    }

    public void removeProtocol(int protocol) {
        cppRemoveProtocol(handler, protocol);
    }

    public void enableProtocol(int protocol) {
        cppEnableProtocol(handler, protocol);
    }

    public void disableProtocol(int protocol) {
        cppDisableProtocol(handler, protocol);
    }

    public boolean isProtocolAvailable(int protocol) {
        return cppIsProtocolAvailable(handler, protocol);
    }

    public boolean isProtocolEnabled(int protocol) {
        return cppIsProtocolEnabled(handler, protocol);
    }

    public boolean isScanning() {
        return cppIsScanning(handler);
    }

    public void startScan() {
        cppStartScan(handler);
    }

    public void stopScan() {
        cppStopScan(handler);
    }

    /**
     * secs reaches the native side unchanged as timeout, with no range check in Java.
     */
    public void setScanningTimeout(int secs) {
        cppSetScanningTimeout(handler, secs);
    }

    /**
     * Passes the constant 0 (PROTOCOL_NO_ERROR) as the filter, so this returns the same as
     * discoveredDeviceList(0). The array comes straight from native code.
     */
    public int[] discoveredDeviceList() {
        return cppDiscoveredDeviceList(handler, PROTOCOL_NO_ERROR);
    }

    /**
     * Same as connectedDeviceList(0), with filter value 0 taken from PROTOCOL_NO_ERROR.
     */
    public int[] connectedDeviceList() {
        return cppConnectedDeviceList(handler, PROTOCOL_NO_ERROR);
    }

    /**
     * Any int is forwarded as the filter unchanged.
     */
    public int[] discoveredDeviceList(int protocol) {
        return cppDiscoveredDeviceList(handler, protocol);
    }

    public int[] connectedDeviceList(int protocol) {
        return cppConnectedDeviceList(handler, protocol);
    }

    public void removeDisconnectedDevices() {
        cppRemoveDisconnectedDevices(handler);
    }

    public void deviceConnect(int deviceHandler) {
        cppDeviceConnect(handler, deviceHandler);
    }

    public void deviceDisconnect(int deviceHandler) {
        cppDeviceDisconnect(handler, deviceHandler);
    }

    public void flushDeviceCache() {
        cppFlushDeviceCache(handler);
    }

    public String deviceBtleId(int deviceHandler) {
        return cppDeviceBtleId(handler, deviceHandler);
    }

    public String deviceBtleName(int deviceHandler) {
        return cppDeviceBtleName(handler, deviceHandler);
    }


    public String deviceName(int deviceHandler) {
        return cppDeviceName(handler, deviceHandler);
    }

    public String deviceManufacturerName(int deviceHandler) {
        return cppDeviceManufacturerName(handler, deviceHandler);
    }

    public String deviceSerialNumber(int deviceHandler) {
        return cppDeviceSerialNumber(handler, deviceHandler);
    }

    public String deviceFirmwareVersion(int deviceHandler) {
        return cppDeviceFirmwareVersion(handler, deviceHandler);
    }

    public int deviceRSSI(int deviceHandler) {
        return cppDeviceRSSI(handler, deviceHandler);
    }

    public int deviceManufacturer(int deviceHandler) {
        return cppDeviceManufacturer(handler, deviceHandler);
    }

    public int deviceModel(int deviceHandler) {
        return cppDeviceModel(handler, deviceHandler);
    }
    
    /**
     * e is forwarded in the native argument that the declaration names device, the same slot the
     * other per-device methods fill with deviceHandler.
     */
    public int scanError(int e) {
        return cppScanError(handler, e);
    }

    public int deviceCategory(int deviceHandler) {
        return cppDeviceCategory(handler, deviceHandler);
    }

    public int deviceGearsNumber(int deviceHandler) {
        return cppDeviceGearsNumber(handler, deviceHandler);
    }

    /**
     * configType is forwarded as the native config argument.
     */
    public boolean deviceSupportsConfig(int deviceHandler, int configType) {
        return cppDeviceSupportsConfig(handler, deviceHandler, configType);
    }

    public boolean deviceHasSensor(int deviceHandler, int sensor) {
        return cppDeviceHasSensor(handler, deviceHandler, sensor);
    }

    public boolean deviceHasBtle(int deviceHandler) {
        return cppDeviceHasBtle(handler, deviceHandler);
    }

    public boolean deviceHasAnt(int deviceHandler) {
        return cppDeviceHasAnt(handler, deviceHandler);
    }

    /**
     * Arguments pass through unchanged and in order. The native declaration names them userWeight,
     * bikeWeight, slopeRatio, windSpeed and windCoeff, and no scaling or unit change is applied on
     * the Java side.
     */
    public float calcSpeedFromPower(float powerWatts, float totalWeightKilos,
                                    float bikeWeightKilos, float slopePerc, float windSpeedKmh, float windCoeff1) {
        return cppCalcSpeedFromPower(handler, powerWatts, totalWeightKilos,
                bikeWeightKilos, slopePerc, windSpeedKmh, windCoeff1);
    }

    /**
     * command takes one of the DALNONIX_COMMAND_* codes.
     */
    public void sendDalnonixCommand(int deviceHandler, int command) {
        // The int is forwarded without any check here, so the caller keeps it within the listed
        // codes.
        cppSendDalnonixCommand(handler, deviceHandler, command);
    }

    /**
     * computerHandler is forwarded in the native configType position, and value follows as the
     * float setting.
     */
    public void setConfigValue(int computerHandler, float value) {
        cppSetConfigValue(handler, computerHandler, value);
    }

    /**
     * computerHandler fills the native configType slot, and maxPower and id follow in that order.
     */
    public void setMaxPowerConfig(int computerHandler, float maxPower, int id) {
        cppSetMaxPowerConfig(handler, computerHandler, maxPower, id);
    }

    /**
     * The listener is passed to native code as a plain Object, like the other callback setters.
     */
    public void setSensorValueCallback(BKCommSensorValueCallback callback) {
        cppSensorValueCallback(handler, callback);
    }

    public String deviceId(int deviceHandler) {
        return cppDeviceId(handler, deviceHandler);
    }

    public boolean deviceIsActive(int deviceHandler) {
        return cppDeviceIsActive(handler, deviceHandler);
    }

    /**
     * Returns the String that native code builds for the current preferences.
     */
    public String saveUserPreferences() {
        return cppSaveUserPreferences(handler);
    }

    /**
     * Only forwards the flag; no Java field changes.
     */
    public void enableRawValues(boolean enable) {
        cppEnableRawValues(handler, enable);
    }

    /**
     * No parsing or null check happens in Java; the String goes to native code as is.
     */
    public void loadUserPreferences(String preferences) {
        cppLoadUserPreferences(handler, preferences);
    }

    /**
     * Forwards the device handle; the Java side keeps no list of preferred devices.
     */
    public void addDevicetoUserPreferences(int deviceHandler) {
        cppAddDevicetoUserPreferences(handler, deviceHandler);
    }

    public void removeDeviceFromUserPreferences(int deviceHandler) {
        cppRemoveDeviceFromUserPreferences(handler, deviceHandler);
    }
}
