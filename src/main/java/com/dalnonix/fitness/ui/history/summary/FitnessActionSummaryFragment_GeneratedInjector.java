/*
 * Contract the component is cast to so that one FitnessActionSummaryFragment gets its fields
 * filled.
 */
package com.dalnonix.fitness.ui.history.summary;

public interface FitnessActionSummaryFragment_GeneratedInjector {
  void injectFitnessActionSummaryFragment(FitnessActionSummaryFragment fitnessActionSummaryFragment);
}
