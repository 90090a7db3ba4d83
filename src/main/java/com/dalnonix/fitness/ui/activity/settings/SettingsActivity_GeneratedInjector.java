/*
 * Declares the call that writes SettingsActivity's dependencies into an instance.
 */
package com.dalnonix.fitness.ui.activity.settings;

public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
