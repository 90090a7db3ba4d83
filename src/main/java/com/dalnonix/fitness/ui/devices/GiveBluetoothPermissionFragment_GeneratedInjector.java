/*
 * Declares the single call that fills a GiveBluetoothPermissionFragment's injected fields.
 */
package com.dalnonix.fitness.ui.devices;

public interface GiveBluetoothPermissionFragment_GeneratedInjector {
  void injectGiveBluetoothPermissionFragment(GiveBluetoothPermissionFragment giveBluetoothPermissionFragment);
}
