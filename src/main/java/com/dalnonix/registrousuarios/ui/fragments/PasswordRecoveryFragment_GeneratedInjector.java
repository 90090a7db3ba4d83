/*
 * Injection entry point that Hilt_PasswordRecoveryFragment.inject() calls on its cast component.
 */
package com.dalnonix.registrousuarios.ui.fragments;

/**
 * @see PasswordRecoveryFragment
 */
public interface PasswordRecoveryFragment_GeneratedInjector {
  void injectPasswordRecoveryFragment(PasswordRecoveryFragment passwordRecoveryFragment);
}
