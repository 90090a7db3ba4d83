/*
 * Receives ANT+ bike power data through the plugin's callbacks and forwards selected values
 * through antPlusIntCb and antPlusFloatCb, each tagged with the device number, the device type and
 * a numeric code. subscribe registers this object for nine event streams, unsubscribe clears the
 * same nine, and connectImpl requests plugin access. Power arrives by two paths, raw power-only
 * data as an int and calculated power as a float, both under code 1; cadence also arrives by two
 * paths, both under code 3. Two fields carry state across callbacks: the last power-only event
 * count, used to skip repeats, and the most recent CTF offset.
 */
package com.dalnonix.bkcommdevicelib;

import android.content.Context;
import android.util.Log;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc;
import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.EnumSet;

public class Powermeter extends AbstractAntPlusDevice<AntPlusBikePowerPcc>
		implements AntPlusBikePowerPcc.IRawPowerOnlyDataReceiver,
				   AntPlusBikePowerPcc.IInstantaneousCadenceReceiver,
				   AntPlusBikePowerPcc.ICalculatedCrankCadenceReceiver,
				   AntPlusBikePowerPcc.ICalculatedPowerReceiver,
                   AntPlusBikePowerPcc.IRawCrankTorqueDataReceiver,
                   AntPlusBikePowerPcc.IRawCtfDataReceiver,
				   AntPlusBikePowerPcc.ICalibrationMessageReceiver,
				   AntPlusLegacyCommonPcc.IManufacturerAndSerialReceiver,
				   AntPlusCommonPcc.IManufacturerIdentificationReceiver,
				   AntPlusLegacyCommonPcc.IVersionAndModelReceiver,
					AntPlusCommonPcc.IBatteryStatusReceiver
{
	/**
	 * Event count of the last forwarded power-only message; -1 before any arrives, so the first
	 * message passes the repeat check unless its own count is -1.
	 */
	long _lastPowerOnlyUpdateEventCount = -1;
	/**
	 * Latest CTF offset taken from a qualifying calibration message, or -1 until one is received.
	 */
	int _ctfOffset = -1;

	/**
	 * Receiver function for pcc Power Only data event
	 */
	 @Override
	 public void onNewRawPowerOnlyData(final long estTimestamp,
			final EnumSet<EventFlag> eventFlags,
			final long eventCount,
			final int instantaneousPower,
			final long accumulatedPower)
	{

        Log.v("BKComm", _id + " Powermeter.onNewRawPowerOnlyData(" + String.format("%04x", _deviceNumber) + "): " + instantaneousPower);

		// Skip events already received
		if (_lastPowerOnlyUpdateEventCount == eventCount)
			return;
		// Only the immediately previous count is remembered: counts 5, 5, 6 forward 5, skip the
		// second 5 and forward 6, while 5, 6, 5 forward all three.
		_lastPowerOnlyUpdateEventCount = eventCount;

		// Raw power goes up as an int under code 1, the same code onNewCalculatedPower uses for
		// its float value.
		antPlusIntCb(_deviceNumber, _deviceType, 1, instantaneousPower);
	}

	/**
	 * Receiver function for pcc Cadence event
	 */
	 @Override
	 public void onNewInstantaneousCadence(final long estTimestamp,
			final EnumSet<EventFlag> eventFlags,
			final AntPlusBikePowerPcc.DataSource dataSource,
			final int instantaneousCadence)
	{

        // The literal 0xffffffff is -1 as an int, so only a cadence of exactly -1 is held back;
        // every other value, including 0, is forwarded under code 3.
        Log.v("BKComm", _id + " Powermeter.onNewInstantaneousCadence(" + String.format("%04x", _deviceNumber) + "): " + instantaneousCadence);

		// Check for dummy values
		if (instantaneousCadence!=0xffffffff)
			antPlusIntCb(_deviceNumber, _deviceType, 3, instantaneousCadence);

	}

	/**
	 * Receiver function for pcc manufacturer & model data event
	 */
	 @Override
	 public void onNewManufacturerIdentification(long estTimestamp,
			 EnumSet<EventFlag> eventFlags, int hardwareRevision,
			 int manufacturerID, int modelNumber)
	 {

		 Log.v("BKComm", _id + " Powermeter.onNewManufacturerIdentification(" + manufacturerID +
				 ", " + modelNumber + ")");
		 // Manufacturer ID and model number go up under codes 16 and 17; the hardware revision is
		 // dropped.
		 antPlusIntCb(_deviceNumber, _deviceType, 16, manufacturerID);
		 antPlusIntCb(_deviceNumber, _deviceType, 17, modelNumber);
	 }
	 
	 /**
	 * Receiver function for pcc Calculated Crank Cadence data event
	 */
	 @Override
	 public void onNewCalculatedCrankCadence(
			 long estTimestamp,
			 EnumSet<EventFlag> eventFlags,
			 AntPlusBikePowerPcc.DataSource dataSource,
			 BigDecimal calculatedCrankCadence)
	 {

		 Log.v("BKComm","Powermeter.onNewCalculatedCrankCadence(" + calculatedCrankCadence.setScale(2,BigDecimal.ROUND_DOWN).toPlainString() + ")");
			 // intValue truncates toward zero, so 87.9 is sent as 87; as with instantaneous
			 // cadence, only a value of -1 is filtered out.
			 if (calculatedCrankCadence.intValue()!=0xffffffff)
				antPlusIntCb(_deviceNumber, _deviceType, 3, calculatedCrankCadence.intValue());
	 }

     /**
      * Receiver function for pcc Calculated Power data event
      */
     @Override
     public void onNewCalculatedPower(long estTimestamp, EnumSet<EventFlag> eventFlags, AntPlusBikePowerPcc.DataSource dataSource, BigDecimal calculatedPower) {
		 Log.v("BKComm","Powermeter.onNewCalculatedPower(" + calculatedPower.setScale(2,BigDecimal.ROUND_DOWN).toPlainString() + ")");
		 // Sent as a float under code 1, alongside the int from onNewRawPowerOnlyData, with no
		 // repeat filtering on this path.
		 antPlusFloatCb(_deviceNumber, _deviceType, 1, calculatedPower.floatValue());

	 }

     /**
      * Receiver function for pcc Raw Crank Torque data event
      */
     @Override
     public void onNewRawCrankTorqueData(long estTimestamp, EnumSet<EventFlag> eventFlags, long eventCount, long crankTicks, BigDecimal crankPeriod, BigDecimal crankTorque) {
		 // Crank torque data is only logged; nothing is forwarded.
		 Log.v("BKComm","Powermeter.onNewRawCrankTorqueData(" + eventCount + " " + crankPeriod.setScale(2,BigDecimal.ROUND_DOWN).toPlainString() + ")");
	 }

     /**
      * Receiver function for pcc Ctf data event
      */
     @Override
     public void onNewRawCtfData(long estTimestamp, EnumSet<EventFlag> eventFlags, long eventCount, BigDecimal slope, BigDecimal timeStamp, long torqueTicks) {
		 // CTF data is only logged; slope, timestamp and torque ticks are not forwarded.
		 Log.v("BKComm","Powermeter.onNewRawCtfData(" + eventCount + " " + slope.setScale(2,BigDecimal.ROUND_DOWN).toPlainString() + ")");
	 }

     /**
      * Receiver function for pcc Calibration Message event
      */
     @Override
     public void onNewCalibrationMessage(long estTimestamp,
             EnumSet<EventFlag> eventFlags,
             AntPlusBikePowerPcc.CalibrationMessage calibrationMessage) {
		 // Only a CTF message whose calibration data equals 9 updates the stored offset and
		 // forwards it under code 21; every other calibration message is ignored.
		 if (calibrationMessage.calibrationId == AntPlusBikePowerPcc.CalibrationId.CTF_MESSAGE &&
				 calibrationMessage.calibrationData.intValue() == 9) {
			 _ctfOffset = calibrationMessage.ctfOffset;

			 Log.v("BKComm","Powermeter.onNewCalibrationMessage( offset = " + _ctfOffset + ")");
			 antPlusIntCb(_deviceNumber, _deviceType, 21, _ctfOffset);
		 }
     }

     /**
      * Receiver function for pcc Version info
      */
     @Override
     public void onNewVersionAndModel(final long estTimestamp,
             final EnumSet<EventFlag> eventFlags, final int hardwareVersion, final int modelNumber,
             final int softwareVersion)
     {
         // Only logged; the model number from this event is not forwarded, whereas
         // onNewManufacturerIdentification sends its model number under code 17.
         Log.v("BKComm", _id + " Powermeter.onNewVersionAndModel(" + String.format("%04x", _deviceNumber) + "): " + hardwareVersion + " " + softwareVersion);
     }
     
     /**
      * Receiver function for pcc battery data event
      */
     @Override
     public void onNewBatteryStatus(final long estTimestamp,
             final EnumSet<EventFlag> eventFlags,
             final long cumulativeOperatingTime,
             final BigDecimal batteryVoltage,
             final BatteryStatus batteryStatus,
             final int cumulativeOperatingTimeResolution,
             final int numberOfBatteries,
             final int batteryIdentifier)
     {
		 Log.v("BKComm","Powermeter.onNewBatteryStatus(" + batteryVoltage.setScale(2,BigDecimal.ROUND_DOWN).toPlainString() + ")");
		 // Forwards the battery status as its integer value under code 6; the voltage is logged
		 // but not forwarded.
		 antPlusIntCb(_deviceNumber, _deviceType, 6, batteryStatus.getIntValue());
     }

	/**
	 * Passes all arguments unchanged to the superclass constructor.
	 */
	protected Powermeter(Context context, int deviceNumber, int deviceType, int transmissionType, long proximityThreshold) {
		super(context, deviceNumber, deviceType, transmissionType, proximityThreshold);
	}

	@Override
	protected void subscribe() {
		// Registers this object for nine event streams; the manufacturer-and-serial and
		// version-and-model receivers are not among them. Each line needs a matching null
		// registration in unsubscribe.
		_pcc.subscribeRawPowerOnlyDataEvent(this);
		_pcc.subscribeInstantaneousCadenceEvent(this);
		_pcc.subscribeManufacturerIdentificationEvent(this);
		_pcc.subscribeCalculatedCrankCadenceEvent(this);
		_pcc.subscribeCalculatedPowerEvent(this);
		_pcc.subscribeRawCrankTorqueDataEvent(this);
		_pcc.subscribeRawCtfDataEvent(this);
		_pcc.subscribeCalibrationMessageEvent(this);
		_pcc.subscribeBatteryStatusEvent(this);
	}

	@Override
	protected void unsubscribe() {
		// Clears the same nine subscriptions that subscribe sets, by passing null to each.
		_pcc.subscribeRawPowerOnlyDataEvent(null);
		_pcc.subscribeInstantaneousCadenceEvent(null);
		_pcc.subscribeManufacturerIdentificationEvent(null);
		_pcc.subscribeCalculatedCrankCadenceEvent(null);
		_pcc.subscribeCalculatedPowerEvent(null);
		_pcc.subscribeRawCrankTorqueDataEvent(null);
		_pcc.subscribeRawCtfDataEvent(null);
		_pcc.subscribeCalibrationMessageEvent(null);
		_pcc.subscribeBatteryStatusEvent(null);
	}

	@Override
	protected PccReleaseHandle<AntPlusBikePowerPcc> connectImpl(int resultConnectionFlags) {
		// Returns the plugin's release handle, passing this object for both receiver arguments.
		return AntPlusBikePowerPcc.requestAccess(_context, resultConnectionFlags, 0, this, this);
	}

	@Override
	public void onNewManufacturerAndSerial(final long estTimestamp,
										   final EnumSet<EventFlag> eventFlags, final int manufacturerID, final int serialNumberValue)
	{
		// Only logs the manufacturer ID and serial number; manufacturer data is forwarded from
		// onNewManufacturerIdentification instead.
		Log.v("BKComm", _id+ " Powermeter.onNewManufacturerAndSerial(" + String.format("%04x", _deviceNumber) + "): " + manufacturerID + " " + serialNumberValue);
	}
}
