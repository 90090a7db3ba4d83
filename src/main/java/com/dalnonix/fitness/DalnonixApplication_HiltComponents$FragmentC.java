package com.dalnonix.fitness;

import com.dalnonix.fitness.ui.devices.DevicesFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.devices.EnableBluetoothFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.devices.EnableLocationFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.devices.ForgetDevicesFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.devices.GiveBluetoothPermissionFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.devices.GiveLocationPermissionFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.history.list.FitnessActionListFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.history.summary.FitnessActionSummaryFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.lessons.detail.ConnectDeviceDialogFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNetworkDialogFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNotMeteredNetworkDialogFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailTVFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.lessons.detail.LessonDetailTVFragment_MainFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.lessons.list.LessonListFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.parq.ParQDialogFragment_GeneratedInjector;
import com.dalnonix.fitness.ui.premium.ExhibitionPromoDialogFragment_GeneratedInjector;
import com.dalnonix.registrousuarios.ui.fragments.InitFragment_GeneratedInjector;
import com.dalnonix.registrousuarios.ui.fragments.LoginFragment_GeneratedInjector;
import com.dalnonix.registrousuarios.ui.fragments.ParQFragment_GeneratedInjector;
import com.dalnonix.registrousuarios.ui.fragments.PasswordRecoveryFragment_GeneratedInjector;
import com.dalnonix.registrousuarios.ui.fragments.SwitchFragment_GeneratedInjector;
import com.dalnonix.registrousuarios.ui.fragments.dialog.ProfileUserFragment_GeneratedInjector;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQFinalFragment_GeneratedInjector;
import com.dalnonix.registrousuarios.ui.fragments.parq.ParQInitFragment_GeneratedInjector;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Implements one injector per fragment, so a single component injects every fragment named here.
 * That includes the dialog fragments, the nested LessonDetailTVFragment_MainFragment injector, and
 * the fragments from the com.dalnonix.registrousuarios package alongside those from
 * com.dalnonix.fitness. A fragment that needs injection but is left out of this list gets no
 * injection method from this component. Keep the trailing supertypes as they stand.
 */
public abstract class DalnonixApplication_HiltComponents$FragmentC implements DevicesFragment_GeneratedInjector,
    EnableBluetoothFragment_GeneratedInjector,
    EnableLocationFragment_GeneratedInjector,
    ForgetDevicesFragment_GeneratedInjector,
    GiveBluetoothPermissionFragment_GeneratedInjector,
    GiveLocationPermissionFragment_GeneratedInjector,
    FitnessActionListFragment_GeneratedInjector,
    FitnessActionSummaryFragment_GeneratedInjector,
    ConnectDeviceDialogFragment_GeneratedInjector,
    ConnectToNetworkDialogFragment_GeneratedInjector,
    ConnectToNotMeteredNetworkDialogFragment_GeneratedInjector,
    LessonDetailFragment_GeneratedInjector,
    LessonDetailTVFragment_GeneratedInjector,
    LessonDetailTVFragment_MainFragment_GeneratedInjector,
    LessonFilterFragment_GeneratedInjector,
    LessonListFragment_GeneratedInjector,
    LessonSortingFragment_GeneratedInjector,
    ParQDialogFragment_GeneratedInjector,
    ExhibitionPromoDialogFragment_GeneratedInjector,
    InitFragment_GeneratedInjector,
    LoginFragment_GeneratedInjector,
    ParQFragment_GeneratedInjector,
    PasswordRecoveryFragment_GeneratedInjector,
    SwitchFragment_GeneratedInjector,
    ProfileUserFragment_GeneratedInjector,
    ParQFinalFragment_GeneratedInjector,
    ParQInitFragment_GeneratedInjector,
    FragmentComponent,
    DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {
}
