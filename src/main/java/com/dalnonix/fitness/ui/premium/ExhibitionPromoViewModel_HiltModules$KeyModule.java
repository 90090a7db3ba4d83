/*
 * Returns the view model's fully qualified class name as a plain string.
 */
package com.dalnonix.fitness.ui.premium;

public final class ExhibitionPromoViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel";
  }
}
