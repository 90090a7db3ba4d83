// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.message;

public class ChannelId {
    private final int deviceNumber;
    private final int deviceType;
    private final int transmissionType;

    public ChannelId(int deviceNumber, int deviceType, int transmissionType) {
        this.deviceNumber = deviceNumber;
        this.deviceType = deviceType;
        this.transmissionType = transmissionType;
    }

    /** From a Channel ID message: device number (2 bytes), device type, transmission type. */
    public ChannelId(byte[] content, int offset) {
        this((int) MessageUtils.numberFromBytes(content, offset, 2), MessageUtils.numberFromByte(content, offset + 2),
                MessageUtils.numberFromByte(content, offset + 3));
    }

    @Override
    public String toString() {
        return "Channel ID: device number=" + deviceNumber + ", device type=" + deviceType
                + ", transmission type=" + transmissionType;
    }
}
