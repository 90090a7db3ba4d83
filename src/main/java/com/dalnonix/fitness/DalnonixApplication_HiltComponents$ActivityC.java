/*
 * Gathers the injectors of fifteen activities into one activity-scoped Hilt component type. These
 * include the base DalnonixAppCompatActivity, the settings, auth, dashboard, history, lesson and
 * in-game screens, the TV main activity and the clase and test detail activities. Because the
 * class implements each injector interface, a single component instance can inject any of these
 * activities. An activity that needs injection but is not listed here gets no injection method
 * from this component.
 */
package com.dalnonix.fitness;

import com.dalnonix.fitness.ui.DalnonixAppCompatActivity_GeneratedInjector;
import com.dalnonix.fitness.ui.activity.clases.ClaseDetalleActivity_GeneratedInjector;
import com.dalnonix.fitness.ui.activity.settings.SettingsActivity_GeneratedInjector;
import com.dalnonix.fitness.ui.activity.settings.SettingsSyncActivity_GeneratedInjector;
import com.dalnonix.fitness.ui.activity.test.TestDetalleActivity_GeneratedInjector;
import com.dalnonix.fitness.ui.auth.AuthActivity_GeneratedInjector;
import com.dalnonix.fitness.ui.auth.RetrofitAuthActivity_GeneratedInjector;
import com.dalnonix.fitness.ui.dashboard.DashboardActivity_GeneratedInjector;
import com.dalnonix.fitness.ui.history.list.FitnessActionListActivity_GeneratedInjector;
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryActivity_GeneratedInjector;
import com.dalnonix.fitness.ui.ingame.InGameActivity_GeneratedInjector;
import com.dalnonix.fitness.ui.init.SplashActivity_GeneratedInjector;
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailActivity_GeneratedInjector;
import com.dalnonix.fitness.tv.ui.activity.MainTvActivity_GeneratedInjector;
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity_GeneratedInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The order of these supertypes does not matter, but each one must be present. ActivityEntryPoint
 * is how Hilt reaches the default view-model factory for an activity.
 * FragmentComponentBuilderEntryPoint is how a fragment component is built from this activity
 * component, so fragment injection depends on it.
 */
public abstract class DalnonixApplication_HiltComponents$ActivityC implements DalnonixAppCompatActivity_GeneratedInjector,
    SettingsActivity_GeneratedInjector,
    SettingsSyncActivity_GeneratedInjector,
    AuthActivity_GeneratedInjector,
    RetrofitAuthActivity_GeneratedInjector,
    DashboardActivity_GeneratedInjector,
    FitnessActionListActivity_GeneratedInjector,
    FitnessActionSummaryActivity_GeneratedInjector,
    InGameActivity_GeneratedInjector,
    SplashActivity_GeneratedInjector,
    LessonDetailActivity_GeneratedInjector,
    LessonListActivity_GeneratedInjector,
    MainTvActivity_GeneratedInjector,
    ClaseDetalleActivity_GeneratedInjector,
    TestDetalleActivity_GeneratedInjector,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
