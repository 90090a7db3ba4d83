/*
 * Maps a radio category bit mask onto one device type.
 */
package devices

import com.dalnonix.bkcommdevicelib.BKCommDeviceCallback

/**
 * What a device measures, from its category (BKCommDeviceCallback.DEV_*). Roller is a trainer.
 */
enum class DeviceType {
    Unknown,
    Roller,
    Power,
    Speed,
    Cadence,
    SpeedAndCadence,
    HeartRate;

    companion object {
        /**
         * The checks run in order and the first match wins, so a category with both the trainer
         * and power-meter bits is Roller. SpeedAndCadence needs every bit of DEV_SPEED_CADENCE,
         * while Speed or Cadence needs only its own bit. A category with none of these bits gives
         * Unknown.
         */
        fun fromCategory(category: Int): DeviceType = when {
            category and BKCommDeviceCallback.DEV_TRAINER != 0 -> Roller
            category and BKCommDeviceCallback.DEV_POWERMETER != 0 -> Power
            category and BKCommDeviceCallback.DEV_SPEED_CADENCE == BKCommDeviceCallback.DEV_SPEED_CADENCE -> SpeedAndCadence
            category and BKCommDeviceCallback.DEV_SPEED != 0 -> Speed
            category and BKCommDeviceCallback.DEV_CADENCE != 0 -> Cadence
            category and BKCommDeviceCallback.DEV_HR != 0 -> HeartRate
            else -> Unknown
        }
    }
}
