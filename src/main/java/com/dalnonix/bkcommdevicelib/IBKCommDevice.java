/*
 * Declares the full surface of the device library: scanning and discovery, per-device queries,
 * connection and control, preferences and protocol management, callback registration, and one
 * speed calculation. Nearly every query and control call takes an int device id and returns a
 * single value, so callers identify devices only by these ints, as returned in the arrays from the
 * discovered and connected list methods.
 */
package com.dalnonix.bkcommdevicelib;

public interface IBKCommDevice {
	// Device Discovery
	public void startScan();
	public void stopScan();
	public boolean isScanning();
	public void flushDeviceCache();
	public void removeDisconnectedDevices();
	public int deviceCategory(int deviceId);
	public int scanError(int deviceId);
	public void setScanningTimeout(int timeout);
	/**
	 * Each list method has an overload taking an int category, so callers can fetch all ids or a
	 * filtered subset.
	 */
	public int[] discoveredDeviceList();
	public int[] discoveredDeviceList(int deviceCategory);
	public int[] connectedDeviceList();
	public int[] connectedDeviceList(int deviceCategory);

	// Device Information
	public String deviceName(int deviceId);
	public String deviceId(int deviceId);
	public String deviceManufacturerName(int deviceId);
	public String deviceBtleName(int deviceId);
	public String deviceBtleId(int deviceId);
	public String deviceSerialNumber(int deviceId);
	public String deviceFirmwareVersion(int deviceId);
	public int deviceManufacturer(int deviceId);
	public int deviceModel(int deviceId);
	public boolean deviceHasBtle(int deviceId);
	public boolean deviceHasAnt(int deviceId);
	public boolean deviceHasSensor(int deviceId, int sensorType);
	public int deviceGearsNumber(int deviceId);
	public boolean deviceIsActive(int deviceId);
	public int deviceRSSI(int deviceId);
	public boolean deviceSupportsConfig(int deviceId, int config);

	// Device Control
	public void deviceConnect(int deviceId);
	public void deviceDisconnect(int deviceId);
	public void addDevicetoUserPreferences(int deviceId);
	public void removeDeviceFromUserPreferences(int deviceId);
	public void sendDalnonixCommand(int deviceId, int command);
	public void setConfigValue(int config, float value);
	public void setMaxPowerConfig(int deviceId, float power, int freeNum);

	// Device Configuration
	public String saveUserPreferences();
	/**
	 * Takes a String, the same type saveUserPreferences returns, so saved preferences can be
	 * passed straight back in.
	 */
	public void loadUserPreferences(String prefs);
	public void setLogLevel(int logLevel);
	public void addProtocol(int protocol);
	public void removeProtocol(int protocol);
	public boolean hasProtocol(int protocol);
	public void enableProtocol(int protocol);
	public void disableProtocol(int protocol);
	public boolean isProtocolEnabled(int protocol);
	public boolean isProtocolAvailable(int protocol);
	public void enableRawValues(boolean value);

	// Dalnonix Device callbacks
	public void setDeviceCallback(BKCommDeviceCallback cb);
	public void setSensorValueCallback(BKCommSensorValueCallback cb);
	public void setProtocolCallback(BKCommProtocolCallback cb);

    /**
     * The only member that takes neither a device id nor a callback; it computes a float from six
     * float inputs.
     */
    public float calcSpeedFromPower(float power, float mass, float rr_coef, float air_density, float drag_coef, float frontal_area);
}
