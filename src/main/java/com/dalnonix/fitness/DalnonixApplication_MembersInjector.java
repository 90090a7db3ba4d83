package com.dalnonix.fitness;

import com.dalnonix.fitness.repository.RepositoryWorkerFactory;
import com.dalnonix.fitness.service.DIUserSessionManager;
import com.dalnonix.fitness.service.DataSynchronizationService;
import com.dalnonix.fitness.service.OneSignalService;
import com.dalnonix.fitness.service.SharedPreferencesService;

import devices.DeviceManager;

/**
 * Each method assigns its argument directly to a DalnonixApplication field, with no null check.
 * Passing null leaves that field null. These fields must stay visible to this package, or these
 * assignments stop compiling.
 */
public final class DalnonixApplication_MembersInjector {
  public static void injectSharedPreferencesService(DalnonixApplication instance,
      SharedPreferencesService sharedPreferencesService) {
    instance.sharedPreferencesService = sharedPreferencesService;
  }

  public static void injectRepositoryWorkerFactory(DalnonixApplication instance,
      RepositoryWorkerFactory repositoryWorkerFactory) {
    instance.repositoryWorkerFactory = repositoryWorkerFactory;
  }

  public static void injectUserSessionManager(DalnonixApplication instance,
      DIUserSessionManager userSessionManager) {
    instance.userSessionManager = userSessionManager;
  }

  public static void injectOneSignalService(DalnonixApplication instance,
      OneSignalService oneSignalService) {
    instance.oneSignalService = oneSignalService;
  }

  public static void injectDataSynchronizationService(DalnonixApplication instance,
      DataSynchronizationService dataSynchronizationService) {
    instance.dataSynchronizationService = dataSynchronizationService;
  }

  /**
   * The value lands in the dalnonixDeviceManager field, whose type is devices.DeviceManager.
   */
  public static void injectDalnonixDeviceManager(DalnonixApplication instance,
      DeviceManager dalnonixDeviceManager) {
    instance.dalnonixDeviceManager = dalnonixDeviceManager;
  }
}
