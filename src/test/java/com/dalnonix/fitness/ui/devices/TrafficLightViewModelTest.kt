/*
 * Feeds a TrafficLightViewModel the connection changes of a real DeviceManager and checks its icon
 * state and message resource at each step. The expected states are Default before anything
 * connects and Success with a trainer and a heart-rate strap connected. They are Warning once one
 * of them drops, and Error when Bluetooth is off with nothing connected.
 */
package com.dalnonix.fitness.ui.devices

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.StartSupport
import com.dalnonix.fitness.R
import devices.DeviceType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TrafficLightViewModelTest {

    @Test
    fun theLightFollowsTheConnectedAndPairedTypes() {
        StartSupport.phoneBluetooth(ApplicationProvider.getApplicationContext())
        val manager = newDeviceManager()
        // The view model is created before manager.start, and CreatedLifecycle runs its creation
        // block at once, so it is in place before any device appears.
        val light = TrafficLightViewModel(manager, FakeSystemServices(), FakePermissions(), CreatedLifecycle)
        manager.start()
        idle(2)
        assertEquals(TrafficLightViewModel.IconState.Default, light.iconState.value)

        val trainer = manager.devices.single { it.type == DeviceType.Roller }
        manager.connect(trainer)
        manager.connect(manager.devices.single { it.type == DeviceType.HeartRate })
        idle(2)
        assertEquals(TrafficLightViewModel.IconState.Success, light.iconState.value)
        assertEquals(R.string.traffic_light_message_devices_connected, light.messageText.value)

        manager.disconnect(trainer)
        idle(2)
        assertEquals(TrafficLightViewModel.IconState.Warning, light.iconState.value)
        assertEquals(R.string.traffic_light_message_some_device_disconnected, light.messageText.value)
    }

    @Test
    fun withBluetoothOffAndNothingConnectedTheLightIsRed() {
        // The manager is never started and the system reports Bluetooth off, so nothing can
        // connect.
        val manager = newDeviceManager()
        val system = FakeSystemServices(bluetoothEnabled = false)
        val light = TrafficLightViewModel(manager, system, FakePermissions(), CreatedLifecycle)
        idle(2)
        assertEquals(TrafficLightViewModel.IconState.Error, light.iconState.value)
        assertEquals(R.string.traffic_light_message_bluetooth_disconnected, light.messageText.value)
    }
}
