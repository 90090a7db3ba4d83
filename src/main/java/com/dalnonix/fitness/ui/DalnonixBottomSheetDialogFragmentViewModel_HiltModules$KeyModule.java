/*
 * Returns the fully qualified name of DalnonixBottomSheetDialogFragmentViewModel as a fixed string
 * key.
 */
package com.dalnonix.fitness.ui;

public final class DalnonixBottomSheetDialogFragmentViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.dalnonix.fitness.ui.DalnonixBottomSheetDialogFragmentViewModel";
  }
}
