package com.dalnonix.bkcommdevicelib;

import android.content.Context;
import android.util.Log;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeCadencePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.EnumSet;

/**
 * ANT+ cadence sensor. It derives RPM from successive raw revolution counts and event times, and
 * reports it as sensor value 3.
 */
public class Cadence extends AbstractAntPlusDevice<AntPlusBikeCadencePcc>
    implements AntPlusBikeCadencePcc.IRawCadenceDataReceiver,
    AntPlusLegacyCommonPcc.IManufacturerAndSerialReceiver,
    AntPlusLegacyCommonPcc.IVersionAndModelReceiver
    {
    
        /**
         * No cadence can be computed until one sample exists. The -1 values are never used while
         * this is false.
         */
        private boolean _firstValueRx = false;
        private double _lastTimestamp = -1;
        private long _lastRevolutions = -1;
        /**
         * Time of the last changed sample, or construction time. Repeated samples only report zero
         * once 3000 ms have passed since then.
         */
        private long _firstRepeatedMsgRx = System.currentTimeMillis();
    
    
    /**
     * Receiver function for pcc Cadence data event. On this event, calculates the cadence
     */
    	 @Override
    	 public void onNewRawCadenceData(long estTimestamp,
     			EnumSet<EventFlag> eventFlags, BigDecimal eventTime,
     			long revolutions)
     	{
            // Log direct data from sensor
            Log.v("BKComm", _id + " Cadence(" + String.format("%04x",_deviceNumber) + "): Cadence: " + eventTime.floatValue() + " " + revolutions);
     		// Cadence(RPM) = (deltaRevolutions / deltaTime)*60;
     		// revolutions and event time roll over at 65536
    
            // The first value is only stored, a previous one is needed to calculate cadence
            if (_firstValueRx)
            {
    
                // If pedalling stops, pcc receives the same values repeatedly, in this case cadence should be 0,
                // but if it's checked immediately pedals can be paused
                // We wait 3 seconds until this repeated data means cadence == 0
                if (eventTime.doubleValue() == _lastTimestamp)
                {
                    // Zero is sent only after 3 s of unchanged event time, and only if both event
                    // time and revolutions are nonzero.
                    if (System.currentTimeMillis() > _firstRepeatedMsgRx + 3000 )
                        if ( !eventTime.equals(BigDecimal.ZERO) && (revolutions!=0) )
                    antPlusFloatCb(_deviceNumber, _deviceType, 3, 0.0f);

                }
                else
                {

                    double cadence = calcCadence(revolutions, _lastRevolutions, eventTime.doubleValue(), _lastTimestamp);
                    Log.v("BKComm", "Cadence rx: " + cadence);
                    antPlusFloatCb(_deviceNumber, _deviceType, 3, (float)cadence);

                    // Stored last time new cadence values is received
                    _firstRepeatedMsgRx = System.currentTimeMillis();
                }
            }
    
            // Update values
            _firstValueRx = true;
            // Updated for repeated samples too, so the next delta is taken from the latest sample.
            _lastTimestamp = eventTime.doubleValue();
            _lastRevolutions = revolutions;
     	}
    

    /**
     * Receiver function for pcc Manufacturer info
     */
    	 @Override
    	 public void onNewManufacturerAndSerial(long estTimestamp,
     			EnumSet<EventFlag> eventFlags, int manufacturerID, int serialNumber)
     	{
             Log.v("BKComm", _id + " Cadence.onNewManufacturerAndSerial(" + String.format("%04x",
                     _deviceNumber) + ")");
            antPlusIntCb(_deviceNumber, _deviceType, 16, manufacturerID);
     	}
    
    
    /**
     * Receiver function for pcc Version info
     */
    	 @Override
    	 public void onNewVersionAndModel(long estTimestamp,
     			EnumSet<EventFlag> eventFlags, int hardwareVersion, int modelNumber,
     			int softwareVersion)
     	{
             Log.v("BKComm", _id + " Cadence.onNewVersionAndModel(" +  String.format("%04x",
                     _deviceNumber) + ")");
            antPlusIntCb(_deviceNumber, _deviceType, 17, softwareVersion);
     	}
    
    
    protected Cadence(Context context, int deviceNumber, int deviceType, int channelType, long proximityThreshold) {
        super(context, deviceNumber, deviceType, channelType, proximityThreshold);
    }

    @Override
    protected void subscribe() {
        _pcc.subscribeRawCadenceDataEvent(this);
        _pcc.subscribeManufacturerAndSerialEvent(this);
        _pcc.subscribeVersionAndModelEvent(this);
    }
    
    @Override
    protected void unsubscribe() {
        // Passing null to each subscribe call is how this class drops its receivers, mirroring
        // subscribe().
        _pcc.subscribeRawCadenceDataEvent(null);
        _pcc.subscribeManufacturerAndSerialEvent(null);
        _pcc.subscribeVersionAndModelEvent(null);
    }

    /**
     * Example: revolutions 100→102 over event times 10.0→11.0 gives 60*2/1 = 120 RPM. Across
     * rollover, revolutions 65534→2 give -65532+65536 = 4, and times 65535.5→1.5 give 2, so the
     * result is 120 RPM.
     */
    double calcCadence(long revolutions, long  lastRevolutions, double timestamp, double  lastTimestamp) {
        long deltaRevolutions = revolutions - lastRevolutions;
        double deltaTime=0;

        // Equal timestamps return 0 rather than dividing by zero.
        if (timestamp==lastTimestamp)
            return 0;
        if (lastRevolutions>revolutions) //Integers roll over
            deltaRevolutions+=0x10000;

        if (lastTimestamp>timestamp)
            deltaTime=(timestamp - lastTimestamp) + 65536;
        else
            deltaTime=(timestamp - lastTimestamp);

        double cadence= (60*deltaRevolutions)/deltaTime;
        return cadence;
    }

    @Override
    protected PccReleaseHandle<AntPlusBikeCadencePcc> connectImpl(int resultConnectionFlags) {
        return AntPlusBikeCadencePcc.requestAccess(_context, resultConnectionFlags, 0, false, this, this);
    }

}
