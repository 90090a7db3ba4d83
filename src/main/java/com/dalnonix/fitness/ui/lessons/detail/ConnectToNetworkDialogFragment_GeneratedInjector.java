/*
 * Declares the component method that injects members into a ConnectToNetworkDialogFragment
 * instance.
 */
package com.dalnonix.fitness.ui.lessons.detail;

public interface ConnectToNetworkDialogFragment_GeneratedInjector {
  void injectConnectToNetworkDialogFragment(
      ConnectToNetworkDialogFragment connectToNetworkDialogFragment);
}
