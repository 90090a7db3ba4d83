/*
 * Sets the five service fields of a DalnonixAppCompatActivity, one static method per field, each
 * taking the target instance as its first argument. The methods share no state and do not depend
 * on each other, so they can be called in any order, and calling one again replaces the earlier
 * value.
 */
package com.dalnonix.fitness.ui;

import com.dalnonix.fitness.service.RememberPasswordServiceImpl;
import com.dalnonix.fitness.service.android.ModalServiceImpl;
import com.dalnonix.fitness.service.android.PermissionsServiceImpl;
import com.dalnonix.fitness.service.android.RequireActivityServiceImpl;
import com.dalnonix.fitness.service.android.SystemServicesServiceImpl;

/**
 * Writes each dependency straight into its DalnonixAppCompatActivity field. Those fields must stay
 * non-private and keep their names, or these assignments no longer compile.
 */
public final class DalnonixAppCompatActivity_MembersInjector {
  /**
   * No null check is made here: a null argument leaves the field null, and the failure shows up
   * only when the activity later uses it.
   */
  public static void injectRequireActivityService(
      DalnonixAppCompatActivity instance, RequireActivityServiceImpl requireActivityService) {
    instance.requireActivityService = requireActivityService;
  }

  public static void injectPermissionsService(
      DalnonixAppCompatActivity instance, PermissionsServiceImpl permissionsService) {
    instance.permissionsService = permissionsService;
  }

  public static void injectSystemServicesService(
      DalnonixAppCompatActivity instance, SystemServicesServiceImpl systemServicesService) {
    instance.systemServicesService = systemServicesService;
  }

  public static void injectRememberPasswordService(
      DalnonixAppCompatActivity instance, RememberPasswordServiceImpl rememberPasswordService) {
    instance.rememberPasswordService = rememberPasswordService;
  }

  public static void injectModalServiceImpl(
      DalnonixAppCompatActivity instance, ModalServiceImpl modalServiceImpl) {
    instance.modalServiceImpl = modalServiceImpl;
  }
}
