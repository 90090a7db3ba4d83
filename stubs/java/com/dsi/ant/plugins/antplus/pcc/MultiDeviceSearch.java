// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch.MultiDeviceSearchResult;

import java.util.EnumSet;

public class MultiDeviceSearch {

    public enum RssiSupport {
        UNAVAILABLE,
        AVAILABLE,
        UNKNOWN_OLDSERVICE
    }

    public interface SearchCallbacks {
        void onDeviceFound(MultiDeviceSearchResult foundDevice);

        void onSearchStarted(RssiSupport supportsRssi);

        void onSearchStopped(RequestAccessResult reason);
    }

    public interface RssiCallback {
        void onRssiUpdate(int resultId, int rssi);
    }

    /** Without an ANT radio the search stops at once: the adapter is not found. */
    public MultiDeviceSearch(Context context, EnumSet<DeviceType> deviceTypes, SearchCallbacks callbacks,
                             RssiCallback rssiCallback) {
        callbacks.onSearchStopped(RequestAccessResult.ADAPTER_NOT_DETECTED);
    }

    public void close() {
    }
}
