/*
 * Integer ids of the data-binding variables; id 0, _all, stands for every variable.
 */
package com.dalnonix.fitness;

public class BR {
  public static final int _all = 0;

  public static final int bindings = 1;

  public static final int device = 2;

  public static final int itemViewModel = 3;

  public static final int trafficLightViewModel = 4;

  public static final int viewModel = 6;
}
