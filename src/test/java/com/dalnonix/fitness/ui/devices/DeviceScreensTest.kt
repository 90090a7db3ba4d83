/*
 * Opens each device modal the way the app does: the activity's modal service is asked for the
 * modal's view model on the activity's lifecycle scope. The resulting DialogFragment is then
 * worked through its data-binding views. Before each test the location permission is granted and a
 * resumed DalnonixAppCompatActivity is built. open() advances the main looper so the fragment is
 * attached, then returns the newest fragment of the wanted class. Helpers lay out a RecyclerView
 * so its rows exist, check text contrast against the sheet or the text's own tint, and check that
 * texts are not blank. System results such as the Bluetooth enable request are answered through
 * Robolectric's activity shadow.
 */
package com.dalnonix.fitness.ui.devices

import com.dalnonix.fitness.ui.activity.LegacySupport
import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.DalnonixApplication
import com.dalnonix.fitness.R
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.basic.getDp
import com.dalnonix.fitness.databinding.DevicesItemBinding
import com.dalnonix.fitness.databinding.EnableBluetoothFragmentBinding
import com.dalnonix.fitness.databinding.EnableLocationFragmentBinding
import com.dalnonix.fitness.databinding.ForgetDevicesFragmentBinding
import com.dalnonix.fitness.databinding.GiveBluetoothPermissionFragmentBinding
import com.dalnonix.fitness.databinding.GiveLocationPermissionFragmentBinding
import com.dalnonix.fitness.service.SharedPreferencesServiceImpl
import com.dalnonix.fitness.ui.DalnonixAppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.shape.MaterialShapeDrawable
import kotlin.reflect.KClass
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The device modals as the app opens them: through the activity's modal service, with the Hilt graph. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DalnonixApplication::class, qualifiers = "h640dp")
class DeviceScreensTest {

    private val app = ApplicationProvider.getApplicationContext<DalnonixApplication>()
    private lateinit var activity: DalnonixAppCompatActivity

    /**
     * Runs before every test, so the install mark, StartSupport.phoneBluetooth and the location
     * grant are all in place before the activity is created. setup() takes the activity through
     * create, start and resume.
     */
    @Before
    fun openActivity() {
        StartSupport.markInstalled(app)
        StartSupport.phoneBluetooth(app)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        activity = Robolectric.buildActivity(DalnonixAppCompatActivity::class.java).setup().get()
    }

    /**
     * show is a suspend call, so it is launched on the activity's lifecycle scope rather than
     * awaited here. Two seconds of looper time let the modal's fragment be added, and last() picks
     * the most recently added instance if an earlier one of the same class is still present.
     */
    private fun <T : DialogFragment> open(viewModel: KClass<*>, fragment: Class<T>): T {
        activity.lifecycleScope.launch { activity.modalServiceImpl.show(viewModel) }
        idle(2)
        return fragment.cast(activity.supportFragmentManager.fragments.last { fragment.isInstance(it) })
    }

    /**
     * Reads the binding that data binding attached to the fragment's root view; the !! fails the
     * test if that view was not inflated through data binding.
     */
    private fun <B : ViewDataBinding> DialogFragment.binding(): B = DataBindingUtil.getBinding(requireView())!!

