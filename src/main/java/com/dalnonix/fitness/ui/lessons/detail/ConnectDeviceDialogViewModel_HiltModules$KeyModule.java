/*
 * Supplies the view model's fully qualified class name as a constant string.
 */
package com.dalnonix.fitness.ui.lessons.detail;

public final class ConnectDeviceDialogViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.dalnonix.fitness.ui.lessons.detail.ConnectDeviceDialogViewModel";
  }
}
