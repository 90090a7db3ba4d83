/*
 * Supplies the view-model's fully qualified class name as a string key.
 */
package com.dalnonix.fitness.ui.devices;

public final class TrafficLightViewModel_HiltModules$KeyModule {
  public static String provide() {

    return "com.dalnonix.fitness.ui.devices.TrafficLightViewModel";
  }
}
