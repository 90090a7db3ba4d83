/*
 * Binds an activity layout made of a FrameLayout root and one fragment container, with no
 * variables or listeners. The constructor maps the two views and invalidates. executeBindings has
 * nothing to apply, so it only clears the dirty flags, and after that hasPendingBindings returns
 * false.
 */
package com.dalnonix.fitness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.dalnonix.fitness.R;

public class FitnessActionListActivityBindingImpl extends FitnessActionListActivityBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The container is found by id and placed in slot 1. Slot 0 is the root.
        sViewsWithIds.put(R.id.fragment_container, 1);
    }

    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FitnessActionListActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the fragment container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private FitnessActionListActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.fragment.app.FragmentContainerView) bindings[1]
                );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to the root view so the binding can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses a single bit because the only pending state is the initial binding pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no views to update, a pass only resets the flags.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
