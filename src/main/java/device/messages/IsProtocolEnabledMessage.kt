/*
 * Asks whether a protocol is enabled and carries the answer back. The request packs the protocol
 * into arg1, the call id into arg2 and the reply Messenger into replyTo, and decoding checks the
 * what code. Unlike the other results here, the answer keeps what at 0, moves the call id to arg1
 * and puts the flag in arg2.
 */
package device.messages

import android.os.Message
import android.os.Messenger
import com.dalnonix.devices.service.bkcommdevicelib.WrongMessageTypeException

class IsProtocolEnabledMessage(val protocol: Int, val callbackMessenger: Messenger, val callId: Int) {

    fun toMessage(): Message {
        val message = Message.obtain(null, code, protocol, callId)

        message.replyTo = callbackMessenger

        return message
    }

    constructor(message: Message): this(
        message.arg1,
        message.replyTo,
        message.arg2
    )
    {
        if (message.what != code) {
            throw WrongMessageTypeException(IsProtocolEnabledMessage::class)
        }
    }

    companion object {
        val code = MessageCode.IsProtocolEnabled.code
    }

    class IsProtocolEnabledResult(val isProtocolEnabled: Boolean, private val callId: Int, val exception: Throwable?) {

        fun toMessage(): Message {
            val message = Message.obtain(null, 0, callId, if (isProtocolEnabled) 1 else 0 )

            message.data.putSerializable("exception", exception)

            return message
        }

        /**
         * Reads the flag from arg2 and the call id from arg1, mirroring toMessage; what is not
         * checked.
         */
        constructor(message: Message): this(
            message.arg2 != 0,
            message.arg1,
            message.data.getSerializable("exception") as? Throwable
        )
    }
}
