// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.channel;

import android.os.RemoteException;

import com.dsi.ant.message.ChannelId;
import com.dsi.ant.message.ChannelType;
import com.dsi.ant.message.ExtendedAssignment;
import com.dsi.ant.message.HighPrioritySearchTimeout;
import com.dsi.ant.message.LibConfig;
import com.dsi.ant.message.LowPrioritySearchTimeout;
import com.dsi.ant.message.fromant.ChannelStatusMessage;

public class AntChannel {
    AntChannel() {
    }

    public void setChannelEventHandler(IAntChannelEventHandler handler) throws RemoteException {
    }

    public void setAdapterEventHandler(IAntAdapterEventHandler handler) throws RemoteException {
    }

    public void assign(ChannelType type, ExtendedAssignment assignment) throws RemoteException {
    }

    public void setAdapterWideLibConfig(LibConfig config) throws RemoteException {
    }

    public void setChannelId(ChannelId id) throws RemoteException {
    }

    public void setPeriod(int period) throws RemoteException {
    }

    public void setRfFrequency(int frequency) throws RemoteException {
    }

    public void setSearchTimeout(LowPrioritySearchTimeout low, HighPrioritySearchTimeout high) throws RemoteException {
    }

    public void open() throws RemoteException {
    }

    public void close() throws RemoteException {
    }

    public void unassign() throws RemoteException {
    }

    public void release() {
    }

    public ChannelStatusMessage requestChannelStatus() throws RemoteException {
        throw new RemoteException("No ANT radio");
    }

    public void startSendAcknowledgedData(byte[] payload) throws RemoteException {
    }

    public void burstTransfer(byte[] data) throws RemoteException {
    }
}
