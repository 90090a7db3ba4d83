package com.dalnonix.fitness.ui.devices;

import injectsupport.StringProvider;

import providesupport.KeyFormatter;

public final class TrafficLightViewModel_HiltModules_KeyModule_ProvideFactory implements StringProvider {
  /**
   * Passes the key module's string through KeyFormatter before handing it out.
   */
  public static String provide() {

    return KeyFormatter.format(TrafficLightViewModel_HiltModules$KeyModule.provide());
  }
}
