/*
 * Defines the subscription to protocol events and the event message sent to the subscriber. The
 * subscription carries only its code and the Messenger in replyTo.
 */
package device.messages

import android.os.Message
import android.os.Messenger

/**
 * Calling SetProtocolCallbackMessage.toMessage() is like subscribing to protocols callbacks
 */
class SetProtocolCallbackMessage(private val callbackMessenger: Messenger) {

    fun toMessage(): Message {
        val message = Message.obtain(null, code)

        message.replyTo = callbackMessenger

        return message
    }

    companion object {
        val code = MessageCode.SetProtocolCallback.code
    }

    /**
     * Each event carries the SetProtocolCallbackEvent code with event and protocol in the Bundle.
     * Decoding checks no code, and absent keys read as 0.
     */
    class SetProtocolCallbackEventMessage(val event: Int, val protocol: Int) {

        fun toMessage(): Message {
            val message = Message.obtain(null, code)

            message.data.putInt("event", event)
            message.data.putInt("protocol", protocol)

            return message
        }

        constructor(message: Message): this(
            message.data.getInt("event"),
            message.data.getInt("protocol")
        )

        companion object {
            val code = MessageCode.SetProtocolCallbackEvent.code
        }
    }
}
