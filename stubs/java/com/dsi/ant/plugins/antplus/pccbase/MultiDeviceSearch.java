// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;

public class MultiDeviceSearch {

    public static class MultiDeviceSearchResult {
        private final int antDeviceNumber;
        private final DeviceType antDeviceType;

        public MultiDeviceSearchResult(int antDeviceNumber, DeviceType antDeviceType) {
            this.antDeviceNumber = antDeviceNumber;
            this.antDeviceType = antDeviceType;
        }

        public int getAntDeviceNumber() {
            return antDeviceNumber;
        }

        public DeviceType getAntDeviceType() {
            return antDeviceType;
        }
    }
}
