package com.dsi.ant.message.fromant;

import com.dsi.ant.message.ExtendedData;
import com.dsi.ant.message.MessageUtils;

/**
 * ANT message that contains data from another ANT device.  The data itself is always 8 bytes in
 * length but extended data can optionally be sent along with the ANT message.  Please see
 * {@link com.dsi.ant.message.ExtendedData ExtendedData} for more details on extended data.
 *
 */
public abstract class DataMessage extends AntMessageFromAnt
{

    private byte[] mPayload = null;

    protected DataMessage(byte[] content)
    {
        super(content);
    }

    /**
     * @return 8 bytes of data. This will always be 8 bytes in length.
     */
    public byte[] getPayload()
    {
        // Copied once on first use and then cached. Every call returns that same array, so a
        // caller who modifies it changes what later calls and toString see.
        if (mPayload == null)
        {
            mPayload = new byte[8];
            // Takes content bytes 1 to 8 and skips byte 0. If content is shorter than 9 bytes,
            // arraycopy throws IndexOutOfBoundsException.
            System.arraycopy(mMessageContent, 1, mPayload, 0, 8);
        }
        return mPayload;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(toStringHeader());

        sb.append("\n  ");
        sb.append("Payload=");
        sb.append(MessageUtils.getHexString(getPayload()));

        // Extended data
        if (hasExtendedData())
        {
            sb.append("\n  ");
            sb.append(getExtendedData().toString());
        }

        return sb.toString();
    }

    /**
     * @return This message's extended data.
     */
    public ExtendedData getExtendedData()
    {
        // A new ExtendedData is built on every call; nothing is cached here.
        return new ExtendedData(this);
    }

    /**
     * Check if this message has valid extended data
     * @return True if this message has extended data
     */
    public boolean hasExtendedData()
    {
        return ExtendedData.hasExtendedData(this);
    }

}
