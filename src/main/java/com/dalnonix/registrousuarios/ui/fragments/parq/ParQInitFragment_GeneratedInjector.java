/*
 * Declares one method that takes a ParQInitFragment so its dependencies can be injected.
 */
package com.dalnonix.registrousuarios.ui.fragments.parq;

public interface ParQInitFragment_GeneratedInjector {
    void injectParQInitFragment(ParQInitFragment parQInitFragment);
}
