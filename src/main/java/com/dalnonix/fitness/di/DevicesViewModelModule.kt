/*
 * Builds the DevicesViewModel from the device manager and the UI and system services, in the order
 * received. It adds one flag that depends on the running Android version.
 */
package com.dalnonix.fitness.di

import devices.DeviceManager

import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.service.SharedPreferencesService
import com.dalnonix.fitness.service.android.ModalService
import com.dalnonix.fitness.service.android.PermissionsService
import com.dalnonix.fitness.service.android.SystemServicesService
import com.dalnonix.fitness.ui.devices.DevicesViewModel

class DevicesViewModelModule {
    fun provideDevicesViewModel(
        deviceManager: DeviceManager,
        modalService: ModalService,
        permissionsService: PermissionsService,
        sharedPreferencesService: SharedPreferencesService,
        systemServices: SystemServicesService,
        screenMetricsService: ScreenMetricsService,
    ): DevicesViewModel {
        // The range is inclusive. SDK_INT 23 and 30 give true, while 22 and 31 give false. The
        // flag is fixed when the view model is built.
        return DevicesViewModel(
            deviceManager,
            modalService,
            permissionsService,
            sharedPreferencesService,
            systemServices,
            screenMetricsService,
            // true on Android 6 to 11
            (android.os.Build.VERSION.SDK_INT in 23..30)
        )
    }
}
