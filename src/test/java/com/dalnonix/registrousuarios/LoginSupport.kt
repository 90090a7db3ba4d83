package com.dalnonix.registrousuarios

import android.graphics.PixelFormat
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.children
import androidx.appcompat.app.AppCompatActivity
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.ui.auth.RetrofitAuthActivity
import com.dalnonix.registrousuarios.ui.fragments.LoginFragment
import com.dalnonix.views.EditTextDalnonix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds (the server answers on other threads). */
fun idleUntil(condition: () -> Boolean) {
    StartSupport.await("the condition", 20) { condition().takeIf { it } }
}

/** Logs the demo user in through the login screen (mode 1) of a new host activity. */
fun logIn(): AppCompatActivity {
    val activity = Robolectric.buildActivity(RetrofitAuthActivity::class.java).setup().get()
    ManagerDalnonixRegistroUsuarios.getInstance(activity).setMode(1)
    shadowOf(Looper.getMainLooper()).idle()
    val login = activity.supportFragmentManager.findFragmentByTag("LoginFragment") as LoginFragment
    login.requireView().findViewById<EditTextDalnonix>(R.id.txtEmail).setText("demo@example.com")
    login.requireView().findViewById<EditTextDalnonix>(R.id.txtPassword).setText("demo1234")
    login.requireView().findViewById<View>(R.id.btnSignin).performClick()
    // onUserLogin: the host opens the lesson list for the logged user and closes
    idleUntil { activity.isFinishing }
    return activity
}

/** Draws its own opaque background, so nothing of the screen beneath shows through. */
fun assertOpaque(view: View) = assertEquals(PixelFormat.OPAQUE, view.background?.opacity)

/**
 * The toolbar, padded with the status bar's height, keeps the action bar's height below that padding, and each
 * action item it shows (Edit, Save, Help, Cancel) gets its whole height.
 */
fun assertToolbarWhole(toolbar: Toolbar) {
    assertTrue("${toolbar.height} - ${toolbar.paddingTop}", toolbar.height - toolbar.paddingTop >= toolbar.minimumHeight)
    for (item in toolbar.children.filterIsInstance<ActionMenuView>().flatMap { it.children })
        assertTrue("${(item as? TextView)?.text}: ${item.height}", item.height >= item.minimumHeight)
}
