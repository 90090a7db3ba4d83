/*
 * Base activity that wires Hilt-injected services to itself. Once its context is available it
 * gives RequireActivityServiceImpl this activity as lifecycle owner and fills ModalServiceImpl's
 * table of view model classes to fragment classes. Services reach activity-only features through
 * getActivityDelegate, which hands out one of three delegate objects built at construction; the
 * password delegate owns two activity result launchers whose results go back to
 * RememberPasswordServiceImpl. Subclasses can call configureDefaultOrientation, and in exhibition
 * builds the screen is kept on.
 */
package com.dalnonix.fitness.ui

import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import com.dalnonix.fitness.BuildConfig
import com.dalnonix.fitness.service.ActivityDelegate
import com.dalnonix.fitness.service.RememberPasswordServiceImpl
import com.dalnonix.fitness.service.android.ModalServiceImpl
import com.dalnonix.fitness.service.android.PermissionsServiceImpl
import com.dalnonix.fitness.service.android.RequireActivityServiceImpl
import com.dalnonix.fitness.service.android.SystemServicesServiceImpl
import com.dalnonix.fitness.ui.devices.DevicesFragment
import com.dalnonix.fitness.ui.devices.DevicesViewModel
import com.dalnonix.fitness.ui.devices.EnableBluetoothFragment
import com.dalnonix.fitness.ui.devices.EnableBluetoothViewModel
import com.dalnonix.fitness.ui.devices.EnableLocationFragment
import com.dalnonix.fitness.ui.devices.EnableLocationViewModel
import com.dalnonix.fitness.ui.devices.ForgetDevicesFragment
import com.dalnonix.fitness.ui.devices.ForgetDevicesViewModel
import com.dalnonix.fitness.ui.devices.GiveBluetoothPermissionFragment
import com.dalnonix.fitness.ui.devices.GiveBluetoothPermissionViewModel
import com.dalnonix.fitness.ui.devices.GiveLocationPermissionFragment
import com.dalnonix.fitness.ui.devices.GiveLocationPermissionViewModel
import com.dalnonix.fitness.ui.lessons.detail.ConnectDeviceDialogFragment
import com.dalnonix.fitness.ui.lessons.detail.ConnectDeviceDialogViewModel
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNetworkDialogFragment
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNetworkDialogViewModel
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNotMeteredNetworkDialogFragment
import com.dalnonix.fitness.ui.lessons.detail.ConnectToNotMeteredNetworkDialogViewModel
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterFragment
import com.dalnonix.fitness.ui.lessons.filter.LessonFilterViewModel
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingFragment
import com.dalnonix.fitness.ui.lessons.sorting.LessonSortingViewModel
import com.dalnonix.fitness.ui.parq.ParQDialogFragment
import com.dalnonix.fitness.ui.parq.ParQDialogViewModel
import com.dalnonix.fitness.ui.premium.ExhibitionPromoDialogFragment
import com.dalnonix.fitness.ui.premium.ExhibitionPromoViewModel
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementFragment
import com.dalnonix.fitness.ui.premium.PremiumAdvertisementViewModel
import dagger.hilt.android.AndroidEntryPoint
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import javax.inject.Inject
import kotlin.reflect.KClass

/**
 * Open so feature activities extend it and inherit the injection, the modal table and the delegate
 * lookup.
 */
@AndroidEntryPoint
open class DalnonixAppCompatActivity : Hilt_DalnonixAppCompatActivity(), ActivityDelegate {
    @Inject
    lateinit var permissionsService: PermissionsServiceImpl
    @Inject
    lateinit var requireActivityService: RequireActivityServiceImpl
    @Inject
    lateinit var modalServiceImpl: ModalServiceImpl
    @Inject
    lateinit var rememberPasswordService: RememberPasswordServiceImpl
    @Inject
    lateinit var systemServicesService: SystemServicesServiceImpl

