/*
 * Turns a parcel received from an ANT chip into a typed message object. The public
 * createAntMessage returns null for a null parcel. Otherwise it asks MessageFromAntType to
 * classify the parcel and passes that type and the parcel's raw content to the protected factory,
 * whose switch picks the matching subclass constructor. Each subclass keeps the raw bytes in the
 * shared protected content field and reports its own type, from which the message id and the
 * toString header are derived.
 */
package com.dsi.ant.message.fromant;

import com.dsi.ant.message.AntMessage;
import com.dsi.ant.message.ipc.AntMessageParcel;

/**
 * Base class for messages <i>from</i> an ANT chip. This includes data sent over
 * an active connection and other messages, such as the serial number message.
 *
 */
public abstract class AntMessageFromAnt extends AntMessage
{
    /**
     * Raw message bytes as given to the constructor; subclasses read their fields from fixed
     * offsets in it, and ChannelResponseMessage assigns it again.
     */
    protected byte[] mMessageContent;

    protected static AntMessageFromAnt createAntMessage(MessageFromAntType messageType, byte[] content)
    {
        AntMessageFromAnt message;
        switch (messageType)
        {
            case BROADCAST_DATA:
                message = new BroadcastDataMessage(content);
                break;

            case ACKNOWLEDGED_DATA:
                message = new AcknowledgedDataMessage(content);
                break;

            case BURST_TRANSFER_DATA:
                message = new BurstTransferDataMessage(content);
                break;

            case ANT_VERSION:
                message = new AntVersionMessage(content);
                break;

            case CAPABILITIES:
                message = new CapabilitiesMessage(content);
                break;

            case CHANNEL_EVENT:
                message = new ChannelEventMessage(content);
                break;

            case CHANNEL_ID:
                message = new ChannelIdMessage(content);
                break;

            case CHANNEL_RESPONSE:
                message = new ChannelResponseMessage(content);
                break;

            case CHANNEL_STATUS:
                message = new ChannelStatusMessage(content);
                break;

            case SERIAL_NUMBER:
                message = new SerialNumberMessage(content);
                break;

            // A type with no case here yields null, so callers of either factory must handle a
            // null result.
            default:
                message = null;
                break;
        }

        return message;
    }

    protected AntMessageFromAnt(byte[] content)
    {
        // The array is kept by reference, so later changes to the caller's array show through
        // getMessageContent and DataMessage's lazily built payload.
        mMessageContent = content;
    }

    public static AntMessageFromAnt createAntMessage(AntMessageParcel messageParcel)
    {
        if (messageParcel == null)
        {
            return null;
        }

        return createAntMessage(MessageFromAntType.create(messageParcel),
                messageParcel.getMessageContent());
    }

    @Override
    public byte[] getMessageContent()
    {
        return mMessageContent;
    }

    @Override
    public int getMessageId()
    {
        // The id comes from the subclass's fixed type, not from the content bytes.
        return getMessageType().getMessageId();
    }

    public abstract MessageFromAntType getMessageType();

    /**
     * @return The first line in toString(): the message type followed by its id in parentheses.
     */
    protected String toStringHeader()
    {
        return getMessageType() + "(" + getMessageIdString() + ")";
    }
}
