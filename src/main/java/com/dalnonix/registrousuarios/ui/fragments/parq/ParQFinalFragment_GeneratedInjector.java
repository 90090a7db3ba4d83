/*
 * Lets the Hilt component inject dependencies into a ParQFinalFragment instance.
 */
package com.dalnonix.registrousuarios.ui.fragments.parq;

public interface ParQFinalFragment_GeneratedInjector {
  void injectParQFinalFragment(ParQFinalFragment parQFinalFragment);
}
