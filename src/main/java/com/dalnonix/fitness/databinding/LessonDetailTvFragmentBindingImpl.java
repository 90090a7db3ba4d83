/*
 * Binds the TV lesson detail layout, which has no data variables and no observed sources. Its only
 * job is to collect the root layout and the fragment container, so every rebind just clears the
 * pending flag and changes no view.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

public class LessonDetailTvFragmentBindingImpl extends LessonDetailTvFragmentBinding {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the fragment container found by id, and slot 0 is the root.
        sViewsWithIds.put(com.dalnonix.fitness.R.id.main_container, 1);
    }
    /**
     * Only bit 0x2, full invalidation, is ever set, because there is no variable or observed field
     * to mark.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public LessonDetailTvFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private LessonDetailTvFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed sources, so nothing ever calls onFieldChange with a real slot.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Makes hasPendingBindings report true until executeBindings clears the flag.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because there are no observed sources to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no values to write, so binding only clears the pending flag.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // The layout declares no variables, so every id is rejected.
        variableSet = false;
        return variableSet;
    }
}
