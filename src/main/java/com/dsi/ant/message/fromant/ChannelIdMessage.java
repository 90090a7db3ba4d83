package com.dsi.ant.message.fromant;

import com.dsi.ant.message.ChannelId;

/**
 * This message reports the Channel ID of a channel.<br>
 * For more information on incoming ANT messages, refer to the ANT Message<br>
 * Protocol and Usage document.
 */
public class ChannelIdMessage extends AntMessageFromAnt
{
    private static final MessageFromAntType MY_TYPE = MessageFromAntType.CHANNEL_ID;

    private final ChannelId mChannelId;

    /**
     * Parsing happens here, in the constructor, so malformed content fails when the message is
     * created.
     */
    protected ChannelIdMessage(byte[] content)
    {
        super(content);

        // The channel ID starts at index 1 of the content; byte 0 is not read here.
        mChannelId = new ChannelId(content, 1);
    }

    @Override
    public String toString()
    {
        return new StringBuilder(toStringHeader())
                .append("\n  ")
                .append(mChannelId.toString())
                .toString();
    }

    @Override
    public MessageFromAntType getMessageType()
    {
        return MY_TYPE;
    }

}
