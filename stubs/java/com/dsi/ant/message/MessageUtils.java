// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.message;

public final class MessageUtils {
    private MessageUtils() {
    }

    public static int numberFromByte(byte[] data, int offset) {
        return data[offset] & 0xFF;
    }

    /** Little-endian unsigned number of [length] bytes from [offset]. */
    public static long numberFromBytes(byte[] data, int offset, int length) {
        long number = 0;
        for (int i = length - 1; i >= 0; i--) {
            number = (number << 8) | (data[offset + i] & 0xFF);
        }
        return number;
    }

    /** The bits of data[offset] selected by [mask], shifted right by [shift]. */
    public static int numberFromBits(byte[] data, int offset, int mask, int shift) {
        return ((data[offset] & 0xFF) & mask) >>> shift;
    }

    public static String getHexString(int number) {
        return String.format("0x%02X", number);
    }

    public static String getHexString(byte[] data) {
        if (data == null) return "null";
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < data.length; i++) {
            if (i > 0) sb.append(' ');
            sb.append(String.format("%02X", data[i] & 0xFF));
        }
        return sb.append(']').toString();
    }
}
