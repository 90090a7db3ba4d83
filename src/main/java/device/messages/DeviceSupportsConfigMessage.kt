/*
 * Carries a request that asks whether a device supports a config parameter, and the reply to it.
 * The request keeps the call id in arg1, deviceId and configParameter in the Bundle, and the reply
 * Messenger in replyTo. Decoding checks the what code. The result comes back with the call id as
 * its what code.
 */
package device.messages

import android.os.Message
import android.os.Messenger
import com.dalnonix.devices.service.bkcommdevicelib.WrongMessageTypeException

class DeviceSupportsConfigMessage(val deviceId: Int, val configParameter: Int, val callbackMessenger: Messenger, val callId: Int) {

    constructor(message: Message): this(
        message.data.getInt("deviceId"),
        message.data.getInt("configParameter"),
        message.replyTo,
        message.arg1)
    {
        if (message.what != code) {
            throw WrongMessageTypeException(DeviceSupportsConfigMessage::class)
        }
    }

    fun toMessage(): Message {
        val message = Message.obtain(null, code, callId, 0)

        message.data.putInt("deviceId", deviceId)
        message.data.putInt("configParameter", configParameter)

        message.replyTo = callbackMessenger
        return message
    }

    companion object {
        val code = MessageCode.DeviceSupportsConfig.code
    }

    /**
     * Decoding makes no code check, because what holds the call id. A nonzero arg1 means
     * supported, and a missing or non-Throwable exception entry becomes null.
     */
    class DeviceSupportsConfigResult(val deviceSupportsConfig: Boolean, private val callId: Int, val exception: Throwable?) {

        constructor(message: Message): this(
            message.arg1 != 0,
            message.what,
            message.data.getSerializable("exception") as? Throwable
        )

        fun toMessage(): Message {
            val message = Message.obtain(null, callId, if (deviceSupportsConfig) 1 else 0, 0)

            message.data.putSerializable("exception", exception)

            return message
        }
    }
}
