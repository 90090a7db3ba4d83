/*
 * Hooks SettingsActivity's injection into the context-available callback. It uses the component
 * inherited from the base activity and SettingsActivity_GeneratedInjector.
 */
package com.dalnonix.fitness.ui.activity.settings;

import android.content.Context;

import com.dalnonix.fitness.ui.DalnonixAppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * This override replaces the base inject(), so injectDalnonixAppCompatActivity is not called for this
 * activity. injectSettingsActivity is the only injection path.
 */
abstract class Hilt_SettingsActivity extends DalnonixAppCompatActivity {
  private boolean injected = false;

  Hilt_SettingsActivity() {
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    if (!injected) {
      // Both this constructor's listener and the one the base constructor registers dispatch to
      // this override, so inject() runs twice when the context arrives. This private flag,
      // separate from the base class's own, turns the second call into a no-op.
      injected = true;
      ((SettingsActivity_GeneratedInjector) UnsafeCasts.<GeneratedComponentManager>unsafeCast(this).generatedComponent()).injectSettingsActivity(UnsafeCasts.<SettingsActivity>unsafeCast(this));
    }
  }
}
