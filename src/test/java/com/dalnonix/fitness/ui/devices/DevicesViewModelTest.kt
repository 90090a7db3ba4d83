/*
 * Runs DevicesViewModel.onStart against a real DeviceManager and preferences, with FakeModals
 * recording which modals it opens. It checks that a missing Bluetooth permission is asked for
 * before Bluetooth itself.
 */
package com.dalnonix.fitness.ui.devices

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.service.SharedPreferencesServiceImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DevicesViewModelTest {

    private val manager = newDeviceManager()
    private val preferences = SharedPreferencesServiceImpl(ApplicationProvider.getApplicationContext())
    private val modals = FakeModals()

    /**
     * isLocationNeededForBluetooth is false, so no location modal is expected in the lists below.
     */
    private fun newViewModel(system: FakeSystemServices = FakeSystemServices(), permissions: FakePermissions = FakePermissions()) =
        DevicesViewModel(manager, modals, permissions, preferences, system, NoMetrics, isLocationNeededForBluetooth = false)

    @Test
    fun withoutPermissionsOrBluetoothItAsksForThemInTurn() {
        val system = FakeSystemServices(bluetoothEnabled = false, enableBluetoothAnswer = false)
        val viewModel = newViewModel(system, FakePermissions(granted = false))
        viewModel.onStart()
        idle(2)

        // no connect permission: the enable-Bluetooth request is never made
        assertEquals(listOf(GiveBluetoothPermissionViewModel::class), modals.shown)

        // modals is shared by both view models, so the list holds the first one's modal followed
        // by the second's. With the permission granted, the declined enable request leads to the
        // enable-Bluetooth modal.
        val granted = newViewModel(system)
        granted.onStart()
        idle(2)
        assertEquals(listOf(GiveBluetoothPermissionViewModel::class, EnableBluetoothViewModel::class), modals.shown)
    }
}
