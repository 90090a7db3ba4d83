// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.message.fromant;

import com.dsi.ant.message.ipc.AntMessageParcel;

public enum MessageFromAntType {
    BROADCAST_DATA(0x4E),
    ACKNOWLEDGED_DATA(0x4F),
    BURST_TRANSFER_DATA(0x50),
    CHANNEL_EVENT(0x40),
    CHANNEL_RESPONSE(0x40),
    CHANNEL_STATUS(0x52),
    CHANNEL_ID(0x51),
    ANT_VERSION(0x3E),
    CAPABILITIES(0x54),
    SERIAL_NUMBER(0x61),
    OTHER(-1);

    private final int messageId;

    MessageFromAntType(int messageId) {
        this.messageId = messageId;
    }

    public int getMessageId() {
        return messageId;
    }

    /** A channel response/event message (0x40) is an event when its initiating message id is 1. */
    public static MessageFromAntType create(AntMessageParcel parcel) {
        int id = parcel.getMessageId();
        if (id == 0x40) {
            byte[] content = parcel.getMessageContent();
            return content != null && content.length > 1 && content[1] == 1 ? CHANNEL_EVENT : CHANNEL_RESPONSE;
        }
        for (MessageFromAntType type : values()) {
            if (type.messageId == id) return type;
        }
        return OTHER;
    }
}
