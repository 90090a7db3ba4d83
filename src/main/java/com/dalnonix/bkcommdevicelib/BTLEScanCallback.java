/*
 * Subclasses run the platform BLE scan in startScan and stopScan and report scan events and
 * results to native code through the two native methods, passing _delegate back each time.
 * checkBluetooth runs the start checks in a fixed order: BLE support, then an enabled adapter,
 * then permissions by Android version. The first check that fails decides the code.
 */
package com.dalnonix.bkcommdevicelib;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

/**
 * Base of the BLE scanners the native library drives. _delegate is the native scanner the events go
 * back to; _scanError keeps the last start check (a BKCommDeviceBinding.PROTOCOL_* code).
 */
public abstract class BTLEScanCallback {

    /**
     * Event codes passed to btleEventCb.
     */
    public static final int BTLE_EVENT_SCAN_STARTED = 1;
    public static final int BTLE_EVENT_SCAN_FAILED = 2;

    /**
     * Native scanner handle, passed back unchanged in each native call.
     */
    protected long _delegate;
    protected Context _context;
    protected int _scanError;

    public abstract void startScan(Context context, BluetoothAdapter adapter);

    public abstract void stopScan(BluetoothAdapter adapter);

    /**
     * 0 when a BLE scan can start, else the BKCommDeviceBinding.PROTOCOL_* code that stops it.
     */
    public int checkBluetooth(Context context) {
        // Checked first, so a device without BLE reports not supported even when its adapter is
        // off.
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return BKCommDeviceBinding.PROTOCOL_VERSION_NOT_SUPPORTED;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        // A missing adapter and a switched-off one both give PROTOCOL_NOT_AVAILABLE.
        if (adapter == null || !adapter.isEnabled()) {
            return BKCommDeviceBinding.PROTOCOL_NOT_AVAILABLE;
        }
        // Android 12 and later need both BLUETOOTH_SCAN and BLUETOOTH_CONNECT, and location is not
        // checked there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) != PackageManager.PERMISSION_GRANTED
                    || context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return BKCommDeviceBinding.PROTOCOL_PERMISSION_BLUETOOTH_DENIED;
            }
        } else {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return BKCommDeviceBinding.PROTOCOL_PERMISSION_LOCATION_DENIED;
            }
            LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Location counts as off only when both providers are off; a missing LocationManager
            // skips this check.
            if (location != null && !location.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && !location.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                return BKCommDeviceBinding.PROTOCOL_LOCATION_DISABLED;
            }
        }
        return BKCommDeviceBinding.PROTOCOL_NO_ERROR;
    }

    protected native void btleEventCb(long delegate, int event);

    /**
     * Hands one scan result with its signal strength, scan record and raw payload bytes to the
     * native scanner.
     */
    protected native void cppOnScanResult(long delegate, Context context, BluetoothDevice device, int rssi,
                                          ScanRecord scanRecord, byte[] payload);
}
