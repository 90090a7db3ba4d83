/*
 * Lets the application obtain its singleton component and injects the application once, before
 * Application.onCreate runs.
 */
package com.dalnonix.fitness;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

import dagger.hilt.android.internal.modules.ApplicationContextModule;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class for DalnonixApplication. The component manager builds the singleton component from the
 * supplier below, and injection then runs against that component.
 */
public abstract class Hilt_DalnonixApplication extends Application implements GeneratedComponentManager {
  /**
   * The supplier builds the singleton component with an ApplicationContextModule bound to this
   * application instance, and the manager returns that component from generatedComponent.
   */
  private final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
          return DaggerDalnonixApplication_HiltComponents_SingletonC.builder()
              .applicationContextModule(new ApplicationContextModule(Hilt_DalnonixApplication.this))
              .build();
        }
      });

  protected void hiltInternalInject() {
    // The flag makes repeated calls, for example from a subclass, inject only once.
    if (!injected) {
      injected = true;
      ((DalnonixApplication_GeneratedInjector) generatedComponent()).injectDalnonixApplication((DalnonixApplication) UnsafeCasts.unsafeCast(this));
    }
  }

  private boolean injected = false;

  @Override
  public void onCreate() {
    // Injecting before super.onCreate means injected fields are already set for any onCreate work
    // that follows it.
    hiltInternalInject();
    super.onCreate();
  }

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
