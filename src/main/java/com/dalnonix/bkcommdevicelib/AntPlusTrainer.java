/*
 * Connects an ANT+ fitness-equipment trainer through the plugin library and turns its data events
 * into the base class's native sensor callbacks. Once access succeeds, the base class calls
 * subscribe, which registers this object for ten event types on the plugin and its trainer and
 * bike method groups. Each callback logs the data and forwards selected values under a sensor ID,
 * as an int or a float. Some callbacks only log and forward nothing. unsubscribe clears the same
 * registrations before the base class releases access, and commands to the trainer go out through
 * the inherited genericRequest.
 */
package com.dalnonix.bkcommdevicelib;

import android.content.Context;
import android.util.Log;

import com.dsi.ant.plugins.antplus.pcc.AntPlusFitnessEquipmentPcc;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.EnumSet;

public class AntPlusTrainer extends AbstractAntPlusDevice<AntPlusFitnessEquipmentPcc>
implements AntPlusFitnessEquipmentPcc.IFitnessEquipmentStateReceiver, AntPlusFitnessEquipmentPcc.IGeneralFitnessEquipmentDataReceiver,
AntPlusFitnessEquipmentPcc.ICalibrationResponseReceiver, AntPlusFitnessEquipmentPcc.IRawTrainerDataReceiver,
AntPlusCommonPcc.IManufacturerIdentificationReceiver, AntPlusFitnessEquipmentPcc.IBikeDataReceiver, 
AntPlusFitnessEquipmentPcc.ITargetPowerReceiver, AntPlusFitnessEquipmentPcc.IUserConfigurationReceiver,
AntPlusFitnessEquipmentPcc.IBasicResistanceReceiver, AntPlusCommonPcc.IManufacturerSpecificDataReceiver,
AntPlusCommonPcc.IProductInformationReceiver{

	protected AntPlusTrainer(Context context, int channel, int deviceNumber, int deviceType, long delegate){
		super(context, channel, deviceNumber, deviceType, delegate);
	}

	@Override
	protected PccReleaseHandle<AntPlusFitnessEquipmentPcc> connectImpl(
			int deviceNumber) {
		Log.v("BKComm",    "AntPlusTrainer.connectImpl("+_id+")");
		// This object is passed for all three receiver arguments, so access results, device state
		// changes and equipment state all reach this class and its base class.
		return  AntPlusFitnessEquipmentPcc.requestNewOpenAccess(_context, deviceNumber, 0, this, this, this);
	}

	/**
	 * Intentionally left empty: calibration responses are received but nothing is forwarded.
	 */
	@Override
	public void onNewCalibrationResponse(long estTimestamp,	EnumSet<EventFlag> eventFlags, AntPlusFitnessEquipmentPcc.CalibrationResponse response) {
		// Trainer is in/out calibration
	}

	@Override
	public void onNewFitnessEquipmentState(long estTimestamp,EnumSet<EventFlag> eventFlags, AntPlusFitnessEquipmentPcc.EquipmentType equipmentType, AntPlusFitnessEquipmentPcc.EquipmentState equipmentState) {
		// Only logged; the equipment type and state are not forwarded.
		Log.v("BKComm",    _id+" AntPlusTrainer.onNewFitnessEquipmentState("+String.format("%04x", _deviceNumber)+")");
	}

	@Override
	public void onNewGeneralFitnessEquipmentData(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal elapsedTime, 
			long cumulativeDistance, BigDecimal instantaneousSpeed,	boolean isVirtualSpeed, int heartRate, AntPlusFitnessEquipmentPcc.HeartRateDataSource heartRateDataSource) {
		Log.v("BKComm",    _id+" AntPlusTrainer.onNewGeneralFitnessEquipmentData("+String.format("%04x", _deviceNumber)+"), speed: "+ instantaneousSpeed.intValue() + ". HR: "+heartRate);
		// Only speed is forwarded; heart rate, distance and elapsed time appear in the log at
		// most.
		antPlusFloatCb(_deviceNumber, _deviceType, SENSOR_SPEED, instantaneousSpeed.floatValue());
	}

	@Override
	public void onNewManufacturerIdentification(long estTimestamp, EnumSet<EventFlag> eventFlags, int hardwareRevision, int manufacturerID,
			int modelNumber) {
		Log.v("BKComm",    _id+" AntPlusTrainer.onNewManufacturerIdentification("+manufacturerID+", "+modelNumber+")");
		// The hardware revision is dropped; manufacturer ID and model number go out as two
		// separate integer callbacks.
		antPlusIntCb(_deviceNumber, _deviceType, MANUFACTURER, manufacturerID);
		antPlusIntCb(_deviceNumber, _deviceType, MODELNUMBER, modelNumber);
	}

	@Override
	public void onNewProductInformation(long estTimestamp, EnumSet<EventFlag> eventFlags, int mainVersion, int secondVersion, long serialNumber) {
		Log.v("BKComm",    _id+" AntPlusTrainer.onNewProductInformation("+String.format("%04x", _deviceNumber)+")");
		antPlusIntCb(_deviceNumber, _deviceType, SOFTWARE_VERSION_MAJOR, mainVersion);
		antPlusIntCb(_deviceNumber, _deviceType, SOFTWARE_VERSION_MINOR, secondVersion);
		// The serial number is narrowed to int, so values above Integer.MAX_VALUE wrap negative;
		// 3000000000 arrives as -1294967296.
		antPlusIntCb(_deviceNumber, _deviceType, SERIAL_NUMBER, (int)serialNumber);
	}

	@Override
	public void onNewRawTrainerData(long estTimestamp, EnumSet<EventFlag> eventFlags, long eventCount, int instantaneousCadence, 
			int instantaneousPower, long accumulatedPower) {
		Log.v("BKComm",    _id+" AntPlusTrainer.onNewRawTrainerData("+String.format("%04x", _deviceNumber)+"), power: "+instantaneousPower+" W, cadence: "+instantaneousCadence);
		// Power is forwarded unconditionally, and cadence only when it is not -1, so a missing
		// cadence leaves the last value in place on the native side.
		antPlusIntCb(_deviceNumber, _deviceType, SENSOR_POWER, instantaneousPower);
		if(instantaneousCadence!=-1) antPlusIntCb(_deviceNumber, _deviceType, SENSOR_CADENCE, instantaneousCadence);
	}

	@Override
	public void onNewUserConfiguration(long estTimestamp, EnumSet<EventFlag> eventFlags, AntPlusFitnessEquipmentPcc.UserConfiguration userConfiguration) {
		Log.v("BKComm",    _id+" AntPlusTrainer.onNewUserConfiguration("+String.format("%04x", _deviceNumber)+"): "+ userConfiguration.gearRatio.floatValue());
		// Only the gear ratio is forwarded from the user configuration; weights and wheel diameter
		// are ignored.
		antPlusFloatCb(_deviceNumber, _deviceType, SENSOR_GEAR_RATIO, userConfiguration.gearRatio.floatValue());
	}
	
	@Override
	public void onNewBasicResistance(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal totalResistance) {
		Log.v("BKComm",    _id+" AntPlusTrainer.onNewBasicResistance("+String.format("%04x", _deviceNumber)+"): "+totalResistance.floatValue() + "%");
		// The total resistance is forwarded as a float percentage under SENSOR_BASIC_RESISTANCE.
		antPlusFloatCb(_deviceNumber, _deviceType, SENSOR_BASIC_RESISTANCE, totalResistance.floatValue());
	}

	@Override
	public void onNewBikeData(long estTimestamp, EnumSet<EventFlag> eventFlags, int instantaneousCadence, int instantaneousPower) {
		Log.v("BKComm",    _id+" AntPlusTrainer.onNewBikeData("+String.format("%04x", _deviceNumber)+")");
		// Uses the same sensor IDs as onNewRawTrainerData, so native code can receive power and
		// cadence from both event streams.
		antPlusIntCb(_deviceNumber, _deviceType, SENSOR_POWER, instantaneousPower);
		if(instantaneousCadence!=-1) antPlusIntCb(_deviceNumber, _deviceType, SENSOR_CADENCE, instantaneousCadence);
	}

	@Override
	public void onNewTargetPower(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal targetPower) {
		Log.v("BKComm",    _id+" AntPlusTrainer.onNewTargetPower("+String.format("%04x", _deviceNumber)+"): "+targetPower.floatValue()+" W");
		// The target power the trainer reports is forwarded as a float, so native code can compare
		// it with the value it requested.
		antPlusFloatCb(_deviceNumber, _deviceType, SENSOR_TARGET_POWER, targetPower.floatValue());
	}

	@Override
	public void onNewManufacturerSpecificData(long estTimestamp, EnumSet<EventFlag> eventFlags, byte[] data) {
		// Only logged; manufacturer-specific pages are not forwarded to native code.
		Log.v("BKComm",    _id+" AntPlusTrainer.onNewManufacturerSpecificData("+Arrays.toString(data)+")");
	}

	@Override
	protected void subscribe() {
		// Needs _pcc to be non-null; the base class only calls this from bindPcc, right after _pcc
		// is assigned.
		_pcc.subscribeGeneralFitnessEquipmentDataEvent(this);
		_pcc.subscribeCalibrationResponseEvent(this);
		_pcc.subscribeManufacturerIdentificationEvent(this);
		_pcc.getTrainerMethods().subscribeRawTrainerDataEvent(this);
		_pcc.getBikeMethods().subscribeBikeDataEvent(this);
		_pcc.subscribeManufacturerSpecificDataEvent(this);
		_pcc.subscribeProductInformationEvent(this);
		_pcc.subscribeUserConfigurationEvent(this);
		_pcc.getTrainerMethods().subscribeBasicResistanceEvent(this);
	    _pcc.getTrainerMethods().subscribeTargetPowerEvent(this);
	}

	@Override
	protected void unsubscribe() {
		// Registers null in each of the ten slots that subscribe fills, in the same order; the
		// base class calls this before releaseAccess while _pcc is still set.
		_pcc.subscribeGeneralFitnessEquipmentDataEvent(null);
		_pcc.subscribeCalibrationResponseEvent(null);
		_pcc.subscribeManufacturerIdentificationEvent(null);
		_pcc.getTrainerMethods().subscribeRawTrainerDataEvent(null);
		_pcc.getBikeMethods().subscribeBikeDataEvent(null);
		_pcc.subscribeManufacturerSpecificDataEvent(null);
		_pcc.subscribeProductInformationEvent(null);
		_pcc.subscribeUserConfigurationEvent(null);
		_pcc.getTrainerMethods().subscribeBasicResistanceEvent(null);
	    _pcc.getTrainerMethods().subscribeTargetPowerEvent(null);
	}

}
