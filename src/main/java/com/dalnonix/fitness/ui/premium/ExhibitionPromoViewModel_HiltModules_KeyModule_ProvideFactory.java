/*
 * Passes on the key module's class-name string, checked by Dagger to be non-null before it is
 * returned.
 */
package com.dalnonix.fitness.ui.premium;

import dagger.internal.Preconditions;

public final class ExhibitionPromoViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ExhibitionPromoViewModel_HiltModules$KeyModule.provide());
  }
}
