// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.channel;

public enum ChannelNotAvailableReason {
    UNKNOWN,
    ALL_CHANNELS_IN_USE,
    ANT_DISABLED_AIRPLANE_MODE_ON,
    ANT_DISABLED_BLUETOOTH_OFF,
    NETWORK_NOT_AVAILABLE,
    NO_ADAPTERS_EXIST
}
