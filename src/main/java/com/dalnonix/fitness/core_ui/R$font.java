package com.dalnonix.fitness.core_ui;

/**
 * Identifiers of the two font resources, for APIs that load a font by resource id.
 */
public final class R$font {
  public static final int roboto_bold = 0x7f090004;

  public static final int roboto_light = 0x7f090005;
}
