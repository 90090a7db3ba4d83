/*
 * Requests the serialized device list and carries it back. The request holds the call id in arg1
 * and the reply Messenger in replyTo, and its decoder checks no what code. The result uses the
 * call id as what and stores the string and any exception in the Bundle.
 */
package device.messages

import android.os.Message
import android.os.Messenger

class SaveUserPreferencesMessage(val callbackMessenger: Messenger, val callId: Int) {

    fun toMessage(): Message {
        val message = Message.obtain(null, code, callId, 0)

        message.replyTo = callbackMessenger

        return message
    }

    constructor(message: Message): this(
        message.replyTo,
        message.arg1
    )

    companion object {
        val code = MessageCode.SaveUserPreferences.code
    }

    class SaveUserPreferencesResult(val serializedDevices: String, private val callId: Int, val exception: Throwable?) {

        fun toMessage(): Message {
            val message = Message.obtain(null, callId)
            message.data.putString("serializedDevices", serializedDevices)
            message.data.putSerializable("exception", exception)

            return message
        }

        constructor(message: Message): this(
            message.data.getString("serializedDevices") ?: "",
            message.what,
            message.data.getSerializable("exception") as? Throwable
        )
    }
}
