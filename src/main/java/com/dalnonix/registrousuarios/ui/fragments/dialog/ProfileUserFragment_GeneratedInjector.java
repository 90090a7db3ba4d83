/*
 * Lets the Hilt component inject dependencies into a ProfileUserFragment instance.
 */
package com.dalnonix.registrousuarios.ui.fragments.dialog;

public interface ProfileUserFragment_GeneratedInjector {
  void injectProfileUserFragment(ProfileUserFragment profileUserFragment);
}
