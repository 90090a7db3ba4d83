/*
 * Integer color resource ids that openURL uses for the Custom Tab toolbars.
 */
package com.dalnonix.fitness.core;

public final class R$color {
    public static final int secondary = 2131100412;
    public static final int white = 2131100443;
}
