/*
 * Defines the subscription to sensor value updates and the update sent to the subscriber. The
 * subscription carries only its code and the Messenger in replyTo.
 */
package device.messages

import android.os.Message
import android.os.Messenger

/**
 * Calling SetSensorValueCallbackMessage.toMessage() is like subscribing to sensor value callbacks.
 */
class SetSensorValueCallbackMessage(private val callbackMessenger: Messenger) {

    fun toMessage(): Message {
        val message = Message.obtain(null, code)

        message.replyTo = callbackMessenger

        return message
    }

    companion object {
        val code = MessageCode.SetSensorValueCallback.code
    }

    /**
     * Each update carries the SetSensorValueCallbackEvent code, with the sensor type, float value
     * and device in the Bundle. Decoding checks no code, and absent keys read as 0.
     */
    class SetSensorValueCallbackEventMessage(val type: Int, val value: Float, val device: Int) {

        fun toMessage(): Message {
            val message = Message.obtain(null, code)

            message.data.putInt("type", type)
            message.data.putFloat("value", value)
            message.data.putInt("device", device)

            return message
        }

        constructor(message: Message): this(
            message.data.getInt("type"),
            message.data.getFloat("value"),
            message.data.getInt("device")
        )

        companion object {
            val code = MessageCode.SetSensorValueCallbackEvent.code
        }
    }
}
