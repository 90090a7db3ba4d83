/*
 * Declares the listener that receives device events, plus two code sets: DEV_* categories as
 * separate bit flags and DEVICE_EVENT_* kinds numbered 1 through 6. deviceEvent may throw
 * RemoteException.
 */
package com.dalnonix.bkcommdevicelib;

import android.os.RemoteException;

public interface BKCommDeviceCallback {

    final static int DEV_UNKNOWN = 0;
    final static int DEV_TRAINER = 0x01;
    final static int DEV_POWERMETER = 0x02;
    final static int DEV_SPEED = 0x04;
    final static int DEV_CADENCE = 0x08;
    /**
     * Combines two flags: 0x04 | 0x08 = 0x0C.
     */
    final static int DEV_SPEED_CADENCE = DEV_SPEED | DEV_CADENCE;
    final static int DEV_HR = 0x10;
    final static int DEV_TRAINER_DFU_LEGACY = 0x20;
    final static int DEV_TRAINER_DFU_SECURE = 0x40;


    final static int DEVICE_EVENT_DISCOVERED = 1;
    final static int DEVICE_EVENT_UPDATED = 2;
    final static int DEVICE_EVENT_CONNECTED = 3;
    final static int DEVICE_EVENT_DISCONNECTED = 4;
    final static int DEVICE_EVENT_CONNECTION_FAILED = 5;
    final static int DEVICE_EVENT_LOADED = 6;
    
    /// Device Events
    void deviceEvent(int events, String id, String name, int category, int totalDevices) throws RemoteException;

}
