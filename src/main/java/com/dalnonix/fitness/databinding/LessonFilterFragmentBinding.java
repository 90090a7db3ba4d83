/*
 * Declares the typed handle for the lesson filter layout. It holds the toolbar, title and app bar,
 * four Compose hosts for the duration, instructor, level and locale filters, and a nullable filter
 * view model. Callers get an instance from the inflate methods, which pass the layout id to
 * ViewDataBinding and cast the result. The concrete subclass then receives the view model through
 * setViewModel and updates the views from its state.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterViewModel;
import com.google.android.material.appbar.AppBarLayout;

public abstract class LessonFilterFragmentBinding extends ViewDataBinding {
    public final ComposeView durationFilterItems;
    public final ComposeView instructorFilterItems;
    public final ComposeView levelFilterItems;
    public final ComposeView localeFilterItems;
    /**
     * Only setViewModel in the subclass is meant to fill this, so getViewModel returns null until
     * a model is assigned.
     */
    protected LessonFilterViewModel mViewModel;
    public final TextView title;
    public final Toolbar toolbar;
    public final Barrier toolbarBarrier;
    public final AppBarLayout toolbarLayout;

    /**
     * Receives each view already looked up by the subclass; the fields are final, so a binding
     * never swaps its views after construction.
     */
    protected LessonFilterFragmentBinding(Object bindingComponent, View view, int localFieldCount, ComposeView durationFilterItems, ComposeView instructorFilterItems, ComposeView levelFilterItems, ComposeView localeFilterItems, TextView title, Toolbar toolbar, Barrier toolbarBarrier, AppBarLayout toolbarLayout) {
        super(bindingComponent, view, localFieldCount);
        this.durationFilterItems = durationFilterItems;
        this.instructorFilterItems = instructorFilterItems;
        this.levelFilterItems = levelFilterItems;
        this.localeFilterItems = localeFilterItems;
        this.title = title;
        this.toolbar = toolbar;
        this.toolbarBarrier = toolbarBarrier;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setViewModel(LessonFilterViewModel lessonFilterViewModel);

    /**
     * Uses the default binding component; with attachToRoot true the inflated root is also added
     * to viewGroup.
     */
    public static LessonFilterFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LessonFilterFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
        return (LessonFilterFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.lesson_filter_fragment, viewGroup, attachToRoot, bindingComponent);
    }

    @Nullable
    public LessonFilterViewModel getViewModel() {
        return mViewModel;
    }
}
