/*
 * Declares the listener for sensor readings. onSensorValue gets a SENSOR_* kind numbered 1 through
 * 15, the reading as a float and a device id. setSensorValueCallback in the binding passes an
 * instance to native code.
 */
package com.dalnonix.bkcommdevicelib;

import android.os.RemoteException;

public interface BKCommSensorValueCallback {

    final static int SENSOR_POWER = 1;
    final static int SENSOR_SPEED = 2;
    final static int SENSOR_CADENCE = 3;
    final static int SENSOR_HR = 4;
    final static int SENSOR_RSSI = 5;
    final static int SENSOR_BATTERY = 6;

    final static int SENSOR_TARGET_POWER = 7;
    final static int SENSOR_GEAR_RATIO = 8;
    final static int SENSOR_BASIC_RESISTANCE = 9;
    final static int SENSOR_RAW_POWER = 10;

    final static int SENSOR_SIGNAL_QUALITY = 11;
    final static int SENSOR_WHEEL_REVOLUTIONS = 12;
    final static int SENSOR_REAR_GEAR = 13;
    final static int SENSOR_FRONT_GEAR = 14;
    final static int SENSOR_ERG_MODE = 15;

    void onSensorValue(int sensors, float value, int dev_id) throws RemoteException;
}
