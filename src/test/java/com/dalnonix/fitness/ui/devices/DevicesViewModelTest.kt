package com.dalnonix.fitness.ui.devices

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.service.SharedPreferencesServiceImpl
import devices.DeviceState
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    private fun newViewModel(system: FakeSystemServices = FakeSystemServices(), permissions: FakePermissions = FakePermissions()) =
        DevicesViewModel(manager, modals, permissions, preferences, system, NoMetrics, isLocationNeededForBluetooth = false)

    @Test
    fun scanListsTheSensorsAndATappedOneIsConnectedAndSaved() {
        val viewModel = newViewModel()
        viewModel.onStart()
        idle(2)

        assertEquals(
            listOf("Cadence Sensor", "Heart Rate Strap", "Power Meter", "Smart Trainer"),
            viewModel.otherDevices.map { it.name.value },
        )
        assertTrue(viewModel.myDevices.isEmpty())
        assertEquals(true, viewModel.isMyDevicesEmptyMessageVisible.value)

        viewModel.onClickDevice(viewModel.otherDevices.single { it.name.value == "Smart Trainer" })
        idle(2)

        val mine = viewModel.myDevices.single()
        assertEquals(DeviceState.Connected, mine.device.state)
        assertEquals(DevicesViewModel.DeviceVisualState.Connected, mine.visualState.value)
        assertEquals(3, viewModel.otherDevices.size)
        val saved = JSONArray(preferences.getSerializedDalnonixDevices())
        assertEquals(1, saved.length())
        assertEquals(mine.device.id, saved.getJSONObject(0).getString("id"))

        // a second tap disconnects it; it stays among the saved devices, and can now be forgotten
        viewModel.onClickDevice(mine)
        idle(2)
        assertEquals(DevicesViewModel.DeviceVisualState.Saved, viewModel.myDevices.single().visualState.value)
        assertEquals(true, viewModel.isForgetDevicesEnabled.value)
        viewModel.onClickForgetDevices()
        idle(1)
        assertEquals(listOf(ForgetDevicesViewModel::class), modals.shown)
    }

    @Test
    fun withoutPermissionsOrBluetoothItAsksForThemInTurn() {
        val system = FakeSystemServices(bluetoothEnabled = false, enableBluetoothAnswer = false)
        val viewModel = newViewModel(system, FakePermissions(granted = false))
        viewModel.onStart()
        idle(2)

        // no connect permission: the enable-Bluetooth request is never made
        assertEquals(listOf(GiveBluetoothPermissionViewModel::class), modals.shown)

        val granted = newViewModel(system)
        granted.onStart()
        idle(2)
        assertEquals(listOf(GiveBluetoothPermissionViewModel::class, EnableBluetoothViewModel::class), modals.shown)
    }
}
