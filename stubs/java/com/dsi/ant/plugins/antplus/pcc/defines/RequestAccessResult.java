// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum RequestAccessResult {
    SUCCESS,
    USER_CANCELLED,
    CHANNEL_NOT_AVAILABLE,
    OTHER_FAILURE,
    DEPENDENCY_NOT_INSTALLED,
    DEVICE_ALREADY_IN_USE,
    SEARCH_TIMEOUT,
    ALREADY_SUBSCRIBED,
    BAD_PARAMS,
    ADAPTER_NOT_DETECTED,
    UNRECOGNIZED
}
