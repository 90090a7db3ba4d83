/*
 * Base activity that defers dependency injection for RetrofitAuthActivity until a context exists.
 * The constructor registers a context-available listener. When it fires, inject casts the
 * activity's component to the RetrofitAuthActivity injector and hands the activity to it. The
 * injected flag ensures this happens at most once.
 */
package com.dalnonix.fitness.ui.auth;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.dalnonix.fitness.ui.DalnonixAppCompatActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_RetrofitAuthActivity extends DalnonixAppCompatActivity {

  private boolean injected = false;

  Hilt_RetrofitAuthActivity() {
    this._initHiltInternal();
  }

  @Override
  protected void inject() {
    // The flag is set first, so repeat calls from the listener or a subclass skip injection.
    if (!injected) {
      injected = true;
      ((RetrofitAuthActivity_GeneratedInjector) ((GeneratedComponentManager) UnsafeCasts.unsafeCast(this)).generatedComponent())
          .injectRetrofitAuthActivity((RetrofitAuthActivity) UnsafeCasts.unsafeCast(this));
    }
  }

  // Injects once a context is available
  private void _initHiltInternal() {
    this.addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }
}
