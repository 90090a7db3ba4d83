package com.dsi.ant.message.fromant;

import com.dsi.ant.message.MessageUtils;
import com.dsi.ant.message.ResponseCode;

/**
 * This message serves as a response to messages sent to the ANT device, indicating
 * the id of the initiating message and a response code. For a list of all
 * response messages, refer to the ANT Message Protocol and Usage document.
 *
 */
public class ChannelResponseMessage extends AntMessageFromAnt
{
    private static final MessageFromAntType MY_TYPE = MessageFromAntType.CHANNEL_RESPONSE;

    /**
     * These fields are not final because readFromMessageContent assigns them, not the constructor
     * body.
     */
    private int mInitiatingMessageId;
    private int mRawResponseCode;
    private ResponseCode mResponseCode;

    protected ChannelResponseMessage(byte[] content)
    {
        super(content);
        readFromMessageContent(content);
    }

    /**
     * Byte 1 holds the id of the message being answered and byte 2 the response code, so content
     * needs at least three bytes.
     */
    private void readFromMessageContent(byte[] content)
    {
        mMessageContent = content;

        // see ANT Message Protocol and Usage document for byte definitions.
        mInitiatingMessageId = MessageUtils.numberFromByte(content, 1);

        mRawResponseCode = MessageUtils.numberFromByte(content, 2);
        // The raw code is kept next to the mapped one so toString can show both.
        mResponseCode = ResponseCode.create(mRawResponseCode);
    }

    @Override
    public String toString()
    {
        return new StringBuilder(toStringHeader())
                .append("\n  ")
                .append("Response to=")
                .append(MessageUtils.getHexString(mInitiatingMessageId))
                .append(": ")
                .append("code=")
                .append(mResponseCode)
                .append(" (")
                .append(MessageUtils.getHexString(mRawResponseCode))
                .append(")")
                .toString();
    }

    @Override
    public MessageFromAntType getMessageType()
    {
        return MY_TYPE;
    }

}
