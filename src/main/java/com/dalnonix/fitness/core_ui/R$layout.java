package com.dalnonix.fitness.core_ui;

/**
 * Identifiers of layout resources, passed to inflation APIs or the data-binding inflate calls.
 */
public final class R$layout {
  public static final int layout_clase_acciones = 0x7f0e00db;

  public static final int layout_clase_fin = 0x7f0e00dc;

  public static final int layout_clase_info = 0x7f0e00dd;

  public static final int layout_class_info_footer = 0x7f0e00df;

  public static final int layout_cuenta_atras = 0x7f0e00e0;

  public static final int layout_test_acciones = 0x7f0e00e9;

  public static final int layout_test_fin = 0x7f0e00ea;

  public static final int layout_test_info = 0x7f0e00eb;

  public static final int layout_test_info_footer = 0x7f0e00ec;
}
