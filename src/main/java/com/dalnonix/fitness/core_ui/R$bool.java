package com.dalnonix.fitness.core_ui;

/**
 * Identifier of a boolean resource, read through the Resources API.
 */
public final class R$bool {
  public static final int isLarge = 0x7f050009;
}
