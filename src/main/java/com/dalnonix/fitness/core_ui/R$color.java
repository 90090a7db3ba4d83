package com.dalnonix.fitness.core_ui;

/**
 * Identifiers of this module's color resources. Each int is a resource id to resolve through the
 * Resources APIs, not a color value to paint with.
 */
public final class R$color {
  public static final int primary = 0x7f0602eb;

  public static final int secondary = 0x7f0602fc;

  public static final int sensor_yellow = 0x7f060309;

  public static final int white = 0x7f06031b;

  public static final int z1_color = 0x7f06031d;

  public static final int z2_color = 0x7f060322;

  public static final int z3_color = 0x7f060327;

  public static final int z4_color = 0x7f06032c;

  public static final int z5_color = 0x7f060331;
}
