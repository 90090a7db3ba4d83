/*
 * Injection entry point that Hilt_LoginFragment.inject() calls on its cast component.
 */
package com.dalnonix.registrousuarios.ui.fragments;

/**
 * @see LoginFragment
 */
public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
