/*
 * Wraps one ANT+ device connection made through the ANT+ plugin library and relays its events to
 * native code through three native callbacks. The constructor starts an access request through the
 * subclass's connectImpl. The library answers in onResultReceived, which on success stores the
 * plugin object, calls the subclass's subscribe and registers for RSSI where the device supports
 * it. State changes, RSSI readings and request outcomes become numeric event or sensor callbacks
 * tagged with the device number and type. genericRequest decodes a raw byte payload whose first
 * byte selects a page, and disconnect unsubscribes, releases access and closes the handle.
 */
package com.dalnonix.bkcommdevicelib;

import android.content.Context;
import android.util.Log;

import com.dsi.ant.plugins.antplus.pcc.AntPlusFitnessEquipmentPcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestStatus;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.PccReleaseHandle;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.EnumSet;

public abstract class AbstractAntPlusDevice<T extends AntPluginPcc>
		implements AntPluginPcc.IPluginAccessResultReceiver<T>,
		AntPluginPcc.IDeviceStateChangeReceiver, AntPlusCommonPcc.IRssiReceiver
{
	/**
	 * Reports each finished request as event 7 when the status is SUCCESS and event 8 for any
	 * other status; genericRequest creates a new instance for every request.
	 */
	protected class RequestResultReceiver implements AntPlusCommonPcc.IRequestFinishedReceiver
	{
		@Override
		public void onNewRequestFinished(RequestStatus requestStatus)
		{
			eventAntPlusCb(requestStatus==RequestStatus.SUCCESS?7:8, _deviceNumber, _deviceType);
		}
	}

	/**
	 * Sensor ID for power
	 */
	public static final int SENSOR_POWER = 1;
	/**
	 * Sensor ID for speed
	 */
	public static final int SENSOR_SPEED = 2;
	/**
	 * Sensor ID for cadence
	 */
	public static final int SENSOR_CADENCE = 3;
	/**
	 * Sensor ID for HR belt
	 */
	public static final int SENSOR_HR = 4;
	/**
	 * Sensor ID for rssi
	 */
	public static final int SENSOR_RSSI = 5;

	/**
	 * Sensor ID for battery
	 */
	public static final int SENSOR_BATTERY = 6;

	/**
	 * Sensor ID for target power
	 */
	public static final int SENSOR_TARGET_POWER = 7;

	/**
	 * Sensor ID for gear ratio
	 */
	public static final int SENSOR_GEAR_RATIO = 8;
	/**
	 * Sensor ID for basic resistance
	 */
	public static final int SENSOR_BASIC_RESISTANCE= 9;
	/**
	 * Sensor ID for raw trainer power
	 */
	public static final int SENSOR_RAW_POWER= 10;
	/**
	 * Sensor ID for signal quality
	 */
	public static final int SENSOR_SIGNAL_QUALITY = 11;
	/**
	 * Sensor ID for wheel revolutions
	 */
	public static final int SENSOR_WHEEL_REVOLUTIONS = 12;
	/**
	 * Sensor ID for rear gear Index
	 */
	public static final int SENSOR_REAR_GEAR = 13;
	/**
	 * Sensor ID for front gear Index
	 */
	public static final int SENSOR_FRONT_GEAR = 14;
	/**
	 * Sensor ID for erg mode Index
	 */
	public static final int SENSOR_ERG_MODE = 15;

	/**
	 * These continue the sensor numbering from 16 to 20 and are sent as the sensorId of
	 * antPlusIntCb for identification and product data.
	 */
	public static final int MANUFACTURER = 16;
	public static final int MODELNUMBER = 17;
	public static final int SOFTWARE_VERSION_MAJOR = 18;
	public static final int SOFTWARE_VERSION_MINOR = 19;
	public static final int SERIAL_NUMBER = 20;


	/**
	 * Manufacturer specific data types
	 */
	public static final int CTF_CALIBRATION_OFFSET=1+20;

	/**
	 * Each page value is compared against the unsigned first payload byte in genericRequest; a
	 * first byte that matches none of them is sent as a manufacturer-specific page.
	 */
	public static final int ANTRequestDataPage = 0x46;
	public static final int TrainerCalibrationPage=0x01;
	public static final int TrainerBasicResistancePage=0x30;
	public static final int TrainerTargetPowerPage=0x31;
	public static final int TrainerWindResistPage=0x32;
	public static final int TrainerTrackResistPage = 0x33;
	public static final int TrainerUserConfigPage = 0x37;

	protected Context _context;
	protected int _deviceType;
	protected int _deviceNumber;

	protected String _firmwareVersion;
	protected int _modelNumber;
	protected String _name;
	/**
	 * Stays null until a successful access result arrives, and is null again after disconnect;
	 * hasPcc and disconnect test it.
	 */
	protected T _pcc = null;

	private long _delegate;
	private int _channel;
	private PccReleaseHandle<T> _handle;
	protected String _id;
	private boolean _isDisconnecting;
	/**
	 * Starts as CLOSED, so a first CLOSED report from the library raises no disconnect event.
	 */
	private DeviceState _lastState;

	protected AbstractAntPlusDevice(Context context, int channel,
			int deviceNumber, int deviceType, long delegate) {
		_context=context;
		_deviceNumber = deviceNumber;
		_deviceType = deviceType;

		// connectImpl runs before _lastState, _delegate, _channel and _id are assigned, so an
		// override cannot rely on those fields while the object is being constructed.
		_handle=connectImpl(deviceNumber);
		_lastState = DeviceState.CLOSED;
		_delegate = delegate;
		_channel = channel;
		// Builds a readable key from two-digit hex type and four-digit hex number; for example,
		// type 17 and number 4660 give "11-1234".
		_id = String.format("%02x", _deviceType) + "-" + String.format("%04x", _deviceNumber);
		_isDisconnecting = false;
	}

	private void bindPcc(T pcc) {
		// _pcc has to be set first because subscribe and subscribeRssi both read it.
		_pcc = pcc;
		subscribe();
		subscribeRssi();
	}

	private void subscribeRssi() {
		// RSSI support is declared on two unrelated library base classes, so each is checked and
		// cast separately; any other plugin type only gets a log line.
		if(AntPlusCommonPcc.class.isAssignableFrom(_pcc.getClass())) {
			AntPlusCommonPcc pcc = (AntPlusCommonPcc)_pcc;
			if(pcc.supportsRssi()) {
				pcc.subscribeRssiEvent(this);
			} else {
				Log.v("BKComm",    "AbstractAntPlusDevice.subscribeRssi() Device "+_id+" doesn't support RSSI");
			}
		} else if(AntPlusLegacyCommonPcc.class.isAssignableFrom(_pcc.getClass())) {
			AntPlusLegacyCommonPcc pcc = (AntPlusLegacyCommonPcc) _pcc;
			if(pcc.supportsRssi()) {
				pcc.subscribeRssiEvent(this);
			} else {
				Log.v("BKComm",    "AbstractAntPlusDevice.subscribeRssi() Device "+_id+" doesn't support RSSI");
			}
		} else {
			Log.v("BKComm",    "AbstractAntPlusDevice.subscribeRssi() Device "+_id+" doesn't support RSSI");
		}
	} 

	public void connect(){
			// Stores the new release handle so that a later disconnect closes it.
			_handle=connectImpl(_deviceNumber);
	}

	public void disconnect() {
		// Only the flag check runs under the lock, so a second caller returns at once while the
		// first is still tearing down, and the flag is cleared again at the end.
		synchronized(this) {
			if(_isDisconnecting) return;
			_isDisconnecting = true;
		}
		Log.v("BKComm",    "AbstractAntPlusDevice.disconnect("+_id+")");
		if(_pcc != null) {
			// Handlers are removed before access is released so that no events reach this object
			// afterwards.
			unsubscribe();
			Log.v("BKComm",    "AbstractAntPlusDevice.disconnect("+_id+") 2");
			_pcc.releaseAccess();
			_pcc = null;
		}
		Log.v("BKComm",    "AbstractAntPlusDevice.disconnect("+_id+") 3");
		if(_handle != null) {
			_handle.close();
			_handle = null;
		}
		_isDisconnecting = false;
		Log.v("BKComm",    "AbstractAntPlusDevice.disconnect() Device "+_id+" disconnected");
		// Event 4 is also raised by onDeviceStateChange, so native code can receive it twice for a
		// single disconnect.
		eventAntPlusCb(4, _deviceNumber, _deviceType);
		Log.v("BKComm",    "AbstractAntPlusDevice.disconnect() Device "+_id+" cb ends");
	}	
	
	
	public boolean genericRequest(byte[] payload) {
		// Returns false without sending anything when there is no connected plugin object.
		if( !hasPcc() ) return false;
		Log.w("BKComm", "Sending ANT+ message to "+_id+" payload("+payload.length+")");
	
		try {
			// A plugin object of another type makes this cast throw; like a payload that is too
			// short, that lands in the catch and returns false.
			AntPlusFitnessEquipmentPcc pcc=(AntPlusFitnessEquipmentPcc)_pcc;
			
			RequestResultReceiver resultReceiver = new RequestResultReceiver();
			
			// Bytes are read through unsign, so 0xC8 counts as 200 and not -56.
			int dataPage=unsign(payload[0]);
			switch(dataPage) {
				case ANTRequestDataPage:{
					// Request common data page
					AntPlusCommonPcc.CommonDataPage page = AntPlusCommonPcc.CommonDataPage.getValueFromInt(unsign(payload[6]));
					return pcc.requestCommonDataPage(page, resultReceiver);
				}
				case TrainerBasicResistancePage: {
					// Basic resistance
					double resistPercent=unsign(payload[7])/2.0;
					BigDecimal resist=new BigDecimal(resistPercent);
					return pcc.getBikeMethods().requestSetBasicResistance(resist, resultReceiver);
				}
				case TrainerUserConfigPage: {
					// User configuration
					AntPlusFitnessEquipmentPcc.UserConfiguration uc = new AntPlusFitnessEquipmentPcc.UserConfiguration();

					// Bytes 1 and 2 form a little-endian weight in hundredths; bytes 0x20 and 0x1C
					// give 7200, which is 72.0.
					double uw=(unsign(payload[1])|(unsign(payload[2])<<8))/100.0;
					uc.userWeight=new BigDecimal(uw);

					// Byte 5 supplies the high eight bits and the top nibble of byte 4 the low
					// four, in twentieths; 0x0F and 0xA0 give 240 | 10 = 250, which is 12.5.
					double bw=(unsign(payload[5])<<4|(unsign(payload[4])>>4))/20.0;
					uc.bicycleWeight=new BigDecimal(bw);

					// Byte 6 in hundredths; 70 gives 0.7.
					double wsd=unsign(payload[6])/100.0;
					uc.bicycleWheelDiameter=new BigDecimal(wsd);

					// Byte 7 scaled with a 0.001 offset; 100 gives 3.001.
					double gr=0.001+0.03*unsign(payload[7]);
					uc.gearRatio=new BigDecimal(gr);
					Log.v("BKComm", "New uw: "+uc.userWeight.floatValue()+", bw: "+uc.bicycleWeight.floatValue()+", wheel: "+uc.bicycleWheelDiameter.floatValue()+", gear "+uc.gearRatio.floatValue() );
					return pcc.requestSetUserConfiguration(uc, resultReceiver);
				}	
				case TrainerTargetPowerPage: {
					// Target Power
					double tp=(unsign(payload[7])<<8|unsign(payload[6]))/4.0;
					BigDecimal pwr=new BigDecimal(tp);
					Log.v("BKComm", "New target power: "+pwr.floatValue());
					return pcc.getBikeMethods().requestSetTargetPower(pwr, resultReceiver);
				}
				case TrainerWindResistPage: {
					// Wind resistance
					double wc=(unsign(payload[5])/100.0);
					BigDecimal wind=new BigDecimal(wc);
					int wsd=unsign(payload[6])-127;
					double dr=(unsign(payload[7])/100.0);
					BigDecimal drafting=new BigDecimal(dr);
					return pcc.getBikeMethods().requestSetWindResistance(wind, wsd, drafting, resultReceiver);
				}
				case TrainerTrackResistPage: {
					// Slope or track resistance
					double sp=((unsign(payload[5])|(unsign(payload[6])<<8))-20000)/100.0;
					BigDecimal slope=new BigDecimal(sp);
					// Byte 7 divided by 20000; 80 gives 0.004.
					double rr=(unsign(payload[7])/20000.0);
					BigDecimal resistance=new BigDecimal(rr);
					Log.v("BKComm", "New slope: "+slope+" "+resistance);
					return pcc.getBikeMethods().requestSetTrackResistance(slope, resistance, resultReceiver);
				}
			};
			// Manufacturer specific page
			payload=Arrays.copyOfRange(payload, 1, payload.length);
			return pcc.sendManufacturerSpecificDataPage(dataPage, payload, resultReceiver);
			
		} catch(Exception e) {
			Log.v("BKComm",    "getChannelProvider exception: " + e.toString());
		}
		return false;
	}

	@Override
	public void onDeviceStateChange(final DeviceState newDeviceState) {
		Log.v("BKComm",    "AbstractAntPlusDevice.onDeviceStateChange() "+_id+" state: "+newDeviceState);
		// PROCESSING_REQUEST is ignored completely and does not update _lastState, so a repeated
		// state that follows it is still suppressed.
		if(newDeviceState == DeviceState.PROCESSING_REQUEST) return;
		if(newDeviceState != _lastState) {
			// Only a change into DEAD, CLOSED or SEARCHING raises event 4; other new states are
			// just recorded.
			if(newDeviceState == DeviceState.DEAD || newDeviceState == DeviceState.CLOSED || newDeviceState == DeviceState.SEARCHING) {
				eventAntPlusCb(4, _deviceNumber, _deviceType);
			}
			_lastState = newDeviceState;
		}
	}

	@Override
	public void onResultReceived(T result, RequestAccessResult resultCode, DeviceState initialDeviceState) {
		switch(resultCode) {
			case SUCCESS:
				Log.v("BKComm",    "AbstractAntPlusDevice.onResultReceived() Device "+_id+" connected");
				// The plugin object is bound before event 2 fires, so native code that reacts to
				// the event can already send requests.
				bindPcc(result);
				eventAntPlusCb(2, _deviceNumber, _deviceType);
			break;
			case SEARCH_TIMEOUT: {
				Log.w("BKComm",    "AbstractAntPlusDevice.onResultReceived() Device "+_id+" connection timeout");
				eventAntPlusCb(3, _deviceNumber, _deviceType);
			}
			break;
			case USER_CANCELLED: {
				Log.w("BKComm",    "AbstractAntPlusDevice.onResultReceived() Device "+_id+" connection error");
				eventAntPlusCb(3, _deviceNumber, _deviceType);
			}
			break;
			case ADAPTER_NOT_DETECTED:{
				Log.w("BKComm",    "AbstractAntPlusDevice.onResultReceived() Device "+_id+" connection error, ANT adapter not detected");
				eventAntPlusCb(3, _deviceNumber, _deviceType);
				// Besides event 3 for this device, event 1 is sent with -1 for both the device
				// number and the device type, with no particular device attached.
				eventAntPlusCb(1, -1, -1);
			}
			break;
			default: {
				Log.v("BKComm",    "AbstractAntPlusDevice.onResultReceived() Device "+_id+" connection failed: " + resultCode);
				eventAntPlusCb(3, _deviceNumber, _deviceType);
			}
		}
	}
	

	/**
	 * Implemented in native code; every call in this document passes the device number and type,
	 * except the adapter-not-detected event.
	 */
	public native void eventAntPlusCb(int eventId, int deviceNum, int deviceType);
	public native void antPlusIntCb(int deviceNum, int deviceType, int sensorId, int value);
	public native void antPlusFloatCb(int deviceNum, int deviceType, int sensorId, float value);

	public String getFirmwareVersion() {
		return _firmwareVersion;
	}

	public int getModelNumber() {
		return _modelNumber;
	}

	public String getName() {
		return _name;
	}

	protected abstract PccReleaseHandle<T> connectImpl(int deviceNumber);

	public boolean hasPcc() {
		return _pcc != null;
	}

	@Override
	public void onRssiData(long timestamp, EnumSet<EventFlag> eventFlags, int rssi) {
		// Forwards the signal strength as an integer under SENSOR_RSSI; the timestamp and flags
		// are not passed on.
		antPlusIntCb(_deviceNumber, _deviceType, SENSOR_RSSI, rssi);
	}

	public void setFirmwareVersion(String firmwareVersion) {
		_firmwareVersion = firmwareVersion;
	}

	public void setModelNumber(int modelNumber) {
		_modelNumber = modelNumber;
	}

	public void setName(String name) {
		_name = name;
	}

	protected abstract void subscribe();

	int unsign(byte b) {
		// Masks the sign extension so a byte from -128 to 127 maps to 0 to 255; for example, -1
		// becomes 255.
		return b&0xFF;
	}

	protected abstract void unsubscribe();
}
