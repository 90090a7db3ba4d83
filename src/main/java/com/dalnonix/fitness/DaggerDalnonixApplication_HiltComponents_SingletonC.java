/*
 * Builds the app's object graph as a tree of Dagger/Hilt components. A process-wide singleton root
 * has two kinds of children: a per-user-session component, and an activity-retained component that
 * in turn builds activity, fragment and view-model children. Each component keeps references to
 * its parents. It resolves a binding either through a private method that constructs it on every
 * call, or through its own SwitchingProvider, whose integer id selects one construction expression
 * in a switch. DoubleCheck makes a binding one instance per component object, SingleCheck does the
 * same for activity and fragment factories without locking, and an unwrapped provider constructs
 * again on every get. The root Builder must be given the ApplicationContextModule before build,
 * and in this class each child builder is created by its parent, so a child always shares its
 * parent's cached instances.
 */
package com.dalnonix.fitness;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.dalnonix.fitness.basic.LogReporter;
import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer;
import com.dalnonix.fitness.di.DevicesModule_ProvideCoordinatorFactory;
import com.dalnonix.fitness.di.DevicesModule_ProvideDeviceCalculatorFactory;
import com.dalnonix.fitness.di.DevicesModule_ProvideDeviceCalculatorFactoryFactory;
import com.dalnonix.fitness.di.DevicesModule_ProvideDeviceManagerFactory;
import com.dalnonix.fitness.di.DevicesModule_ProvideDeviceManagerFactoryFactory;
import com.dalnonix.fitness.di.DevicesModule_ProvideLoggerFactory;
import com.dalnonix.fitness.di.DevicesViewModelModule;
import com.dalnonix.fitness.di.DevicesViewModelModule_ProvideDevicesViewModelFactory;
import com.dalnonix.fitness.di.FirebaseModule;
import com.dalnonix.fitness.di.FirebaseModule_ProvideFirebaseCrashlyticsFactory;
import com.dalnonix.fitness.di.GoogleFitServiceModule_Companion_ProvideGoogleFitServiceImplFactory;
import com.dalnonix.fitness.di.LogReporterModule;
import com.dalnonix.fitness.di.LogReporterModule_ProvideLogReporterFactory;
import com.dalnonix.fitness.di.MetricsServiceModule_Companion_ProvideMixpanelFactory;
import com.dalnonix.fitness.di.OneSignalServiceModule_Companion_ProvideOneSignalServiceImplFactory;
import com.dalnonix.fitness.di.RepositoryModule;
import com.dalnonix.fitness.di.RepositoryModule_ProvideAuthRepositoryFactory;
import com.dalnonix.fitness.di.RepositoryModule_ProvideRepositoryFactoryFactory;
import com.dalnonix.fitness.di.RepositoryModule_ProvideRepositoryWorkerFactoryFactory;
import com.dalnonix.fitness.di.RepositorySessionModule;
import com.dalnonix.fitness.di.RepositorySessionModule_ProvideFitnessActionRepositoryFactory;
import com.dalnonix.fitness.di.RepositorySessionModule_ProvideFitnessLessonRepositoryFactory;
import com.dalnonix.fitness.di.RepositorySessionModule_ProvideFitnessMinutesRepositoryFactory;
import com.dalnonix.fitness.di.RepositorySessionModule_ProvideInstructorRepositoryFactory;
import com.dalnonix.fitness.di.RepositorySessionModule_ProvideUserRepositoryFactory;
import com.dalnonix.fitness.di.RepositorySessionModule_ProvideWebApiRepositoryFactory;
import com.dalnonix.fitness.di.UserSessionComponentBuilder;
import com.dalnonix.fitness.di.UserSessionDIFlow;
import com.dalnonix.fitness.di.UserSessionManagerModule_Companion_ProvideRegistroUserManagerFactory;
import com.dalnonix.fitness.di.ViewModelFactoryModule;
import com.dalnonix.fitness.domain.entity.DalnonixUser;
import com.dalnonix.fitness.domain.entity.FitnessAction;
import com.dalnonix.fitness.domain.entity.FitnessActionType;
import com.dalnonix.fitness.domain.entity.FitnessInstructor;
import com.dalnonix.fitness.domain.entity.FitnessLesson;
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter;
import com.dalnonix.fitness.domain.entity.UserSession;
import com.dalnonix.fitness.domain.repository.AuthRepository;
import com.dalnonix.fitness.domain.repository.FitnessActionRepository;
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository;
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository;
import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository;
import com.dalnonix.fitness.domain.repository.UserRepository;
import com.dalnonix.fitness.domain.repository.WebApiRepository;
import com.dalnonix.fitness.repository.RepositoryFactory;
import com.dalnonix.fitness.repository.RepositoryWorkerFactory;
import com.dalnonix.fitness.service.DalnonixDialogServiceImpl;
import com.dalnonix.fitness.service.DIUserSessionManager;
import com.dalnonix.fitness.service.DataSynchronizationService;
import com.dalnonix.fitness.service.DataSynchronizationServiceImpl;
import com.dalnonix.fitness.service.FitnessActionCalculatorServiceImpl;
import com.dalnonix.fitness.service.GoogleFitConnectServiceImpl;
import com.dalnonix.fitness.service.GoogleFitService;
import com.dalnonix.fitness.service.GoogleFitServiceImpl;
import com.dalnonix.fitness.service.MetricsServiceImpl;
import com.dalnonix.fitness.service.OneSignalServiceImpl;
import com.dalnonix.fitness.service.RememberPasswordServiceImpl;
import com.dalnonix.fitness.service.ScreenMetricsService;
import com.dalnonix.fitness.service.ScreenMetricsServiceImpl;
import com.dalnonix.fitness.service.SharedPreferencesServiceImpl;
import com.dalnonix.fitness.service.SocialSharingServiceImpl;
import com.dalnonix.fitness.service.SocialSharingServiceImpl_SharingChooserBroadcastReceiver_MembersInjector;
import com.dalnonix.fitness.service.StravaConnectServiceImpl;
import com.dalnonix.fitness.service.UserSessionManagerImpl;
import com.dalnonix.fitness.service.ViewModelLifecycleServiceImpl;
import com.dalnonix.fitness.service.android.AlertService;
import com.dalnonix.fitness.service.android.AlertServiceImpl;
import com.dalnonix.fitness.service.android.DismissService;
import com.dalnonix.fitness.service.android.DismissServiceImpl;
import com.dalnonix.fitness.service.android.FinishService;
import com.dalnonix.fitness.service.android.FinishServiceImpl;
import com.dalnonix.fitness.service.android.ModalServiceImpl;
import com.dalnonix.fitness.service.android.PermissionsService;
import com.dalnonix.fitness.service.android.PermissionsServiceImpl;
import com.dalnonix.fitness.service.android.RequireActivityServiceImpl;
import com.dalnonix.fitness.service.android.RequireDialogFragmentServiceImpl;
import com.dalnonix.fitness.service.android.SystemServicesService;
import com.dalnonix.fitness.service.android.SystemServicesServiceImpl;
import com.dalnonix.fitness.service.android.ToastServiceImpl;
import com.dalnonix.fitness.ui.DalnonixAppCompatActivity;
import com.dalnonix.fitness.ui.DalnonixAppCompatActivity_MembersInjector;
import com.dalnonix.fitness.ui.DalnonixBottomSheetDialogFragmentViewModel;
import com.dalnonix.fitness.ui.DalnonixBottomSheetDialogFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.fitness.ui.DalnonixDialogFragmentViewModel;
import com.dalnonix.fitness.ui.DalnonixDialogFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.fitness.ui.activity.settings.SettingsActivity;
import com.dalnonix.fitness.ui.activity.settings.SettingsActivity_MembersInjector;
import com.dalnonix.fitness.ui.activity.settings.SettingsSyncActivity;
import com.dalnonix.fitness.ui.activity.settings.SettingsSyncActivity_MembersInjector;
import com.dalnonix.fitness.tv.ui.activity.MainTvActivity;
import com.dalnonix.fitness.tv.ui.activity.MainTvActivity_MembersInjector;
import com.dalnonix.fitness.ui.activity.clases.ClaseDetalleActivity;
import com.dalnonix.fitness.ui.activity.clases.ClaseDetalleActivity_MembersInjector;
import com.dalnonix.fitness.ui.activity.test.TestDetalleActivity;
import com.dalnonix.fitness.ui.activity.test.TestDetalleActivity_MembersInjector;
import com.dalnonix.fitness.ui.auth.AuthActivity;
import com.dalnonix.fitness.ui.auth.AuthActivity_MembersInjector;
import com.dalnonix.fitness.ui.auth.LoginNavigatorImpl;
import com.dalnonix.fitness.ui.auth.RegisterNavigatorImpl;
import com.dalnonix.fitness.ui.auth.RegisterViewModel;
import com.dalnonix.fitness.ui.auth.RegisterViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.fitness.ui.auth.RetrofitAuthActivity;
import com.dalnonix.fitness.ui.auth.RetrofitAuthActivity_MembersInjector;
import com.dalnonix.fitness.ui.auth.SwitchNavigatorImpl;
import com.dalnonix.fitness.ui.auth.SwitchViewModel;
import com.dalnonix.fitness.ui.auth.SwitchViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.fitness.ui.dashboard.DashboardActivity;
import com.dalnonix.fitness.ui.dashboard.DashboardActivity_MembersInjector;
import com.dalnonix.fitness.ui.dashboard.DashboardNavigationMenuNavigatorImpl;
import com.dalnonix.fitness.ui.dashboard.DashboardNavigationMenuViewModel;
import com.dalnonix.fitness.ui.dashboard.DashboardNavigatorImpl;
import com.dalnonix.fitness.ui.dashboard.DashboardViewModel;
import com.dalnonix.fitness.ui.devices.DevicesFragment;
import com.dalnonix.fitness.ui.devices.DevicesViewModel;
import com.dalnonix.fitness.ui.devices.DevicesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.fitness.ui.devices.EnableBluetoothFragment;
import com.dalnonix.fitness.ui.devices.EnableBluetoothViewModel;
import com.dalnonix.fitness.ui.devices.EnableBluetoothViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.fitness.ui.devices.EnableLocationFragment;
import com.dalnonix.fitness.ui.devices.EnableLocationViewModel;
import com.dalnonix.fitness.ui.devices.EnableLocationViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.fitness.ui.devices.ForgetDevicesFragment;
import com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel;
import com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.fitness.ui.devices.GiveBluetoothPermissionFragment;
import com.dalnonix.fitness.ui.devices.GiveBluetoothPermissionViewModel;
import com.dalnonix.fitness.ui.devices.GiveBluetoothPermissionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.fitness.ui.devices.GiveLocationPermissionFragment;
import com.dalnonix.fitness.ui.devices.GiveLocationPermissionViewModel;
import com.dalnonix.fitness.ui.devices.GiveLocationPermissionViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.fitness.ui.devices.TrafficLightViewModel;
import com.dalnonix.fitness.ui.devices.TrafficLightViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.fitness.ui.history.list.FitnessActionListActivity;
import com.dalnonix.fitness.ui.history.list.FitnessActionListActivity_MembersInjector;
import com.dalnonix.fitness.ui.history.list.FitnessActionListFragment;
import com.dalnonix.fitness.ui.history.list.FitnessActionListFragment_MembersInjector;
import com.dalnonix.fitness.ui.history.list.FitnessActionListNavigatorImpl;
import com.dalnonix.fitness.ui.history.list.FitnessActionListViewModel;
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryActivity;
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryActivity_MembersInjector;
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryFragment;
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryFragment_MembersInjector;
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryNavigatorImpl;
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryViewModel;
import com.dalnonix.fitness.ui.ingame.InGameActivity;
import com.dalnonix.fitness.ui.ingame.InGameActivity_MembersInjector;
import com.dalnonix.fitness.ui.ingame.InGameEngine;
import com.dalnonix.fitness.ui.ingame.InGameNavigatorImpl;
import com.dalnonix.fitness.ui.ingame.InGameViewModel;
import com.dalnonix.fitness.ui.init.SplashActivity;
import com.dalnonix.fitness.ui.init.SplashActivity_MembersInjector;
import com.dalnonix.fitness.ui.init.SplashNavigatorImpl;
import com.dalnonix.fitness.ui.init.SplashViewModel;
import com.dalnonix.fitness.ui.lessons.detail.ConnectDeviceDialogFragment;
import com.dalnonix.fitness.ui.lessons.detail.ConnectDeviceDialogViewModel;
import com.dalnonix.fitness.ui.lessons.detail.ConnectDeviceDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNetworkDialogFragment;
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNetworkDialogViewModel;
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNetworkDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNotMeteredNetworkDialogFragment;
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNotMeteredNetworkDialogViewModel;
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNotMeteredNetworkDialogViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNotMeteredNetworkNavigatorImpl;
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailActivity;
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailActivity_MembersInjector;
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailFragment;
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailFragment_MembersInjector;
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailNavigatorImpl;
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailTVFragment;
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailTVFragment_MainFragment_MembersInjector;
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailTVFragment_MembersInjector;
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailViewModel;
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterFragment;
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterFragment_MembersInjector;
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterViewModel;
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity;
import com.dalnonix.fitness.ui.lessons.list.LessonListActivity_MembersInjector;
import com.dalnonix.fitness.ui.lessons.list.LessonListFragment;
import com.dalnonix.fitness.ui.lessons.list.LessonListFragment_MembersInjector;
import com.dalnonix.fitness.ui.lessons.list.LessonListNavigationMenuViewModel;
import com.dalnonix.fitness.ui.lessons.list.LessonListNavigatorImpl;
import com.dalnonix.fitness.ui.lessons.list.LessonListViewModel;
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingFragment;
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingFragment_MembersInjector;
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingViewModel;
import com.dalnonix.fitness.ui.parq.ParQDialogFragment;
import com.dalnonix.fitness.ui.parq.ParQDialogFragment_MembersInjector;
import com.dalnonix.fitness.ui.premium.ExhibitionPromoDialogFragment;
import com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel;
import com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.registrousuarios.model.RegistroUserManager;
import com.dalnonix.registrousuarios.model.viewmodel.DalnonixStatusRegistroViewModel;
import com.dalnonix.registrousuarios.model.viewmodel.DalnonixStatusRegistroViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.registrousuarios.model.viewmodel.EditAvatarViewModel;
import com.dalnonix.registrousuarios.model.viewmodel.EditAvatarViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.registrousuarios.model.viewmodel.InitFragmentViewModel;
import com.dalnonix.registrousuarios.model.viewmodel.InitFragmentViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.registrousuarios.model.viewmodel.LoginViewModel;
import com.dalnonix.registrousuarios.model.viewmodel.LoginViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.registrousuarios.model.viewmodel.ParQViewModel;
import com.dalnonix.registrousuarios.model.viewmodel.ParQViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.registrousuarios.model.viewmodel.ProfileUserViewModel;
import com.dalnonix.registrousuarios.model.viewmodel.ProfileUserViewModel_HiltModules_KeyModule_ProvideFactory;
import com.dalnonix.registrousuarios.ui.fragments.InitFragment;
import com.dalnonix.registrousuarios.ui.fragments.InitFragment_MembersInjector;
import com.dalnonix.registrousuarios.ui.fragments.LoginFragment;
import com.dalnonix.registrousuarios.ui.fragments.LoginFragment_MembersInjector;
import com.dalnonix.registrousuarios.ui.fragments.ParQFragment;
import com.dalnonix.registrousuarios.ui.fragments.ParQFragment_MembersInjector;
import com.dalnonix.registrousuarios.ui.fragments.PasswordRecoveryFragment;
import com.dalnonix.registrousuarios.ui.fragments.SwitchFragment;
import com.dalnonix.registrousuarios.ui.fragments.SwitchFragment_MembersInjector;
import com.dalnonix.registrousuarios.ui.fragments.dialog.ProfileUserFragment;
import com.dalnonix.registrousuarios.ui.fragments.dialog.ProfileUserFragment_MembersInjector;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQFinalFragment;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQFinalFragment_MembersInjector;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQInitFragment;
import com.google.android.exoplayer2.ExoPlayer;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.device.DeviceHandler;

