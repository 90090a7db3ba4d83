/*
 * Subscribes a Messenger to device events and defines the event sent back to it. The subscription
 * carries only the SetDeviceCallback code and the Messenger in replyTo, and it has no decoder.
 * Each event carries the SetDeviceCallbackEvent code with its fields in the Bundle.
 */
package device.messages

import android.os.Message
import android.os.Messenger

class SetDeviceCallbackMessage(private val callbackMessenger: Messenger) {

    fun toMessage(): Message {
        val message = Message.obtain(null, code)

        message.replyTo = callbackMessenger

        return message
    }

    companion object {
        val code = MessageCode.SetDeviceCallback.code
    }

    /**
     * The fields mirror DeviceInfo plus event, and all of them travel in the Bundle under their
     * own names.
     */
    class SetDeviceCallbackEventMessage(val event: Int, val name: String, val uuid: String, val id: Int, val category: Int) {

        fun toMessage(): Message {
            val message = Message.obtain(null, code)

            message.data.putInt("event", event)
            message.data.putString("name", name)
            message.data.putString("uuid", uuid)
            message.data.putInt("id", id)
            message.data.putInt("category", category)

            return message
        }

        /**
         * Makes no what check. Missing strings become empty and missing ints read as 0.
         */
        constructor(message: Message): this(
            message.data.getInt("event"),
            message.data.getString("name") ?: "",
            message.data.getString("uuid") ?: "",
            message.data.getInt("id"),
            message.data.getInt("category")
        )

        companion object {
            val code = MessageCode.SetDeviceCallbackEvent.code
        }
    }
}
