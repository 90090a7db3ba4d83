/*
 * Wraps the AddProtocol request. The protocol number rides in arg1 with arg2 left 0. Decoding a
 * Message throws WrongMessageTypeException when its what is not the AddProtocol code.
 */
package device.messages

import android.os.Message
import com.dalnonix.devices.service.bkcommdevicelib.WrongMessageTypeException

class AddProtocolMessage(val protocol: Int) {

    constructor(message: Message): this(
        message.arg1
    ) {
        if (message.what != code) {
            throw WrongMessageTypeException(AddProtocolMessage::class)
        }
    }

    fun toMessage(): Message {
        return Message.obtain(null, code, protocol, 0)
    }

    companion object {
        val code = MessageCode.AddProtocol.code
    }
}
