/*
 * Declares the typed handle for the lesson list activity layout, exposing its drawer, fragment
 * container and navigation view; the inflate methods pass that layout id to ViewDataBinding and
 * cast the result to this type.
 */
package com.dalnonix.fitness.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;

import com.dalnonix.fitness.R;
import com.google.android.material.navigation.NavigationView;

public abstract class LessonListActivityBinding extends ViewDataBinding {
    public final DrawerLayout drawerLayout;
    public final FragmentContainerView fragmentContainer;
    public final NavigationView navigationView;

    protected LessonListActivityBinding(Object bindingComponent, View view, int localFieldCount, DrawerLayout drawerLayout, FragmentContainerView fragmentContainer, NavigationView navigationView) {
        super(bindingComponent, view, localFieldCount);
        this.drawerLayout = drawerLayout;
        this.fragmentContainer = fragmentContainer;
        this.navigationView = navigationView;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller gets a detached root and
     * decides where to place it; the default binding component is used.
     */
    public static LessonListActivityBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LessonListActivityBinding inflate(LayoutInflater layoutInflater, Object bindingComponent) {
        // The cast holds only because R.layout.lesson_list_activity is bound to this class.
        return (LessonListActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.lesson_list_activity, null, false, bindingComponent);
    }
}
