/*
 * Declares the component method that injects members into a
 * ConnectToNotMeteredNetworkDialogFragment instance.
 */
package com.dalnonix.fitness.ui.lessons.detail;

public interface ConnectToNotMeteredNetworkDialogFragment_GeneratedInjector {
  void injectConnectToNotMeteredNetworkDialogFragment(
      ConnectToNotMeteredNetworkDialogFragment connectToNotMeteredNetworkDialogFragment);
}
