/*
 * Returns the SwitchViewModel key string after Dagger's not-null check, which throws on null.
 */
package com.dalnonix.fitness.ui.auth;

import dagger.internal.Preconditions;

public final class SwitchViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SwitchViewModel_HiltModules$KeyModule.provide());
  }
}
