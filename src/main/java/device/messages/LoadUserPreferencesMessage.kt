/*
 * Sends a serialized device list to load, stored in the Bundle under serializedDevices. Decoding
 * skips the what check and turns a missing string into an empty one.
 */
package device.messages

import android.os.Message

class LoadUserPreferencesMessage(val serializedDevices: String) {

    constructor(message: Message): this(
        message.data.getString("serializedDevices") ?: ""
    )

    fun toMessage(): Message {
        val message = Message.obtain(null, code)
        message.data.putString("serializedDevices", serializedDevices)

        return message
    }

    companion object {
        val code = MessageCode.LoadUserPreferences.code
    }
}
