package app.cache

import java.io.IOException
import okio.Buffer
import okio.ForwardingSink
import okio.Sink

/**
 * A [ForwardingSink] that passes any [IOException] to [onException] instead of throwing it.
 * Once an operation has failed, further writes are discarded.
 */
internal class FaultHidingSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit
) : ForwardingSink(delegate) {

    /**
     * Never reset: after the first failure from write, flush or close, every later write is
     * dropped.
     */
    private var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Still consume the bytes so the caller's buffer drains as if they had been written.
            source.skip(byteCount)
        } else {
            try {
                super.write(source, byteCount)
            } catch (e: IOException) {
                failed = true
                onException(e)
            }
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
