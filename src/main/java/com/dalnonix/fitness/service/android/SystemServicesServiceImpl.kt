/*
 * Wraps Android system services: network metering, location and Bluetooth state, screens for
 * settings, the store page and links, and prompts asking the user to turn on location or
 * Bluetooth. A prompt that needs an activity result goes to a SystemServicesDelegate taken from
 * the current activity. The calling coroutine suspends on a stored continuation until
 * onEnableLocationRequestResolved or onEnableBluetoothRequestResolved resumes it. A one-permit
 * semaphore keeps at most one prompt pending, and the Bluetooth state receiver is registered only
 * while listeners exist.
 */
package com.dalnonix.fitness.service.android

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity
import androidx.core.location.LocationManagerCompat

import com.dalnonix.fitness.service.ActivityDelegate
import com.dalnonix.fitness.service.android.SystemServicesService.IsBluetoothEnabledChangedListener as Listener
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics

import dagger.hilt.android.ActivityRetainedLifecycle

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit

class SystemServicesServiceImpl(
	private val context: Context,
	private val requireActivityService: RequireActivityService,
	private val requestPermissionsService: PermissionsService
) : SystemServicesService, ActivityRetainedLifecycle.OnClearedListener {
	/**
	 * Runs when the location resolution finishes. The field is cleared before resuming, so the
	 * waiter resumes once and a repeated or unexpected call (null field) does nothing.
	 */
	fun onEnableLocationRequestResolved(didProccess: Boolean) {
		enableLocationRequestResultContinuation?.apply {
			enableLocationRequestResultContinuation = null
			resumeWith(Result.success(didProccess))
		}
	}

	/**
	 * Bluetooth counterpart of onEnableLocationRequestResolved, with the same clear-then-resume
	 * order.
	 */
	fun onEnableBluetoothRequestResolved(bluetoothEnabled: Boolean) {
		enableBluetoothRequestResultContinuation?.apply {
			enableBluetoothRequestResultContinuation = null
			resumeWith(Result.success(bluetoothEnabled))
		}
	}

	/**
	 * Evaluated once per instance; a device without a default adapter reports false.
	 */
	override val hasBluetooth: Boolean by lazy { BluetoothAdapter.getDefaultAdapter() != null }

	override suspend fun openApplicationDetailsSettings() {
		withContext(Dispatchers.Main) {
			(requireActivityService.requireLifecycleOwner() as AppCompatActivity).startActivity(
				Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
					data = Uri.fromParts("package", context.packageName, null)
				}
			)
		}
	}

	override suspend fun getActiveNetworkCapabilities(): SystemServicesService.NetworkCapabilities? {
		val connectivityManager =
			requireActivityService.requireLifecycleOwner().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

		// Below API 23 there is no activeNetwork, so NetworkInfo is used. It gives null when
		// nothing is connected and treats only Wi‑Fi or Ethernet as unmetered, so mobile data
		// gives notMetered = false.
		return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			connectivityManager.activeNetworkInfo?.
				takeIf { it.isConnected }?.
				let { networkInfo ->
					SystemServicesService.NetworkCapabilities().also {
						it.notMetered = listOf(ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_ETHERNET).
							contains(networkInfo.type)
					}
				}
		} else {
			// Returns null when there is no active network or it has no capabilities; otherwise
			// the metering flag comes straight from the capability.
			connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let { networkCapabilities ->
				SystemServicesService.NetworkCapabilities().also {
					it.notMetered = networkCapabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
				}
			}
		}
	}

	/**
	 * A missing LocationManager gives null, and `== true` turns that into false.
	 */
	override suspend fun isLocationEnabled() =
		(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)?.
			let { LocationManagerCompat.isLocationEnabled(it) } == true

	override suspend fun openLocationSettings(): Result<Unit> =
		try {
			withContext(Dispatchers.Main) {
				(requireActivityService.requireLifecycleOwner() as AppCompatActivity).startActivity(
					Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
				)
			}
			Result.success(Unit)
		} catch (e: CancellationException) {
			throw e
		} catch (e: Throwable) {
			Result.failure(e)
		}

	/**
	 * Returns true when location is already on or the settings already satisfy the request. When
	 * the settings can be resolved, it returns the user's answer. It returns null for any other
	 * ApiException, which is reported to Crashlytics.
	 */
	override suspend fun requestEnableLocation() =
		if (isLocationEnabled()) {
			true
		} else {
			val builder = LocationSettingsRequest.Builder()
				.setAlwaysShow(false)

			// Describes a single high-accuracy fix, so the settings check covers what such a fix
			// needs.
			val locationRequest = LocationRequest.create()
			locationRequest.numUpdates = 1
			locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
			builder.addLocationRequest(locationRequest)

			try {
				LocationServices.
					getSettingsClient(context).checkLocationSettings(builder.build()).
					await()

				true
			} catch (e: ResolvableApiException) {
				// Acquired before the try, so the finally releases only a permit that was actually
				// taken; this also serializes with requestEnableBluetooth.
				requestingSomethingSemaphore.acquire()
				try {
					// The continuation is stored before the delegate starts the prompt, so a
					// resolution arriving on the main thread finds a waiter.
					withContext(Dispatchers.Main.immediate) {
						val delegate = (requireActivityService.getActivity() as ActivityDelegate)
							.getActivityDelegate(SystemServicesDelegate::class) as SystemServicesDelegate
						suspendCancellableCoroutine<Boolean> { continuation ->
							enableLocationRequestResultContinuation = continuation
							delegate.resolveLocationSettingsException(e)
						}
					}
				} finally {
					requestingSomethingSemaphore.release()
				}
			} catch (e: ApiException) {
				FirebaseCrashlytics.getInstance().recordException(RuntimeException(e))
				// Null lets callers tell a failed check apart from false, which means the user
				// declined.
				null
			}
		}

	private val bluetoothAdapter: BluetoothAdapter?
		get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

	/**
	 * Reads the default adapter, while enableBluetooth uses the BluetoothManager adapter.
	 */
	override val isBluetoothEnabled: Boolean
		get() = BluetoothAdapter.getDefaultAdapter()?.isEnabled == true

	override suspend fun enableBluetooth(): Boolean {
		val bluetoothAdapter = bluetoothAdapter

		// Gives false when there is no adapter; otherwise it returns what enable() reports.
		return bluetoothAdapter?.enable() == true
	}

	/**
	 * withPermit releases the permit even when the wait is cancelled or throws.
	 */
	override suspend fun requestEnableBluetooth() =
		(
			requestingSomethingSemaphore.withPermit {
				withContext(Dispatchers.Main.immediate) {
					val delegate = (requireActivityService.getActivity() as ActivityDelegate)
						.getActivityDelegate(SystemServicesDelegate::class) as SystemServicesDelegate
					suspendCancellableCoroutine<Boolean> { continuation ->
						enableBluetoothRequestResultContinuation = continuation
						delegate.requestEnableBluetooth()
					}
				}
			}
		)

	/**
	 * Guarded by synchronizing on itself. Duplicates are allowed, and the receiver is registered
	 * exactly while the list is non-empty.
	 */
	private val isBluetoothEnabledChangedListeners = ArrayList<Listener>()
	private val bluetoothStateReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context, intent: Intent) {
			when (intent.action) {
				BluetoothAdapter.ACTION_STATE_CHANGED -> {
					// The list is copied under the lock and listeners are called outside it, so a
					// listener may add or remove itself during the callback.
					synchronized(isBluetoothEnabledChangedListeners) { isBluetoothEnabledChangedListeners.toList() }.forEach { it.onIsBluetoothEnabledChanged() }
				}
			}
		}
	}

	override fun addIsBluetoothEnabledChangedListener(listener: Listener) {
		synchronized(isBluetoothEnabledChangedListeners) {
			isBluetoothEnabledChangedListeners += listener

			// Registers only on the change from 0 to 1 listeners; adding A and then B registers
			// once.
			if (isBluetoothEnabledChangedListeners.size == 1) {
				context.registerReceiver(
					bluetoothStateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
				)
			}
		}
	}

	override fun removeIsBluetoothEnabledChangedListener(listener: Listener) {
		synchronized(isBluetoothEnabledChangedListeners) {
			// Removes one occurrence, so a listener added twice needs two removals. An unknown
			// listener gives -1 and changes nothing.
			val i = isBluetoothEnabledChangedListeners.lastIndexOf(listener)
			if (i >= 0) {
				isBluetoothEnabledChangedListeners.removeAt(i)
			}

			// Unregisters only when something was removed and the list became empty, so the
			// receiver is unregistered only while registered.
			if (i >= 0 && isBluetoothEnabledChangedListeners.isEmpty()) {
				context.unregisterReceiver(bluetoothStateReceiver)
			}
		}
	}

	override suspend fun openStoreAppPage() {
		// The market: URI is tried first; when no app handles it, the web store URL is opened
		// instead.
		val requireActivity = requireActivityService.requireActivity()
		val packageName = requireActivity.packageName

		try {
			requireActivity.startActivity(
				Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
			)
		} catch (anfe: ActivityNotFoundException) {
			requireActivity.startActivity(
				Intent(
					Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
				)
			)
		}
	}

	override suspend fun openLink(link: String) {
		withContext(Dispatchers.Main.immediate) {
			((requireActivityService.getActivity() as ActivityDelegate)
				.getActivityDelegate(SystemServicesDelegate::class) as SystemServicesDelegate).openLink(link)
		}
	}

	override fun onCleared() {
		synchronized(isBluetoothEnabledChangedListeners) {
			// The receiver is only registered while there are listeners
			if (isBluetoothEnabledChangedListeners.isNotEmpty()) {
				context.unregisterReceiver(bluetoothStateReceiver)
				// Clearing after unregistering keeps the receiver-iff-listeners rule, so a later
				// remove does not unregister again.
				isBluetoothEnabledChangedListeners.clear()
			}
		}
	}

	private var enableBluetoothRequestResultContinuation: CancellableContinuation<Boolean>? = null
	private var enableLocationRequestResultContinuation: CancellableContinuation<Boolean>? = null
	/**
	 * One permit is shared by both prompt methods, so a location prompt and a Bluetooth prompt
	 * never wait at the same time.
	 */
	private val requestingSomethingSemaphore = Semaphore(1)

	/**
	 * The location and Bluetooth calls must lead to the matching on...Resolved call; otherwise the
	 * requesting coroutine stays suspended until cancelled.
	 */
	interface SystemServicesDelegate {
		fun resolveLocationSettingsException(exception: ResolvableApiException)
		fun requestEnableBluetooth()
		fun openLink(link: String)
	}
}
