/*
 * Declares the component method that injects members into a ConnectDeviceDialogFragment.
 */
package com.dalnonix.fitness.ui.lessons.detail;

public interface ConnectDeviceDialogFragment_GeneratedInjector {
  void injectConnectDeviceDialogFragment(
      ConnectDeviceDialogFragment connectDeviceDialogFragment);
}
