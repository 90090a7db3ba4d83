/*
 * Builds a bare StopScan message with no arguments, Bundle or reply Messenger.
 */
package device.messages

import android.os.Message

class StopScanMessage {

    fun toMessage(): Message {
        return Message.obtain(null, code)
    }

    companion object {
        val code = MessageCode.StopScan.code
    }
}
