package com.dsi.ant.message.fromant;

import com.dsi.ant.message.EventCode;
import com.dsi.ant.message.MessageUtils;

/**
 * Message notifying the client of an event that has occurred on one of its RF channels.
 *
 */
public class ChannelEventMessage extends AntMessageFromAnt
{
    private static final MessageFromAntType MY_TYPE = MessageFromAntType.CHANNEL_EVENT;

    private final int mRawEventCode;
    private final EventCode mEventCode;

    /**
     * Parsed eagerly, so content must reach index 2, the event code byte, or construction fails.
     */
    protected ChannelEventMessage(byte[] content)
    {
        super(content);

        // see ANT Message Protocol and Usage document for byte definitions.
        mRawEventCode = MessageUtils.numberFromByte(mMessageContent, 2);
        // The raw value is kept beside the mapped code so toString can print both, the code
        // followed by its hex value.
        mEventCode = EventCode.create(mRawEventCode);
    }

    @Override
    public String toString()
    {
        return new StringBuilder(toStringHeader())
                .append("\n  ")
                .append("Event Code=")
                .append(mEventCode)
                .append(" (")
                .append(MessageUtils.getHexString(mRawEventCode))
                .append(")")
                .toString();
    }

    @Override
    public MessageFromAntType getMessageType()
    {
        return MY_TYPE;
    }

}