    init {
        // The injected lateinit fields cannot be read directly in init, because they are not set
        // during construction and reading them would throw UninitializedPropertyAccessException;
        // this listener runs during onCreate, after the injection listener the superclass
        // registered earlier.
        addOnContextAvailableListener {
            requireActivityService.setLifecycleOwner(this)

            // Each entry pairs a modal view model class with the fragment class that shows it;
            // assigning an existing key replaces its fragment, and every activity instance writes
            // the same pairs again.
            modalServiceImpl.viewModelToViewMap[ConnectDeviceDialogViewModel::class] =
                ConnectDeviceDialogFragment::class
            modalServiceImpl.viewModelToViewMap[ConnectToNetworkDialogViewModel::class] =
                ConnectToNetworkDialogFragment::class
            modalServiceImpl.viewModelToViewMap[ConnectToNotMeteredNetworkDialogViewModel::class] =
                ConnectToNotMeteredNetworkDialogFragment::class
            modalServiceImpl.viewModelToViewMap[DevicesViewModel::class] =
                DevicesFragment::class
            modalServiceImpl.viewModelToViewMap[EnableBluetoothViewModel::class] =
                EnableBluetoothFragment::class
            modalServiceImpl.viewModelToViewMap[EnableLocationViewModel::class] =
                EnableLocationFragment::class
            modalServiceImpl.viewModelToViewMap[ExhibitionPromoViewModel::class] =
                ExhibitionPromoDialogFragment::class
            modalServiceImpl.viewModelToViewMap[ForgetDevicesViewModel::class] =
                ForgetDevicesFragment::class
            modalServiceImpl.viewModelToViewMap[GiveBluetoothPermissionViewModel::class] =
                GiveBluetoothPermissionFragment::class
            modalServiceImpl.viewModelToViewMap[GiveLocationPermissionViewModel::class] =
                GiveLocationPermissionFragment::class
            modalServiceImpl.viewModelToViewMap[LessonFilterViewModel::class] =
                LessonFilterFragment::class
            modalServiceImpl.viewModelToViewMap[LessonSortingViewModel::class] =
                LessonSortingFragment::class
            modalServiceImpl.viewModelToViewMap[ParQDialogViewModel::class] =
                ParQDialogFragment::class
            modalServiceImpl.viewModelToViewMap[PremiumAdvertisementViewModel::class] =
                PremiumAdvertisementFragment::class
        }
    }

    /**
     * Built once per activity at construction and returned by getActivityDelegate for the
     * permission service.
     */
    private val requestPermissionDelegate = RequestPermissionDelegate(this)
    private val systemServicesDelegate = SystemServicesDelegate(this)
    /**
     * The launchers are registered in property initializers, that is during construction, which
     * satisfies the rule that registerForActivityResult must be called before the activity is
     * started.
     */
    private val rememberPasswordDelegate = object : RememberPasswordServiceImpl.RememberPasswordDelegate {
        private val signInLauncher: ActivityResultLauncher<IntentSenderRequest> =
            registerForActivityResult(StartIntentSenderForResult()) {
                // Each launcher forwards its ActivityResult to the matching callback, so sign-in
                // and save-password results never mix.
                rememberPasswordService.onSignInRequestResolved(it)
            }
        private val savePasswordLauncher: ActivityResultLauncher<IntentSenderRequest> =
            registerForActivityResult(StartIntentSenderForResult()) {
                rememberPasswordService.onSavePasswordRequestResolved(it)
            }

        // Wraps the IntentSender from the password service in a request and starts it; the result
        // arrives through savePasswordLauncher above.
        override fun requestSavePassword(intentSender: IntentSender) {
            savePasswordLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
        }

        override fun requestSignIn(intentSender: IntentSender) {
            signInLauncher.launch(IntentSenderRequest.Builder(intentSender).build())
        }
    }

    /** Sets the requested orientation according to the device type and screen size. */
    protected fun configureDefaultOrientation() {
        // uiMode packs the device type together with other bits such as night mode, so masking
        // with UI_MODE_TYPE_MASK isolates the type before comparing. A tablet reporting
        // smallestScreenWidthDp 600 gets user landscape, while a phone at 411 is locked to
        // portrait.
        requestedOrientation =
            if (resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION) {
                // Televisions keep an unspecified orientation
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            } else if (resources.configuration.smallestScreenWidthDp >= 600) {
                // Larger tablets use landscape, following the user's rotation preference
                ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
            } else {
                // Everything else is locked to portrait
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    override fun <I : Any> getActivityDelegate(delegateType: KClass<I>): I = when (delegateType) {
        PermissionsServiceImpl.RequestPermissionDelegate::class -> requestPermissionDelegate
        RememberPasswordServiceImpl.RememberPasswordDelegate::class -> rememberPasswordDelegate
        SystemServicesServiceImpl.SystemServicesDelegate::class -> systemServicesDelegate
        else -> throw IllegalArgumentException("$delegateType not implemented")
    } as I

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In exhibition builds the flag keeps the display awake for as long as this window is
        // shown, with no idle timeout.
        if (BuildConfig.EXHIBITION_MODE) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
}
