package com.dsi.ant.message.fromant;

import com.dsi.ant.message.ChannelState;
import com.dsi.ant.message.ChannelType;
import com.dsi.ant.message.MessageUtils;

/**
 * This message reports the status of the specified RF channel.<br>
 * For more information on incoming ANT messages, refer to the ANT Message<br>
 * Protocol and Usage document.
 *
 */
public class ChannelStatusMessage extends AntMessageFromAnt
{
    private static final MessageFromAntType MY_TYPE = MessageFromAntType.CHANNEL_STATUS;

    private final ChannelType mChannelType;
    private final ChannelState mChannelState;

    protected ChannelStatusMessage(byte[] content)
    {
        super(content);

        // Both helpers read mMessageContent, so they can only run after the super constructor has
        // stored it.
        mChannelType = ChannelType.create(findChannelType());
        mChannelState = ChannelState.create(findChannelState());
    }

    @Override
    public String toString()
    {
        return new StringBuilder(toStringHeader())
                .append("\n  ")
                .append("Type=")
                .append(mChannelType)
                .append("\n  ")
                .append("State=")
                .append(mChannelState)
                .toString();
    }

    /**
     * Mask 3 with shift 0 keeps the two lowest bits of byte 1. Bits 2 and 3 are read by neither
     * helper.
     */
    private int findChannelState()
    {
        // see ANT Message Protocol and Usage document for byte definitions.
        return MessageUtils.numberFromBits(mMessageContent, 1, 3, 0);
    }

    /**
     * -16 is 0xF0 in its low byte, so with shift 4 this takes the upper four bits of byte 1. For
     * example, byte 1 = 0x12 gives type 1 and state 2.
     */
    private int findChannelType()
    {
        // see ANT Message Protocol and Usage document for byte definitions.
        return MessageUtils.numberFromBits(mMessageContent, 1, -16, 4);
    }

    /**
     * @return State of the channel
     */
    public ChannelState getChannelState()
    {
        return mChannelState;
    }

    @Override
    public MessageFromAntType getMessageType()
    {
        return MY_TYPE;
    }

}
