/*
 * Wraps an ANT+ heart rate sensor. connectImpl requests plugin access, and subscribe registers
 * this object for heart rate, manufacturer-and-serial and version-and-model events. Each callback
 * then logs and forwards one value through antPlusIntCb, tagged with the device number, the device
 * type and a numeric code. No state is kept between events, so every callback acts only on the
 * values it is handed.
 */
package com.dalnonix.bkcommdevicelib;

import android.content.Context;
import android.util.Log;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.EnumSet;

public class HeartRateDevice  extends AbstractAntPlusDevice<AntPlusHeartRatePcc>
    implements AntPlusHeartRatePcc.IHeartRateDataReceiver,
    AntPlusLegacyCommonPcc.IManufacturerAndSerialReceiver,
    AntPlusLegacyCommonPcc.IVersionAndModelReceiver {


     /***
         * Receiver function for pcc Heart rate data event
         */
     @Override
     public void onNewHeartRateData(final long estTimestamp,
                                        final EnumSet<EventFlag> eventFlags, final int computedHeartRate
     , final long heartBeatCount, final BigDecimal heartBeatEventTime,
     final AntPlusHeartRatePcc.DataState dataState)
     {

         // Every event is forwarded as it arrives, with no check for repeats; heartBeatCount,
         // heartBeatEventTime and dataState are not consulted, so a stale reading is passed on
         // like a fresh one.
         Log.v("BKComm", _id + " HR: " + computedHeartRate);
         antPlusIntCb(_deviceNumber, _deviceType, 4, computedHeartRate);

     }

     /**
     * Receiver function for pcc Manufacturer info
         */
     @Override
     public void onNewManufacturerAndSerial(long estTimestamp,
                                                EnumSet<EventFlag> eventFlags, int manufacturerID, int serialNumber)
     {
         Log.v("BKComm", _id + " HeartRate.onNewManufacturerAndSerial(" + String.format("%04x",
             _deviceNumber) + ")");
            // Only the manufacturer ID goes up, under code 16; the serial number is neither logged
            // nor forwarded.
            antPlusIntCb(_deviceNumber, _deviceType, 16, manufacturerID);

     }

     /***
         * Receiver function for pcc Version info
         */
     @Override
     public void onNewVersionAndModel(long estTimestamp,
                                          EnumSet<EventFlag> eventFlags, int hardwareVersion, int modelNumber,
                                          int softwareVersion) {
         Log.v("BKComm", _id + " HeartRate.onNewVersionAndModel(" + String.format("%04x",
             _deviceNumber) + ")");
            // Forwards the software version under code 17; hardware version and model number are
            // dropped. Powermeter sends its model number under this same code.
            antPlusIntCb(_deviceNumber, _deviceType, 17, softwareVersion);
     }


    protected HeartRateDevice(Context context, int deviceNumber, int deviceType, int transmissionType, long proximityThreshold) {
        super(context, deviceNumber, deviceType, transmissionType, proximityThreshold);
    }

    @Override
    protected void subscribe() {
        // These three registrations must stay in step with the three null registrations in
        // unsubscribe, or a receiver would remain attached after unsubscribing.
        _pcc.subscribeHeartRateDataEvent(this);
        _pcc.subscribeManufacturerAndSerialEvent(this);
        _pcc.subscribeVersionAndModelEvent(this);
    }

    @Override
    protected void unsubscribe() {
        _pcc.subscribeHeartRateDataEvent(null);
        _pcc.subscribeManufacturerAndSerialEvent(null);
        _pcc.subscribeVersionAndModelEvent(null);
    }

    @Override
    protected PccReleaseHandle<AntPlusHeartRatePcc> connectImpl(int resultConnectionFlags) {
        // Returns the release handle from the plugin's requestAccess, passing this object for both
        // receiver arguments.
        return AntPlusHeartRatePcc.requestAccess(_context, resultConnectionFlags, 0, this, this);
    }

}
