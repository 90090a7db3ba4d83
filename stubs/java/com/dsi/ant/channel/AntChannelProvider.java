// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.channel;

import android.content.Context;
import android.os.RemoteException;

public class AntChannelProvider {
    public AntChannel acquireChannel(Context context, PredefinedNetwork network, Capabilities capabilities)
            throws ChannelNotAvailableException, RemoteException {
        throw new ChannelNotAvailableException(ChannelNotAvailableReason.NO_ADAPTERS_EXIST);
    }

    public AntChannel acquireChannelOnPrivateNetwork(Context context, NetworkKey key, Capabilities capabilities)
            throws ChannelNotAvailableException, RemoteException {
        throw new ChannelNotAvailableException(ChannelNotAvailableReason.NO_ADAPTERS_EXIST);
    }
}
