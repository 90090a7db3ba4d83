/*
 * Returns the fully qualified class name of SwitchViewModel as a constant string.
 */
package com.dalnonix.fitness.ui.auth;

public final class SwitchViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.dalnonix.fitness.ui.auth.SwitchViewModel";
  }
}
