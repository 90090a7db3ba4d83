// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.message;

public enum ChannelState {
    UNASSIGNED(0),
    ASSIGNED(1),
    SEARCHING(2),
    TRACKING(3),
    UNKNOWN(-1);

    private final int rawValue;

    ChannelState(int rawValue) {
        this.rawValue = rawValue;
    }

    public int getRawValue() {
        return rawValue;
    }

    public static ChannelState create(int rawValue) {
        for (ChannelState value : values()) {
            if (value.rawValue == rawValue) return value;
        }
        return UNKNOWN;
    }
}
