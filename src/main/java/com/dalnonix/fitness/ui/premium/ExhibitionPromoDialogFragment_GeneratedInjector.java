package com.dalnonix.fitness.ui.premium;

/**
 * The component of ExhibitionPromoDialogFragment is cast to this type inside
 * Hilt_ExhibitionPromoDialogFragment.inject().
 */
public interface ExhibitionPromoDialogFragment_GeneratedInjector {
  void injectExhibitionPromoDialogFragment(ExhibitionPromoDialogFragment exhibitionPromoDialogFragment);
}
