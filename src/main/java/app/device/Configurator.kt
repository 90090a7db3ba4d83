/*
 * Lets a device hook switch a device on or off.
 */
package app.device

import devices.Device

interface Configurator {

    fun setEnabled(device: Device, value: Boolean)
}
