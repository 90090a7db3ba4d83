/*
 * Contract the component is cast to so that one FitnessActionSummaryActivity gets its fields
 * filled.
 */
package com.dalnonix.fitness.ui.history.summary;

public interface FitnessActionSummaryActivity_GeneratedInjector {
  void injectFitnessActionSummaryActivity(FitnessActionSummaryActivity fitnessActionSummaryActivity);
}
