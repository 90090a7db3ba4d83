package com.dalnonix.fitness

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import java.net.BindException
import java.time.Duration
import kotlinx.coroutines.runBlocking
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

    /**
     * Bluetooth as a phone has it once its user turned it on and let the app find nearby devices: BLE, the adapter
     * on, the scan and connect permissions granted (the host starts with none of them).
     */
    fun phoneBluetooth(context: Context) {
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(context.applicationContext as Application).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
    }

    /** Logs the stand-in server's demo user (or the given one) in through the app's session manager. */
    @JvmStatic @JvmOverloads
    fun logIn(app: DalnonixApplication, email: String = "demo@example.com", password: String = "demo1234"): Pair<UserSession, DalnonixUser> = runBlocking {
        val session = app.userSessionManager.logInUser(email, password).getOrThrow()
        val user = app.userSessionManager.getUserSessionEntryPoint(session)!!.userRepository.getLoggedUser(true).getOrThrow()!!
        session to user
    }

    /** Runs the main looper until [check] gives a value, and returns it; [what] names it if time runs out. */
    fun <T : Any> await(what: String, seconds: Long = 15, check: () -> T?): T {
        val end = System.currentTimeMillis() + seconds * 1000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            check()?.let { return it }
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** The texts of the view's text views (only the VISIBLE ones if [visibleOnly]), depth first. */
    fun texts(view: View, visibleOnly: Boolean = false, into: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView && (!visibleOnly || view.visibility == View.VISIBLE)) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), visibleOnly, into)
        return into
    }

    /** A finger's tap at [view]'s centre on the screen, once the next frame has laid it out: down and up go to its window, and whatever lies on top there takes them. */
    fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }
}
