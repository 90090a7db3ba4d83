/*
 * Connects and disconnects real devices on a started DeviceManager, then drives
 * ForgetDevicesViewModel to forget the saved, disconnected one. It checks that only that device
 * loses its saved state and that the modal dismisses itself once.
 */
package com.dalnonix.fitness.ui.devices

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dalnonix.fitness.StartSupport
import devices.DeviceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ForgetDevicesViewModelTest {

    @Test
    fun forgettingTheCheckedDeviceRemovesItFromTheSavedOnes() {
        StartSupport.phoneBluetooth(ApplicationProvider.getApplicationContext())
        val manager = newDeviceManager()
        // The manager must be started and given a second before devices holds the single Roller
        // and HeartRate entries that single() expects.
        manager.start()
        idle(1)
        // two devices get saved by connecting them, then they are disconnected again
        val trainer = manager.devices.single { it.type == DeviceType.Roller }
        val strap = manager.devices.single { it.type == DeviceType.HeartRate }
        manager.connect(trainer)
        manager.connect(strap)
        idle(2)
        manager.disconnect(trainer)
        idle(2)

        val dismiss = FakeDismiss()
        val viewModel = ForgetDevicesViewModel(manager, dismiss)
        // only the saved, disconnected device is offered
        assertEquals(listOf(trainer), viewModel.myDevices.map { it.device })

        // With one offered device, ticking it gives a count of 1 and makes all devices checked.
        viewModel.onClickDevice(viewModel.myDevices.single())
        assertEquals(1, viewModel.checkedDevicesCount.value)
        assertEquals(true, viewModel.areAllDevicesChecked.value)
        viewModel.onClickForgetButton()
        idle(1)

        // The strap, still connected, was never offered, so it stays saved.
        assertFalse(trainer.isSaved)
        assertTrue(strap.isSaved)
        assertTrue(viewModel.myDevices.isEmpty())
        assertEquals(1, dismiss.dismissed)
    }
}
