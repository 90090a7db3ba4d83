package com.dalnonix.bkcommdevicelib;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lollipop-and-later scanner built on BluetoothLeScanner and ScanCallback. It reports through
 * btleEventCb and cppOnScanResult using the _delegate and _context fields of the base class.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public final class BTLEScanCallbackLollypop extends BTLEScanCallback {

    /**
     * Set only after a start attempt has run on the main looper, and cleared by stopScan. The
     * five-minute restart does nothing while it is false.
     */
    private boolean _isScanning = false;
    private Context _jContext = null;
    private BluetoothAdapter _adapter = null;
    private ScanCallback scanCallback;
    private final Handler _mainHandler = new Handler(Looper.getMainLooper());

    public BTLEScanCallbackLollypop() {

        // One callback instance is kept for the object's lifetime, because stopScan must pass the
        // same instance that startScan registered.
        scanCallback = new ScanCallback() {
            @Override
            public void onScanFailed(int errorCode) {
                super.onScanFailed(errorCode);
                Log.w("BKComm","onScanFailed(" + errorCode + ")");
                btleEventCb(_delegate, BTLE_EVENT_SCAN_FAILED);
            }

            /*
             * @ingroup Scanner
             * @brief Callback when a BLE advertisement has been found.
             *
             * @param callbackType Determines how this callback was triggered.<br>
             * Could be one of {@link ScanSettings#CALLBACK_TYPE_ALL_MATCHES}, {@link ScanSettings#CALLBACK_TYPE_FIRST_MATCH} or
             * {@link ScanSettings#CALLBACK_TYPE_MATCH_LOST}<br>
             *
             * @param result A Bluetooth LE scan result
             */

            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                super.onScanResult(callbackType, result);

                ScanRecord scanRecord = result.getScanRecord();
                // Results with no record, no device name or an empty raw record are dropped before
                // any filtering.
                if ((scanRecord == null) || (scanRecord.getDeviceName() == null) ||
                    (scanRecord.getBytes() == null) || (scanRecord.getBytes().length == 0))
                    return;

                // Only report devices advertising services or manufacturer data
                if (( (scanRecord.getServiceUuids() != null) && !(scanRecord.getServiceUuids().isEmpty()) ) ||
                        (scanRecord.getManufacturerSpecificData().size() != 0)) {

                    byte[] payload = null;
                    // Only devices named exactly "M3" forward a payload: the first
                    // manufacturer-specific entry. All other devices are reported with a null
                    // payload.
                    if (scanRecord.getDeviceName().equals("M3")) {
                        SparseArray d = scanRecord.getManufacturerSpecificData();
                        if (d != null && d.size() > 0) {
                            payload = (byte[]) d.valueAt(0);
                            Log.v("BKComm","Advertising payload received: " + Arrays.toString(payload));
                        }
                    }

                    // Report the scan result
                    cppOnScanResult(_delegate, _context, result.getDevice(), result.getRssi(), scanRecord, payload /* advertising custom payload for M3 */);
                }
        }};
    }

    /*
     * @ingroup Scanner
     * @brief Starts the BLE scanner and restarts it every 5 minutes while scanning
     *
     * @param jContext Used to check Bluetooth state and permissions<br>
     * @param adapter Bluetooth adapter used to get the LE scanner<br>
     *
     * @see onScanResult()
     */

    @Override
    public void startScan(final Context jContext, final BluetoothAdapter adapter) {

        // Scanning is started from the main thread, posted as a message
        // to its looper

        _jContext = jContext;
        _adapter = adapter;
        Handler jHandler = _mainHandler;
        jHandler.post(new Runnable() {
            @Override
            public void run() {

                // Check current BLE status (possible error codes)
                int ret = checkBluetooth(jContext);

                // Stored before the check so the error code stays readable whether or not the scan
                // starts. Any nonzero code aborts the start.
                _scanError = ret;
                if (ret != 0) {
                    btleEventCb(_delegate, BTLE_EVENT_SCAN_FAILED);
                    return;
                }

                // Get BluetoothLeScanner object
                try {

                    BluetoothLeScanner le = adapter.getBluetoothLeScanner();
                    if (le == null) {
                        Log.w("BKComm","Failed to get Bluetooth LE Scanner");
                        // Send error
                        btleEventCb(_delegate, BTLE_EVENT_SCAN_FAILED);
                        // DO NOT return, continue to trigger callbacks...
                    }

                    // No filters and zero report delay, so every advertisement is delivered to
                    // onScanResult as soon as it is seen.
                    ArrayList<ScanFilter> filters = new ArrayList<ScanFilter>(); // Empty filter, scan all
                    ScanSettings.Builder builder = new ScanSettings.Builder();
                    // Callback type, match mode and match count are only set on API 23 and above.
                    // Below that, only scan mode and report delay are set.
                    if (Build.VERSION.SDK_INT >= 23) { // Android 6.0+
                        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);		// get all matches
                        builder.setMatchMode(ScanSettings.MATCH_MODE_AGGRESSIVE);     // match even with weak signals
                        builder.setNumOfMatches(ScanSettings.MATCH_NUM_MAX_ADVERTISEMENT);    // get max number of advertisements
                    }
                    builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY);
                    builder.setReportDelay(0);		// Report results immediately
                    if (le != null) le.startScan(filters, builder.build(), scanCallback);
                }
                catch(Exception e) {
                    Log.e("BKComm","Failed to start Bluetooth scan: " + e.getMessage());
                    btleEventCb(_delegate, BTLE_EVENT_SCAN_FAILED);
                }

                // Inform up that scanning has just started...
                btleEventCb(_delegate, BTLE_EVENT_SCAN_STARTED);
                _isScanning = true;
            }
        });

        // Restart the scan after 5 minutes
        Handler mainHandler = _mainHandler;
        // Every startScan call queues one restart. Because the restart calls startScan again, the
        // scan cycles every 300000 ms (5 minutes) until stopScan clears _isScanning.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!_isScanning) return;

                // stop current scan...
                stopScan(_adapter);
                startScan(_jContext, _adapter);
            }
        }, 300000);

    }

    /*
     * @ingroup Scanner
     * @brief Stops the current BLE scan
     */

    @Override
    public void stopScan(BluetoothAdapter adapter) {

        // Cleared first, so a pending restart stays idle even when the scanner cannot be obtained
        // below.
        _isScanning = false;
        _mainHandler.removeCallbacksAndMessages(null);

        BluetoothLeScanner le = adapter.getBluetoothLeScanner();
        if (le==null) {
            Log.w("BKComm","Failed to get Bluetooth LE Scanner");
            return;
        }
        le.stopScan(scanCallback);
    }

}
