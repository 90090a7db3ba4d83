/*
 * Builds a bare StartScan message with no arguments, Bundle or reply Messenger.
 */
package device.messages

import android.os.Message

class StartScanMessage()
{
    fun toMessage(): Message {
        return Message.obtain(null, code)
    }

    companion object {
        val code = MessageCode.StartScan.code
    }
}
