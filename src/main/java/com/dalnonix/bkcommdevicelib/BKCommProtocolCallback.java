/*
 * Declares the listener for protocol events, called with a PROTOCOL_* id (0 to 2) and a
 * PROTOCOL_EVENT_* code (1 to 6). setProtocolCallback in the binding hands it to native code.
 */
package com.dalnonix.bkcommdevicelib;

import android.os.RemoteException;

public interface BKCommProtocolCallback {

    final static int PROTOCOL_BTLE = 0;
    final static int PROTOCOL_ANT = 1;
    final static int PROTOCOL_DUMMY = 2;

    final static int PROTOCOL_EVENT_ENABLED = 1;
    final static int PROTOCOL_EVENT_DISABLED = 2;
    final static int PROTOCOL_EVENT_SCAN_STARTED = 3;
    final static int PROTOCOL_EVENT_SCAN_FAILED = 4;
    final static int PROTOCOL_EVENT_SCAN_FINISHED = 5;
    final static int PROTOCOL_EVENT_NONE_AVAILABLE = 6;


    /// Protocol Events
    void protocolEvent(int protocol, int event) throws RemoteException;

}
