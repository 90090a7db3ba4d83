package com.dsi.ant.message.fromant;

import com.dsi.ant.message.MessageUtils;

/**
 * This message reports the serial number of the ANT device.
 *
 */
public class SerialNumberMessage extends AntMessageFromAnt
{
    private static final MessageFromAntType MY_TYPE = MessageFromAntType.SERIAL_NUMBER;

    private final long mSerialNumber;

    protected SerialNumberMessage(byte[] content)
    {
        super(content);

        // see ANT Message Protocol and Usage document for byte definitions.
        mSerialNumber = MessageUtils.numberFromBytes(content, 0, 4);
    }

    @Override
    public String toString()
    {
        return new StringBuilder(toStringHeader())
                .append("\n  ")
                .append("Serial number=")
                .append(mSerialNumber)
                .toString();
    }

    @Override
    public MessageFromAntType getMessageType()
    {
        return MY_TYPE;
    }

}
