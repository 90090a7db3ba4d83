/*
 * Injection entry point that Hilt_SwitchFragment.inject() calls on its cast component.
 */
package com.dalnonix.registrousuarios.ui.fragments;

/**
 * @see SwitchFragment
 */
public interface SwitchFragment_GeneratedInjector {
  void injectSwitchFragment(SwitchFragment switchFragment);
}
