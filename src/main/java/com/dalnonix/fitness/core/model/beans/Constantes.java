/*
 * Shared date formats fixed to UTC, so a millisecond duration wrapped in a Date prints as elapsed
 * minutes and seconds, plus two tables of five number pairs each.
 */
package com.dalnonix.fitness.core.model.beans;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class Constantes {
  public static final DateFormat formatoSegundos = newSimpleDateFormat("s");
  public static final DateFormat formatoMinutos = newSimpleDateFormat("mm");
  public static final DateFormat formatoMinutosSegundos =
      newSimpleDateFormat("mm:ss");
  /**
   * Doubled quotes print literal apostrophes: 330,000 ms formats as 05'30''.
   */
  public static final DateFormat formatoMinutosSegundosMarca =
      newSimpleDateFormat("mm''ss''''");
  public static final DateFormat formatoHorasMinutos =
      newSimpleDateFormat("00:mm");

  /**
   * Uses the default locale plus UTC, so no local offset shifts a formatted duration.
   */
  private static SimpleDateFormat newSimpleDateFormat(String pattern) {
    SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format;
  }

  public static final int[][][] ZONES_RANGES = {
      {{1, 55}, {56, 75}, {76, 90}, {91, 105}, {106, 150}},
      {{50, 59}, {60, 69}, {70, 79}, {80, 89}, {90, 100}}};
}
