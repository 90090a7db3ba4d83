/*
 * Declares the single call that fills an EnableBluetoothFragment's injected fields.
 */
package com.dalnonix.fitness.ui.devices;

public interface EnableBluetoothFragment_GeneratedInjector {
  void injectEnableBluetoothFragment(EnableBluetoothFragment enableBluetoothFragment);
}
