/*
 * Wraps the DeviceConnect request. The device id rides in arg1 with arg2 left 0. Decoding a
 * Message throws WrongMessageTypeException when its what is not the DeviceConnect code.
 */
package device.messages

import android.os.Message
import com.dalnonix.devices.service.bkcommdevicelib.WrongMessageTypeException

class DeviceConnectMessage(val deviceId: Int) {

    constructor(message: Message): this(
        message.arg1
    ) {
        if (message.what != code) {
            throw WrongMessageTypeException(DeviceConnectMessage::class)
        }
    }

    fun toMessage(): Message {
        return Message.obtain(null, code, deviceId, 0)
    }

    companion object {
        val code = MessageCode.DeviceConnect.code
    }
}
