/*
 * Declares the single method that injects dependencies into the application object.
 */
package com.dalnonix.fitness;

public interface DalnonixApplication_GeneratedInjector {
  void injectDalnonixApplication(DalnonixApplication dalnonixApplication);
}
