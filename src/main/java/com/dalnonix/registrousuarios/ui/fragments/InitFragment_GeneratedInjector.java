/*
 * Injection entry point that Hilt_InitFragment.inject() calls on its cast component.
 */
package com.dalnonix.registrousuarios.ui.fragments;

/**
 * @see InitFragment
 */
public interface InitFragment_GeneratedInjector {
  void injectInitFragment(InitFragment initFragment);
}
