/*
 * Returns that key through checkNotNullFromProvides, which throws only on null, so the literal
 * always passes the check.
 */
package com.dalnonix.fitness.ui;

import dagger.internal.Preconditions;

public final class DalnonixBottomSheetDialogFragmentViewModel_HiltModules_KeyModule_ProvideFactory {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DalnonixBottomSheetDialogFragmentViewModel_HiltModules$KeyModule.provide());
  }
}
