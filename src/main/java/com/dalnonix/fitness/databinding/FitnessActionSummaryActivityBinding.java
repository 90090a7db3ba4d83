/*
 * Abstract binding for the fitness action summary activity layout; it holds the fragment container
 * view and inflates that layout through the data binding library.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalnonix.fitness.R;

public abstract class FitnessActionSummaryActivityBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView fragmentContainer;

    protected FitnessActionSummaryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }
    public static FitnessActionSummaryActivityBinding inflate(LayoutInflater inflater)
    {
        // Uses the default binding component set on DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FitnessActionSummaryActivityBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // itself.
        return (FitnessActionSummaryActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fitness_action_summary_activity, null, false, component);
    }
}
