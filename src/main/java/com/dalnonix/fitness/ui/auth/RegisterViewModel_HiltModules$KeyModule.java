/*
 * Returns the fully qualified class name of RegisterViewModel as a constant string.
 */
package com.dalnonix.fitness.ui.auth;

public final class RegisterViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.dalnonix.fitness.ui.auth.RegisterViewModel";
  }
}
