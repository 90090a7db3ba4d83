/*
 * Contract the component is cast to so that one InGameActivity gets its fields filled.
 */
package com.dalnonix.fitness.ui.ingame;

public interface InGameActivity_GeneratedInjector {
  void injectInGameActivity(InGameActivity inGameActivity);
}
