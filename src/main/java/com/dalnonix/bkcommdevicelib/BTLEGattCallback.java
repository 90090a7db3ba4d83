package com.dalnonix.bkcommdevicelib;

import android.bluetooth.BluetoothGattCallback;

/**
 * GATT callback handed to the native library (BKCommDeviceBinding.setLogCallback); the native code
 * drives it.
 */
public class BTLEGattCallback extends BluetoothGattCallback {
}
