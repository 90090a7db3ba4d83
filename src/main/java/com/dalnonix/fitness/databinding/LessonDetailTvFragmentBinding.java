/*
 * Base type for the TV lesson detail binding. It exposes the container that hosts a fragment and
 * builds instances from the lesson_detail_tv_fragment layout, with no data variables.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dalnonix.fitness.R;

public abstract class LessonDetailTvFragmentBinding extends ViewDataBinding {

    /**
     * A FragmentContainerView, so callers place the detail fragment in it instead of adding views
     * directly.
     */
    public final FragmentContainerView mainContainer;

    protected LessonDetailTvFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView mainContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainContainer = mainContainer;
    }

    public static LessonDetailTvFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LessonDetailTvFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The extra component argument is passed through to inflateInternal.
        return ViewDataBinding.<LessonDetailTvFragmentBinding>inflateInternal(inflater, R.layout.lesson_detail_tv_fragment, root, attachToRoot, component);
    }

}
