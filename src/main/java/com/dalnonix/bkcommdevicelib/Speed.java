/*
 * Turns ANT+ bike speed sensor events into values passed to the base class callbacks. After
 * connectImpl obtains the plugin handle, subscribe registers this object for raw speed,
 * manufacturer and version events. Each handler logs the event and forwards one number, tagged
 * with a fixed code, through antPlusIntCb or antPlusFloatCb. The two fields keep the previous
 * speed event so that each new one can be turned into a rate.
 */
package com.dalnonix.bkcommdevicelib;

import android.content.Context;
import android.util.Log;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.EnumSet;

public class Speed
    extends AbstractAntPlusDevice<AntPlusBikeSpeedDistancePcc> implements AntPlusBikeSpeedDistancePcc.IRawSpeedAndDistanceDataReceiver, AntPlusLegacyCommonPcc.IManufacturerAndSerialReceiver, AntPlusLegacyCommonPcc.IVersionAndModelReceiver
{
	/**
	 * Previous event timestamp and revolution count; -1 marks that no speed event has arrived yet.
	 */
	private double _lastTimestamp = -1.0;
	private long _lastRevolutions = -1;

	protected Speed(final Context context, int deviceNumber, int deviceType, int transmissionType, long id)
	{
		super(context, deviceNumber, deviceType, transmissionType, id);
	}

	@Override
	public void onNewManufacturerAndSerial(long estTimestamp, EnumSet<EventFlag> eventFlags, int hwRevision, int manId)
	{
		Log.v("BKComm", _id + " Speed.onNewManufacturerAndSerial(): " + hwRevision + " " + manId);

		antPlusIntCb(_deviceNumber, _deviceType, 16, hwRevision);
	}

	@Override
	public void onNewRawSpeedAndDistanceData(long estTimestamp, EnumSet<EventFlag> e, BigDecimal timestampOfLastEvent, long cumulativeRevolutions)
	{
		Log.v("BKComm", _id + " Speed.onNewRawSpeedAndDistanceData(): " + timestampOfLastEvent.floatValue() + " s, " + cumulativeRevolutions + " rev");

		// A rate is computed only against a previous event with a strictly later timestamp; the
		// first event, a repeated timestamp or one that went backwards sends 0 instead. Example:
		// 100 revolutions at 4.0 then 106 at 6.0 gives 6 / 2.0 = 3.0 revolutions per timestamp
		// unit, since revToRad is 1.0.
		if (_lastTimestamp > -1.0 && timestampOfLastEvent.doubleValue() > _lastTimestamp)
		{
			double revToRad = 1.0;
			double rpm = (cumulativeRevolutions-_lastRevolutions)*revToRad / (timestampOfLastEvent.doubleValue()-_lastTimestamp);

			antPlusFloatCb(_deviceNumber, _deviceType, 12, (float)(rpm));
		}
		else antPlusFloatCb(_deviceNumber, _deviceType, 12, 0.0f);

		// The baseline moves on every event, including those that sent 0, so the next rate spans
		// only the latest gap.
		_lastTimestamp = timestampOfLastEvent.doubleValue();
		_lastRevolutions = cumulativeRevolutions;
	}

	@Override
	public void onNewVersionAndModel(long estTimestamp, EnumSet<EventFlag> eventFlags, int hwVersion, int swVersion, int modelNum)
	{
		Log.v("BKComm", _id + " Speed.onNewVersionAndModel(): " + hwVersion + " " + modelNum);

		antPlusIntCb(_deviceNumber, _deviceType, 17, modelNum);
	}

	@Override
	protected void subscribe()
	{
		_pcc.subscribeRawSpeedAndDistanceDataEvent(this);
		_pcc.subscribeManufacturerAndSerialEvent(this);
		_pcc.subscribeVersionAndModelEvent(this);
	}

	@Override
	protected void unsubscribe()
	{
		// Passing null to each subscribe method drops the receivers registered in subscribe().
		_pcc.subscribeRawSpeedAndDistanceDataEvent(null);
		_pcc.subscribeManufacturerAndSerialEvent(null);
		_pcc.subscribeVersionAndModelEvent(null);
	}

	@Override
	protected PccReleaseHandle<AntPlusBikeSpeedDistancePcc> connectImpl(int transmissionType)
	{
		PccReleaseHandle<AntPlusBikeSpeedDistancePcc> ret = AntPlusBikeSpeedDistancePcc.requestAccess(_context, transmissionType, 0, false, this, this);

		return ret;
	}

}
