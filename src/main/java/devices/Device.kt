package devices

import androidx.databinding.BaseObservable
import com.dalnonix.bkcommdevicelib.BKCommSensorValueCallback

/**
 * A sensor device known to the DeviceManager: found on scan or restored from the saved devices.
 * Property changes are announced with the ids of [propertyIds].
 */
class Device : BaseObservable() {

    /** The radio's id for the device (its address). */
    var id: String = ""
        internal set

    /** The radio's handle while the device is in range, else [NO_HANDLE]. */
    internal var handle: Int = NO_HANDLE

    var name: String = ""
        internal set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(propertyIds.nameId)
            }
        }

    var type: DeviceType = DeviceType.Unknown
        internal set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(propertyIds.typeId)
            }
        }

    var state: DeviceState = DeviceState.Disconnected
        internal set(value) {
            if (field != value) {
                val wasConnected = isConnected
                field = value
                notifyPropertyChanged(propertyIds.stateId)
                if (wasConnected != isConnected) {
                    notifyPropertyChanged(propertyIds.connectedId)
                }
            }
        }

    val isConnected: Boolean
        get() = state == DeviceState.Connected

    /** Found on the current scan, so it can be connected. */
    var isAvailable: Boolean = false
        internal set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(propertyIds.availableId)
            }
        }

    /** One of the user's devices (paired): kept in the saved devices. */
    var isSaved: Boolean = false
        private set

    fun setSaved(value: Boolean) {
        if (isSaved != value) {
            isSaved = value
            notifyPropertyChanged(propertyIds.savedId)
        }
    }

    /** The device should be connected whenever it is available. */
    var isEnabled: Boolean = false
        private set

    fun setEnabled(value: Boolean) {
        if (isEnabled != value) {
            isEnabled = value
            notifyPropertyChanged(propertyIds.enabledId)
        }
    }

    /** Whether the radio's user preferences hold the device. */
    internal var isInRadioPreferences = false

    internal val sensors = linkedMapOf<Int, Sensor>()

    val powerMeter: Sensor?
        get() = sensors[BKCommSensorValueCallback.SENSOR_POWER]
    val heartRateSensor: Sensor?
        get() = sensors[BKCommSensorValueCallback.SENSOR_HR]
    val cadenceSensor: Sensor?
        get() = sensors[BKCommSensorValueCallback.SENSOR_CADENCE]
    val speedSensor: Sensor?
        get() = sensors[BKCommSensorValueCallback.SENSOR_SPEED]

    var supportsTargetPower: Boolean = false
        internal set
    var supportsBasicResistance: Boolean = false
        internal set

    private val properties = HashMap<String, Any>()

    /** A value kept for the DeviceHandler, or [default] when none is set. */
    fun getProperty(key: String, default: Any): Any? = synchronized(properties) {
        properties[key] ?: default
    }

    fun setProperty(key: String, value: Any) {
        synchronized(properties) {
            properties[key] = value
        }
    }

    override fun toString() = "Device($id, $name, $type, $state)"

    object PropertyIds {
        const val nameId = 1
        const val typeId = 2
        const val stateId = 3
        const val connectedId = 4
        const val savedId = 5
        const val enabledId = 6
        const val availableId = 7
    }

    companion object {
        const val NO_HANDLE = -1
        val propertyIds = PropertyIds
    }
}
