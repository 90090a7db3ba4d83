/*
 * Asks for a protocol's scan error and returns it. The request puts the protocol in arg1, the call
 * id in arg2 and the reply Messenger in replyTo. Decoding rejects a wrong what code.
 */
package device.messages

import android.os.Message
import android.os.Messenger
import com.dalnonix.devices.service.bkcommdevicelib.WrongMessageTypeException

class ScanErrorMessage(val protocol: Int, val callbackMessenger: Messenger, val callId: Int) {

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
            throw WrongMessageTypeException(ScanErrorMessage::class)
        }
    }

    companion object {
        val code = MessageCode.ScanError.code
    }

    /**
     * The reply uses the call id as what and the error number as arg1, so decoding cannot check a
     * code. A missing exception becomes null.
     */
    class ScanErrorResult(val scanError: Int, private val callId: Int, val exception: Throwable?) {

        fun toMessage(): Message {
            val message = Message.obtain(null, callId, scanError, 0)

            message.data.putSerializable("exception", exception)

            return message
        }

        constructor(message: Message): this(
            message.arg1,
            message.what,
            message.data.getSerializable("exception") as? Throwable
        )
    }
}
