/*
 * Returns the EnableBluetoothViewModel class name as a fixed key string.
 */
package com.dalnonix.fitness.ui.devices;

public final class EnableBluetoothViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.dalnonix.fitness.ui.devices.EnableBluetoothViewModel";
  }
}
