/*
 * Declares the single call that fills an EnableLocationFragment's injected fields.
 */
package com.dalnonix.fitness.ui.devices;

public interface EnableLocationFragment_GeneratedInjector {
  void injectEnableLocationFragment(EnableLocationFragment enableLocationFragment);
}
