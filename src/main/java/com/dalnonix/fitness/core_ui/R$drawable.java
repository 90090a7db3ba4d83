package com.dalnonix.fitness.core_ui;

/**
 * Identifiers of this module's drawable resources, such as icons and selectors, for APIs that take
 * a drawable resource id.
 */
public final class R$drawable {
  public static final int ic_media_pause_light = 0x7f080276;

  public static final int ic_media_play_light = 0x7f080278;

  public static final int ic_pause = 0x7f08032e;

  public static final int ic_play = 0x7f080330;

  public static final int ic_star_rating_dark = 0x7f080344;

  public static final int ic_star_rating_selected = 0x7f080347;

  public static final int selector_bg_line_white = 0x7f080406;

  public static final int selector_bg_line_yellow = 0x7f080408;
}
