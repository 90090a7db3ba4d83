package com.dsi.ant.message.fromant;

/**
 * Acknowledged data message received from ANT.<br>
 * For more information on incoming ANT messages, refer to the ANT Message<br>
 * Protocol and Usage document.<br>
 *
 */
public class AcknowledgedDataMessage extends DataMessage
{
    private static final MessageFromAntType MY_TYPE = MessageFromAntType.ACKNOWLEDGED_DATA;

    /**
     * Created by AntMessageFromAnt.createAntMessage for ACKNOWLEDGED_DATA; payload and extended
     * data parsing come from DataMessage.
     */
    protected AcknowledgedDataMessage(byte[] content)
    {
        super(content);
    }

    @Override
    public MessageFromAntType getMessageType()
    {
        return MY_TYPE;
    }

}
