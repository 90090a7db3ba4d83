/*
 * Subscribes to DeviceManager and recomputes everything in update whenever the device list
 * changes: which devices connected or left, which device is each measurement's source, and which
 * trainer controls are offered. Sensor values arrive through the same listener and go to the
 * measurement with the matching sensor id, which ignores any value not from its current source.
 * update is synchronized, while onValue is not. Consumers observe StateFlows for flags and name
 * lists, and SharedFlows for readings and events.
 */
package devices

import com.dalnonix.bkcommdevicelib.BKCommSensorValueCallback
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The live side of the connected devices: per measurement (power, cadence, heart rate, speed)
 * whether a connected device has it, whether readings are coming, the readings themselves (the
 * latest one is replayed) and the names of the devices giving it; plus the trainer controls.
 * Each measurement is read from one device: a dedicated one first (a power meter before a trainer).
 */
class ConnectedDevice(private val deviceManager: DeviceManager) {

    /**
     * The order of preferred is the ranking of device types used to pick the source.
     */
    private inner class Measurement(val sensor: Int, vararg val preferred: DeviceType) {
        val connected = MutableStateFlow(false)
        val availability = MutableStateFlow(false)
        /**
         * With replay 1 and DROP_OLDEST, tryEmit never fails. The newest value is kept and handed
         * to each new collector.
         */
        val readings = MutableSharedFlow<Float>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
        val devices = MutableStateFlow<List<String>>(emptyList())
        var source: Device? = null

        @OptIn(ExperimentalCoroutinesApi::class)
        fun update(connectedDevices: List<Device>) {
            // A type at index i ranks i, and unlisted types rank preferred.size. For power this
            // gives Power=0, Roller=1, others=2. sortedBy is stable, so devices of equal rank keep
            // DeviceManager's order.
            val candidates = connectedDevices.filter { it.sensors.containsKey(sensor) }
                .sortedBy { device -> preferred.indexOf(device.type).let { if (it < 0) preferred.size else it } }
            val newSource = candidates.firstOrNull()
            // The comparison is by identity. When the source changes, the old device's last value
            // is cleared and availability waits for a reading from the new one.
            if (newSource !== source) {
                source = newSource
                availability.value = false
                readings.resetReplayCache()
            }
            // Connected as soon as a source exists, even before any reading arrives.
            connected.value = newSource != null
            // Lists every device that has the sensor, not only the source.
            devices.value = candidates.map { it.name }
        }

        fun onValue(device: Device, value: Float) {
            // Readings from devices other than the current source are dropped.
            if (device !== source) return
            readings.tryEmit(value)
            // A NaN reading is still emitted, but it marks the measurement as unavailable.
            availability.value = !value.isNaN()
        }
    }

    private val power = Measurement(BKCommSensorValueCallback.SENSOR_POWER, DeviceType.Power, DeviceType.Roller)
    private val cadence = Measurement(BKCommSensorValueCallback.SENSOR_CADENCE, DeviceType.Cadence, DeviceType.SpeedAndCadence)
    private val heartRate = Measurement(BKCommSensorValueCallback.SENSOR_HR, DeviceType.HeartRate)
    private val speed = Measurement(BKCommSensorValueCallback.SENSOR_SPEED, DeviceType.Speed, DeviceType.SpeedAndCadence)
    /**
     * The listener matches a sensor id to the first measurement in this list that has it.
     */
    private val measurements = listOf(power, cadence, heartRate, speed)

    private val targetPower = MutableStateFlow(false)
    private val basicResistance = MutableStateFlow(false)
    /**
     * tryEmit never suspends here: the 16-slot buffer drops the oldest event when full. When no
     * collector is active, the events are not kept.
     */
    private val connectedEvents = MutableSharedFlow<Device>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private val disconnectedEvents = MutableSharedFlow<Device>(extraBufferCapacity = 16, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * The previous snapshot, used to work out which devices connected or left since the last
     * update.
     */
    private var connectedDevices: List<Device> = emptyList()

    private val listener = object : DeviceManager.Listener {
        override fun onDevicesChanged() = update()

        override fun onSensorValue(device: Device, sensor: Int, value: Float) {
            measurements.firstOrNull { it.sensor == sensor }?.onValue(device, value)
        }
    }

    /**
     * The listener is added before the first update, so a change that happens in between still
     * triggers another update.
     */
    init {
        deviceManager.addListener(listener)
        update()
    }

    @Synchronized
    private fun update() {
        // Device does not override equals, so the differences compare instances. Before [A, B] and
        // now [B, C] emits C as connected and A as disconnected.
        val now = deviceManager.devices.filter { it.isConnected }
        (now - connectedDevices.toSet()).forEach { connectedEvents.tryEmit(it) }
        (connectedDevices - now.toSet()).forEach { disconnectedEvents.tryEmit(it) }
        connectedDevices = now
        measurements.forEach { it.update(now) }
        // True if any connected device accepts a target power.
        targetPower.value = now.any { it.supportsTargetPower }
        basicResistance.value = now.any { it.supportsBasicResistance }
    }

    fun isPowerConnected(): StateFlow<Boolean> = power.connected.asStateFlow()
    fun isCadenceConnected(): StateFlow<Boolean> = cadence.connected.asStateFlow()
    fun isHeartRateConnected(): StateFlow<Boolean> = heartRate.connected.asStateFlow()
    fun isSpeedConnected(): StateFlow<Boolean> = speed.connected.asStateFlow()

    fun powerAvailability(): StateFlow<Boolean> = power.availability.asStateFlow()
    fun cadenceAvailability(): StateFlow<Boolean> = cadence.availability.asStateFlow()
    fun heartRateAvailability(): StateFlow<Boolean> = heartRate.availability.asStateFlow()
    fun speedAvailability(): StateFlow<Boolean> = speed.availability.asStateFlow()

    fun powerReadings(): SharedFlow<Float> = power.readings.asSharedFlow()
    fun cadenceReadings(): SharedFlow<Float> = cadence.readings.asSharedFlow()
    fun heartRateReadings(): SharedFlow<Float> = heartRate.readings.asSharedFlow()
    fun speedReadings(): SharedFlow<Float> = speed.readings.asSharedFlow()

    /** The latest reading, NaN when there is none. */
    fun powerValue(): Float = power.readings.replayCache.firstOrNull() ?: Float.NaN
    /**
     * Like powerValue: the replayed reading, or NaN after a source change or before the first
     * reading.
     */
    fun cadenceValue(): Float = cadence.readings.replayCache.firstOrNull() ?: Float.NaN
    fun heartRateValue(): Float = heartRate.readings.replayCache.firstOrNull() ?: Float.NaN

    fun getPowerDevices(): StateFlow<List<String>> = power.devices.asStateFlow()
    fun getCadenceDevices(): StateFlow<List<String>> = cadence.devices.asStateFlow()
    fun getHeartRateDevices(): StateFlow<List<String>> = heartRate.devices.asStateFlow()

    /** ERG mode: a connected trainer takes a target power. */
    fun targetPowerAvailability(): StateFlow<Boolean> = targetPower.asStateFlow()
    fun basicResistanceAvailability(): StateFlow<Boolean> = basicResistance.asStateFlow()
    /**
     * A snapshot of the current flag for callers that do not collect the flow.
     */
    fun isTargetPowerSupported(): Boolean = targetPower.value
    fun isBasicResistanceSupported(): Boolean = basicResistance.value

    fun connectedEvents(): Flow<Device> = connectedEvents.asSharedFlow()
    fun disconnectedEvents(): Flow<Device> = disconnectedEvents.asSharedFlow()
}
