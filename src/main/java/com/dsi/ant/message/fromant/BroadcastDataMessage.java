package com.dsi.ant.message.fromant;

/**
 * Broadcast data message received from ANT.<br>
 * For more information on incoming ANT messages, refer to the ANT Message<br>
 * Protocol and Usage document.<br>
 *
 */
public class BroadcastDataMessage extends DataMessage
{
    private static final MessageFromAntType MY_TYPE = MessageFromAntType.BROADCAST_DATA;

    /**
     * Created by AntMessageFromAnt.createAntMessage for BROADCAST_DATA; payload and extended data
     * parsing come from DataMessage.
     */
    protected BroadcastDataMessage(byte[] content)
    {
        super(content);
    }

    @Override
    public MessageFromAntType getMessageType()
    {
        return MY_TYPE;
    }

}
