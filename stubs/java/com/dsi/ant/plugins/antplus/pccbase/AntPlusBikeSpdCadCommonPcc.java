// Stand-in for the ANT SDK (antlib and the ANT+ plugin library, com.dsi.ant.*), which is not served
// here: only the members the device library (com.dalnonix.bkcommdevicelib) calls. It reports no ANT
// radio, so the device managers take the BLE path.
package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.math.BigDecimal;
import java.util.EnumSet;

public abstract class AntPlusBikeSpdCadCommonPcc extends AntPlusLegacyCommonPcc {

    public interface IBatteryStatusReceiver {
        void onNewBatteryStatus(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal batteryVoltage,
                                BatteryStatus batteryStatus);
    }

    public void subscribeBatteryStatusEvent(IBatteryStatusReceiver receiver) {
    }
}
