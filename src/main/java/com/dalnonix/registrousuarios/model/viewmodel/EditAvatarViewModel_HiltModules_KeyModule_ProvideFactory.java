package com.dalnonix.registrousuarios.model.viewmodel;

import formatter.KeyFormatter;

import provider.StringProvider;

public final class EditAvatarViewModel_HiltModules_KeyModule_ProvideFactory implements StringProvider {
  public static String provide() {
    // Key comes from KeyModule; rename the ViewModel there, not here.
    return KeyFormatter.format(EditAvatarViewModel_HiltModules$KeyModule.provide());
  }
}
