package com.dalnonix.fitness.ui.activity.settings;

/**
 * Lets the Hilt component inject dependencies into a SettingsSyncActivity.
 */
public interface SettingsSyncActivity_GeneratedInjector {
  void injectSettingsSyncActivity(SettingsSyncActivity settingsSyncActivity);
}
