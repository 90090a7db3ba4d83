/*
 * Base class for LessonListFragment, a plain AndroidX Fragment, that performs Hilt injection on
 * attach. The first attach wraps the host context in a component-aware ContextWrapper. A lazily
 * created FragmentComponentManager supplies the component, which is cast to
 * LessonListFragment_GeneratedInjector to fill fields exactly once. getContext, the layout
 * inflater and the default ViewModel factory all route through the wrapper or Hilt so that later
 * lookups resolve against this fragment's component.
 */
package com.dalnonix.fitness.ui.lessons.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_LessonListFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Set once by initializeComponentContext and not cleared here, so every later attach reuses it.
   */
  private ContextWrapper componentContext;

  /**
   * Volatile so the double-checked locking in componentManager safely publishes the instance.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Remains false until first initialization, so getContext returns null before any attach.
   */
  private boolean disableGetContextFix;

  /**
   * Keeps injection to a single pass per fragment instance.
   */
  private boolean injected = false;

  /**
   * Package-private, so only classes in this package can subclass.
   */
  Hilt_LessonListFragment() {}

  /**
   * Must run after super.onAttach so super.getContext() is non-null; the null check makes it
   * idempotent.
   */
  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * The outer check avoids locking after creation; the inner one prevents duplicate creation under
   * contention.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public Context getContext() {
    // Returns null once the host context is gone, unless the fix flag is disabled, in which case
    // the cached wrapper is returned even after detach.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper tied to this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Lets Hilt supply ViewModels, falling back to the framework default factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = this.componentContext;
    // Fails if a retained instance is reattached to a different activity than the one its cached
    // wrapper points to.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    // Same setup and injection as the Activity overload; both steps are idempotent.
    super.onAttach(context);
    initializeComponentContext();
    inject();
  }

  protected void inject() {
    // The flag is set before calling the component, so re-entrant calls skip injection.
    if (!injected) {
      injected = true;
      ((LessonListFragment_GeneratedInjector) generatedComponent()).injectLessonListFragment(UnsafeCasts.<LessonListFragment>unsafeCast(this));
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }
}
