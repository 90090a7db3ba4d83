/*
 * Builds the DevicesViewModel by passing a device manager and five app services to the given
 * DevicesViewModelModule instance. Unlike the DevicesModule providers, the module object is a
 * parameter here, so the caller chooses which module instance does the work.
 */
package com.dalnonix.fitness.di;

import com.dalnonix.fitness.service.ScreenMetricsService;
import com.dalnonix.fitness.service.SharedPreferencesService;
import com.dalnonix.fitness.service.android.ModalService;
import com.dalnonix.fitness.service.android.PermissionsService;
import com.dalnonix.fitness.service.android.SystemServicesService;
import com.dalnonix.fitness.ui.devices.DevicesViewModel;

import devices.DeviceManager;

import dagger.internal.Preconditions;

public final class DevicesViewModelModule_ProvideDevicesViewModelFactory {
  public static DevicesViewModel provideDevicesViewModel(DevicesViewModelModule instance,
      DeviceManager deviceManager, ModalService modalService, PermissionsService permissionsService,
      SharedPreferencesService sharedPreferencesService,
      SystemServicesService systemServicesService, ScreenMetricsService screenMetricsService) {
    // The arguments keep this method's parameter order after instance, and a null view model
    // throws NullPointerException instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideDevicesViewModel(deviceManager, modalService, permissionsService, sharedPreferencesService, systemServicesService, screenMetricsService));
  }
}
