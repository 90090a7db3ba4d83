/*
 * Base class a fragment extends so Hilt fills its fields when it attaches. Both onAttach overloads
 * build a context wrapper once and then inject once. getContext and the layout inflater hand out
 * wrappers tied to this fragment. The component behind injection and generatedComponent is created
 * lazily under a lock.
 */
package com.dalnonix.fitness.ui.history.list;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract public class Hilt_FitnessActionListFragment extends Fragment implements GeneratedComponentManager {
  /**
   * Volatile so that a thread seeing it non-null also sees a fully built manager; it is written
   * only inside componentManager().
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Wrapper around the host context, built on the first attach or the first attached getContext
   * call and then kept.
   */
  private ContextWrapper componentContext;

  /**
   * Read from the host context when the wrapper is built; it stays false until then.
   */
  private boolean disableGetContextFix;

  /**
   * Set before the injector runs, so a second attach or a nested call does nothing.
   */
  private boolean injected = false;

  Hilt_FitnessActionListFragment() {
  }

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), /* fragment = */ this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // Before attachment this returns null, as a plain fragment would, unless the flag read at
    // build time turned that off.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivityContext = componentContext;
    // A wrapper left from an earlier attach must belong to this same activity; attaching to a
    // different one fails the check.
    Preconditions.checkState(wrappedActivityContext == null || FragmentComponentManager.findActivity(wrappedActivityContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The null check in initializeComponentContext and the injected flag keep repeat calls
    // harmless when both onAttach overloads run.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater so that views it inflates get a context pointing back at this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, /* fragment = */ this));
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  protected FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(/* fragment = */ this);
  }

  public final FragmentComponentManager componentManager() {
    // Double-checked locking: the outer test skips the lock once the manager exists, and the inner
    // test stops two threads from both creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The component must implement this fragment's injector interface, or the cast throws
    // ClassCastException.
    if (!injected) {
      injected = true;
      ((FitnessActionListFragment_GeneratedInjector) generatedComponent()).injectFitnessActionListFragment((FitnessActionListFragment) UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's factory is built with the normal default factory as its fallback.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
