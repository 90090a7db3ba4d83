package com.dalnonix.fitness.ui.parq;

/**
 * The component of ParQDialogFragment is cast to this type inside
 * Hilt_ParQDialogFragment.inject().
 */
public interface ParQDialogFragment_GeneratedInjector {
  void injectParQDialogFragment(ParQDialogFragment parQDialogFragment);
}