import devices.ConnectedDevice;
import devices.DeviceCalculator;
import devices.DeviceCalculatorFactory;
import devices.DeviceLogger;
import devices.DeviceManager;
import devices.DeviceManagerFactory;

import kotlin.time.TimeSource;

import java.util.List;
import java.util.Map;
import java.util.Set;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;

import javax.inject.Provider;

/**
 * Only the static entry point is public. Every component implementation is a private nested class,
 * so outside code reaches the graph through builder() and the abstract component types these
 * implementations extend.
 */
public final class DaggerDalnonixApplication_HiltComponents_SingletonC {
  /**
   * Each call returns a fresh Builder, so two separate builds give two independent root
   * components, each with its own DoubleCheck caches and therefore its own device manager, session
   * manager and repositories.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * The one required input. Many bindings across every level read the application Context or
     * Application from this module, so build refuses to finish without it.
     */
    private ApplicationContextModule applicationContextModule;

    /**
     * The Firebase module has no setter in this builder, so build always supplies it. The module
     * feeds the single cached FirebaseCrashlytics that the logger, log reporter and repository
     * factories all use.
     */
    private FirebaseModule firebaseModule;

    /**
     * Passed on to the root component, where logReporter() hands it to the log reporter factory
     * method on every call.
     */
    private LogReporterModule logReporterModule;

    /**
     * Passed on to the root component, where repositoryFactory(), repositoryWorkerFactory() and
     * the auth repository provider read it each time they run.
     */
    private RepositoryModule repositoryModule;

    private Builder() {
    }

