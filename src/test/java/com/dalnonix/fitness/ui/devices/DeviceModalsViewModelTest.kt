/*
 * Drives the enable-Bluetooth and enable-location view models directly with the recording classes
 * from DevicesTestSupport. Each test calls onClickActivate and advances the main looper one second
 * so the launched work finishes. It then checks the ordered names of the system and permission
 * calls, the alert texts and the dismiss count.
 */
package com.dalnonix.fitness.ui.devices

import android.app.Application
import com.dalnonix.fitness.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The enable-Bluetooth, enable-location and permission modals' buttons. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeviceModalsViewModelTest {

    @Test
    fun enableBluetoothAsksTheUserToTurnItOnWhenTheRequestLeavesItOff() {
        // requestEnableBluetooth answers true here, but only enableBluetooth sets
        // bluetoothEnabled, so Bluetooth is still off after the request. The expected path is an
        // alert whose positive button, run at once by PositiveAlerts, calls enableBluetooth, and
        // the modal then closes once.
        val system = FakeSystemServices(bluetoothEnabled = false, enableBluetoothAnswer = true)
        val permissions = FakePermissions()
        val alerts = PositiveAlerts()
        val dismiss = FakeDismiss()
        val viewModel = EnableBluetoothViewModel(dismiss, system, permissions, alerts)

        viewModel.onClickActivate()
        idle(1)

        assertEquals(listOf("requestBluetoothScanAndConnectPermissions"), permissions.calls)
        assertEquals(listOf("requestEnableBluetooth", "enableBluetooth"), system.calls)
        assertEquals(listOf(R.string.devices_pairing_enable_bluetooth_manually), alerts.texts)
        assertEquals(1, dismiss.dismissed)
    }

    @Test
    fun enableBluetoothClosesOnceTheSystemTurnsItOn() {
        // With Bluetooth on after the request, neither enableBluetooth nor an alert is expected,
        // only the one dismiss.
        val system = FakeSystemServices(bluetoothEnabled = true, enableBluetoothAnswer = true)
        val alerts = PositiveAlerts()
        val dismiss = FakeDismiss()
        val viewModel = EnableBluetoothViewModel(dismiss, system, FakePermissions(), alerts)

        viewModel.onClickActivate()
        idle(1)

        assertEquals(listOf("requestEnableBluetooth"), system.calls)
        assertEquals(emptyList<Int>(), alerts.texts)
        assertEquals(1, dismiss.dismissed)
    }

    @Test
    fun enableLocationOpensTheSettingsWhenTheRequestCannotBeAnswered() {
        // A null answer stands for a request that could not be answered, which is expected to fall
        // back to opening the location settings.
        val system = FakeSystemServices(locationEnabled = false, enableLocationAnswer = null)
        val dismiss = FakeDismiss()
        val viewModel = EnableLocationViewModel(dismiss, system)

        viewModel.onClickActivate()
        idle(1)
        assertEquals(listOf("requestEnableLocation", "openLocationSettings"), system.calls)
        // back from the settings with location still off, the modal stays
        viewModel.onResume()
        idle(1)
        assertEquals(0, dismiss.dismissed)
    }
}
