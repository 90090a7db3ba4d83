// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.message;

import com.dsi.ant.message.fromant.DataMessage;

import java.util.Arrays;

public class ExtendedData {
    private final byte[] data;

    /** The bytes after the 8-byte payload of a data message (its content starts with the channel number). */
    public ExtendedData(DataMessage message) {
        byte[] content = message.getMessageContent();
        int start = 9;
        data = content.length > start ? Arrays.copyOfRange(content, start, content.length) : new byte[0];
    }

    public static boolean hasExtendedData(DataMessage message) {
        return message.getMessageContent().length > 9;
    }

    @Override
    public String toString() {
        return "Extended data " + MessageUtils.getHexString(data);
    }
}
