// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dsi.ant.channel.AntChannelProvider;

public class AntService {
    public AntService(IBinder binder) {
    }

    /** No ANT radio service to bind to. */
    public static boolean bindService(Context context, ServiceConnection connection) {
        return false;
    }

    public static int getVersionCode(Context context) {
        return 0;
    }

    public AntChannelProvider getChannelProvider() throws RemoteException {
        return new AntChannelProvider();
    }
}
