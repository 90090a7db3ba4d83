package com.dalnonix.fitness.core_ui;

/**
 * Identifier of the single menu resource, for menu inflation.
 */
public final class R$menu {
  public static final int menu_clase_video = 0x7f0f0001;
}
