package devices

/**
 * One sensor of a device: its kind (BKCommSensorValueCallback.SENSOR_*) and its latest reading, NaN
 * until one arrives.
 */
class Sensor(val type: Int) {
    @Volatile
    var value: Float = Float.NaN
        internal set
}
