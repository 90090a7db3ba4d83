// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum RequestStatus {
    SUCCESS,
    FAIL_ALREADY_BUSY_EXTERNAL,
    FAIL_DEVICE_COMMUNICATION_FAILURE,
    FAIL_DEVICE_TRANSMISSION_LOST,
    FAIL_PLUGINS_SERVICE_VERSION,
    FAIL_NOT_SUPPORTED,
    UNRECOGNIZED
}
