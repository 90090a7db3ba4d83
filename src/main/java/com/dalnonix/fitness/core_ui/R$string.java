package com.dalnonix.fitness.core_ui;

/**
 * Identifiers of string resources. Each int is resolved to text through `getString` or similar
 * calls, never displayed directly.
 */
public final class R$string {
  public static final int app_id_chromecast = 0x7f13002d;

  public static final int change_mode = 0x7f130092;

  public static final int clase_ingame_go = 0x7f1300b8;

  public static final int dummy = 0x7f13016f;

  public static final int erg_no_detected = 0x7f130177;

  public static final int points = 0x7f13038e;

  public static final int test_ingame_cooldown = 0x7f13043a;

  public static final int test_ingame_warmup = 0x7f13043b;
}
