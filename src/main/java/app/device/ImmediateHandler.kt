/*
 * Device policy with no peer coordination. Enabling and disabling act only on the device itself,
 * every connect marks the device saved, and disconnect and standby do nothing.
 */
package app.device

import devices.Device

class ImmediateHandler : DeviceHandler() {

    inner class Marker

    private val helper = Marker()

    /**
     * A device is disabled on detach only if it has become unavailable.
     */
    override fun onDetach(device: Device, allDevices: Collection<Device>, configurator: Configurator) {
        if (!device.isAvailable) {
            configurator.setEnabled(device, false)
        }
    }

    /**
     * Marks the device saved on every connect, whatever its connection state.
     */
    override fun onConnect(device: Device, allDevices: Collection<Device>, configurator: Configurator) {
        device.setSaved(true)
    }

    override fun onDisconnect(device: Device, allDevices: Collection<Device>, configurator: Configurator) {
    }

    override fun onStandby(device: Device, allDevices: Collection<Device>, configurator: Configurator) {
    }

    override fun onEnable(device: Device, allDevices: Collection<Device>, configurator: Configurator) {
        configurator.setEnabled(device, true)
    }

    override fun onDisable(device: Device, allDevices: Collection<Device>, configurator: Configurator) {
        configurator.setEnabled(device, false)
    }

    override fun createDevice() = Device()
}
