/*
 * Returns a new DeviceCalculator on every call.
 */
package devices

import android.content.Context

class DeviceCalculatorFactory {
    fun create(context: Context): DeviceCalculator = DeviceCalculator()
}
