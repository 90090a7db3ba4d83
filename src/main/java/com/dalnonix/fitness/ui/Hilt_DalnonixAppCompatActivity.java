/*
 * Base activity that fills its own fields through Hilt once a context is available. The
 * constructor registers a listener whose callback runs inject(). That method takes the component
 * from a lazily built ActivityComponentManager, casts it to
 * DalnonixAppCompatActivity_GeneratedInjector and passes this activity in. Subclasses may replace
 * inject(), and the default ViewModel factory is wrapped by Hilt's activity factory.
 */
package com.dalnonix.fitness.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DalnonixAppCompatActivity extends AppCompatActivity implements GeneratedComponentManager {
  /**
   * volatile so that a thread seeing a non-null value also sees the fully built manager, which the
   * unlocked first check in componentManager() relies on.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_DalnonixAppCompatActivity() {
    _initHiltInternal();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      // The flag is set before injecting, so a repeated call, even one made during injection, does
      // nothing.
      injected = true;
      ((DalnonixAppCompatActivity_GeneratedInjector) generatedComponent()).injectDalnonixAppCompatActivity(UnsafeCasts.<DalnonixAppCompatActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
