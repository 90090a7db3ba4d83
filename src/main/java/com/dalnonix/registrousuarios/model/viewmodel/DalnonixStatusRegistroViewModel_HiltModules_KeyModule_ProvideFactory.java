/*
 * Dagger Factory whose get and static provide both return that view-model name string, passed
 * through checkNotNullFromProvides so a null key throws.
 */
package com.dalnonix.registrousuarios.model.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DalnonixStatusRegistroViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DalnonixStatusRegistroViewModel_HiltModules$KeyModule.provide());
  }
}