    /**
     * Robolectric does not lay the list out by itself, so an exact 1080 by 1920 measure and layout
     * make the adapter bind the visible rows. Without it findViewHolderForAdapterPosition returns
     * null and the !! throws.
     */
    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
        // the window's next layout puts the list back in its place on the screen
        return findViewHolderForAdapterPosition(position)!!.itemView.also { requestLayout() }
    }

    /** A text reads where it is drawn: on its own tinted background if it has one, else on the sheet's colour. */
    private fun DialogFragment.assertReads(text: TextView) {
        // The tint's default colour stands for the text's own background, so a background without
        // a tint list fails on the !!. The sheet case casts the design_bottom_sheet view's
        // background to MaterialShapeDrawable and takes its fill.
        val behind = if (text.background != null) text.backgroundTintList!!.defaultColor
            else (dialog!!.findViewById<View>(R.id.design_bottom_sheet).background as MaterialShapeDrawable).fillColor!!.defaultColor
        // A contrast ratio of at least 3.0 between text colour and that background passes; for
        // example, white on black gives 21.
        assertTrue("${text.text} on its background", ColorUtils.calculateContrast(text.currentTextColor, behind) >= 3.0)
    }

    private fun assertWords(vararg texts: TextView) = texts.forEach { assertTrue(it.text.isNotBlank()) }

    /**
     * A closed modal is removed from the fragment manager, so isOpen checks membership in its
     * fragment list.
     */
    private fun DialogFragment.isOpen() = this@DeviceScreensTest.activity.supportFragmentManager.fragments.contains(this)

    @Test
    fun pairingModalListsTheSensorsConnectsATappedOneAndSavesIt() {
        val devices = open(DevicesViewModel::class, DevicesFragment::class.java)
        // Bluetooth is on: the system answers the enable request at once
        val enable = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.action)
        // RESULT_OK completes the enable request the pairing modal started on opening; one second
        // more lets it go on to list the sensors.
        shadowOf(activity).receiveResult(enable.intent, android.app.Activity.RESULT_OK, null)
        idle(1)
        assertEquals("Devices", devices.binding.titleTextView.text.toString())
        // No device saved yet: My devices says so
        assertTrue(devices.binding.myDevicesEmptyMessage.isShown)
        assertWords(devices.binding.myDevicesEmptyMessage)
        LegacySupport.assertTapTargetsShowAWord(devices.requireView())
        val others = devices.viewModel.otherDevices
        assertEquals(listOf("Cadence Sensor", "Heart Rate Strap", "Power Meter", "Smart Trainer"), others.map { it.name.value })
        assertEquals(4, devices.binding.otherDevices.adapter!!.itemCount)
        // the traffic light's message and a sensor that isn't connected read on the sheet
        devices.assertReads(devices.binding.trafficLightMessage)
        devices.assertReads(DataBindingUtil.getBinding<DevicesItemBinding>(devices.binding.otherDevices.row(0))!!.deviceName)

        // a finger on a row's check box reaches the row
        DataBindingUtil.getBinding<DevicesItemBinding>(devices.binding.otherDevices.row(3))!!.connectionCheckBox.let(StartSupport::tap)
        idle(2)

        val mine = devices.viewModel.myDevices.single()
        assertTrue(mine.device.isConnected)
        assertEquals(1, devices.binding.myDevices.adapter!!.itemCount)
        // Saving is checked in the stored preferences themselves: a JSON array whose first object
        // carries the connected device's id.
        val saved = JSONArray(SharedPreferencesServiceImpl(app).getSerializedDalnonixDevices())
        assertEquals(mine.device.id, saved.getJSONObject(0).getString("id"))
        // connected, it can't be forgotten: "forget devices" shows disabled, and still reads on the sheet
        assertFalse(devices.viewModel.isForgetDevicesEnabled.value!!)
        devices.assertReads(devices.binding.forgetDevicesButton.getChildAt(0) as TextView)

        // tapped again it disconnects and stays saved; "forget devices" then forgets it
        devices.binding.myDevices.row(0).performClick()
        idle(2)
        StartSupport.tap(devices.binding.forgetDevicesButton)
        idle(2)
        val forget = activity.supportFragmentManager.fragments.filterIsInstance<ForgetDevicesFragment>().single()
        val forgetBinding = forget.binding<ForgetDevicesFragmentBinding>()
        // the button counts the ticked devices
        assertEquals("Olvidar (0)", forgetBinding.forgetButton.text.toString())
        // Ticking row 0 and tapping forget removes the trainer from the saved devices. It also
        // closes the forget modal and leaves an empty JSON array in the preferences.
        forgetBinding.myDevices.row(0).performClick()
        StartSupport.tap(forgetBinding.forgetButton)
        idle(2)
        assertFalse(mine.device.isSaved)
        assertFalse(forget.isOpen())
        assertTrue(devices.viewModel.myDevices.isEmpty())
        assertEquals(0, JSONArray(SharedPreferencesServiceImpl(app).getSerializedDalnonixDevices()).length())

        // the forgotten sensor is among the others; one tap pairs it again as the first one did
        val forgotten = devices.viewModel.otherDevices.indexOfFirst { it.device === mine.device }
        devices.binding.otherDevices.row(forgotten).performClick()
        idle(2)
        assertTrue(mine.device.isConnected)
        assertEquals(listOf(mine.device), devices.viewModel.myDevices.map { it.device })
        assertEquals(mine.device.id, JSONArray(SharedPreferencesServiceImpl(app).getSerializedDalnonixDevices()).getJSONObject(0).getString("id"))
        assertEquals(DevicesViewModel.DeviceVisualState.Connected, devices.viewModel.myDevices.single().visualState.value)
        assertTrue(DataBindingUtil.getBinding<DevicesItemBinding>(devices.binding.myDevices.row(0))!!.connectionCheckBox.isChecked)
    }

    @Test
    fun inPortraitThePairingSheetOpensAtItsOffsetBelowTheTop() {
        val devices = open(DevicesViewModel::class, DevicesFragment::class.java)
        val sheet = devices.dialog!!.findViewById<View>(R.id.design_bottom_sheet)
        // the sheet is sized to the screen less this offset, so it must open that far down
        assertEquals(getDp(24), BottomSheetBehavior.from(sheet).expandedOffset)
    }

    @Test
    fun withBluetoothOffThePairingModalShowsNoConnectionAndFindsTheSensorsOnceItsEnableModalTurnsBluetoothOn() {
        // Bluetooth is turned off on the shadow adapter before the modal opens, so its first scan
        // finds nothing.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false)
        val devices = open(DevicesViewModel::class, DevicesFragment::class.java)
        // the radio can't scan: no sensor is found, and the modal tells there is no connection
        assertTrue(devices.viewModel.otherDevices.isEmpty())
        assertEquals(View.VISIBLE, devices.binding.otherDevicesNoConnection.visibility)
        assertEquals(listOf(app.getString(R.string.devices_pairing_enable_bluetooth_manually)), StartSupport.texts(devices.binding.otherDevicesNoConnection))
        // the user turns the system's request down, so the enable-Bluetooth modal opens; its button asks again
        val request = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null)
        idle(1)
        // single() also checks that the cancelled request opened exactly one enable-Bluetooth
        // modal.
        val modal = activity.supportFragmentManager.fragments.filterIsInstance<EnableBluetoothFragment>().single()
        modal.binding<EnableBluetoothFragmentBinding>().run { assertWords(bluetoothTitle, bluetoothBody) }
        modal.binding<EnableBluetoothFragmentBinding>().button.performClick()
        idle(1)
        val again = shadowOf(activity).nextStartedActivityForResult
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, again.intent.action)
        // this time the user turns Bluetooth on and closes the modal: the pairing modal scans and lists the sensors
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        shadowOf(activity).receiveResult(again.intent, android.app.Activity.RESULT_OK, null)
        // The OK result is delivered before the modal's close is clicked. After one second the
        // pairing modal lists the same four sensors as when Bluetooth was on from the start.
        modal.binding<EnableBluetoothFragmentBinding>().close.performClick()
        idle(1)
        assertEquals(4, devices.viewModel.otherDevices.size)
    }

    @Test
    fun permissionModalsOpenTheAppSettingsOrClose() {
        val bluetooth = open(GiveBluetoothPermissionViewModel::class, GiveBluetoothPermissionFragment::class.java)
        bluetooth.binding<GiveBluetoothPermissionFragmentBinding>().run { assertWords(bluetoothTitle, bluetoothBody) }
        bluetooth.binding<GiveBluetoothPermissionFragmentBinding>().button.performClick()
        idle(1)
        // nextStartedActivity is the intent the button started; the scheme-specific part of its
        // data URI must be this app's package name.
        val settings: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(app.packageName, settings.data!!.schemeSpecificPart)

        val location = open(GiveLocationPermissionViewModel::class, GiveLocationPermissionFragment::class.java)
        location.binding<GiveLocationPermissionFragmentBinding>().run { assertWords(locationTitle, locationBody) }
        // Close removes the location-permission modal from the fragment manager within one second.
        location.binding<GiveLocationPermissionFragmentBinding>().close.performClick()
        idle(1)
        assertFalse(location.isOpen())
    }

    @Test
    fun enableLocationClosesOnResumeOnceLocationIsOn() {
        // Location is off on the shadow LocationManager before the modal opens, so the modal stays
        // up until a resume finds it on.
        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(false)
        val modal = open(EnableLocationViewModel::class, EnableLocationFragment::class.java)
        assertTrue(modal.isOpen())
        modal.binding<EnableLocationFragmentBinding>().run { assertWords(locationTitle, locationBody) }

        shadowOf(app.getSystemService(android.location.LocationManager::class.java)).setLocationEnabled(true)
        // onResume is called on the fragment directly, as a return from the settings would call
        // it. With location now on, the modal dismisses itself within a second.
        modal.onResume()
        idle(1)
        assertFalse(modal.isOpen())
    }
}
