/*
 * Connection states of a device; the manager sets the two transitional states before it calls the
 * radio.
 */
package devices

enum class DeviceState {
    Disconnected,
    Connecting,
    Connected,
    Disconnecting
}
