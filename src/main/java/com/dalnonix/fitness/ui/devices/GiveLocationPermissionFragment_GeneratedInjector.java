/*
 * Declares the single call that fills a GiveLocationPermissionFragment's injected fields.
 */
package com.dalnonix.fitness.ui.devices;

public interface GiveLocationPermissionFragment_GeneratedInjector {
  void injectGiveLocationPermissionFragment(GiveLocationPermissionFragment giveLocationPermissionFragment);
}
