/*
 * Declares the single call that fills a DevicesFragment's injected fields.
 */
package com.dalnonix.fitness.ui.devices;

public interface DevicesFragment_GeneratedInjector {
  void injectDevicesFragment(DevicesFragment devicesFragment);
}
