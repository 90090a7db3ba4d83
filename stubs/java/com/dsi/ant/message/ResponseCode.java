// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.message;

public enum ResponseCode {
    RESPONSE_NO_ERROR(0),
    CHANNEL_IN_WRONG_STATE(21),
    CHANNEL_NOT_OPENED(22),
    CHANNEL_ID_NOT_SET(24),
    CLOSE_ALL_CHANNELS(25),
    TRANSFER_IN_PROGRESS(31),
    TRANSFER_SEQUENCE_NUMBER_ERROR(32),
    TRANSFER_IN_ERROR(33),
    INVALID_MESSAGE(40),
    INVALID_NETWORK_NUMBER(41),
    INVALID_LIST_ID(48),
    INVALID_SCAN_TX_CHANNEL(49),
    INVALID_PARAMETER_PROVIDED(51),
    UNKNOWN(-1);

    private final int rawValue;

    ResponseCode(int rawValue) {
        this.rawValue = rawValue;
    }

    public int getRawValue() {
        return rawValue;
    }

    public static ResponseCode create(int rawValue) {
        for (ResponseCode value : values()) {
            if (value.rawValue == rawValue) return value;
        }
        return UNKNOWN;
    }
}
