/*
 * Builds a DeviceManager on the application context, so the manager never holds on to an Activity.
 * When no radio is given, each create call opens one with openDevice. openDevice tries the native
 * binding first and falls back to the simulated library when loading fails.
 */
package devices

import android.content.Context
import app.device.DeviceHandler
import com.dalnonix.bkcommdevicelib.BKCommDeviceBinding
import com.dalnonix.bkcommdevicelib.IBKCommDevice
import com.dalnonix.bkcommdevicelib.SimulatedDeviceLibrary

class DeviceManagerFactory {

    fun create(
        context: Context,
        logger: DeviceLogger,
        coordinator: DeviceHandler,
        device: IBKCommDevice = openDevice(context),
        debugMode: Boolean = false,
    ): DeviceManager = DeviceManager(context.applicationContext, logger, coordinator, device, debugMode)

    companion object {
        /**
         * The native device library; where it can't be loaded (no libBKCommDeviceLib.so), its
         * stand-in.
         */
        @JvmStatic
        fun openDevice(context: Context): IBKCommDevice = try {
            // A LinkageError, such as a missing native library, is thrown from this constructor
            // and handled below.
            BKCommDeviceBinding(context.applicationContext)
        } catch (e: LinkageError) {
            SimulatedDeviceLibrary(context.applicationContext)
        }
    }
}
