/*
 * Reads an ANT+ bike cadence sensor and reports cadence, in revolutions per minute, through
 * antPlusFloatCb with code 3. connectImpl requests the cadence plugin and subscribe registers only
 * the raw cadence handler. Each cadence event is compared with the previous one kept in the
 * cadence fields, and calcCadence turns the difference into a rate while allowing for 16-bit
 * counter wrap. A separate speed handler and field pair follow the Speed device's rate logic with
 * code 12, and battery events are only logged.
 */
package com.dalnonix.bkcommdevicelib;

import android.content.Context;
import android.util.Log;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeCadencePcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusBikeSpdCadCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.EnumSet;

public class SpeedCadence
    extends AbstractAntPlusDevice<AntPlusBikeCadencePcc> implements AntPlusBikeCadencePcc.IRawCadenceDataReceiver, AntPlusBikeSpeedDistancePcc.IRawSpeedAndDistanceDataReceiver, AntPlusBikeSpdCadCommonPcc.IBatteryStatusReceiver
{
	private double _lastTimestampSpeed = -1.0;
	private long _lastRevolutionsSpeed = -1;

	/**
	 * Set after the first cadence event; until then there is no baseline and nothing is reported.
	 */
	private boolean _firstValueRx = false;
	private double _lastTimestampCadence = -1.0;
	private long _lastRevolutionsCadence = -1;
	/**
	 * Wall-clock time in milliseconds of the last cadence event whose timestamp changed, or of
	 * construction; used to detect a stalled sensor.
	 */
	private long _firstRepeatedMsgRx = System.currentTimeMillis();
	
	
	protected SpeedCadence(final Context context, int deviceNumber, int deviceType, int transmissionType, long id)
	{
		super(context, deviceNumber, deviceType, transmissionType, id);
	}

	@Override
	public void onNewRawCadenceData(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal timestampOfLastEvent, long cumulativeRevolutions)
	{
		Log.v("BKComm", _id + " S&Cadence: " + timestampOfLastEvent.floatValue() + " " + cumulativeRevolutions);
		
		if(_firstValueRx){		
			// A repeated event timestamp means no new revolution. Once repeats have gone on for
			// over 3000 ms since the last change, every further repeat reports cadence 0, unless
			// the timestamp or the revolution count is zero.
			if(timestampOfLastEvent.doubleValue()==_lastTimestampCadence){
				if(System.currentTimeMillis()>_firstRepeatedMsgRx + 3000){
					if(!timestampOfLastEvent.equals(BigDecimal.ZERO) && cumulativeRevolutions!=0)
						antPlusFloatCb(_deviceNumber, _deviceType, 3, 0.0f);
				}
			}
			else{
				double cadence = calcCadence(cumulativeRevolutions, _lastRevolutionsCadence, timestampOfLastEvent.doubleValue(), _lastTimestampCadence);
	
				Log.v("BKComm", "Cadence rx: "+cadence);
				antPlusFloatCb(_deviceNumber, _deviceType, 3, (float)(cadence));
				// The stall timer restarts only when a new revolution timestamp arrives.
				_firstRepeatedMsgRx = System.currentTimeMillis();
			}
			
		}	
		// The baseline is updated on every event, so the first event only seeds it.
		_firstValueRx = true;
		_lastTimestampCadence = timestampOfLastEvent.doubleValue();
		_lastRevolutionsCadence = cumulativeRevolutions;	
	}
	
	@Override
	public void onNewRawSpeedAndDistanceData(long estTimestamp, EnumSet<EventFlag> e, BigDecimal timestampOfLastEvent, long cumulativeRevolutions)
	{
		Log.v("BKComm", _id + " Speed&C: " + timestampOfLastEvent.floatValue() + " " + cumulativeRevolutions);

		// Same rule as the Speed device: a rate only from a strictly later timestamp, otherwise 0.
		// Example: 40 to 44 revolutions over 1.0 to 3.0 gives 2.0.
		if (_lastTimestampSpeed > -1.0 && timestampOfLastEvent.doubleValue() > _lastTimestampSpeed)
		{
			double revToRad = 1.0;
			double rpm = (cumulativeRevolutions-_lastRevolutionsSpeed)*revToRad / (timestampOfLastEvent.doubleValue()-_lastTimestampSpeed);

			antPlusFloatCb(_deviceNumber, _deviceType, 12, (float)(rpm));
		}
		else antPlusFloatCb(_deviceNumber, _deviceType, 12, 0.0f);

		_lastTimestampSpeed = timestampOfLastEvent.doubleValue();
		_lastRevolutionsSpeed = cumulativeRevolutions;
	}
	
	/**
	 * Function to calculate cadence based on timestamp and revolutions of two messages and to take into account rollovers and no-movement events
	 * @param cumulativeRevolutions Current revolutions count
	 * @param lastRevolutions Previous revolutions count
	 * @param timestampOfLastEvent Current timestamp
	 * @param lastTimestamp Previous timestamp
	 * @return cadence in revolutions per minute, or 0 when both timestamps are equal
	 */
	double calcCadence(long cumulativeRevolutions, long lastRevolutions, double timestampOfLastEvent, double lastTimestamp) {
		double cadence = 0;
		if (timestampOfLastEvent != lastTimestamp) {
			// Consider 16-bit rollovers here
			long revolutionsDelta = cumulativeRevolutions - lastRevolutions ;
			double timeDelta = timestampOfLastEvent - lastTimestamp;
			// Worked case across the wrap: last 65534 revolutions at 65535.0, now 5 at 1.0.
			// revolutionsDelta becomes -65529 + 65536 = 7 and timeDelta becomes -65534 + 65536 =
			// 2.0, so cadence is 60 * 7 / 2.0 = 210.
			if (lastRevolutions > cumulativeRevolutions) {
				revolutionsDelta += 65536;
			}
			if (lastTimestamp > timestampOfLastEvent){
				timeDelta += 65536.0;
			}
			cadence = ((60.0 * revolutionsDelta) / timeDelta);
		}
		return cadence;
	}

	@Override
	protected PccReleaseHandle<AntPlusBikeCadencePcc> connectImpl(int transmissionType)
	{
		PccReleaseHandle<AntPlusBikeCadencePcc> ret = AntPlusBikeCadencePcc.requestAccess(_context, transmissionType, 0, true, this, this);

		return ret;
	}
	
	@Override
	public void onNewBatteryStatus(final long estTimestamp, final EnumSet<EventFlag> eventFlags, final BigDecimal batteryVoltage, final BatteryStatus batteryStatus)
	{
		// Voltage is truncated to two decimals for the log; nothing is forwarded.
		Log.v("BKComm", "SpeedCadence.onNewBatteryStatus(" +  batteryVoltage.setScale(2, BigDecimal.ROUND_DOWN).toPlainString() + ")");
		
	}

	@Override
	protected void subscribe()
	{
		_pcc.subscribeRawCadenceDataEvent(this);
	}

	@Override
	protected void unsubscribe()
	{
		_pcc.subscribeRawCadenceDataEvent(null);
	}

}
