/*
 * Base type for the related-lessons header binding, holding the lesson detail view model for a
 * subclass that does the view updates. The static inflate methods build an instance from the
 * lesson_detail_fragment_related_header layout.
 */
package com.dalnonix.fitness.databinding;

import android.view.View;
import androidx.annotation.Nullable;

import androidx.databinding.ViewDataBinding;

public abstract class LessonDetailFragmentRelatedHeaderBinding extends ViewDataBinding {

    // variables
    protected com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel mViewModel;

    /**
     * _localFieldCount is how many observable sources the subclass tracks.
     */
    protected LessonDetailFragmentRelatedHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel viewModel);

    public static LessonDetailFragmentRelatedHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LessonDetailFragmentRelatedHeaderBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        return androidx.databinding.ViewDataBinding.<LessonDetailFragmentRelatedHeaderBinding>inflateInternal(inflater, com.dalnonix.fitness.R.layout.lesson_detail_fragment_related_header, root, attachToRoot, component);
    }

    @Nullable
    public com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel getViewModel() {
        return mViewModel;
    }
}
