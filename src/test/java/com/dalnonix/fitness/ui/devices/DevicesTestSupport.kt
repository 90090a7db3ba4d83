/*
 * Builds what the device view-model tests share: a DeviceManager from DeviceManagerFactory, a
 * helper that advances the main looper, and hand-written implementations of the app's service
 * interfaces. The system and permission classes answer from public fields the tests set. They
 * append the names of the calls they receive to a calls list, in order, so a test can assert both
 * what was asked and the sequence. Modals, dismisses, alerts and screen metrics are recorded the
 * same way. CreatedLifecycle runs a view model's creation block at once instead of waiting for a
 * real lifecycle.
 */
package com.dalnonix.fitness.ui.devices

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import app.device.ConnectionStateHandler
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.FitnessLessonFilter
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.service.ViewModelLifecycleService
import com.dalnonix.fitness.service.android.AlertService
import com.dalnonix.fitness.service.android.DismissService
import com.dalnonix.fitness.service.android.ModalService
import com.dalnonix.fitness.service.android.PermissionsService
import com.dalnonix.fitness.service.android.SystemServicesService
import com.dalnonix.fitness.ui.DalnonixViewModelBuilder
import devices.DeviceLogger
import devices.DeviceManager
import devices.DeviceManagerFactory
import java.time.Duration
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import org.robolectric.Shadows.shadowOf

/** The device manager as DevicesModule wires it, over the simulated radio. */
fun newDeviceManager(): DeviceManager = DeviceManagerFactory().create(
    ApplicationProvider.getApplicationContext(),
    object : DeviceLogger {
        // Rethrowing every exception the manager logs turns an error it would only report into a
        // failing test.
        override fun logException(ex: Throwable) = throw ex
    },
    ConnectionStateHandler(),
    debugMode = false,
)

/**
 * Moves Robolectric's paused main looper forward by this many seconds of clock time, running every
 * task due in that span. A task posted 1.5 seconds ahead runs under idle(2) but not under idle(1).
 */
fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/** The system as the test sets it; records what the view models ask of it. */
class FakeSystemServices(
    var bluetoothEnabled: Boolean = true,
    var locationEnabled: Boolean = true,
    var enableBluetoothAnswer: Boolean = true,
    var enableLocationAnswer: Boolean? = true,
) : SystemServicesService {
    val calls = mutableListOf<String>()
    // Only enableBluetooth turns bluetoothEnabled on. The request just returns
    // enableBluetoothAnswer and leaves the flag as it was, so a test can have a request answered
    // true while Bluetooth stays off.
    override suspend fun requestEnableBluetooth(): Boolean { calls += "requestEnableBluetooth"; return enableBluetoothAnswer }
    override suspend fun requestEnableLocation(): Boolean? { calls += "requestEnableLocation"; return enableLocationAnswer }
    // Listeners are ignored, so a view model never hears of a change to bluetoothEnabled; it sees
    // a new value only when it reads isBluetoothEnabled again.
    override fun addIsBluetoothEnabledChangedListener(listener: SystemServicesService.IsBluetoothEnabledChangedListener) {}
    override fun removeIsBluetoothEnabledChangedListener(listener: SystemServicesService.IsBluetoothEnabledChangedListener) {}
    override suspend fun isLocationEnabled() = locationEnabled
    override val isBluetoothEnabled get() = bluetoothEnabled
    override val hasBluetooth = true
    override suspend fun openLocationSettings(): Result<Unit> { calls += "openLocationSettings"; return Result.success(Unit) }
    override suspend fun openApplicationDetailsSettings() { calls += "openApplicationDetailsSettings" }
    override suspend fun getActiveNetworkCapabilities() = SystemServicesService.NetworkCapabilities()
    override suspend fun openStoreAppPage() {}
    override suspend fun openLink(link: String) { calls += "openLink $link" }
    override suspend fun enableBluetooth(): Boolean { calls += "enableBluetooth"; bluetoothEnabled = true; return true }
}

