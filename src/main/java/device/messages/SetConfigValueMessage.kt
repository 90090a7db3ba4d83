/*
 * Sets one config parameter to a float value, with both stored in the Bundle. Decoding reads the
 * Bundle first, then throws WrongMessageTypeException when what is not the SetConfigValue code. A
 * missing key reads as 0 or 0f.
 */
package device.messages

import android.os.Message
import com.dalnonix.devices.service.bkcommdevicelib.WrongMessageTypeException

class SetConfigValueMessage(val configParameter: Int, val configValue: Float) {

    fun toMessage(): Message {
        val message = Message.obtain(null, code)

        message.data.putInt("configParameter", configParameter)
        message.data.putFloat("configValue", configValue)

        return message
    }

    constructor(message: Message): this(
        message.data.getInt("configParameter"),
        message.data.getFloat("configValue")
    )
    {
        if (message.what != code) {
            throw WrongMessageTypeException(SetConfigValueMessage::class)
        }
    }

    companion object {
        val code = MessageCode.SetConfigValue.code
    }
}
