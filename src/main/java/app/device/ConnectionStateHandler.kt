/*
 * Coordinates devices of the same type. Connecting a device disables its same-type peers, and
 * detaching a device last recorded as connected re-enables its available peers. Two values stored
 * as device properties drive this: whether to mark the device saved when it connects, and the last
 * state it was recorded in.
 */
package app.device

import devices.DeviceState
import devices.Device

class ConnectionStateHandler : DeviceHandler() {

    inner class Token

    private val token = Token()

    private enum class PrefKey {

        SaveOnConnected,
        LastValidState;

        // Property keys carry the enum's class name as a prefix, so LastValidState is stored as
        // "PrefKey.LastValidState".
        override fun toString() = "${PrefKey::class.simpleName}.${super.toString()}"
    }

    /**
     * Falls back to Disconnected when the stored value is missing or is not a DeviceState.
     */
    private fun Device.getLastValidState() = getProperty(
        PrefKey.LastValidState.toString(),
        DeviceState.Disconnected
    ) as? DeviceState ?: DeviceState.Disconnected

    private fun Device.isSaveOnConnected() = getProperty(
        PrefKey.SaveOnConnected.toString(),
        false
    ) as? Boolean ?: false

    private fun Device.setSaveOnConnected(value: Boolean) {
        setProperty(PrefKey.SaveOnConnected.toString(), value)
        // Turning the flag on while the device is already connected marks it saved at once, rather
        // than waiting for the next onConnect.
        if (value && state == DeviceState.Connected) {
            setSaved(true)
        }
    }

    private fun Device.setLastValidState(value: DeviceState) {
        setProperty(PrefKey.LastValidState.toString(), value)
    }

    override fun onEnable(device: Device, allDevices: Collection<Device>, configurator: Configurator) {
        configurator.setEnabled(device, true)
        device.setSaveOnConnected(true)
    }

    override fun onDetach(device: Device, allDevices: Collection<Device>, configurator: Configurator) {
        // Branches are checked in order. An unavailable device is disabled. A device whose last
        // recorded state is not Connected stops here. Otherwise, a device that is still connected
        // re-enables its available same-type peers.
        when {
            !device.isAvailable -> configurator.setEnabled(device, false)
            device.getLastValidState() != DeviceState.Connected -> {
                return
            }
            device.isConnected -> {
                allDevices
                    .filter { it != device && it.type == device.type && it.isAvailable }
                    .forEach { it.setEnabled(true) }
            }
        }
    }

    override fun onConnect(device: Device, allDevices: Collection<Device>, configurator: Configurator) {
        if (device.isSaveOnConnected()) {
            device.setSaved(true)
        }
        // Only a real connection is recorded, and only then are the other devices of the same type
        // disabled.
        if (device.isConnected) {
            device.setLastValidState(DeviceState.Connected)
            allDevices
                .filter { it != device && it.type == device.type }
                .forEach { configurator.setEnabled(it, false) }
        }
    }

    override fun onDisconnect(device: Device, allDevices: Collection<Device>, configurator: Configurator) {
        if (!device.isConnected) {
            device.setLastValidState(DeviceState.Disconnected)
        }
    }

    override fun onDisable(device: Device, allDevices: Collection<Device>, configurator: Configurator) {
        configurator.setEnabled(device, false)
        device.setSaveOnConnected(false)
    }

    override fun createDevice() = Device()

    override fun onStandby(device: Device, allDevices: Collection<Device>, configurator: Configurator) {
    }
}
