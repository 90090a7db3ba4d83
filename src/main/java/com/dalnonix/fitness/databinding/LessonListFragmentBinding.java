/*
 * Declares the typed handle for the lesson list fragment layout. It exposes an app bar with a
 * collapsing toolbar and toolbar filter and sorting buttons, a swipe-to-refresh lesson list,
 * applied filters hosted in a ComposeView, floating filter buttons, a retry control, a traffic
 * light icon and message, and an end panel fragment container. It also holds two view models, a
 * lesson list model and a traffic light model. Each is set through an abstract setter for the
 * subclass and read back through a nullable getter, and instances come from the inflate methods.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalnonix.fitness.R;
import com.dalnonix.fitness.ui.devices.TrafficLightViewModel;
import com.dalnonix.fitness.ui.lessons.list.LessonListViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class LessonListFragmentBinding extends ViewDataBinding {
    public final AppBarLayout appbarLayout;
    public final ComposeView appliedFilters;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FragmentContainerView endPanelFragmentContainer;
    public final Guideline endPanelGuideline;
    public final Button filtersFloatingButtonPrimary;
    public final Button filtersFloatingButtonSecondary;
    public final ConstraintLayout layoutSensorMessage;
    public final RecyclerView lessonRecyclerView;
    /**
     * Nothing in this class assigns these two fields, so each getter returns null unless a
     * subclass has filled it.
     */
    protected TrafficLightViewModel mTrafficLightViewModel;
    protected LessonListViewModel mViewModel;
    public final FloatingActionButton retryButton;
    public final LinearLayout retryButtonLayout;
    public final SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Typed as a plain View, so a caller that needs a specific layout type must cast it.
     */
    public final View timeProgressLayout;
    public final Toolbar toolbar;
    public final FrameLayout toolbarFilterButton;
    public final FrameLayout toolbarSortingButton;
    public final ConstraintLayout toolbarWrapper;
    public final ImageView trafficLightIcon;
    public final TextView trafficLightMessage;

    /**
     * Takes every view already resolved by the subclass and stores it in a final field;
     * localFieldCount tells ViewDataBinding how many observable fields the subclass may register.
     */
    protected LessonListFragmentBinding(Object bindingComponent, View view, int localFieldCount, AppBarLayout appbarLayout, ComposeView appliedFilters, CollapsingToolbarLayout collapsingToolbar, FragmentContainerView endPanelFragmentContainer, Guideline endPanelGuideline, Button filtersFloatingButtonPrimary, Button filtersFloatingButtonSecondary, ConstraintLayout layoutSensorMessage, RecyclerView lessonRecyclerView, FloatingActionButton retryButton, LinearLayout retryButtonLayout, SwipeRefreshLayout swipeRefreshLayout, View timeProgressLayout, Toolbar toolbar, FrameLayout toolbarFilterButton, FrameLayout toolbarSortingButton, ConstraintLayout toolbarWrapper, ImageView trafficLightIcon, TextView trafficLightMessage) {
        super(bindingComponent, view, localFieldCount);
        this.appbarLayout = appbarLayout;
        this.appliedFilters = appliedFilters;
        this.collapsingToolbar = collapsingToolbar;
        this.endPanelFragmentContainer = endPanelFragmentContainer;
        this.endPanelGuideline = endPanelGuideline;
        this.filtersFloatingButtonPrimary = filtersFloatingButtonPrimary;
        this.filtersFloatingButtonSecondary = filtersFloatingButtonSecondary;
        this.layoutSensorMessage = layoutSensorMessage;
        this.lessonRecyclerView = lessonRecyclerView;
        this.retryButton = retryButton;
        this.retryButtonLayout = retryButtonLayout;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.timeProgressLayout = timeProgressLayout;
        this.toolbar = toolbar;
        this.toolbarFilterButton = toolbarFilterButton;
        this.toolbarSortingButton = toolbarSortingButton;
        this.toolbarWrapper = toolbarWrapper;
        this.trafficLightIcon = trafficLightIcon;
        this.trafficLightMessage = trafficLightMessage;
    }

    /**
     * Inflates detached, with no parent and attachToRoot false, using the default binding
     * component; the caller attaches the root.
     */
    public static LessonListFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LessonListFragmentBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // The cast holds only because R.layout.lesson_list_fragment is bound to this class.
        return (LessonListFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.lesson_list_fragment, null, false, bindingComponent);
    }

    /**
     * Left to the concrete subclass; this class only reads the matching field back in
     * getTrafficLightViewModel.
     */
    public abstract void setTrafficLightViewModel(TrafficLightViewModel trafficLightViewModel);

    /**
     * Likewise abstract; getViewModel returns mViewModel, which stays null unless a subclass
     * assigns it.
     */
    public abstract void setViewModel(LessonListViewModel lessonListViewModel);

    /**
     * Nullable because this class never assigns mTrafficLightViewModel.
     */
    @Nullable
    public TrafficLightViewModel getTrafficLightViewModel() {
        return mTrafficLightViewModel;
    }

    @Nullable
    public LessonListViewModel getViewModel() {
        return mViewModel;
    }
}
