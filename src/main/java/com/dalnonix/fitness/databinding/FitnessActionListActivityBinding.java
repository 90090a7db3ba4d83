/*
 * Declares the activity layout binding that exposes a single fragment container view. Its static
 * inflate methods inflate that layout with no parent.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalnonix.fitness.R;

public abstract class FitnessActionListActivityBinding extends ViewDataBinding {
  public final FragmentContainerView fragmentContainer;

  protected FitnessActionListActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  public static FitnessActionListActivityBinding inflate(LayoutInflater inflater) {
    // Uses the default binding component and passes it to the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FitnessActionListActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and false for attachToParent, so the returned root is not attached to
    // any view group.
    return ViewDataBinding.<FitnessActionListActivityBinding>inflateInternal(inflater, R.layout.fitness_action_list_activity, null, false, component);
  }
}
