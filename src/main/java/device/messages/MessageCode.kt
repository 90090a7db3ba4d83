/*
 * Assigns each message type its what code. Requests count down from -1, callback events start at
 * -101, and SetCallbackMessenger uses -501.
 */
package device.messages

enum class MessageCode(val code: Int) {
    AddProtocol(-1),
    IsProtocolEnabled(-2),
    StartScan(-3),
    StopScan(-4),
    ScanError(-5),
    SetDeviceCallback(-6),
    SetProtocolCallback(-7),
    SetSensorValueCallback(-8),
    DeviceSupportsConfig(-9),
    DeviceConnect(-10),
    DeviceDisconnect(-11),
    SetConfigValue(-12),
    SaveUserPreferences(-13),
    LoadUserPreferences(-14),

    // Callbacks
    SetDeviceCallbackEvent(-101),
    SetProtocolCallbackEvent(-102),
    SetSensorValueCallbackEvent(-103),

    SetCallbackMessenger(-501)
}
