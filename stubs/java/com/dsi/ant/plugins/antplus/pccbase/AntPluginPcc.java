// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.plugins.antplus.pccbase;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

public abstract class AntPluginPcc {

    public interface IPluginAccessResultReceiver<T extends AntPluginPcc> {
        void onResultReceived(T result, RequestAccessResult resultCode, DeviceState initialDeviceState);
    }

    public interface IDeviceStateChangeReceiver {
        void onDeviceStateChange(DeviceState newDeviceState);
    }

    /** No ANT+ plugins installed. */
    public static int getInstalledPluginsVersionNumber(Context context) {
        return -1;
    }

    /** Answers an access request: without an ANT radio, the adapter is not found. */
    protected static <T extends AntPluginPcc> PccReleaseHandle<T> noAdapter(IPluginAccessResultReceiver<T> resultReceiver) {
        resultReceiver.onResultReceived(null, RequestAccessResult.ADAPTER_NOT_DETECTED, DeviceState.DEAD);
        return new PccReleaseHandle<T>();
    }

    public void releaseAccess() {
    }
}
