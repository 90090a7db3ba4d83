/*
 * Connects TestDetalleActivity to a Dagger Hilt activity component and fills its fields during
 * onCreate. The listener registered in the constructor calls inject. inject reaches the component
 * lazily through componentManager and hands the activity to TestDetalleActivity_GeneratedInjector.
 * getDefaultViewModelProviderFactory wraps the superclass factory so the component can also supply
 * view models.
 */
package com.dalnonix.fitness.ui.activity.test;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Fills the fields of TestDetalleActivity once a context is available, before its onCreate body
 * runs after super.onCreate.
 */
public abstract class Hilt_TestDetalleActivity extends AppCompatActivity implements GeneratedComponentManager {
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  Hilt_TestDetalleActivity() {
    _initHiltInternal();
  }

  public final ActivityComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // createComponentManager is protected, so a subclass can supply another manager; it runs
          // at most once per instance.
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
      // Marking injected first makes every later call a no-op, which leaves one injection per
      // instance.
      injected = true;
      ((TestDetalleActivity_GeneratedInjector) generatedComponent()).injectTestDetalleActivity(UnsafeCasts.<TestDetalleActivity>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback for view models the component does not
    // provide.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
