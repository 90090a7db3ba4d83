/*
 * Turns the device list, the Bluetooth connect permission and the Bluetooth enabled state into a
 * traffic-light icon and a coloured status message. At ON_CREATE it registers a list callback, a
 * property callback on each device, a Bluetooth listener and a once-per-second loop. Each of these
 * ends in updateState, which picks one state and writes the icon, text and colours. A change of
 * message text shows the message and, when auto-hide is on, hides it again three seconds later.
 * onCleared removes the callbacks that were registered at creation.
 */
package com.dalnonix.fitness.ui.devices

import android.util.Log
import androidx.databinding.Observable
import androidx.lifecycle.LiveData
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.R
import com.dalnonix.fitness.service.ViewModelLifecycleService
import com.dalnonix.fitness.service.android.PermissionsService
import com.dalnonix.fitness.service.android.SystemServicesService
import devices.Device
import devices.DeviceManager
import devices.DeviceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds
import observable.ObservableItemList

class TrafficLightViewModel(
    private val deviceManager: DeviceManager,
    private val systemServices: SystemServicesService,
    private val permissionsService: PermissionsService,
    lifecycleService: ViewModelLifecycleService
) : ViewModel() {

    // region States

    private val _iconState = MutableStateFlow(IconState.Default)
    /**
     * The icon is exposed as a StateFlow, while the message fields are LiveData holding resource
     * ids.
     */
    val iconState = _iconState.asStateFlow()

    /**
     * The initial text and colours equal the scanning branch of updateState, so a first update
     * with no devices changes no text and does not re-show the message.
     */
    private val _messageBackgroundColor = MutableLiveData(R.color.atoms_tooltip_connection_secondary)
    val messageBackgroundColor: LiveData<Int> = _messageBackgroundColor

    private val _messageTextColor = MutableLiveData(R.color.dalnonix_semantic_primary_100)
    val messageTextColor: LiveData<Int> = _messageTextColor

    private val _messageText = MutableLiveData(R.string.traffic_light_message_scanning)
    val messageText: LiveData<Int> = _messageText

    private val _isMessageVisible = MutableLiveData(true)
    val isMessageVisible: LiveData<Boolean> = _isMessageVisible

    // endregion


    private var showAndHideJob: Job? = null
    /**
     * While false, the message stays visible and no hide timer runs.
     */
    private var shouldHideMessageAutomatically = false

    /**
     * Hops to Main before updating, because updateState sets LiveData values, which must be done
     * on the main thread.
     */
    private val onIsBluetoothEnabledChanged: () -> Unit = {
        viewModelScope.launch(Dispatchers.Main) {
            updateState()
        }
    }

    /**
     * Both callbacks are held in fields so that onCleared can remove the same instances it added.
     */
    private val onDevicesChanged = OnDevicesChanged()

    internal val onDevicePropertyChanged = OnDevicePropertyChanged()

    init {
        lifecycleService.observe(Lifecycle.Event.ON_CREATE, viewModelScope) {
            deviceManager.observableDevices.addOnListChangedCallback(onDevicesChanged)
            // The list callback is attached first; the registeredDevices set stops a device from
            // being registered twice if it is both present here and reported as inserted.
            onDevicesChanged.initialize()

            systemServices.addIsBluetoothEnabledChangedListener(onIsBluetoothEnabledChanged)

            // Polls until viewModelScope is cancelled, so state changes that no callback reports
            // still show within about a second.
            viewModelScope.launch {
                while (true) {
                    updateState()
                    delay(1.seconds)
                }
            }
        }

        lifecycleService.markInitialized()
    }

    /**
     * Cancelling the earlier job means only the latest text change starts the three-second hide.
     */
    private fun showMessageAndHideIfNecessary() {
        _isMessageVisible.value = true
        if (shouldHideMessageAutomatically) {
            showAndHideJob?.cancel()
            showAndHideJob = viewModelScope.launch {
                delay(3.seconds)
                _isMessageVisible.value = false
            }
        }
    }

    internal fun updateState() {
        // Per device type: true if any device of that type is connected, false if only paired ones exist
        val devices = mutableMapOf<DeviceType, Boolean>()
        // Builds one entry per device type. For example, a connected type A and a saved but
        // disconnected type B give {A=true, B=false}. A device that is neither connected nor saved
        // adds nothing.
        deviceManager.devices.forEach { device ->
            if (device.isConnected) {
                devices[device.type] = true
            } else if (device.isSaved) {
                if (devices[device.type] != true) {
                    devices[device.type] = false
                }
            }
        }

        // Captured so the message is re-shown only when the text id actually changes.
        val previousMessageId = _messageText.value

        // The branches are checked in order and the first match wins. An empty map also passes
        // none{}, so with no devices a missing permission still yields Error.
        if (devices.values.none { it } && !permissionsService.hasBluetoothConnectPermission) {
            _iconState.value = IconState.Error
            _messageText.value = R.string.traffic_light_message_bluetooth_disconnected
            _messageBackgroundColor.value = R.color.atoms_tooltip_connection_error
            _messageTextColor.value = R.color.dalnonix_base_white
        } else if (devices.values.none { it } && !systemServices.isBluetoothEnabled) {
            _iconState.value = IconState.Error
            _messageText.value = R.string.traffic_light_message_bluetooth_disconnected
            _messageBackgroundColor.value = R.color.atoms_tooltip_connection_error
            _messageTextColor.value = R.color.dalnonix_base_white
        } else if (devices.isEmpty()) {
            _iconState.value = IconState.Default
            _messageText.value = R.string.traffic_light_message_scanning
            _messageTextColor.value = R.color.dalnonix_semantic_primary_100
            _messageBackgroundColor.value = R.color.atoms_tooltip_connection_secondary
        } else if (devices.values.all { it }) {
            _iconState.value = IconState.Success
            // Counts device types, not devices: two connected devices of one type still use the
            // singular text.
            _messageText.value = if (devices.size == 1) {
                R.string.traffic_light_message_device_connected
            } else {
                R.string.traffic_light_message_devices_connected
            }
            _messageTextColor.value = R.color.dalnonix_base_white
            _messageBackgroundColor.value = R.color.atoms_tooltip_connection_success
        } else if (devices.values.none { it }) {
            _iconState.value = IconState.Error
            _messageText.value = R.string.traffic_light_message_no_devices_connected
            _messageTextColor.value = R.color.dalnonix_base_white
            _messageBackgroundColor.value = R.color.atoms_tooltip_connection_error
        } else {
            _iconState.value = IconState.Warning
            _messageText.value = R.string.traffic_light_message_some_device_disconnected
            _messageTextColor.value = R.color.dalnonix_semantic_primary_100
            _messageBackgroundColor.value = R.color.atoms_tooltip_connection_warning
        }

        // The permission and Bluetooth-off errors share one text, so switching between them does
        // not re-show the message.
        if (previousMessageId != _messageText.value) {
            showMessageAndHideIfNecessary()
        }
    }


    /**
     * The polling loop and the hide job stop with viewModelScope, so only the listeners need
     * explicit removal.
     */
    override fun onCleared() {
        deviceManager.observableDevices.removeOnListChangedCallback(onDevicesChanged)
        onDevicesChanged.onCleared()

        systemServices.removeIsBluetoothEnabledChangedListener(onIsBluetoothEnabledChanged)
    }

    /**
     * Turning auto-hide on while the message is visible starts the timer. Turning it off shows the
     * message and cancels any pending hide.
     */
    fun setShouldHideMessageAutomatically(value: Boolean) {
        shouldHideMessageAutomatically = value
        if (value) {
            if (_isMessageVisible.value!!) {
                showMessageAndHideIfNecessary()
            }
        } else if (!value) {
            _isMessageVisible.value = true
            showAndHideJob?.cancel()
        }
    }


    /**
     * Tracks which devices currently carry onDevicePropertyChanged, so that callbacks are added
     * once and removed on clearing.
     */
    inner class OnDevicesChanged : ObservableItemList.OnListChangedCallback<ObservableItemList<Device>, Device>() {
        private val registeredDevices: MutableSet<Device> = mutableSetOf()
        fun initialize() {
            // Retries when the device list changes while it is being iterated
            while (true) {
                // On a retry, devices registered before the exception are skipped through the set,
                // so only the rest are added.
                try {
                    deviceManager.devices.forEach { device ->
                        if (!registeredDevices.contains(device)) {
                            device.addOnPropertyChangedCallback(onDevicePropertyChanged)
                            registeredDevices.add(device)
                            updateState()
                        }
                    }

                    break
                } catch (ex: Exception) {
                    Log.e("Devices", "Error initializing DevicesViewModel because devices library list changed")
                }
            }
        }

        /**
         * Removes callbacks from every registered device.
         */
        fun onCleared() {
            registeredDevices.forEach {
                it.removeOnPropertyChangedCallback(onDevicePropertyChanged)
            }
        }

        override fun onItemInserted(
            sender: ObservableItemList<Device>,
            item: Device
        ) {
            // Runs on Main, so the set and the LiveData are only touched on the main thread.
            viewModelScope.launch(Dispatchers.Main) {
                if (!registeredDevices.contains(item)) {
                    item.addOnPropertyChangedCallback(onDevicePropertyChanged)
                    registeredDevices.add(item)
                    updateState()
                }
            }
        }

        override fun onItemRemoved(
            sender: ObservableItemList<Device>,
            item: Device
        ) {
            viewModelScope.launch(Dispatchers.Main) {
                item.removeOnPropertyChangedCallback(onDevicePropertyChanged)
                registeredDevices.remove(item)
                updateState()
            }
        }
    }

    inner class OnDevicePropertyChanged : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(
            sender: Observable,
            propertyId: Int
        ) {
            viewModelScope.launch(Dispatchers.Main) {
                // Other property ids are ignored because only the connected and saved flags feed
                // updateState.
                if (propertyId == Device.propertyIds.connectedId || propertyId == Device.propertyIds.savedId) {
                    updateState()
                }
            }
        }
    }

    /**
     * Default means scanning with nothing known, Success means every known type is connected,
     * Warning means some are, and Error covers no connection, no permission or Bluetooth off.
     */
    enum class IconState {
        Default,
        Error,
        Success,
        Warning
    }
}
