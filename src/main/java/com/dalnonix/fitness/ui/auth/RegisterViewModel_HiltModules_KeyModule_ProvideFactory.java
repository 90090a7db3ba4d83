/*
 * Returns the RegisterViewModel key string after Dagger's not-null check, which throws on null.
 */
package com.dalnonix.fitness.ui.auth;

import dagger.internal.Preconditions;

public final class RegisterViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(RegisterViewModel_HiltModules$KeyModule.provide());
  }
}
