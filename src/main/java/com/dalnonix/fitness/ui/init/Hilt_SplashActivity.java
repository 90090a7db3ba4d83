/*
 * Injects the splash activity's members once, through the Hilt component reached by casting this
 * activity to GeneratedComponentManager, as soon as the activity's context becomes available.
 */
package com.dalnonix.fitness.ui.init;

import android.content.Context;

import com.dalnonix.fitness.ui.DalnonixAppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_SplashActivity extends DalnonixAppCompatActivity {
  /**
   * Limits member injection to one run per instance, even if inject is called again later.
   */
  private boolean injected = false;

  Hilt_SplashActivity() {
    super();
    // Registering in the constructor means injection runs when the context arrives, with no call
    // needed from the subclass.
    _initHiltInternal();
  }

  @Override
  protected void inject() {
    if (!injected) {
      injected = true;
      ((SplashActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this))
          .generatedComponent()).injectSplashActivity(((SplashActivity) UnsafeCasts.unsafeCast(this)));
    }
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}
