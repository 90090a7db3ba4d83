package com.dalnonix.fitness

import android.content.Context
import android.os.Looper
import java.net.BindException
import localserver.LocalServer
import org.robolectric.Shadows.shadowOf

/** What the start tests share: the stand-in server on the settings' port, and an installed package. */
object StartSupport {

    /** The app's settings name port 18080; builds of other parts may hold it for a moment. */
    fun startServer(): LocalServer {
        var attempt = 0
        while (true) {
            try {
                return LocalServer.start(LocalServer.DEFAULT_PORT)
            } catch (e: BindException) {
                if (++attempt == 100) throw e
                Thread.sleep(300)
            }
        }
    }

    /** Runs the main looper while background work (network, IO) goes on, until the condition holds. */
    fun waitUntil(seconds: Long = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met in $seconds s" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** Robolectric knows no install source until one is set; the metrics service reads it. */
    fun markInstalled(context: Context) {
        shadowOf(context.packageManager).setInstallSourceInfo(context.packageName, null, null)
    }
}
