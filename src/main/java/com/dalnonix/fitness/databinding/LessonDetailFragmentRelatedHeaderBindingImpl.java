/*
 * Keeps the related-lessons header text in step with the instructor name from a
 * LessonDetailViewModel. The name LiveData is observed in slot 0. A change to it, a new view model
 * or a full invalidation marks the flags, and executeBindings then rebuilds the whole text from
 * the lesson_detail_more_of string resource, with the current name as its format argument.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.dalnonix.fitness.R;


public class LessonDetailFragmentRelatedHeaderBindingImpl extends LessonDetailFragmentRelatedHeaderBinding {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id. Both slots hold views this class writes to or the root.
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 is the instructor name LiveData, 0x2 a new view model and 0x4 full invalidation. The
     * starting all-ones value is replaced by 0x4 in the constructor.
     */
    private long mDirtyFlags = -1L;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final TextView mboundView1;

    public LessonDetailFragmentRelatedHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the header TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    private LessonDetailFragmentRelatedHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed source, the instructor name, at local field id 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because the single 0x7 mask in executeBindings matches
                // any of the three bits.
                mDirtyFlags = 0x4L;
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

    public void setViewModel(com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel ViewModel) {
        // Bit 0x2 makes the next executeBindings read the name from the new view model and move
        // the observer to that model's LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelInstructorNameLive((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInstructorNameLive(androidx.lifecycle.LiveData<java.lang.String> ViewModelInstructorNameLive, int fieldId) {
        // Only fieldId 0, meaning the name value itself changed, marks the text dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taken and cleared under the lock so that a name change arriving during the write sets
        // the bit again and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<java.lang.String> viewModelInstructorNameLive = null;
        java.lang.String viewModelInstructorNameLiveGetValue = null;
        java.lang.String moreOfInstructorAndroidStringLessonDetailMoreOfViewModelInstructorNameLiveGetValue = null;
        com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any change rebuilds the full text. A null view model or
        // null LiveData leaves the name null, and the text is still formatted and written.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read ViewModel.instructorNameLive
                    viewModelInstructorNameLive = viewModel.getInstructorNameLive();
                }
                // Passing null when there is no view model stops observing slot 0. Otherwise the
                // observer follows the current model's LiveData.
                updateLiveDataRegistration(0, viewModelInstructorNameLive);


                if (viewModelInstructorNameLive != null) {
                    // read ViewModel.instructorNameLive.getValue()
                    viewModelInstructorNameLiveGetValue = viewModelInstructorNameLive.getValue();
                }


                // read @string/lesson_detail_more_of
                moreOfInstructorAndroidStringLessonDetailMoreOfViewModelInstructorNameLiveGetValue = mboundView1.getResources().getString(R.string.lesson_detail_more_of, viewModelInstructorNameLiveGetValue);
        }
        // Uses the same 0x7 test as the block above, so the formatted text is written every time
        // it has been rebuilt.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, moreOfInstructorAndroidStringLessonDetailMoreOfViewModelInstructorNameLiveGetValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Accepts only the viewModel id. Any other id returns false.
        if (com.dalnonix.fitness.BR.viewModel == variableId) {
            setViewModel((com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
