/*
 * Base Fragment for PasswordRecoveryFragment that lets Hilt fill its fields when it attaches to a
 * host. Each onAttach overload wraps the host context once and then calls inject(), which casts
 * the lazily built fragment component to PasswordRecoveryFragment_GeneratedInjector and injects at
 * most once per instance. getContext() and onGetLayoutInflater() hand out wrapped contexts rather
 * than the raw host one, and the default ViewModel factory is routed through Hilt's fragment
 * factory.
 */
package com.dalnonix.registrousuarios.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base class that injects {@link PasswordRecoveryFragment} when it is attached.
 */
public abstract class Hilt_PasswordRecoveryFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Built by the first attach or getContext() call and never cleared, so it stays set after the
   * fragment detaches.
   */
  private ContextWrapper componentContext;

  private boolean disableGetContextFix;

  // Created lazily by componentManager().
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  Hilt_PasswordRecoveryFragment() {}

  @Override
  public Context getContext() {
      // A detached fragment reports no context unless the fix is disabled.
      if (super.getContext() == null && !disableGetContextFix) {
          return null;
      }
    // The flag is only set true where the wrapper is created, so without a host context execution
    // gets here only once the wrapper already exists.
    initializeComponentContext();
    return componentContext;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Every call wraps the inflater's context again, so views inflated for this fragment receive a
    // context tied to it.
    return localInflater.cloneInContext(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }


  

  private void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  

  /** Returns the component manager, creating it on first use. */
  public final FragmentComponentManager componentManager() {
        // After the first creation the volatile read returns without taking the lock; the second
        // check inside the lock keeps two threads from both creating a manager.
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
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    

    @Override
    public void onAttach(Activity activity) {
      super.onAttach(activity);

      ContextWrapper wrappedContext = componentContext;
      // A wrapper from an earlier attach must point at this same activity, otherwise checkState
      // throws with the message below.
      Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

      
      initializeComponentContext();
      inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

      initializeComponentContext();
      inject();
    }

    protected void inject() {
      // Because the flag flips before injecting, a second onAttach, from the other overload or a
      // later attach, leaves the injected fields untouched.
      if (!injected) {
        injected = true;
        ((PasswordRecoveryFragment_GeneratedInjector) generatedComponent()).injectPasswordRecoveryFragment((PasswordRecoveryFragment) UnsafeCasts.unsafeCast(this));
      }
    }
    private boolean injected = false;
}
