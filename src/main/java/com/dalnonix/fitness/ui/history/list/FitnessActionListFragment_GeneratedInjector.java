/*
 * Contract the component is cast to so that one FitnessActionListFragment gets its fields filled.
 */
package com.dalnonix.fitness.ui.history.list;

public interface FitnessActionListFragment_GeneratedInjector {
  void injectFitnessActionListFragment(FitnessActionListFragment fitnessActionListFragment);
}
