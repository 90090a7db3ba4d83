/*
 * Base activity that fills DashboardActivity's fields through Hilt the first time a context
 * becomes available. The constructor registers a listener, the listener calls inject, and inject
 * fetches the activity's component and hands this instance to its injector.
 */
package com.dalnonix.fitness.ui.dashboard;

import android.content.Context;

import com.dalnonix.fitness.ui.DalnonixAppCompatActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DashboardActivity extends DalnonixAppCompatActivity {
  private boolean injected = false;

  Hilt_DashboardActivity() {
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
    // The flag keeps injection to a single run even when inject is reached again later.
    if (!injected) {
      injected = true;
      ((DashboardActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent()).injectDashboardActivity((DashboardActivity) UnsafeCasts.unsafeCast(this));
    }
  }
}
