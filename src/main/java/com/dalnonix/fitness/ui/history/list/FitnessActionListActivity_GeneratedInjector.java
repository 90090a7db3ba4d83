/*
 * Contract the component is cast to so that one FitnessActionListActivity gets its fields filled.
 */
package com.dalnonix.fitness.ui.history.list;

public interface FitnessActionListActivity_GeneratedInjector {
  void injectFitnessActionListActivity(FitnessActionListActivity fitnessActionListActivity);
}