/**
 * One granted flag answers every has-permission check, and no request method changes it.
 */
class FakePermissions(var granted: Boolean = true) : PermissionsService {
    val calls = mutableListOf<String>()
    override suspend fun requestFineLocationPermission() { calls += "requestFineLocationPermission" }
    override suspend fun requestActivityRecognitionPermission() {}
    override suspend fun requestReadExternalStoragePermission() {}
    override suspend fun requestWriteExternalStoragePermission() {}
    override suspend fun requestBluetoothScanAndConnectPermissions() { calls += "requestBluetoothScanAndConnectPermissions" }
    override val hasFineLocationPermission get() = granted
    override val hasActivityRecognitionPermission get() = granted
    override val hasReadExternalStoragePermission get() = granted
    override val hasWriteExternalStoragePermission get() = granted
    override val hasBluetoothScanPermission get() = granted
    override val hasBluetoothConnectPermission get() = granted
}

/** Records the modals asked for; each one closes at once. */
class FakeModals : ModalService {
    val shown = mutableListOf<KClass<*>>()
    /**
     * show throws, so a test using this class passes only if the code under test goes through
     * showModal.
     */
    override suspend fun <T : Any> show(viewModelClass: KClass<T>, builder: DalnonixViewModelBuilder<T>?): T = throw UnsupportedOperationException()
    /**
     * Returns without suspending, so the caller's code after the modal runs in the same step.
     */
    override suspend fun <T : Any> showModal(viewModelClass: KClass<T>, builder: DalnonixViewModelBuilder<T>?): T {
        shown += viewModelClass
        @Suppress("UNCHECKED_CAST")
        return Unit as T
    }
}

/**
 * Tests expect 1 when a modal closes itself and 0 when it stays open.
 */
class FakeDismiss : DismissService {
    var dismissed = 0
    override suspend fun dismiss() { dismissed++ }
}

/** An alert whose user taps the positive button. */
class PositiveAlerts : AlertService {
    val texts = mutableListOf<Int>()
    /**
     * Each builder keeps only its last positive block and ignores the negative one. showModal runs
     * that block before returning, while show() runs nothing.
     */
    override fun newBuilder(): AlertService.Builder = object : AlertService.Builder {
        private var positive: () -> Unit = {}
        override fun setNegativeButton(resId: Int, block: () -> Unit) = this
        override fun setPositiveButton(resId: Int, block: () -> Unit) = apply { positive = block }
        override fun setText(resId: Int) = apply { texts += resId }
        override suspend fun show(): Any = Unit
        override suspend fun showModal(): Any { positive(); return Unit }
    }
}

/**
 * A single object, so pairingViews keeps counting across every test in the run that uses it.
 */
object NoMetrics : ScreenMetricsService {
    var pairingViews = 0
    override fun viewDashboard() {}
    override fun viewLessonList() {}
    override fun viewInGame(fitnessLesson: FitnessLesson, eventContext: ScreenMetricsService.EventContext) {}
    override fun viewLessonDetail(fitnessLesson: FitnessLesson, fitnessLessonFilter: FitnessLessonFilter?, eventContext: ScreenMetricsService.EventContext) {}
    override fun onFinishFitnessAction(fitnessAction: FitnessAction, fitnessLesson: FitnessLesson) {}
    override fun viewFitnessActionSharingChooser(fitnessAction: FitnessAction) {}
    override fun viewPairingDialog() { pairingViews++ }
}

/** Runs the view model's ON_CREATE block at once, as the activity's creation would. */
object CreatedLifecycle : ViewModelLifecycleService {
    /**
     * The block runs synchronously with the given scope. Every other lifecycle event is dropped,
     * so code waiting for start or resume never runs.
     */
    override fun observe(event: Lifecycle.Event, coroutineScope: CoroutineScope, block: (CoroutineScope) -> Unit) {
        if (event == Lifecycle.Event.ON_CREATE) block(coroutineScope)
    }

    override fun markInitialized() {}
}
