/*
 * Injection entry point that Hilt_ParQFragment.inject() calls on its cast component.
 */
package com.dalnonix.registrousuarios.ui.fragments;

/**
 * @see ParQFragment
 */
public interface ParQFragment_GeneratedInjector {
  void injectParQFragment(ParQFragment parQFragment);
}
