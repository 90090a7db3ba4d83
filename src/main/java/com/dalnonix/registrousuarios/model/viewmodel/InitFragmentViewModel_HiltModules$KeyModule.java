/*
 * Returns the fully qualified name of InitFragmentViewModel as a constant string key.
 */
package com.dalnonix.registrousuarios.model.viewmodel;

public final class InitFragmentViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.dalnonix.registrousuarios.model.viewmodel.InitFragmentViewModel";
  }
}
