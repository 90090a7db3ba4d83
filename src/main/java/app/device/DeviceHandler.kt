/*
 * Base class for device policies. Each public call runs exactly one protected hook and hands it a
 * fresh Configurator that stops working once the hook returns. Subclasses decide what each
 * lifecycle event does to a device and its peers. This class only controls when a hook may change
 * whether a device is enabled.
 */
package app.device

import devices.Device

abstract class DeviceHandler {

    // Configurator handed to a hook; it refuses changes once the hook has returned.
    private class ConfiguratorGuard : Configurator {

        private var closed: Boolean = false

        /**
         * Throws IllegalStateException once the guard is sealed, so a Configurator kept by a hook
         * and called later fails instead of changing a device.
         */
        override fun setEnabled(device: Device, value: Boolean) {
            if (closed) {
                throw IllegalStateException()
            }
            device.setEnabled(value)
        }

        fun seal(value: Boolean) {
            closed = value
        }
    }

    /**
     * Sealing sits in finally, so the guard closes even when the hook throws. Each call gets its
     * own guard, so sealing one never affects another hook's Configurator.
     */
    private fun runWithConfigurator(block: (Configurator) -> Unit) {
        val guard = ConfiguratorGuard()
        try {
            block(guard)
        } finally {
            guard.seal(true)
        }
    }

    // Public functions

    fun newDevice(): Device = createDevice()

    /**
     * Each public entry point forwards to its matching hook through runWithConfigurator, passing
     * the same device and peer collection.
     */
    fun enable(device: Device, allDevices: Collection<Device>) {
        runWithConfigurator { onEnable(device, allDevices, it) }
    }

    fun detach(device: Device, allDevices: Collection<Device>) {
        runWithConfigurator { onDetach(device, allDevices, it) }
    }

    fun connect(device: Device, allDevices: Collection<Device>) {
        runWithConfigurator { onConnect(device, allDevices, it) }
    }

    fun disconnect(device: Device, allDevices: Collection<Device>) {
        runWithConfigurator { onDisconnect(device, allDevices, it) }
    }

    fun standby(device: Device, allDevices: Collection<Device>) {
        runWithConfigurator { onStandby(device, allDevices, it) }
    }

    fun disable(device: Device, allDevices: Collection<Device>) {
        runWithConfigurator { onDisable(device, allDevices, it) }
    }

    // Protected hooks

    protected abstract fun createDevice(): Device

    protected abstract fun onEnable(
        device: Device,
        allDevices: Collection<Device>,
        configurator: Configurator
    )

    protected abstract fun onDetach(
        device: Device,
        allDevices: Collection<Device>,
        configurator: Configurator
    )

    protected abstract fun onConnect(
        device: Device,
        allDevices: Collection<Device>,
        configurator: Configurator
    )

    protected abstract fun onDisconnect(
        device: Device,
        allDevices: Collection<Device>,
        configurator: Configurator
    )

    protected abstract fun onStandby(
        device: Device,
        allDevices: Collection<Device>,
        configurator: Configurator
    )

    protected abstract fun onDisable(
        device: Device,
        allDevices: Collection<Device>,
        configurator: Configurator
    )
}
