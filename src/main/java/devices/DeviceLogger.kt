package devices

/**
 * Receives the exceptions the device layer catches.
 */
interface DeviceLogger {
    fun logException(ex: Throwable)
}
