/*
 * Binds a layout whose root FrameLayout hosts a FragmentContainerView, with no variables and no
 * observed data, so a binding pass has nothing to write and only clears the dirty mask. The
 * constructor maps the view tree into two slots, passes the container to the base class and ends
 * with invalidateAll, so hasPendingBindings reports true until executeBindings has run once.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;

public class LessonSummaryActivityBindingImpl extends LessonSummaryActivityBinding {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The container in slot 1 is located by its id, while slot 0, the root, is located by its
        // binding tag.
        sViewsWithIds.put(com.dalnonix.fitness.R.id.fragment_container, 1);
    }
    // views
    private final android.widget.FrameLayout frameLayout;

    public LessonSummaryActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private LessonSummaryActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no data is observed, so no field change ever needs
        // handling.
        super(bindingComponent, root, 0
            , (androidx.fragment.app.FragmentContainerView) bindings[1]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag here, and setting it replaces the all-ones start value
                // of the mask.
                mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