    /**
     * Null is rejected at once by Preconditions.checkNotNull, so a bad argument fails at the
     * caller instead of surfacing later inside build. Calling the setter again simply replaces the
     * earlier module.
     */
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    public DalnonixApplication_HiltComponents$SingletonC build() {
      // Throws when applicationContextModule was never set, naming ApplicationContextModule. This
      // check runs before any default module is created, so a build that cannot succeed allocates
      // nothing.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The other three modules take no constructor arguments, so each one is created here when it
      // is absent. A module made here belongs to this one root component only.
      if (firebaseModule == null) {
        this.firebaseModule = new FirebaseModule();
      }
      if (logReporterModule == null) {
        this.logReporterModule = new LogReporterModule();
      }
      if (repositoryModule == null) {
        this.repositoryModule = new RepositoryModule();
      }
      // Arguments go in as context, Firebase, log reporter, repository, matching the
      // SingletonCImpl constructor. The field declaration order inside SingletonCImpl differs, so
      // swapping two arguments of the same kind would fail to compile, but keeping this order
      // avoids confusion.
      return new SingletonCImpl(applicationContextModule, firebaseModule, logReporterModule, repositoryModule);
    }
  }

  /**
   * Builder for a per-user-session component. It is created by root provider id 7, which has no
   * cache, so every request returns a new builder with no session set yet.
   */
  private static final class UserSessionCBuilder implements UserSessionComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    /**
     * The session object that every repository in the new component is built around. build fails
     * if it was never supplied.
     */
    private UserSessionDIFlow setUserSession;

    private UserSessionCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public UserSessionCBuilder setUserSession(UserSessionDIFlow setUserSession) {
      // Null is rejected here rather than at build time. A second call replaces the earlier
      // session before build.
      this.setUserSession = Preconditions.checkNotNull(setUserSession);
      return this;
    }

    @Override
    public DalnonixApplication_HiltComponents$UserSessionC build() {
      Preconditions.checkBuilderRequirement(setUserSession, UserSessionDIFlow.class);
      // Each build makes a new RepositorySessionModule and a new component. The web-API,
      // instructor and user repositories cached there are therefore per session, and two sessions
      // built from the same root never share them.
      return new UserSessionCImpl(singletonCImpl, new RepositorySessionModule(), setUserSession);
    }
  }

  /**
   * Takes no runtime input: a retained component is defined only by its singleton parent.
   */
  private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public DalnonixApplication_HiltComponents$ActivityRetainedC build() {
      // Each retained component gets a new DevicesViewModelModule. Retained provider id 15 passes
      // this module instance into every DevicesViewModel it creates.
      return new ActivityRetainedCImpl(singletonCImpl, new DevicesViewModelModule());
    }
  }

  /**
   * Builds an activity component under one specific retained component. Every activity component
   * from this builder shares that retained component's cached services, such as the single
   * RequireActivityServiceImpl.
   */
  private static final class ActivityCBuilder implements ActivityComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    /**
     * The retained parent. The activity component reads it for the five base-activity services and
     * for the navigators its factories create.
     */
    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      // Null is rejected immediately, and build throws if this setter was never called.
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public DalnonixApplication_HiltComponents$ActivityC build() {
      // Fails with the missing type named when activity() was skipped. This is the only
      // precondition for creating an activity component.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Builds a fragment component nested in a specific activity component. The fragment component
   * needs that activity component for its view-model factory lookup.
   */
  private static final class FragmentCBuilder implements FragmentComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    /**
     * The fragment must be set before build, and null is refused by the setter.
     */
    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public DalnonixApplication_HiltComponents$FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      // All three parents are passed so that fragment bindings can reach singleton, retained and
      // activity bindings directly, instead of walking up a chain.
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * Builder for the view-model component. It links straight to the retained component and skips
   * the activity level, so view-model bindings can use only singleton and retained bindings, never
   * the activity-level assisted factories.
   */
  private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * The SavedStateHandle of the view model being created. build insists on it even though no
     * view model shown here takes it as a constructor argument.
     */
    private SavedStateHandle savedStateHandle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      // Null is rejected here, and build throws if the handle was never supplied.
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public DalnonixApplication_HiltComponents$ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle);
    }
  }

  /**
   * View-model component. It holds one uncached provider per view model it can build, so every get
   * constructs a new view model. The view model's dependencies are built fresh or taken from the
   * caches of the retained and root components.
   */
  private static final class ViewModelCImpl extends DalnonixApplication_HiltComponents$ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    /**
     * Self reference passed into each SwitchingProvider so that cases 0 and 1 can call this
     * component's private dismissServiceImpl helper.
     */
    private final ViewModelCImpl viewModelCImpl = this;

    private Provider<DalnonixBottomSheetDialogFragmentViewModel> dalnonixBottomSheetDialogFragmentViewModelProvider;

    private Provider<DalnonixDialogFragmentViewModel> dalnonixDialogFragmentViewModelProvider;

    private Provider<DalnonixStatusRegistroViewModel> dalnonixStatusRegistroViewModelProvider;

    private Provider<ConnectDeviceDialogViewModel> connectDeviceDialogViewModelProvider;

    private Provider<ConnectToNetworkDialogViewModel> connectToNetworkDialogViewModelProvider;

    private Provider<ConnectToNotMeteredNetworkDialogViewModel> connectToNotMeteredNetworkDialogViewModelProvider;

    private Provider<EditAvatarViewModel> editAvatarViewModelProvider;

    private Provider<EnableBluetoothViewModel> enableBluetoothViewModelProvider;

    private Provider<EnableLocationViewModel> enableLocationViewModelProvider;

    private Provider<ExhibitionPromoViewModel> exhibitionPromoViewModelProvider;

    private Provider<ForgetDevicesViewModel> forgetDevicesViewModelProvider;

    private Provider<GiveBluetoothPermissionViewModel> giveBluetoothPermissionViewModelProvider;

    private Provider<GiveLocationPermissionViewModel> giveLocationPermissionViewModelProvider;

    private Provider<InitFragmentViewModel> initFragmentViewModelProvider;

    private Provider<LoginViewModel> loginViewModelProvider;

    private Provider<ParQViewModel> parQViewModelProvider;

    private Provider<ProfileUserViewModel> profileUserViewModelProvider;

    private Provider<RegisterViewModel> registerViewModelProvider;

    private Provider<SwitchViewModel> switchViewModelProvider;

    private Provider<TrafficLightViewModel> trafficLightViewModelProvider;

    /**
     * The parent fields are stored before initialize runs, because initialize passes these fields
     * into all twenty SwitchingProvider instances.
     */
    private ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      initialize(savedStateHandleParam);

    }

    /**
     * Builds a new DismissServiceImpl around a new RequireDialogFragmentServiceImpl on every call,
     * so no two view models share a dismiss service. Its body matches the retained component's
     * method of the same name, so both helpers produce equivalent objects.
     */
    private DismissServiceImpl dismissServiceImpl() {
      return new DismissServiceImpl(new RequireDialogFragmentServiceImpl());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam) {
      // Ids 0 to 19 must match the case numbers in SwitchingProvider.get; id 19, for instance,
      // builds TrafficLightViewModel. The result is cast without a check, so a wrong id would
      // quietly hand back a different view model under the wrong map key. None of these providers
      // is wrapped in DoubleCheck.
      this.dalnonixBottomSheetDialogFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.dalnonixDialogFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.dalnonixStatusRegistroViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.connectDeviceDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.connectToNetworkDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.connectToNotMeteredNetworkDialogViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.editAvatarViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.enableBluetoothViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.enableLocationViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.exhibitionPromoViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.forgetDevicesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.giveBluetoothPermissionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.giveLocationPermissionViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.initFragmentViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.loginViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.parQViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.profileUserViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
      this.registerViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
      this.switchViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
      this.trafficLightViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
      // The keys are plain strings holding fully qualified class names. A rename or package move
      // still compiles, but the lookup then misses, so these strings, the classes and
      // getViewModelKeys must change together. There are 21 entries: the 20 view models built in
      // this component plus DevicesViewModel, which is taken from the retained component. The raw
      // (Provider) casts are there because each provider is typed to its concrete view model while the
      // map values are typed to ViewModel.
      return ImmutableMap.<String, Provider<ViewModel>>builderWithExpectedSize(21)
          .put("com.dalnonix.fitness.ui.DalnonixBottomSheetDialogFragmentViewModel", (Provider) dalnonixBottomSheetDialogFragmentViewModelProvider)
          .put("com.dalnonix.fitness.ui.DalnonixDialogFragmentViewModel", (Provider) dalnonixDialogFragmentViewModelProvider)
          .put("com.dalnonix.registrousuarios.model.viewmodel.DalnonixStatusRegistroViewModel", (Provider) dalnonixStatusRegistroViewModelProvider)
          .put("com.dalnonix.fitness.ui.lessons.detail.ConnectDeviceDialogViewModel", (Provider) connectDeviceDialogViewModelProvider)
          .put("com.dalnonix.fitness.ui.lessons.detail.ConnectToNetworkDialogViewModel", (Provider) connectToNetworkDialogViewModelProvider)
          .put("com.dalnonix.fitness.ui.lessons.detail.ConnectToNotMeteredNetworkDialogViewModel", (Provider) connectToNotMeteredNetworkDialogViewModelProvider)
          .put("com.dalnonix.fitness.ui.devices.DevicesViewModel", (Provider) activityRetainedCImpl.provideDevicesViewModelProvider)
          .put("com.dalnonix.registrousuarios.model.viewmodel.EditAvatarViewModel", (Provider) editAvatarViewModelProvider)
          .put("com.dalnonix.fitness.ui.devices.EnableBluetoothViewModel", (Provider) enableBluetoothViewModelProvider)
          .put("com.dalnonix.fitness.ui.devices.EnableLocationViewModel", (Provider) enableLocationViewModelProvider)
          .put("com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel", (Provider) exhibitionPromoViewModelProvider)
          .put("com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel", (Provider) forgetDevicesViewModelProvider)
          .put("com.dalnonix.fitness.ui.devices.GiveBluetoothPermissionViewModel", (Provider) giveBluetoothPermissionViewModelProvider)
          .put("com.dalnonix.fitness.ui.devices.GiveLocationPermissionViewModel", (Provider) giveLocationPermissionViewModelProvider)
          .put("com.dalnonix.registrousuarios.model.viewmodel.InitFragmentViewModel", (Provider) initFragmentViewModelProvider)
          .put("com.dalnonix.registrousuarios.model.viewmodel.LoginViewModel", (Provider) loginViewModelProvider)
          .put("com.dalnonix.registrousuarios.model.viewmodel.ParQViewModel", (Provider) parQViewModelProvider)
          .put("com.dalnonix.registrousuarios.model.viewmodel.ProfileUserViewModel", (Provider) profileUserViewModelProvider)
          .put("com.dalnonix.fitness.ui.auth.RegisterViewModel", (Provider) registerViewModelProvider)
          .put("com.dalnonix.fitness.ui.auth.SwitchViewModel", (Provider) switchViewModelProvider)
          .put("com.dalnonix.fitness.ui.devices.TrafficLightViewModel", (Provider) trafficLightViewModelProvider)
          .build();
    }

    /**
     * Maps an integer id to one construction expression, so the component needs a single small
     * class instead of one Provider class per binding. It keeps all three component references
     * because the expressions reach singleton, retained and view-model helpers.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 19 are the only ones initialize creates. Any other id falls to default and
        // throws AssertionError carrying the id.
        switch (id) {
          case 0:  {
            // com.dalnonix.fitness.ui.DalnonixBottomSheetDialogFragmentViewModel
            return (T) new DalnonixBottomSheetDialogFragmentViewModel(viewModelCImpl.dismissServiceImpl());
          }

          case 1:  {
            // com.dalnonix.fitness.ui.DalnonixDialogFragmentViewModel
            return (T) new DalnonixDialogFragmentViewModel(viewModelCImpl.dismissServiceImpl());
          }

          case 2:  {
            // com.dalnonix.registrousuarios.model.viewmodel.DalnonixStatusRegistroViewModel
            return (T) new DalnonixStatusRegistroViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideRegistroUserManagerProvider.get());
          }

          case 3:  {
            // com.dalnonix.fitness.ui.lessons.detail.ConnectDeviceDialogViewModel
            return (T) new ConnectDeviceDialogViewModel(activityRetainedCImpl.dismissServiceImpl());
          }

          case 4:  {
            // com.dalnonix.fitness.ui.lessons.detail.ConnectToNetworkDialogViewModel
            return (T) new ConnectToNetworkDialogViewModel(activityRetainedCImpl.dismissServiceImpl(), activityRetainedCImpl.connectToNotMeteredNetworkNavigatorImpl(), (AlertService) activityRetainedCImpl.alertServiceImplProvider.get());
          }

          case 5:  {
            // com.dalnonix.fitness.ui.lessons.detail.ConnectToNotMeteredNetworkDialogViewModel
            return (T) new ConnectToNotMeteredNetworkDialogViewModel(activityRetainedCImpl.dismissServiceImpl(), activityRetainedCImpl.connectToNotMeteredNetworkNavigatorImpl(), (AlertService) activityRetainedCImpl.alertServiceImplProvider.get());
          }

          case 6:  {
            // com.dalnonix.registrousuarios.model.viewmodel.EditAvatarViewModel
            return (T) new EditAvatarViewModel();
          }

          case 7:  {
            // com.dalnonix.fitness.ui.devices.EnableBluetoothViewModel
            return (T) new EnableBluetoothViewModel(activityRetainedCImpl.dismissServiceImpl(), (SystemServicesService) activityRetainedCImpl.systemServicesServiceImplProvider.get(), (PermissionsService) activityRetainedCImpl.permissionsServiceImplProvider.get(), (AlertService) activityRetainedCImpl.alertServiceImplProvider.get());
          }

          case 8:  {
            // com.dalnonix.fitness.ui.devices.EnableLocationViewModel
            return (T) new EnableLocationViewModel(activityRetainedCImpl.dismissServiceImpl(), (SystemServicesService) activityRetainedCImpl.systemServicesServiceImplProvider.get());
          }

          case 9:  {
            // com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel
            return (T) new ExhibitionPromoViewModel(activityRetainedCImpl.dismissServiceImpl());
          }

          case 10:  {
            // com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel
            return (T) new ForgetDevicesViewModel(singletonCImpl.provideDeviceManagerProvider.get(), activityRetainedCImpl.dismissServiceImpl());
          }

          case 11:  {
            // com.dalnonix.fitness.ui.devices.GiveBluetoothPermissionViewModel
            return (T) new GiveBluetoothPermissionViewModel(activityRetainedCImpl.dismissServiceImpl(), (SystemServicesService) activityRetainedCImpl.systemServicesServiceImplProvider.get());
          }

          case 12:  {
            // com.dalnonix.fitness.ui.devices.GiveLocationPermissionViewModel
            return (T) new GiveLocationPermissionViewModel(activityRetainedCImpl.dismissServiceImpl(), (SystemServicesService) activityRetainedCImpl.systemServicesServiceImplProvider.get());
          }

          case 13:  {
            // com.dalnonix.registrousuarios.model.viewmodel.InitFragmentViewModel
            return (T) new InitFragmentViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideRegistroUserManagerProvider.get());
          }

          case 14:  {
            // com.dalnonix.registrousuarios.model.viewmodel.LoginViewModel
            return (T) new LoginViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideRegistroUserManagerProvider.get());
          }

          case 15:  {
            // com.dalnonix.registrousuarios.model.viewmodel.ParQViewModel
            return (T) new ParQViewModel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideRegistroUserManagerProvider.get());
          }

          case 16:  {
            // com.dalnonix.registrousuarios.model.viewmodel.ProfileUserViewModel
            return (T) new ProfileUserViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonCImpl.applicationContextModule), singletonCImpl.provideRegistroUserManagerProvider.get());
          }

          case 17:  {
            // com.dalnonix.fitness.ui.auth.RegisterViewModel
            return (T) new RegisterViewModel(activityRetainedCImpl.registerNavigatorImpl(), (FinishService) activityRetainedCImpl.finishServiceImplProvider.get());
          }

          case 18:  {
            // com.dalnonix.fitness.ui.auth.SwitchViewModel
            return (T) new SwitchViewModel(activityRetainedCImpl.switchNavigatorImpl(), (FinishService) activityRetainedCImpl.finishServiceImplProvider.get());
          }

          case 19:  {
            // com.dalnonix.fitness.ui.devices.TrafficLightViewModel
            return (T) new TrafficLightViewModel(singletonCImpl.provideDeviceManagerProvider.get(), (SystemServicesService) activityRetainedCImpl.systemServicesServiceImplProvider.get(), (PermissionsService) activityRetainedCImpl.permissionsServiceImplProvider.get(), activityRetainedCImpl.viewModelLifecycleServiceImpl());
          }

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Activity component. It injects members into activities and owns the assisted factories that
   * activities use to create view models with runtime arguments. It has no DoubleCheck bindings of
   * its own. Each factory is cached through SingleCheck, which keeps the first value without
   * locking, so first calls racing on different threads could each build one.
   */
  private static final class ActivityCImpl extends DalnonixApplication_HiltComponents$ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    /**
     * Ids 0 to 3 produce bare anonymous Object values, which is why these four fields are typed
     * Provider<Object>.
     */
    private Provider<Object> clasesViewModelAssistedFactoryProvider;

    private Provider<Object> claseDetalleViewModelAssistedFactoryProvider;

    private Provider<Object> actividadDetalleViewModelAssistedFactoryProvider;

    private Provider<Object> actividadesViewModelAssistedFactoryProvider;

    /**
     * Factory type nested in ViewModelFactoryModule. Its get builds
     * com.dalnonix.fitness.ui.auth.LoginViewModel, not the imported LoginViewModel of the
     * registration package.
     */
    private Provider<ViewModelFactoryModule.LoginViewModelAssistedFactory> loginViewModelAssistedFactoryProvider;

    private Provider<ViewModelFactoryModule.DashboardNavigationMenuViewModelAssistedFactory> dashboardNavigationMenuViewModelAssistedFactoryProvider;

    private Provider<ViewModelFactoryModule.DashboardViewModelAssistedFactory> dashboardViewModelAssistedFactoryProvider;

    private Provider<ViewModelFactoryModule.InGameViewModelFactory> inGameViewModelFactoryProvider;

    private Provider<ViewModelFactoryModule.SplashViewModelAssistedFactory> splashViewModelAssistedFactoryProvider;

    private Provider<ViewModelFactoryModule.LessonListNavigationMenuViewModelAssistedFactory> lessonListNavigationMenuViewModelAssistedFactoryProvider;

    /**
     * Parents are stored first because initialize hands them to every SwitchingProvider it
     * creates.
     */
    private ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


      initialize(activityParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Activity activityParam) {
      // Each id must match its case in get: id 4 builds the login factory, id 7 the in-game
      // factory and id 9 the lesson-list menu factory. SingleCheck wraps each one, so every
      // activity injected through one component object receives the same factory object.
      this.clasesViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0));
      this.claseDetalleViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
      this.actividadDetalleViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
      this.actividadesViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 3));
      this.loginViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 4));
      this.dashboardNavigationMenuViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 5));
      this.dashboardViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 6));
      this.inGameViewModelFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 7));
      this.splashViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 8));
      this.lessonListNavigationMenuViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 9));
    }

    /**
     * The public override only forwards to a private helper, which performs the field writes in a
     * fixed order and returns the instance.
     */
    @Override
    public void injectLessonListActivity(LessonListActivity lessonListActivity) {
      injectLessonListActivity2(lessonListActivity);
    }

    @Override
    public void injectLessonDetailActivity(LessonDetailActivity lessonDetailActivity) {
      injectLessonDetailActivity2(lessonDetailActivity);
    }

    @Override
    public void injectFitnessActionSummaryActivity(FitnessActionSummaryActivity fitnessActionSummaryActivity) {
      injectFitnessActionSummaryActivity2(fitnessActionSummaryActivity);
    }

    @Override
    public void injectFitnessActionListActivity(FitnessActionListActivity fitnessActionListActivity) {
      injectFitnessActionListActivity2(fitnessActionListActivity);
    }

    @Override
    public void injectAuthActivity(AuthActivity authActivity) {
      injectAuthActivity2(authActivity);
    }

    @Override
    public void injectDalnonixAppCompatActivity(DalnonixAppCompatActivity dalnonixAppCompatActivity) {
      injectDalnonixAppCompatActivity2(dalnonixAppCompatActivity);
    }

    @Override
    public void injectRetrofitAuthActivity(RetrofitAuthActivity retrofitAuthActivity) {
      injectRetrofitAuthActivity2(retrofitAuthActivity);
    }

    @Override
    public void injectMainTvActivity(MainTvActivity mainTvActivity) {
      // MainTvActivity, ClaseDetalleActivity and TestDetalleActivity are injected inline with only
      // the RegistroUserManager. They receive none of the five base-class service fields the other
      // activities get.
      MainTvActivity_MembersInjector.injectUserManager(mainTvActivity, singletonCImpl.provideRegistroUserManagerProvider.get());
    }

    @Override
    public void injectClaseDetalleActivity(ClaseDetalleActivity claseDetalleActivity) {
      ClaseDetalleActivity_MembersInjector.injectUserManager(claseDetalleActivity, singletonCImpl.provideRegistroUserManagerProvider.get());
    }

    @Override
    public void injectTestDetalleActivity(TestDetalleActivity testDetalleActivity) {
      TestDetalleActivity_MembersInjector.injectUserManager(testDetalleActivity, singletonCImpl.provideRegistroUserManagerProvider.get());
    }

    @Override
    public void injectDashboardActivity(DashboardActivity dashboardActivity) {
      injectDashboardActivity2(dashboardActivity);
    }

    @Override
    public void injectInGameActivity(InGameActivity inGameActivity) {
      injectInGameActivity2(inGameActivity);
    }

    @Override
    public void injectSplashActivity(SplashActivity splashActivity) {
      injectSplashActivity2(splashActivity);
    }

    @Override
    public void injectSettingsActivity(SettingsActivity settingsActivity) {
      injectSettingsActivity2(settingsActivity);
    }

    @Override
    public void injectSettingsSyncActivity(SettingsSyncActivity settingsSyncActivity) {
      injectSettingsSyncActivity2(settingsSyncActivity);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Returns a new factory wrapper on every call. It pairs the 21 view-model keys with a new
      // ViewModelCBuilder tied to the retained component, never to this activity component. The
      // key set here and the map in ViewModelCImpl must list the same classes.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Each KeyModule provide() supplies the class-name string used as a map key. The set's 21
     * entries correspond one to one with the 21 put calls in getHiltViewModelMap, including
     * DevicesViewModel, whose provider lives in the retained component.
     */
    public Set<String> getViewModelKeys() {
      return ImmutableSet.of(DalnonixBottomSheetDialogFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DalnonixDialogFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DalnonixStatusRegistroViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConnectDeviceDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConnectToNetworkDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ConnectToNotMeteredNetworkDialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(), DevicesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EditAvatarViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EnableBluetoothViewModel_HiltModules_KeyModule_ProvideFactory.provide(), EnableLocationViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ExhibitionPromoViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ForgetDevicesViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GiveBluetoothPermissionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), GiveLocationPermissionViewModel_HiltModules_KeyModule_ProvideFactory.provide(), InitFragmentViewModel_HiltModules_KeyModule_ProvideFactory.provide(), LoginViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ParQViewModel_HiltModules_KeyModule_ProvideFactory.provide(), ProfileUserViewModel_HiltModules_KeyModule_ProvideFactory.provide(), RegisterViewModel_HiltModules_KeyModule_ProvideFactory.provide(), SwitchViewModel_HiltModules_KeyModule_ProvideFactory.provide(), TrafficLightViewModel_HiltModules_KeyModule_ProvideFactory.provide());
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call makes a new builder bound to this activity component and its parents. Fragment
      // components built from it reach this activity's factory lookup through the stored
      // activityCImpl.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    /**
     * Every activity is first given the five DalnonixAppCompatActivity fields, then its own. Each
     * value is requested when its line runs, so the first injected activity triggers any retained
     * provider still to be built.
     */
    private LessonListActivity injectLessonListActivity2(LessonListActivity instance) {
      DalnonixAppCompatActivity_MembersInjector.injectPermissionsService(instance, activityRetainedCImpl.permissionsServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectSystemServicesService(instance, activityRetainedCImpl.systemServicesServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectModalServiceImpl(instance, activityRetainedCImpl.modalServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRequireActivityService(instance, activityRetainedCImpl.requireActivityServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRememberPasswordService(instance, activityRetainedCImpl.rememberPasswordServiceImplProvider.get());
      // The session manager is the root's cached DIUserSessionManager, the same object the
      // application and every other activity receive.
      LessonListActivity_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      // The SingleCheck factory is built on the first injection through this component. Its view
      // models pull the retained LessonListNavigatorImpl, the same instance LessonListViewModel
      // gets through the fragment-level factory.
      LessonListActivity_MembersInjector.injectNavigationMenuViewModelFactory(instance, lessonListNavigationMenuViewModelAssistedFactoryProvider.get());
      return instance;
    }

    private LessonDetailActivity injectLessonDetailActivity2(LessonDetailActivity instance) {
      DalnonixAppCompatActivity_MembersInjector.injectPermissionsService(instance, activityRetainedCImpl.permissionsServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectSystemServicesService(instance, activityRetainedCImpl.systemServicesServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectModalServiceImpl(instance, activityRetainedCImpl.modalServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRequireActivityService(instance, activityRetainedCImpl.requireActivityServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRememberPasswordService(instance, activityRetainedCImpl.rememberPasswordServiceImplProvider.get());
      // Detail, summary and list activities take only the shared session manager beyond the base
      // services. Their view-model factories are injected into their fragments instead.
      LessonDetailActivity_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      return instance;
    }

    private FitnessActionSummaryActivity injectFitnessActionSummaryActivity2(
        FitnessActionSummaryActivity instance) {
      DalnonixAppCompatActivity_MembersInjector.injectPermissionsService(instance, activityRetainedCImpl.permissionsServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectSystemServicesService(instance, activityRetainedCImpl.systemServicesServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectModalServiceImpl(instance, activityRetainedCImpl.modalServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRequireActivityService(instance, activityRetainedCImpl.requireActivityServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRememberPasswordService(instance, activityRetainedCImpl.rememberPasswordServiceImplProvider.get());
      FitnessActionSummaryActivity_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      return instance;
    }

    private FitnessActionListActivity injectFitnessActionListActivity2(
        FitnessActionListActivity instance) {
      DalnonixAppCompatActivity_MembersInjector.injectPermissionsService(instance, activityRetainedCImpl.permissionsServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectSystemServicesService(instance, activityRetainedCImpl.systemServicesServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectModalServiceImpl(instance, activityRetainedCImpl.modalServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRequireActivityService(instance, activityRetainedCImpl.requireActivityServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRememberPasswordService(instance, activityRetainedCImpl.rememberPasswordServiceImplProvider.get());
      FitnessActionListActivity_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      return instance;
    }

    private AuthActivity injectAuthActivity2(AuthActivity instance) {
      DalnonixAppCompatActivity_MembersInjector.injectPermissionsService(instance, activityRetainedCImpl.permissionsServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectSystemServicesService(instance, activityRetainedCImpl.systemServicesServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectModalServiceImpl(instance, activityRetainedCImpl.modalServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRequireActivityService(instance, activityRetainedCImpl.requireActivityServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRememberPasswordService(instance, activityRetainedCImpl.rememberPasswordServiceImplProvider.get());
      AuthActivity_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      // AuthActivity is the only activity given the id 4 factory. That factory builds
      // com.dalnonix.fitness.ui.auth.LoginViewModel from a caller-supplied repository function.
      AuthActivity_MembersInjector.injectLoginViewModelFactory(instance, loginViewModelAssistedFactoryProvider.get());
      return instance;
    }

    private DalnonixAppCompatActivity injectDalnonixAppCompatActivity2(
        DalnonixAppCompatActivity instance) {
      // Covers activities that extend the base class without fields of their own: only the five
      // shared services are written.
      DalnonixAppCompatActivity_MembersInjector.injectPermissionsService(instance, activityRetainedCImpl.permissionsServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectSystemServicesService(instance, activityRetainedCImpl.systemServicesServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectModalServiceImpl(instance, activityRetainedCImpl.modalServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRequireActivityService(instance, activityRetainedCImpl.requireActivityServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRememberPasswordService(instance, activityRetainedCImpl.rememberPasswordServiceImplProvider.get());
      return instance;
    }

    private RetrofitAuthActivity injectRetrofitAuthActivity2(RetrofitAuthActivity instance) {
      DalnonixAppCompatActivity_MembersInjector.injectPermissionsService(instance, activityRetainedCImpl.permissionsServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectSystemServicesService(instance, activityRetainedCImpl.systemServicesServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectModalServiceImpl(instance, activityRetainedCImpl.modalServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRequireActivityService(instance, activityRetainedCImpl.requireActivityServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRememberPasswordService(instance, activityRetainedCImpl.rememberPasswordServiceImplProvider.get());
      // RetrofitAuthActivity receives both user managers: the RegistroUserManager, which root id
      // 10 builds from the DIUserSessionManager, and that DIUserSessionManager directly.
      RetrofitAuthActivity_MembersInjector.injectUserManager(instance, singletonCImpl.provideRegistroUserManagerProvider.get());
      RetrofitAuthActivity_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      return instance;
    }

    private DashboardActivity injectDashboardActivity2(DashboardActivity instance) {
      DalnonixAppCompatActivity_MembersInjector.injectPermissionsService(instance, activityRetainedCImpl.permissionsServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectSystemServicesService(instance, activityRetainedCImpl.systemServicesServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectModalServiceImpl(instance, activityRetainedCImpl.modalServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRequireActivityService(instance, activityRetainedCImpl.requireActivityServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRememberPasswordService(instance, activityRetainedCImpl.rememberPasswordServiceImplProvider.get());
      DashboardActivity_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      // Two separate factories here: the navigation-menu one (id 5) and the dashboard one (id 6).
      // Each is created once per activity component, the first time a DashboardActivity is
      // injected through it.
      DashboardActivity_MembersInjector.injectNavigationMenuViewModelFactory(instance, dashboardNavigationMenuViewModelAssistedFactoryProvider.get());
      DashboardActivity_MembersInjector.injectDashboardViewModelFactory(instance, dashboardViewModelAssistedFactoryProvider.get());
      return instance;
    }

    private InGameActivity injectInGameActivity2(InGameActivity instance) {
      DalnonixAppCompatActivity_MembersInjector.injectPermissionsService(instance, activityRetainedCImpl.permissionsServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectSystemServicesService(instance, activityRetainedCImpl.systemServicesServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectModalServiceImpl(instance, activityRetainedCImpl.modalServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRequireActivityService(instance, activityRetainedCImpl.requireActivityServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRememberPasswordService(instance, activityRetainedCImpl.rememberPasswordServiceImplProvider.get());
      // Among the activities, InGameActivity alone receives the DeviceManager directly and a
      // FitnessActionCalculatorServiceImpl. The calculator service is new on each injection but
      // wraps the one cached DeviceCalculator.
      InGameActivity_MembersInjector.injectViewModelFactory(instance, inGameViewModelFactoryProvider.get());
      InGameActivity_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      InGameActivity_MembersInjector.injectDeviceManager(instance, singletonCImpl.provideDeviceManagerProvider.get());
      InGameActivity_MembersInjector.injectFitnessActionCalculator(instance, activityRetainedCImpl.fitnessActionCalculatorServiceImpl());
      return instance;
    }

    private SplashActivity injectSplashActivity2(SplashActivity instance) {
      DalnonixAppCompatActivity_MembersInjector.injectPermissionsService(instance, activityRetainedCImpl.permissionsServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectSystemServicesService(instance, activityRetainedCImpl.systemServicesServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectModalServiceImpl(instance, activityRetainedCImpl.modalServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRequireActivityService(instance, activityRetainedCImpl.requireActivityServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRememberPasswordService(instance, activityRetainedCImpl.rememberPasswordServiceImplProvider.get());
      SplashActivity_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      // The splash factory gives each view model it builds a fresh MetricsServiceImpl, made from
      // cached root services.
      SplashActivity_MembersInjector.injectViewModelFactory(instance, splashViewModelAssistedFactoryProvider.get());
      return instance;
    }

    private SettingsActivity injectSettingsActivity2(SettingsActivity instance) {
      DalnonixAppCompatActivity_MembersInjector.injectPermissionsService(instance, activityRetainedCImpl.permissionsServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectSystemServicesService(instance, activityRetainedCImpl.systemServicesServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectModalServiceImpl(instance, activityRetainedCImpl.modalServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRequireActivityService(instance, activityRetainedCImpl.requireActivityServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRememberPasswordService(instance, activityRetainedCImpl.rememberPasswordServiceImplProvider.get());
      SettingsActivity_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      // SettingsActivity takes both user managers, the same pair RetrofitAuthActivity receives.
      SettingsActivity_MembersInjector.injectRegistroUserManager(instance, singletonCImpl.provideRegistroUserManagerProvider.get());
      return instance;
    }

    private SettingsSyncActivity injectSettingsSyncActivity2(SettingsSyncActivity instance) {
      DalnonixAppCompatActivity_MembersInjector.injectPermissionsService(instance, activityRetainedCImpl.permissionsServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectSystemServicesService(instance, activityRetainedCImpl.systemServicesServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectModalServiceImpl(instance, activityRetainedCImpl.modalServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRequireActivityService(instance, activityRetainedCImpl.requireActivityServiceImplProvider.get());
      DalnonixAppCompatActivity_MembersInjector.injectRememberPasswordService(instance, activityRetainedCImpl.rememberPasswordServiceImplProvider.get());
      SettingsSyncActivity_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      // Metrics is not cached: each injection builds a new MetricsServiceImpl, though four of its
      // five inputs are cached root instances.
      SettingsSyncActivity_MembersInjector.injectMetrics(instance, singletonCImpl.metricsServiceImpl());
      return instance;
    }

    /**
     * Activity-level switching provider. The anonymous factories it returns capture this provider
     * and its component references, so they read retained and root providers when a view model is
     * created, not when the factory was made.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids 0 to 9 are the only ones initialize creates. Any other id throws AssertionError.
        switch (id) {
          case 0:  {
            // Each call creates a distinct anonymous Object, and SingleCheck keeps the first one
            // for the component.
            return (T) new Object() {};
          }

          case 1:  {
            return (T) new Object() {};
          }

          case 2:  {
            return (T) new Object() {};
          }

          case 3:  {
            return (T) new Object() {};
          }

          case 4:  {
            // This LoginViewModel is the one in com.dalnonix.fitness.ui.auth. It is written in full
            // because the imported simple name LoginViewModel refers to
            // com.dalnonix.registrousuarios.model.viewmodel.LoginViewModel, which view-model case 14
            // and the map build. The two classes share a name and nothing else here.
            return (T) new ViewModelFactoryModule.LoginViewModelAssistedFactory() {
              @Override
              public com.dalnonix.fitness.ui.auth.LoginViewModel get(
                  kotlin.jvm.functions.Function1<? super UserSession, ? extends UserRepository> getUserRepositoryEffect) {
                return new com.dalnonix.fitness.ui.auth.LoginViewModel(getUserRepositoryEffect, singletonCImpl.bindDIUserSessionManagerProvider.get(), activityRetainedCImpl.rememberPasswordServiceImplProvider.get(), activityRetainedCImpl.finishServiceImplProvider.get(), activityRetainedCImpl.toastServiceImplProvider.get(), activityRetainedCImpl.loginNavigatorImpl(), singletonCImpl.logReporter());
              }
            };
          }

          case 5:  {
            // Every get on this factory builds a new DashboardNavigationMenuViewModel from the
            // caller's session and user. It adds a new navigator that wraps the retained activity
            // service and the two root user managers.
            return (T) new ViewModelFactoryModule.DashboardNavigationMenuViewModelAssistedFactory() {
              @Override
              public DashboardNavigationMenuViewModel get(UserSession userSession,
                  DalnonixUser dalnonixUser) {
                return new DashboardNavigationMenuViewModel(userSession, dalnonixUser, activityRetainedCImpl.dashboardNavigationMenuNavigatorImpl(), activityRetainedCImpl.modalServiceImplProvider.get(), activityRetainedCImpl.systemServicesServiceImplProvider.get());
              }
            };
          }

          case 6:  {
            return (T) new ViewModelFactoryModule.DashboardViewModelAssistedFactory() {
              @Override
              public DashboardViewModel get(DalnonixUser dalnonixUser, UserSession userSession,
                  boolean isFreemode, UserRepository userRepository,
                  FitnessLessonRepository lessonRepository, FitnessMinutesRepository minutesRepository,
                  FitnessInstructorRepository instructorRepository,
                  FitnessActionRepository actionRepository) {
                // The caller supplies the user, session, free-mode flag and five repositories; the
                // rest comes from the graph at creation time. SharedPreferencesServiceImpl,
                // ScreenMetricsServiceImpl, DashboardNavigatorImpl and the lifecycle service are
                // built anew, and the LogReporter factory method runs again, for each view model.
                // The Google Fit, Strava, permissions, modal and toast services are the retained
                // component's shared instances.
                return new DashboardViewModel(dalnonixUser, userSession, isFreemode, userRepository, lessonRepository, minutesRepository, instructorRepository, actionRepository, activityRetainedCImpl.viewModelLifecycleServiceImpl(), activityRetainedCImpl.dashboardNavigatorImpl(), singletonCImpl.sharedPreferencesServiceImpl(), activityRetainedCImpl.googleFitConnectServiceImplProvider.get(), activityRetainedCImpl.stravaConnectServiceImplProvider.get(), singletonCImpl.provideDeviceManagerProvider.get(), activityRetainedCImpl.permissionsServiceImplProvider.get(), activityRetainedCImpl.modalServiceImplProvider.get(), activityRetainedCImpl.toastServiceImplProvider.get(), activityRetainedCImpl.screenMetricsServiceImpl(), singletonCImpl.logReporter());
              }
            };
          }

          case 7:  {
            return (T) new ViewModelFactoryModule.InGameViewModelFactory() {
              @Override
              public InGameViewModel get(FitnessLesson fitnessLesson, UserSession userSession,
                  FitnessActionRepository actionRepository, FitnessMinutesRepository minutesRepository,
                  GoogleFitService googleFitService, DalnonixUser dalnonixUser,
                  ConnectedDevice connectedDevice, FitnessActionType actionType,
                  InGameEngine inGameEngine, ExoPlayer exoPlayer,
                  ManagerChromecastPlayer chromecastPlayer, TimeSource inGameCallback,
                  ScreenMetricsService.EventContext eventContext) {
                // Thirteen arguments come from the caller, including the player objects and the
                // connected device. Seven graph values follow, ending with the application
                // Context. The dialog service is the retained DalnonixDialogServiceImpl, shared
                // with FitnessActionSummaryViewModel.
                return new InGameViewModel(fitnessLesson, userSession, actionRepository, minutesRepository, googleFitService, dalnonixUser, connectedDevice, actionType, inGameEngine, exoPlayer, chromecastPlayer, inGameCallback, eventContext, activityRetainedCImpl.modalServiceImplProvider.get(), activityRetainedCImpl.toastServiceImplProvider.get(), activityRetainedCImpl.finishServiceImplProvider.get(), activityRetainedCImpl.inGameNavigatorImpl(), activityRetainedCImpl.dalnonixDialogServiceImplProvider.get(), activityRetainedCImpl.screenMetricsServiceImpl(), ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
              }
            };
          }

          case 8:  {
            return (T) new ViewModelFactoryModule.SplashViewModelAssistedFactory() {
              @Override
              public SplashViewModel get(
                  kotlin.jvm.functions.Function1<? super UserSession, ? extends UserRepository> getUserRepositoryEffect) {
                // The caller passes a function that maps a UserSession to a UserRepository rather
                // than a repository itself. The login factory in case 4 takes the same function
                // type.
                return new SplashViewModel(getUserRepositoryEffect, singletonCImpl.bindDIUserSessionManagerProvider.get(), activityRetainedCImpl.splashNavigatorImpl(), singletonCImpl.metricsServiceImpl());
              }
            };
          }

          case 9:  {
            return (T) new ViewModelFactoryModule.LessonListNavigationMenuViewModelAssistedFactory() {
              @Override
              public LessonListNavigationMenuViewModel get(UserSession userSession,
                  DalnonixUser dalnonixUser) {
                // Same inputs as the dashboard menu factory except the navigator, which here is
                // the cached retained LessonListNavigatorImpl rather than a new one.
                return new LessonListNavigationMenuViewModel(userSession, dalnonixUser, activityRetainedCImpl.lessonListNavigatorImplProvider.get(), activityRetainedCImpl.modalServiceImplProvider.get(), activityRetainedCImpl.systemServicesServiceImplProvider.get());
              }
            };
          }

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Fragment component. It injects fragments and owns six SingleCheck assisted factories. Several
   * fragments receive nothing from it, and their inject methods have empty bodies.
   */
  private static final class FragmentCImpl extends DalnonixApplication_HiltComponents$FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private Provider<ViewModelFactoryModule.FitnessActionListViewModelAssistedFactory> fitnessActionListViewModelAssistedFactoryProvider;

    private Provider<ViewModelFactoryModule.FitnessActionDetailViewModelAssistedFactory> fitnessActionDetailViewModelAssistedFactoryProvider;

    private Provider<ViewModelFactoryModule.FitnessLessonDetailViewModelAssistedFactory> fitnessLessonDetailViewModelAssistedFactoryProvider;

    private Provider<ViewModelFactoryModule.LessonFilterViewModelAssistedFactory> lessonFilterViewModelAssistedFactoryProvider;

    private Provider<ViewModelFactoryModule.LessonListViewModelAssistedFactory> lessonListViewModelAssistedFactoryProvider;

    private Provider<ViewModelFactoryModule.LessonSortingViewModelAssistedFactory> lessonSortingViewModelAssistedFactoryProvider;

    /**
     * Parents are stored before initialize, which passes them and this component into each
     * SwitchingProvider.
     */
    private FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


      initialize(fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Fragment fragmentParam) {
      // Ids 0 to 5 must match SwitchingProvider.get: id 2 is the lesson-detail factory used by
      // three fragment types, id 3 the filter factory and id 5 the sorting factory.
      this.fitnessActionListViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
      this.fitnessActionDetailViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 1));
      this.fitnessLessonDetailViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 2));
      this.lessonFilterViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 3));
      this.lessonListViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 4));
      this.lessonSortingViewModelAssistedFactoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 5));
    }

    @Override
    public void injectFitnessActionListFragment(FitnessActionListFragment fitnessActionListFragment) {
      injectFitnessActionListFragment2(fitnessActionListFragment);
    }

    @Override
    public void injectFitnessActionSummaryFragment(
        FitnessActionSummaryFragment fitnessActionSummaryFragment) {
      injectFitnessActionSummaryFragment2(fitnessActionSummaryFragment);
    }

    @Override
    public void injectLessonDetailFragment(LessonDetailFragment lessonDetailFragment) {
      injectLessonDetailFragment2(lessonDetailFragment);
    }

    @Override
    public void injectLessonDetailTVFragment(LessonDetailTVFragment lessonDetailTVFragment) {
      injectLessonDetailTVFragment2(lessonDetailTVFragment);
    }

    /**
     * The nested MainFragment has its own inject method because it is a distinct type. It receives
     * the same session manager and lesson-detail factory as its outer LessonDetailTVFragment.
     */
    @Override
    public void injectLessonDetailTVFragment_MainFragment(LessonDetailTVFragment.MainFragment mainFragment) {
      injectMainFragment(mainFragment);
    }

    @Override
    public void injectLessonListFragment(LessonListFragment lessonListFragment) {
      injectLessonListFragment2(lessonListFragment);
    }

    /**
     * The component writes no fields into these dialog, device and permission fragments, nor into
     * PasswordRecoveryFragment and ParQInitFragment further down. Their view models, by contrast,
     * appear in the key set and in the view-model map.
     */
    @Override
    public void injectConnectToNetworkDialogFragment(
        ConnectToNetworkDialogFragment connectToNetworkDialogFragment) {
    }

    @Override
    public void injectConnectToNotMeteredNetworkDialogFragment(
        ConnectToNotMeteredNetworkDialogFragment connectToNotMeteredNetworkDialogFragment) {
    }

    @Override
    public void injectConnectDeviceDialogFragment(
        ConnectDeviceDialogFragment connectDeviceDialogFragment) {
    }

    @Override
    public void injectDevicesFragment(DevicesFragment devicesFragment) {
    }

    @Override
    public void injectEnableBluetoothFragment(EnableBluetoothFragment enableBluetoothFragment) {
    }

    @Override
    public void injectEnableLocationFragment(EnableLocationFragment enableLocationFragment) {
    }

    @Override
    public void injectExhibitionPromoDialogFragment(
        ExhibitionPromoDialogFragment exhibitionPromoDialogFragment) {
    }

    @Override
    public void injectForgetDevicesFragment(ForgetDevicesFragment forgetDevicesFragment) {
    }

    @Override
    public void injectGiveBluetoothPermissionFragment(
        GiveBluetoothPermissionFragment giveBluetoothPermissionFragment) {
    }

    @Override
    public void injectGiveLocationPermissionFragment(
        GiveLocationPermissionFragment giveLocationPermissionFragment) {
    }

    /**
     * The registration fragments from here on (login, switch, profile, ParQ, init) receive only
     * the cached RegistroUserManager.
     */
    @Override
    public void injectLoginFragment(LoginFragment loginFragment) {
      injectLoginFragment2(loginFragment);
    }

    @Override
    public void injectSwitchFragment(SwitchFragment switchFragment) {
      injectSwitchFragment2(switchFragment);
    }

    @Override
    public void injectPasswordRecoveryFragment(PasswordRecoveryFragment passwordRecoveryFragment) {
    }

    @Override
    public void injectProfileUserFragment(ProfileUserFragment profileUserFragment) {
      injectProfileUserFragment2(profileUserFragment);
    }

    @Override
    public void injectParQInitFragment(ParQInitFragment parQInitFragment) {
    }

    @Override
    public void injectParQFinalFragment(ParQFinalFragment parQFinalFragment) {
      injectParQFinalFragment2(parQFinalFragment);
    }

    @Override
    public void injectParQFragment(ParQFragment parQFragment) {
      injectParQFragment2(parQFragment);
    }

    @Override
    public void injectParQDialogFragment(ParQDialogFragment parQDialogFragment) {
      injectParQDialogFragment2(parQDialogFragment);
    }

    @Override
    public void injectInitFragment(InitFragment initFragment) {
      injectInitFragment2(initFragment);
    }

    /**
     * Filter and sorting fragments get only their factory, with no session manager, unlike the
     * other lesson fragments.
     */
    @Override
    public void injectLessonFilterFragment(LessonFilterFragment lessonFilterFragment) {
      injectLessonFilterFragment2(lessonFilterFragment);
    }

    @Override
    public void injectLessonSortingFragment(LessonSortingFragment lessonSortingFragment) {
      injectLessonSortingFragment2(lessonSortingFragment);
    }

    /**
     * Delegates to the owning activity component. A fragment therefore gets the same key set and a
     * new ViewModelCBuilder on the same retained component, not a lookup of its own.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    private FitnessActionListFragment injectFitnessActionListFragment2(
        FitnessActionListFragment instance) {
      FitnessActionListFragment_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      // The factory is SingleCheck-cached in this fragment component, so a second injection
      // through the same component reuses it.
      FitnessActionListFragment_MembersInjector.injectViewModelFactory(instance, fitnessActionListViewModelAssistedFactoryProvider.get());
      return instance;
    }

    private FitnessActionSummaryFragment injectFitnessActionSummaryFragment2(
        FitnessActionSummaryFragment instance) {
      FitnessActionSummaryFragment_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      // Fed by the action-detail factory (id 1), whose get returns FitnessActionSummaryViewModel.
      FitnessActionSummaryFragment_MembersInjector.injectViewModelFactory(instance, fitnessActionDetailViewModelAssistedFactoryProvider.get());
      return instance;
    }

    private LessonDetailFragment injectLessonDetailFragment2(LessonDetailFragment instance) {
      LessonDetailFragment_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      // LessonDetailFragment, LessonDetailTVFragment and its MainFragment all take id 2. Within
      // one fragment component they would receive the same factory object.
      LessonDetailFragment_MembersInjector.injectViewModelFactory(instance, fitnessLessonDetailViewModelAssistedFactoryProvider.get());
      return instance;
    }

    private LessonDetailTVFragment injectLessonDetailTVFragment2(LessonDetailTVFragment instance) {
      LessonDetailTVFragment_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      LessonDetailTVFragment_MembersInjector.injectViewModelFactory(instance, fitnessLessonDetailViewModelAssistedFactoryProvider.get());
      return instance;
    }

    private LessonDetailTVFragment.MainFragment injectMainFragment(
        LessonDetailTVFragment.MainFragment instance) {
      LessonDetailTVFragment_MainFragment_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      LessonDetailTVFragment_MainFragment_MembersInjector.injectViewModelFactory(instance, fitnessLessonDetailViewModelAssistedFactoryProvider.get());
      return instance;
    }

    private LessonListFragment injectLessonListFragment2(LessonListFragment instance) {
      LessonListFragment_MembersInjector.injectUserSessionManager(instance, singletonCImpl.bindDIUserSessionManagerProvider.get());
      LessonListFragment_MembersInjector.injectViewModelFactory(instance, lessonListViewModelAssistedFactoryProvider.get());
      // LessonListFragment gets three factories: its own list factory plus the filter and sorting
      // factories that LessonFilterFragment and LessonSortingFragment also use. The list factory's
      // get takes already built filter and sorting view models as arguments.
      LessonListFragment_MembersInjector.injectEmbeddedFilterViewModelFactory(instance, lessonFilterViewModelAssistedFactoryProvider.get());
      LessonListFragment_MembersInjector.injectEmbeddedSortingViewModelFactory(instance, lessonSortingViewModelAssistedFactoryProvider.get());
      return instance;
    }

    private LoginFragment injectLoginFragment2(LoginFragment instance) {
      LoginFragment_MembersInjector.injectUserManager(instance, singletonCImpl.provideRegistroUserManagerProvider.get());
      return instance;
    }

    private SwitchFragment injectSwitchFragment2(SwitchFragment instance) {
      SwitchFragment_MembersInjector.injectUserManager(instance, singletonCImpl.provideRegistroUserManagerProvider.get());
      return instance;
    }

    private ProfileUserFragment injectProfileUserFragment2(ProfileUserFragment instance) {
      ProfileUserFragment_MembersInjector.injectUserManager(instance, singletonCImpl.provideRegistroUserManagerProvider.get());
      return instance;
    }

    private ParQFinalFragment injectParQFinalFragment2(ParQFinalFragment instance) {
      ParQFinalFragment_MembersInjector.injectUserManager(instance, singletonCImpl.provideRegistroUserManagerProvider.get());
      return instance;
    }

    private ParQFragment injectParQFragment2(ParQFragment instance) {
      ParQFragment_MembersInjector.injectUserManager(instance, singletonCImpl.provideRegistroUserManagerProvider.get());
      return instance;
    }

    private ParQDialogFragment injectParQDialogFragment2(ParQDialogFragment instance) {
      ParQDialogFragment_MembersInjector.injectUserManager(instance, singletonCImpl.provideRegistroUserManagerProvider.get());
      return instance;
    }

    private InitFragment injectInitFragment2(InitFragment instance) {
      InitFragment_MembersInjector.injectUserManager(instance, singletonCImpl.provideRegistroUserManagerProvider.get());
      return instance;
    }

    private LessonFilterFragment injectLessonFilterFragment2(LessonFilterFragment instance) {
      LessonFilterFragment_MembersInjector.injectViewModelFactory(instance, lessonFilterViewModelAssistedFactoryProvider.get());
      return instance;
    }

    private LessonSortingFragment injectLessonSortingFragment2(LessonSortingFragment instance) {
      LessonSortingFragment_MembersInjector.injectViewModelFactory(instance, lessonSortingViewModelAssistedFactoryProvider.get());
      return instance;
    }

    /**
     * Fragment-level switching provider. The factories it returns read retained and root providers
     * on each get, so every view model they create picks up the current cached service instances.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ActivityCImpl activityCImpl;

      private final FragmentCImpl fragmentCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only ids 0 to 5 are created in initialize; any other id reaches default and throws
        // AssertionError.
        switch (id) {
          case 0:  {
            return (T) new ViewModelFactoryModule.FitnessActionListViewModelAssistedFactory() {
              @Override
              public FitnessActionListViewModel get(UserSession userSession, DalnonixUser dalnonixUser,
                  FitnessActionRepository actionRepository,
                  FitnessMinutesRepository minutesRepository) {
                // The caller passes a session, a user and two repositories. Finish, toast and
                // FitnessActionListNavigatorImpl are retained instances, while the lifecycle
                // service and LogReporter are obtained separately for each view model.
                return new FitnessActionListViewModel(userSession, dalnonixUser, actionRepository, minutesRepository, activityRetainedCImpl.finishServiceImplProvider.get(), activityRetainedCImpl.toastServiceImplProvider.get(), activityRetainedCImpl.fitnessActionListNavigatorImplProvider.get(), activityRetainedCImpl.viewModelLifecycleServiceImpl(), singletonCImpl.logReporter());
              }
            };
          }

          case 1:  {
            return (T) new ViewModelFactoryModule.FitnessActionDetailViewModelAssistedFactory() {
              @Override
              public FitnessActionSummaryViewModel get(FitnessAction fitnessAction, boolean freeMode,
                  DalnonixUser user, UserSession userSession, FitnessActionRepository actionRepository,
                  FitnessLessonRepository lessonRepository,
                  FitnessInstructorRepository instructorRepository,
                  UserRepository userRepository) {
                // Eighteen constructor arguments: eight from the caller, then ten from the graph.
                // The SocialSharingServiceImpl is the retained instance, which captured one
                // ScreenMetricsServiceImpl when it was first built. The device manager is the
                // root's cached one.
                return new FitnessActionSummaryViewModel(fitnessAction, freeMode, user, userSession, actionRepository, lessonRepository, instructorRepository, userRepository, activityRetainedCImpl.viewModelLifecycleServiceImpl(), singletonCImpl.provideDeviceManagerProvider.get(), activityRetainedCImpl.dalnonixDialogServiceImplProvider.get(), activityRetainedCImpl.socialSharingServiceImplProvider.get(), activityRetainedCImpl.fitnessActionSummaryNavigatorImpl(), activityRetainedCImpl.systemServicesServiceImplProvider.get(), activityRetainedCImpl.finishServiceImplProvider.get(), activityRetainedCImpl.modalServiceImplProvider.get(), activityRetainedCImpl.toastServiceImplProvider.get(), singletonCImpl.logReporter());
              }
            };
          }

          case 2:  {
            return (T) new ViewModelFactoryModule.FitnessLessonDetailViewModelAssistedFactory() {
              @Override
              public LessonDetailViewModel get(FitnessLesson fitnessLesson, DalnonixUser dalnonixUser,
                  UserSession userSession, UserRepository userRepository,
                  FitnessLessonRepository fitnessLessonRepository,
                  FitnessInstructorRepository fitnessInstructorRepository,
                  FitnessLessonFilter fitnessLessonFilter, ScreenMetricsService.EventContext eventContext) {
                // Eight caller values, including the active lesson filter and the metrics event
                // context, then nine graph values. This is the only assisted factory in the class
                // that gives the retained AlertServiceImpl to the view model it builds.
                return new LessonDetailViewModel(fitnessLesson, dalnonixUser, userSession, userRepository, fitnessLessonRepository, fitnessInstructorRepository, fitnessLessonFilter, eventContext, activityRetainedCImpl.viewModelLifecycleServiceImpl(), activityRetainedCImpl.lessonDetailNavigatorImpl(), singletonCImpl.provideDeviceManagerProvider.get(), activityRetainedCImpl.systemServicesServiceImplProvider.get(), activityRetainedCImpl.modalServiceImplProvider.get(), activityRetainedCImpl.alertServiceImplProvider.get(), activityRetainedCImpl.toastServiceImplProvider.get(), activityRetainedCImpl.finishServiceImplProvider.get(), activityRetainedCImpl.screenMetricsServiceImpl());
              }
            };
          }

          case 3:  {
            return (T) new ViewModelFactoryModule.LessonFilterViewModelAssistedFactory() {
              @Override
              public LessonFilterViewModel get(boolean finishing, FitnessLessonFilter filter,
                  List<FitnessInstructor> instructors, DismissService dismissService) {
                // The dismiss service comes from the caller here rather than from the graph,
                // unlike the DismissServiceImpl the dialog view models receive in the view-model
                // component. Only the lifecycle service is added.
                return new LessonFilterViewModel(finishing, filter, instructors, dismissService, activityRetainedCImpl.viewModelLifecycleServiceImpl());
              }
            };
          }

          case 4:  {
            return (T) new ViewModelFactoryModule.LessonListViewModelAssistedFactory() {
              @Override
              public LessonListViewModel get(DalnonixUser dalnonixUser, UserSession userSession,
                  boolean freeMode, LessonFilterViewModel lessonFilterViewModel,
                  LessonSortingViewModel lessonSortingViewModel, UserRepository userRepository,
                  FitnessLessonRepository fitnessLessonRepository,
                  FitnessMinutesRepository fitnessMinutesRepository,
                  FitnessInstructorRepository fitnessInstructorRepository,
                  FitnessActionRepository fitnessActionRepository) {
                // The filter and sorting view models arrive already built from the caller. The
                // graph adds the retained LessonListNavigatorImpl, modal and toast services, plus
                // a new lifecycle service, a new ScreenMetricsServiceImpl and a LogReporter.
                return new LessonListViewModel(dalnonixUser, userSession, freeMode, lessonFilterViewModel, lessonSortingViewModel, userRepository, fitnessLessonRepository, fitnessMinutesRepository, fitnessInstructorRepository, fitnessActionRepository, activityRetainedCImpl.lessonListNavigatorImplProvider.get(), activityRetainedCImpl.modalServiceImplProvider.get(), activityRetainedCImpl.toastServiceImplProvider.get(), activityRetainedCImpl.viewModelLifecycleServiceImpl(), activityRetainedCImpl.screenMetricsServiceImpl(), singletonCImpl.logReporter());
              }
            };
          }

          case 5:  {
            return (T) new ViewModelFactoryModule.LessonSortingViewModelAssistedFactory() {
              @Override
              public LessonSortingViewModel get(boolean finishing, FitnessLessonFilter filter,
                  DismissService dismissService) {
                // Same shape as the filter factory, without the instructor list.
                return new LessonSortingViewModel(finishing, filter, dismissService, activityRetainedCImpl.viewModelLifecycleServiceImpl());
              }
            };
          }

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Retained component, the shared parent of the activity and view-model components built from it.
   * It caches one instance per service through DoubleCheck. Nearly every service and navigator
   * takes its single RequireActivityServiceImpl, so whatever that service holds is shared by all
   * of them.
   */
  private static final class ActivityRetainedCImpl extends DalnonixApplication_HiltComponents$ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    /**
     * Kept in a field because provider id 15 reads it on every DevicesViewModel creation.
     */
    private final DevicesViewModelModule devicesViewModelModule;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    /**
     * A raw Provider, because the lifecycle object is cast to ActivityRetainedLifecycle only in
     * getActivityRetainedLifecycle.
     */
    @SuppressWarnings("rawtypes")
    private Provider lifecycleProvider;

    private Provider<PermissionsServiceImpl> permissionsServiceImplProvider;

    private Provider<RequireActivityServiceImpl> requireActivityServiceImplProvider;

    private Provider<SystemServicesServiceImpl> systemServicesServiceImplProvider;

    private Provider<ModalServiceImpl> modalServiceImplProvider;

    private Provider<RememberPasswordServiceImpl> rememberPasswordServiceImplProvider;

    private Provider<ToastServiceImpl> toastServiceImplProvider;

    private Provider<FinishServiceImpl> finishServiceImplProvider;

    private Provider<GoogleFitConnectServiceImpl> googleFitConnectServiceImplProvider;

    private Provider<StravaConnectServiceImpl> stravaConnectServiceImplProvider;

    private Provider<DalnonixDialogServiceImpl> dalnonixDialogServiceImplProvider;

    private Provider<LessonListNavigatorImpl> lessonListNavigatorImplProvider;

    private Provider<FitnessActionListNavigatorImpl> fitnessActionListNavigatorImplProvider;

    private Provider<SocialSharingServiceImpl> socialSharingServiceImplProvider;

    private Provider<AlertServiceImpl> alertServiceImplProvider;

    private Provider<DevicesViewModel> provideDevicesViewModelProvider;

    /**
     * The module and parent are stored before initialize, because id 15 reads
     * devicesViewModelModule through the component reference whenever it runs.
     */
    private ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        DevicesViewModelModule devicesViewModelModuleParam) {
      this.singletonCImpl = singletonCImpl;
      this.devicesViewModelModule = devicesViewModelModuleParam;

      initialize(devicesViewModelModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final DevicesViewModelModule devicesViewModelModuleParam) {
      // Providers read one another's fields only inside get, and no get can run before the
      // constructor returns. All fields are therefore set before any service exists, whatever
      // order they are assigned in.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonCImpl, activityRetainedCImpl, 0));
      this.requireActivityServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 2));
      this.permissionsServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 1));
      this.systemServicesServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 3));
      this.modalServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 4));
      this.rememberPasswordServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 5));
      this.finishServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 6));
      this.toastServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 7));
      this.googleFitConnectServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 8));
      this.stravaConnectServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 9));
      this.dalnonixDialogServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 10));
      this.lessonListNavigatorImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 11));
      this.fitnessActionListNavigatorImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 12));
      this.socialSharingServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 13));
      this.alertServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 14));
      // Unlike the fourteen providers above, this one is not wrapped in DoubleCheck.provider. Each get() calls
      // provideDevicesViewModel again. All ViewModelCImpl instances under this retained component
      // read this same field for their DevicesViewModel map entry.
      this.provideDevicesViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 15);
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Each call makes a new activity builder. All activity components built from it share this
      // retained component's cached services.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // DoubleCheck keeps one lifecycle object per retained component. The cast relies on id 0
      // returning the object from
      // ActivityRetainedComponentManager_Lifecycle_Factory.newInstance().
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }

    /**
     * The helpers from here on construct a new object on every call. Most take only the retained
     * RequireActivityServiceImpl, so they wrap shared state rather than owning any.
     */
    private ConnectToNotMeteredNetworkNavigatorImpl connectToNotMeteredNetworkNavigatorImpl() {
      return new ConnectToNotMeteredNetworkNavigatorImpl(requireActivityServiceImplProvider.get());
    }

    private FitnessActionCalculatorServiceImpl fitnessActionCalculatorServiceImpl() {
      // The calculator service is new per call but wraps the cached DeviceCalculator, which root
      // id 11 builds from the DeviceCalculatorFactory of root id 12.
      return new FitnessActionCalculatorServiceImpl(singletonCImpl.provideDeviceCalculatorProvider.get());
    }

    private DismissServiceImpl dismissServiceImpl() {
      return new DismissServiceImpl(new RequireDialogFragmentServiceImpl());
    }

    private ViewModelLifecycleServiceImpl viewModelLifecycleServiceImpl() {
      // Many view models and factories in this class take this service. A new instance per call
      // means view models never share a lifecycle service object, though they share the
      // RequireActivityServiceImpl inside it.
      return new ViewModelLifecycleServiceImpl(requireActivityServiceImplProvider.get());
    }

    private LoginNavigatorImpl loginNavigatorImpl() {
      return new LoginNavigatorImpl(requireActivityServiceImplProvider.get());
    }

    private DashboardNavigationMenuNavigatorImpl dashboardNavigationMenuNavigatorImpl() {
      // Needs both user managers. Requesting the RegistroUserManager forces the
      // DIUserSessionManager to exist first, because root id 10 builds one from the other.
      return new DashboardNavigationMenuNavigatorImpl(requireActivityServiceImplProvider.get(), singletonCImpl.bindDIUserSessionManagerProvider.get(), singletonCImpl.provideRegistroUserManagerProvider.get());
    }

    private DashboardNavigatorImpl dashboardNavigatorImpl() {
      return new DashboardNavigatorImpl(requireActivityServiceImplProvider.get());
    }

    private LessonDetailNavigatorImpl lessonDetailNavigatorImpl() {
      return new LessonDetailNavigatorImpl(requireActivityServiceImplProvider.get());
    }

    private ScreenMetricsServiceImpl screenMetricsServiceImpl() {
      // Built per call, and each call also builds a new MetricsServiceImpl. Mixpanel, OneSignal,
      // the device manager and the session manager behind them are cached root instances.
      return new ScreenMetricsServiceImpl(requireActivityServiceImplProvider.get(), singletonCImpl.metricsServiceImpl(), singletonCImpl.provideMixpanelProvider.get());
    }

    private FitnessActionSummaryNavigatorImpl fitnessActionSummaryNavigatorImpl() {
      return new FitnessActionSummaryNavigatorImpl(requireActivityServiceImplProvider.get());
    }

    private InGameNavigatorImpl inGameNavigatorImpl() {
      // Unlike most navigators here, it also takes the retained FinishServiceImpl.
      return new InGameNavigatorImpl(requireActivityServiceImplProvider.get(), finishServiceImplProvider.get());
    }

    private SplashNavigatorImpl splashNavigatorImpl() {
      return new SplashNavigatorImpl(requireActivityServiceImplProvider.get());
    }

    private RegisterNavigatorImpl registerNavigatorImpl() {
      return new RegisterNavigatorImpl(requireActivityServiceImplProvider.get());
    }

    private SwitchNavigatorImpl switchNavigatorImpl() {
      return new SwitchNavigatorImpl(requireActivityServiceImplProvider.get());
    }

    /**
     * Retained-level switching provider. Cached services call other retained providers from inside
     * get, so a first request can build a chain: asking for id 3 builds id 2, then id 1 (which
     * reuses the now-cached id 2), and only then the SystemServicesServiceImpl.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:  {
            // Retained lifecycle of the activity component
            return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
          }

          case 1:  {
            // com.dalnonix.fitness.service.android.PermissionsServiceImpl
            return (T) new PermissionsServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), activityRetainedCImpl.requireActivityServiceImplProvider.get());
          }

          case 2:  {
            // com.dalnonix.fitness.service.android.RequireActivityServiceImpl
            return (T) new RequireActivityServiceImpl();
          }

          case 3:  {
            // com.dalnonix.fitness.service.android.SystemServicesServiceImpl
            return (T) new SystemServicesServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), activityRetainedCImpl.requireActivityServiceImplProvider.get(), activityRetainedCImpl.permissionsServiceImplProvider.get());
          }

          case 4:  {
            // com.dalnonix.fitness.service.android.ModalServiceImpl
            return (T) new ModalServiceImpl(activityRetainedCImpl.requireActivityServiceImplProvider.get());
          }

          case 5:  {
            // com.dalnonix.fitness.service.RememberPasswordServiceImpl
            return (T) new RememberPasswordServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), activityRetainedCImpl.requireActivityServiceImplProvider.get());
          }

          case 6:  {
            // com.dalnonix.fitness.service.android.FinishServiceImpl
            return (T) new FinishServiceImpl(activityRetainedCImpl.requireActivityServiceImplProvider.get());
          }

          case 7:  {
            // com.dalnonix.fitness.service.android.ToastServiceImpl
            return (T) new ToastServiceImpl(activityRetainedCImpl.requireActivityServiceImplProvider.get());
          }

          case 8:  {
            // com.dalnonix.fitness.service.GoogleFitConnectServiceImpl
            return (T) new GoogleFitConnectServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), activityRetainedCImpl.requireActivityServiceImplProvider.get(), activityRetainedCImpl.permissionsServiceImplProvider.get());
          }

          case 9:  {
            // com.dalnonix.fitness.service.StravaConnectServiceImpl
            return (T) new StravaConnectServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), activityRetainedCImpl.requireActivityServiceImplProvider.get(), singletonCImpl.bindDIUserSessionManagerProvider.get());
          }

          case 10:  {
            // com.dalnonix.fitness.service.DalnonixDialogServiceImpl
            return (T) new DalnonixDialogServiceImpl(activityRetainedCImpl.requireActivityServiceImplProvider.get());
          }

          case 11:  {
            // com.dalnonix.fitness.ui.lessons.list.LessonListNavigatorImpl
            return (T) new LessonListNavigatorImpl(activityRetainedCImpl.requireActivityServiceImplProvider.get(), singletonCImpl.bindDIUserSessionManagerProvider.get(), singletonCImpl.provideRegistroUserManagerProvider.get());
          }

          case 12:  {
            // com.dalnonix.fitness.ui.history.list.FitnessActionListNavigatorImpl
            return (T) new FitnessActionListNavigatorImpl(activityRetainedCImpl.requireActivityServiceImplProvider.get());
          }

          case 13:  {
            // com.dalnonix.fitness.service.SocialSharingServiceImpl
            return (T) new SocialSharingServiceImpl(activityRetainedCImpl.requireActivityServiceImplProvider.get(), activityRetainedCImpl.permissionsServiceImplProvider.get(), activityRetainedCImpl.screenMetricsServiceImpl());
          }

          case 14:  {
            // com.dalnonix.fitness.service.android.AlertServiceImpl
            return (T) new AlertServiceImpl(activityRetainedCImpl.requireActivityServiceImplProvider.get());
          }

          case 15:  {
            // com.dalnonix.fitness.ui.devices.DevicesViewModel
            return (T) DevicesViewModelModule_ProvideDevicesViewModelFactory.provideDevicesViewModel(activityRetainedCImpl.devicesViewModelModule, singletonCImpl.provideDeviceManagerProvider.get(), activityRetainedCImpl.modalServiceImplProvider.get(), activityRetainedCImpl.permissionsServiceImplProvider.get(), singletonCImpl.sharedPreferencesServiceImpl(), activityRetainedCImpl.systemServicesServiceImplProvider.get(), activityRetainedCImpl.screenMetricsServiceImpl());
          }

          // Ids 0 to 15 only. Id 15 is the one left uncached in initialize.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-session component. It caches three repositories per session, and its getters build the
   * lesson, action and minutes repositories and the Google Fit service anew on each call. Every
   * repository factory receives the same UserSessionDIFlow and a RepositoryFactory obtained on
   * that call.
   */
  private static final class UserSessionCImpl extends DalnonixApplication_HiltComponents$UserSessionC {
    private final SingletonCImpl singletonCImpl;

    private final RepositorySessionModule repositorySessionModule;

    private final UserSessionCImpl userSessionCImpl = this;

    private Provider<WebApiRepository> provideWebApiRepositoryProvider;

    private Provider<FitnessInstructorRepository> provideInstructorRepositoryProvider;

    private Provider<UserRepository> provideUserRepositoryProvider;

    /**
     * The session value given to the builder. It is read by every repository provider and by the
     * Google Fit service, so this component is bound to exactly one session.
     */
    private final UserSessionDIFlow setUserSession;

    /**
     * The module and the session are stored before initialize, because the switching provider
     * reads both through userSessionCImpl whenever a repository is first built.
     */
    private UserSessionCImpl(SingletonCImpl singletonCImpl,
        RepositorySessionModule repositorySessionModuleParam, UserSessionDIFlow setUserSession) {
      this.singletonCImpl = singletonCImpl;
      this.repositorySessionModule = repositorySessionModuleParam;
      this.setUserSession = setUserSession;

      initialize(repositorySessionModuleParam, setUserSession);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RepositorySessionModule repositorySessionModuleParam,
        final UserSessionDIFlow setUserSession) {
      // Three cached repositories. The instructor repository (id 0) pulls the cached web-API
      // repository (id 1) when first built, so both belong to the same session.
      this.provideWebApiRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, userSessionCImpl, 1));
      this.provideInstructorRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, userSessionCImpl, 0));
      this.provideUserRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, userSessionCImpl, 2));
    }

    @Override
    public GoogleFitService getGoogleFitService() {
      // A new Google Fit service per call, each built over an action repository from a separate
      // call to getFitnessActionRepository.
      return googleFitServiceImpl();
    }

    @Override
    public FitnessLessonRepository getFitnessLessonRepository() {
      // Not cached: each call runs the module method again with a RepositoryFactory obtained on
      // that call, so repeated calls can yield distinct lesson repositories. The action and
      // minutes getters behave the same way.
      return RepositorySessionModule_ProvideFitnessLessonRepositoryFactory.provideFitnessLessonRepository(repositorySessionModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), setUserSession, singletonCImpl.repositoryFactory());
    }

    @Override
    public FitnessActionRepository getFitnessActionRepository() {
      return RepositorySessionModule_ProvideFitnessActionRepositoryFactory.provideFitnessActionRepository(repositorySessionModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), setUserSession, singletonCImpl.repositoryFactory());
    }

    @Override
    public FitnessInstructorRepository getFitnessInstructorRepository() {
      // Cached for the life of this session component, unlike the lesson, action and minutes
      // getters.
      return provideInstructorRepositoryProvider.get();
    }

    @Override
    public FitnessMinutesRepository getFitnessMinutesRepository() {
      return RepositorySessionModule_ProvideFitnessMinutesRepositoryFactory.provideFitnessMinutesRepository(repositorySessionModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), setUserSession, singletonCImpl.repositoryFactory());
    }

    @Override
    public UserRepository getUserRepository() {
      // Cached per session, like the instructor repository; later calls return the same object.
      return provideUserRepositoryProvider.get();
    }

    @Override
    public WebApiRepository getWebApiRepository() {
      return provideWebApiRepositoryProvider.get();
    }

    private GoogleFitServiceImpl googleFitServiceImpl() {
      // Takes the application Context, this session and an action repository requested just for
      // it.
      return GoogleFitServiceModule_Companion_ProvideGoogleFitServiceImplFactory.provideGoogleFitServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), setUserSession, getFitnessActionRepository());
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final UserSessionCImpl userSessionCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, UserSessionCImpl userSessionCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.userSessionCImpl = userSessionCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:  {
            // The instructor repository takes six inputs, including this session's cached web-API
            // repository and the root AuthRepository. Its first request can therefore also build
            // the web-API repository and, at root level, the auth repository.
            return (T) RepositorySessionModule_ProvideInstructorRepositoryFactory.provideInstructorRepository(userSessionCImpl.repositorySessionModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), userSessionCImpl.setUserSession, userSessionCImpl.provideWebApiRepositoryProvider.get(), singletonCImpl.repositoryFactory(), singletonCImpl.provideAuthRepositoryProvider.get());
          }

          case 1:  {
            // The web-API repository needs no Context, only the module, the session and a
            // repository factory.
            return (T) RepositorySessionModule_ProvideWebApiRepositoryFactory.provideWebApiRepository(userSessionCImpl.repositorySessionModule, userSessionCImpl.setUserSession, singletonCImpl.repositoryFactory());
          }

          case 2:  {
            return (T) RepositorySessionModule_ProvideUserRepositoryFactory.provideUserRepository(userSessionCImpl.repositorySessionModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), userSessionCImpl.setUserSession, singletonCImpl.repositoryFactory());
          }

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Root component: holds the four modules and the singleton-scoped providers. Most root bindings
   * are DoubleCheck-cached for the life of this component. logReporter, repositoryFactory,
   * repositoryWorkerFactory, logger, metricsServiceImpl and sharedPreferencesServiceImpl are
   * private methods that build or call their module anew each time.
   */
  private static final class SingletonCImpl extends DalnonixApplication_HiltComponents$SingletonC {
    private final RepositoryModule repositoryModule;

    private final ApplicationContextModule applicationContextModule;

    private final FirebaseModule firebaseModule;

    private final LogReporterModule logReporterModule;

    private final SingletonCImpl singletonCImpl = this;

    private Provider<DeviceManagerFactory> provideDeviceManagerFactoryProvider;

    private Provider<DeviceHandler> provideCoordinatorProvider;

    private Provider<FirebaseCrashlytics> provideFirebaseCrashlyticsProvider;

    private Provider<DeviceManager> provideDeviceManagerProvider;

    private Provider<AuthRepository> provideAuthRepositoryProvider;

    private Provider<UserSessionComponentBuilder> userSessionCBuilderProvider;

    private Provider<UserSessionManagerImpl> userSessionManagerImplProvider;

    private Provider<DIUserSessionManager> bindDIUserSessionManagerProvider;

    private Provider<OneSignalServiceImpl> provideOneSignalServiceImplProvider;

    private Provider<DataSynchronizationServiceImpl> dataSynchronizationServiceImplProvider;

    private Provider<DataSynchronizationService> bindDataSynchronizationServiceProvider;

    private Provider<MixpanelAPI> provideMixpanelProvider;

    private Provider<RegistroUserManager> provideRegistroUserManagerProvider;

    private Provider<DeviceCalculatorFactory> provideDeviceCalculatorFactoryProvider;

    private Provider<DeviceCalculator> provideDeviceCalculatorProvider;

    /**
     * Modules are stored before initialize because the switching provider reads them through
     * singletonCImpl on each get.
     */
    private SingletonCImpl(ApplicationContextModule applicationContextModuleParam,
        FirebaseModule firebaseModuleParam, LogReporterModule logReporterModuleParam,
        RepositoryModule repositoryModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      this.firebaseModule = firebaseModuleParam;
      this.repositoryModule = repositoryModuleParam;
      this.logReporterModule = logReporterModuleParam;

      initialize(applicationContextModuleParam, firebaseModuleParam, logReporterModuleParam, repositoryModuleParam);

    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set contributes no Boolean value to this multibound setting.
      return ImmutableSet.of();
    }

    @Override
    public void injectDalnonixApplication(DalnonixApplication dalnonixApplication) {
      injectDalnonixApplication2(dalnonixApplication);
    }

    @Override
    public void injectSocialSharingServiceImpl_SharingChooserBroadcastReceiver(
        SocialSharingServiceImpl.SharingChooserBroadcastReceiver sharingChooserBroadcastReceiver) {
      injectSharingChooserBroadcastReceiver(sharingChooserBroadcastReceiver);
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // A new retained-component builder per call. Each retained component built from it has its
      // own cached services but shares every cached root instance.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    private LogReporter logReporter() {
      // The log reporter factory method runs on every call, each time given the one cached
      // FirebaseCrashlytics.
      return LogReporterModule_ProvideLogReporterFactory.provideLogReporter(logReporterModule, provideFirebaseCrashlyticsProvider.get());
    }

    private RepositoryFactory repositoryFactory() {
      // Called by almost every repository binding, and each call runs the module method again. All
      // results share the cached Crashlytics instance and the application Context.
      return RepositoryModule_ProvideRepositoryFactoryFactory.provideRepositoryFactory(repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), provideFirebaseCrashlyticsProvider.get());
    }

    private RepositoryWorkerFactory repositoryWorkerFactory() {
      // Requests the session manager, so calling this also builds the DIUserSessionManager if it
      // does not exist yet, along with a new RepositoryFactory.
      return RepositoryModule_ProvideRepositoryWorkerFactoryFactory.provideRepositoryWorkerFactory(repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), repositoryFactory(), bindDIUserSessionManagerProvider.get());
    }

    private DeviceLogger logger() {
      // Read only when the DeviceManager (id 0) is first built, since that result is cached
      // afterwards.
      return DevicesModule_ProvideLoggerFactory.provideLogger(provideFirebaseCrashlyticsProvider.get());
    }

    private MetricsServiceImpl metricsServiceImpl() {
      // Five inputs: the application Context and four cached root bindings. Building one can
      // trigger the first construction of OneSignal, Mixpanel and the DeviceManager.
      return new MetricsServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule), bindDIUserSessionManagerProvider.get(), provideOneSignalServiceImplProvider.get(), provideMixpanelProvider.get(), provideDeviceManagerProvider.get());
    }

    private SharedPreferencesServiceImpl sharedPreferencesServiceImpl() {
      // Holds only the application Context; a new one per call.
      return new SharedPreferencesServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
    }

    private SocialSharingServiceImpl.SharingChooserBroadcastReceiver injectSharingChooserBroadcastReceiver(
        SocialSharingServiceImpl.SharingChooserBroadcastReceiver instance) {
      // The sharing broadcast receiver gets a new MetricsServiceImpl on each injection.
      SocialSharingServiceImpl_SharingChooserBroadcastReceiver_MembersInjector.injectMetricsService(instance, metricsServiceImpl());
      return instance;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void initialize(final ApplicationContextModule applicationContextModuleParam,
        final FirebaseModule firebaseModuleParam, final LogReporterModule logReporterModuleParam,
        final RepositoryModule repositoryModuleParam) {
      // Assignment order does not decide construction order, because values are built on first
      // get. Id 0 is the DeviceManager, which needs ids 1, 2 and 3 through its factory,
      // coordinator and logger.
      this.provideDeviceManagerFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      this.provideCoordinatorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      this.provideFirebaseCrashlyticsProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      this.provideDeviceManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 0));
      this.provideAuthRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      // Left without a cache: UserSessionManagerImpl (id 5) receives this provider itself, and
      // each get on it yields a new UserSessionCBuilder.
      this.userSessionCBuilderProvider = new SwitchingProvider<>(singletonCImpl, 7);
      // Uncached on its own. The caching wrapper is the next field, and only that wrapper is read
      // elsewhere in this class, so one UserSessionManagerImpl is built.
      this.userSessionManagerImplProvider = new SwitchingProvider<>(singletonCImpl, 5);
      // A raw cast, because the wrapped provider is typed to the implementation class while this
      // field is typed to the DIUserSessionManager interface.
      this.bindDIUserSessionManagerProvider = DoubleCheck.provider((Provider) userSessionManagerImplProvider);
      this.provideOneSignalServiceImplProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      this.dataSynchronizationServiceImplProvider = new SwitchingProvider<>(singletonCImpl, 8);
      // Same pattern as the session manager: the uncached id 8 provider is read only through this
      // cached, interface-typed wrapper.
      this.bindDataSynchronizationServiceProvider = DoubleCheck.provider((Provider) dataSynchronizationServiceImplProvider);
      this.provideMixpanelProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      this.provideRegistroUserManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      this.provideDeviceCalculatorFactoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      this.provideDeviceCalculatorProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 11));
    }

    /**
     * The field order decides construction order on first use. The device-manager chain comes
     * first and also builds Crashlytics through logger(). OneSignal follows, and its construction
     * already builds the session manager, the auth repository and a RepositoryFactory, so the
     * session manager is cached before its own field is written.
     */
    private DalnonixApplication injectDalnonixApplication2(DalnonixApplication instance) {
      DalnonixApplication_MembersInjector.injectDalnonixDeviceManager(instance, provideDeviceManagerProvider.get());
      DalnonixApplication_MembersInjector.injectOneSignalService(instance, provideOneSignalServiceImplProvider.get());
      DalnonixApplication_MembersInjector.injectSharedPreferencesService(instance, sharedPreferencesServiceImpl());
      DalnonixApplication_MembersInjector.injectUserSessionManager(instance, bindDIUserSessionManagerProvider.get());
      // Builds a new RepositoryWorkerFactory, which also requests a new RepositoryFactory and the
      // cached session manager.
      DalnonixApplication_MembersInjector.injectRepositoryWorkerFactory(instance, repositoryWorkerFactory());
      // DataSynchronizationServiceImpl (id 8) is built here at the latest, using the cached
      // session manager.
      DalnonixApplication_MembersInjector.injectDataSynchronizationService(instance, bindDataSynchronizationServiceProvider.get());
      return instance;
    }

    /**
     * Root switching provider for ids 0 to 12. Each case resolves its inputs through the root
     * component's fields and helpers at the moment get runs.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:  {
            // Requests three other cached root bindings and a new DeviceLogger. The
            // DeviceManagerFactory and the coordinator have no inputs of their own.
            return (T) DevicesModule_ProvideDeviceManagerFactory.provideDeviceManager(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideDeviceManagerFactoryProvider.get(), singletonCImpl.provideCoordinatorProvider.get(), singletonCImpl.logger());
          }

          case 1:  {
            return (T) DevicesModule_ProvideDeviceManagerFactoryFactory.provideDeviceManagerFactory();
          }

          case 2:  {
            return (T) DevicesModule_ProvideCoordinatorFactory.provideCoordinator();
          }

          case 3:  {
            // Crashlytics comes from FirebaseModule once. Every logger, log reporter and
            // repository factory reuses this instance.
            return (T) FirebaseModule_ProvideFirebaseCrashlyticsFactory.provideFirebaseCrashlytics(singletonCImpl.firebaseModule);
          }

          case 4:  {
            // OneSignal needs the session manager, so it cannot exist before id 5 and that
            // manager's auth repository. DoubleCheck builds them on demand inside this call.
            return (T) OneSignalServiceModule_Companion_ProvideOneSignalServiceImplFactory.provideOneSignalServiceImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.bindDIUserSessionManagerProvider.get());
          }

          case 5:  {
            // com.dalnonix.fitness.service.UserSessionManagerImpl
            return (T) new UserSessionManagerImpl(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideAuthRepositoryProvider.get(), singletonCImpl.userSessionCBuilderProvider);
          }

          case 6:  {
            // The auth repository is built from the repository module, the Context and a
            // RepositoryFactory obtained on this call, and is then cached for the root component.
            return (T) RepositoryModule_ProvideAuthRepositoryFactory.provideAuthRepository(singletonCImpl.repositoryModule, ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.repositoryFactory());
          }

          case 7:  {
            // Uncached: every get returns a new builder linked to this root component.
            return (T) new UserSessionCBuilder(singletonCImpl);
          }

          case 8:  {
            // com.dalnonix.fitness.service.DataSynchronizationServiceImpl
            return (T) new DataSynchronizationServiceImpl(singletonCImpl.bindDIUserSessionManagerProvider.get());
          }

          case 9:  {
            return (T) MetricsServiceModule_Companion_ProvideMixpanelFactory.provideMixpanel(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule));
          }

          case 10:  {
            // The RegistroUserManager is derived from the DIUserSessionManager. Both are cached,
            // so everything that uses the RegistroUserManager shares the one session manager
            // underneath.
            return (T) UserSessionManagerModule_Companion_ProvideRegistroUserManagerFactory.provideRegistroUserManager(singletonCImpl.bindDIUserSessionManagerProvider.get());
          }

          case 11:  {
            // The calculator depends on the calculator factory (id 12). That field is read inside
            // this get, so id 12 is built on first use here.
            return (T) DevicesModule_ProvideDeviceCalculatorFactory.provideDeviceCalculator(ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule), singletonCImpl.provideDeviceCalculatorFactoryProvider.get());
          }

          case 12:  {
            return (T) DevicesModule_ProvideDeviceCalculatorFactoryFactory.provideDeviceCalculatorFactory();
          }

          // Only ids 0 to 12 are created in initialize; any other id throws AssertionError with
          // the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
