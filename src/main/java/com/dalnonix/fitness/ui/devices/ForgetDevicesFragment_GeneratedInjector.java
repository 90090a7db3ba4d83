/*
 * Declares the single call that fills a ForgetDevicesFragment's injected fields.
 */
package com.dalnonix.fitness.ui.devices;

public interface ForgetDevicesFragment_GeneratedInjector {
  void injectForgetDevicesFragment(ForgetDevicesFragment forgetDevicesFragment);
}
