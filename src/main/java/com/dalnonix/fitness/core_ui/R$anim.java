/*
 * Integer identifiers for this module's animation resources, passed to Android APIs that take an
 * animation resource id.
 */
package com.dalnonix.fitness.core_ui;

public final class R$anim {
  public static final int count_number_animation = 0x7f01001a;

  public static final int fifthy_points = 0x7f01001f;

  public static final int pulse_pause_acciones = 0x7f010029;

  public static final int pulse_score = 0x7f01002a;

  public static final int rotate = 0x7f01002b;
}
