/*
 * Keeps two name-sorted lists of device rows for a devices screen, one for saved devices and one
 * for the others, and derives the screen's message and button flags from those lists and from
 * system Bluetooth and location state. Device list changes and device property changes arrive
 * through callbacks posted to the main thread. They go through updateListsAndSave, which moves a
 * device to the list its isSaved flag picks, persists the saved devices and refreshes the
 * messages. onStart starts the device manager, walks the user through permission and settings
 * prompts once, and then keeps polling the messages. onCleared detaches every callback.
 */
package com.dalnonix.fitness.ui.devices

import android.util.Log
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.R
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.service.SharedPreferencesService
import com.dalnonix.fitness.service.android.ModalService
import com.dalnonix.fitness.service.android.PermissionsService
import com.dalnonix.fitness.service.android.SystemServicesService
import com.dalnonix.fitness.ui.DalnonixViewModel
import devices.Device
import devices.DeviceManager
import devices.DeviceState
import devices.DeviceType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import observable.ObservableItemList

class DevicesViewModel(
  internal val deviceManager: DeviceManager,
  private val modalService: ModalService,
  private val permissionsService: PermissionsService,
  private val sharedPreferencesService: SharedPreferencesService,
  private val systemServices: SystemServicesService,
  private val metrics: ScreenMetricsService,
  private val isLocationNeededForBluetooth: Boolean,
) : DalnonixViewModel() {
  /**
   * Set while a permission or settings prompt or a modal is in progress; onClickForgetDevices and
   * onClickHelp return early while it is true.
   */
  private var blockUserInteractions = false
  private var isCleared = false
  /**
   * Makes the permission flow and polling loop in onStart run only on the first call for this view
   * model.
   */
  private var onStartCalled = false
  /**
   * Holds the running persist coroutine so that a newer save can cancel it. Only the current job
   * clears it.
   */
  private var saveMyDevicesJob: Job? = null
  private val onDevicesChanged = OnDevicesChanged()
  /**
   * A single callback shared by all devices in the manager; it moves devices between the lists
   * when their connection state changes.
   */
  internal val onDevicePropertyChanged = OnDevicePropertyChanged()

  /**
   * Each device should have at most one row across both lists; updateListsAndSave removes the
   * device from the other list before adding it here or there.
   */
  private val _myDevices = ObservableArrayList<DeviceViewModel>()
  val myDevices: ObservableList<DeviceViewModel> = _myDevices

  private val _otherDevices = ObservableArrayList<DeviceViewModel>()
  val otherDevices: ObservableList<DeviceViewModel> = _otherDevices

  private val _isPermissionsMessageVisible = MutableLiveData(false)
  private val isPermissionsMessageVisible: LiveData<Boolean> = _isPermissionsMessageVisible

  private val _isMyDevicesEmptyMessageVisible = MutableLiveData(true)
  val isMyDevicesEmptyMessageVisible: LiveData<Boolean> = _isMyDevicesEmptyMessageVisible

  private val _isOtherDevicesVisible = MutableLiveData(false)
  val isOtherDevicesVisible: LiveData<Boolean> = _isOtherDevicesVisible

  private val _isOtherDevicesNotFoundMessageVisible = MutableLiveData(true)
  val isOtherDevicesNotFoundMessageVisible: LiveData<Boolean> = _isOtherDevicesNotFoundMessageVisible

  private val _isOtherDevicesNoConnectionMessageVisible = MutableLiveData(false)
  val isOtherDevicesNoConnectionMessageVisible: LiveData<Boolean> = _isOtherDevicesNoConnectionMessageVisible

  private val _isOtherDevicesNoLocationMessageVisible = MutableLiveData(false)
  val isOtherDevicesNoLocationMessageVisible: LiveData<Boolean> = _isOtherDevicesNoLocationMessageVisible

  private val _isForgetDevicesEnabled = MutableLiveData(false)
  val isForgetDevicesEnabled: LiveData<Boolean> = _isForgetDevicesEnabled

  private val _isForgetDevicesVisible = MutableLiveData(false)
  val isForgetDevicesVisible: LiveData<Boolean> = _isForgetDevicesVisible

  init {
    // The callback is attached before initialize so that insertions after this point are not
    // missed. initialize then registers and sorts the devices the manager already holds.
    deviceManager.observableDevices.addOnListChangedCallback(onDevicesChanged)
    onDevicesChanged.initialize()
  }

  /**
   * A row for one device. It mirrors the device's name, type and state into LiveData and owns its
   * own property callback, which onCleared must remove.
   */
  inner class DeviceViewModel(val device: Device) {
    private val _name = MutableLiveData("")
    val name: LiveData<String> = _name

    private val _deviceTypeIconResource = MutableLiveData(R.drawable.ic_potencia)
    val deviceTypeIconResource: LiveData<Int> = _deviceTypeIconResource

    private val _visualState = MutableLiveData<DeviceVisualState>(DeviceVisualState.Disconnected)
    val visualState: LiveData<DeviceVisualState> = _visualState

    private val _isShownProgressBar = MutableLiveData(false)
    val isShownProgressBar: MutableLiveData<Boolean> = _isShownProgressBar

    private val _isChecked = MutableLiveData<Boolean>()
    val isChecked: LiveData<Boolean> = _isChecked

    private val onDevicePropertyChanged = OnDevicePropertyChanged()

    /**
     * Fills every LiveData from the current device values, so the row is correct before any change
     * arrives.
     */
    init {
      device.addOnPropertyChangedCallback(onDevicePropertyChanged)
      _name.value = device.name
      updateDeviceTypeIcon()
      updateVisualState()
    }

    inner class OnDevicePropertyChanged : Observable.OnPropertyChangedCallback() {
      override fun onPropertyChanged(
        sender: Observable,
        propertyId: Int,
      ) {
        // Updates are posted to the main thread because LiveData.value may only be set there.
        // Property ids other than the four checked are ignored.
        viewModelScope.launch(Dispatchers.Main) {
          if (propertyId == Device.propertyIds.nameId) {
            _name.value = device.name
          } else if (propertyId == Device.propertyIds.typeId) {
            updateDeviceTypeIcon()
          } else if (propertyId == Device.propertyIds.stateId) {
            updateVisualState()
          } else if (propertyId == Device.propertyIds.connectedId) {
            updateVisualState()
          }
        }
      }
    }

    fun updateDeviceTypeIcon() {
      // Maps the device type to a drawable. Types not listed fall back to the power icon.
      _deviceTypeIconResource.value =
        when (device.type) {
          DeviceType.Cadence -> R.drawable.ic_dalnonix_sensors_cadence
          DeviceType.HeartRate -> R.drawable.ic_dalnonix_sensors_heartrate
          DeviceType.Roller -> R.drawable.ic_dalnonix_sensors_trainer
          DeviceType.Speed -> R.drawable.ic_dalnonix_sensors_speed
          DeviceType.SpeedAndCadence -> R.drawable.ic_dalnonix_sensors_cadencespeed
          // Power meters named like a trainer are shown with the trainer icon
          DeviceType.Power ->
            if (device.name.contains("bike") || device.name.contains("dalnonix")) {
              R.drawable.ic_dalnonix_sensors_trainer
            } else {
              R.drawable.ic_dalnonix_sensors_power
            }
          else -> R.drawable.ic_dalnonix_sensors_power
        }
    }

    fun updateVisualState() {
      val state = device.state
      // The order of the cases matters. A disconnected device shows Saved when isSaved is true and
      // Disconnected otherwise. isConnected is checked before Connecting, so a connected device
      // shows Connected even if its state is Connecting.
      _visualState.value =
        when {
          state == DeviceState.Disconnected && device.isSaved ->
            DeviceVisualState.Saved
          device.state == DeviceState.Disconnected && !device.isSaved ->
            DeviceVisualState.Disconnected
          device.isConnected -> DeviceVisualState.Connected
          device.state == DeviceState.Connecting ->
            DeviceVisualState.Connecting
          else -> DeviceVisualState.Disconnected
        }
      // The spinner follows the raw Connecting state, independent of which visual state was
      // chosen.
      isShownProgressBar.value = device.state == DeviceState.Connecting
      _isChecked.value = device.isConnected
    }

    fun onCleared() {
      device.removeOnPropertyChangedCallback(onDevicePropertyChanged)
    }
  }

  // Inserts the model keeping the list ordered by name, ignoring case
  private fun addSorted(
    list: MutableList<DeviceViewModel>,
    model: DeviceViewModel,
  ) {
    // Inserts before the first element that sorts strictly after the model, so equal names go
    // after existing ones. A null name compares as an empty string and sorts first. Example: with
    // "alpha" and "Delta" present, "charlie" is inserted at index 1.
    val size = list.size
    for (i in 0 until size) {
      if (String.CASE_INSENSITIVE_ORDER.compare(
          model.name.value ?: "",
          list[i].name.value ?: "",
        ) < 0
      ) {
        list.add(i, model)
        return
      }
    }
    list.add(model)
  }

  private fun saveMyDevices() {
    // Only the latest save should write. The device snapshot is taken before launching, so later
    // list edits do not change what this job stores.
    saveMyDevicesJob?.cancel()
    val devicesToSave = _myDevices.map { it.device }.toTypedArray()
    saveMyDevicesJob =
      viewModelScope.launch {
        // Falls back to serializing without the stored state when that fails
        val s =
          try {
            deviceManager.serialize(
              *devicesToSave,
              lastState = sharedPreferencesService.getSerializedDalnonixDevices(),
            )
          } catch (e: CancellationException) {
            // Cancellation by a newer save is rethrown rather than logged, so it is not treated as
            // a failed serialization and does not clear the stored value.
            throw e
          } catch (e: Exception) {
            Log.e(this@DevicesViewModel::class.simpleName, "Could not serialize devices with lastState", e)
            try {
              deviceManager.serialize(
                *devicesToSave,
                lastState = null,
              )
            } catch (e: CancellationException) {
              throw e
            } catch (e: Exception) {
              Log.e(this@DevicesViewModel::class.simpleName, "Could not serialize devices", e)
              null
            }
          }
        // When both serialization attempts fail, s is null and the stored devices are cleared
        // instead of keeping stale data.
        if (s != null) {
          sharedPreferencesService.putSerializedDalnonixDevices(s)
        } else {
          sharedPreferencesService.clearSerializedDalnonixDevices()
        }
        // Compared by identity, so a job that finishes after being replaced does not null out its
        // successor.
        if (saveMyDevicesJob === coroutineContext[Job]) {
          saveMyDevicesJob = null
        }
      }
  }

  // Moves the device between the saved and the other devices lists
  internal fun updateListsAndSave(device: Device) {
    val deviceIsMine = device.isSaved
    // isSaved picks the target list. The model found in the source list is reused so that its
    // property callback is not registered twice.
    val fromList = if (deviceIsMine) _otherDevices else _myDevices
    val toList = if (deviceIsMine) _myDevices else _otherDevices
    val model = fromList.firstOrNull { it.device === device }
    fromList.removeAll { it.device === device }
    // A new row is created only when the device is in neither list. If the target already has a
    // row, the one removed from the source is cleared to detach its callback.
    if (toList.none { it.device === device }) {
      addSorted(toList, model ?: DeviceViewModel(device))
    } else if (model != null && !toList.contains(model)) {
      model.onCleared()
    }
    saveMyDevices()
    viewModelScope.launch {
      updateMessages()
    }
  }

  private suspend fun updateMessages() {
    val isLocationOn = systemServices.isLocationEnabled()
    _isMyDevicesEmptyMessageVisible.value = _myDevices.isEmpty()
    _isOtherDevicesVisible.value = _otherDevices.isNotEmpty()
    // When the other-devices list is empty, exactly one of the three messages shows. Bluetooth off
    // gives no-connection. Bluetooth on with location off and needed gives no-location. Any other
    // Bluetooth-on case gives not-found.
    _isOtherDevicesNotFoundMessageVisible.value =
      _otherDevices.isEmpty() &&
      systemServices.isBluetoothEnabled &&
      (
        isLocationOn ||
          !isLocationNeededForBluetooth
      )
    _isOtherDevicesNoConnectionMessageVisible.value =
      !systemServices.isBluetoothEnabled &&
      _otherDevices.isEmpty()
    _isOtherDevicesNoLocationMessageVisible.value =
      !isLocationOn &&
      isLocationNeededForBluetooth &&
      systemServices.isBluetoothEnabled && _otherDevices.isEmpty()
    // Forgetting is enabled only while at least one saved device is Disconnected or Disconnecting,
    // but the button is visible whenever there is any saved device.
    _isForgetDevicesEnabled.value =
      (
        _myDevices.isNotEmpty() &&
          _myDevices.any { device ->
            listOf(
              DeviceState.Disconnected,
              DeviceState.Disconnecting,
            ).contains(device.device.state)
          }
      )
    _isForgetDevicesVisible.value = _myDevices.isNotEmpty()
  }

  /**
   * Detaches the list callback first so that no new registrations happen. It then removes the
   * shared callback from every registered device and each row's own callback.
   */
  override fun onCleared() {
    isCleared = true
    deviceManager.observableDevices.removeOnListChangedCallback(onDevicesChanged)
    onDevicesChanged.onCleared()
    for (myDevice in (myDevices + otherDevices)) {
      myDevice.onCleared()
    }
  }

  fun onClickForgetDevices() {
    if (isForgetDevicesEnabled.value != true) {
      return
    }
    if (blockUserInteractions) {
      return
    }
    // The flag is reset only after showModal returns, so repeated taps cannot open a second modal.
    blockUserInteractions = true
    viewModelScope.launch {
      modalService.showModal(ForgetDevicesViewModel::class)
      blockUserInteractions = false
    }
  }

  fun onClickHelp() {
    if (blockUserInteractions) {
      return
    }
    viewModelScope.launch {
      systemServices.openLink("https://support.vendor.example/articles/devices-help")
    }
  }

  fun onStart() {
    executeOnce("onStart") {
      metrics.viewPairingDialog()
    }
    // Runs on every onStart. It restores the saved devices only when the manager is already
    // started and the connect permission is granted, and it restarts the manager if onStop stopped
    // it.
    viewModelScope.launch {
      if (deviceManager.isStarted && permissionsService.hasBluetoothConnectPermission) {
        val serialized = sharedPreferencesService.getSerializedDalnonixDevices()
        deviceManager.restore(serialized)
      }
      if (!deviceManager.isStarted) {
        deviceManager.start()
      }
      updateMessages()
    }
    if (onStartCalled) {
      return
    }
    onStartCalled = true
    // Asks for the permissions and system settings the scan needs, then refreshes the messages every second
    viewModelScope.launch {
      updateMessages()
      // Without Bluetooth, and only when the manager is already started, just the connect
      // permission is requested before the saved devices are restored.
      if (!systemServices.hasBluetooth) {
        if (deviceManager.isStarted) {
          blockUserInteractions = true
          if (!permissionsService.hasBluetoothConnectPermission) {
            permissionsService.requestBluetoothScanAndConnectPermissions()
          }
          if (!permissionsService.hasBluetoothConnectPermission) {
            modalService.showModal(GiveBluetoothPermissionViewModel::class)
          }
          if (deviceManager.isStarted && permissionsService.hasBluetoothConnectPermission
          ) {
            val serialized = sharedPreferencesService.getSerializedDalnonixDevices()
            deviceManager.restore(serialized)
          }
          blockUserInteractions = false
          updateMessages()
        }
      } else {
        // Fine location is requested before the Bluetooth permissions when the platform needs it
        // for scanning. A refusal shows an explanatory modal.
        if (isLocationNeededForBluetooth) {
          blockUserInteractions = true
          permissionsService.requestFineLocationPermission()
          if (!permissionsService.hasFineLocationPermission) {
            modalService.showModal(GiveLocationPermissionViewModel::class)
          }
          blockUserInteractions = false
          updateMessages()
        }
        blockUserInteractions = true
        permissionsService.requestBluetoothScanAndConnectPermissions()
        if (!permissionsService.hasBluetoothConnectPermission ||
          !permissionsService.hasBluetoothScanPermission
        ) {
          modalService.showModal(GiveBluetoothPermissionViewModel::class)
        }
        // The saved devices are restored again after permissions are granted, because the restore
        // at the top of onStart may have been skipped for lack of permission.
        if (deviceManager.isStarted && permissionsService.hasBluetoothConnectPermission
        ) {
          val serialized = sharedPreferencesService.getSerializedDalnonixDevices()
          deviceManager.restore(serialized)
        }
        blockUserInteractions = false
        updateMessages()
        // The user is asked to enable Bluetooth only once the connect permission exists. The modal
        // shows only if the radio is still off on hardware that has one.
        if (permissionsService.hasBluetoothConnectPermission
        ) {
          blockUserInteractions = true
          systemServices.requestEnableBluetooth()
          if (!systemServices.isBluetoothEnabled && systemServices.hasBluetooth) {
            modalService.showModal(EnableBluetoothViewModel::class)
          }
          blockUserInteractions = false
          updateMessages()
        }
        // Location services are requested last, and only when every earlier prerequisite holds,
        // because they are only needed for scanning.
        if (isLocationNeededForBluetooth &&
          systemServices.isBluetoothEnabled &&
          permissionsService.hasFineLocationPermission &&
          permissionsService.hasBluetoothScanPermission
        ) {
          blockUserInteractions = true
          systemServices.requestEnableLocation()
          if (!systemServices.isLocationEnabled()) {
            modalService.showModal(EnableLocationViewModel::class)
          }
          blockUserInteractions = false
          updateMessages()
        }
      }
      if (!deviceManager.isStarted) {
        deviceManager.start()
        updateMessages()
      }
      // Polls once per second so that Bluetooth or location toggled outside the app is reflected.
      // The loop ends only when viewModelScope is cancelled.
      delay(1000)
      while (true) {
        updateMessages()
        delay(1000)
      }
    }
  }

  fun onClickDevice(deviceViewModel: DeviceViewModel) {
    viewModelScope.launch {
      // Connected or Connecting disconnects the device. Disconnected or Disconnecting connects it.
      // Any other state does nothing.
      when (deviceViewModel.device.state) {
        DeviceState.Connected,
        DeviceState.Connecting,
        -> deviceManager.disconnect(deviceViewModel.device)
        DeviceState.Disconnected,
        DeviceState.Disconnecting,
        -> deviceManager.connect(deviceViewModel.device)
        else -> Unit
      }
    }
  }

  fun onStop() {
    // Stops the manager. The next onStart sees isStarted false and starts it again.
    viewModelScope.launch {
      deviceManager.stop()
    }
  }

  /**
   * Saved marks a disconnected device that belongs in the saved list, so it can be drawn
   * differently from an unknown disconnected one.
   */
  enum class DeviceVisualState {
    Disconnected,
    Connecting,
    Connected,
    Saved,
  }

  inner class OnDevicesChanged :
    ObservableItemList.OnListChangedCallback<ObservableItemList<Device>, Device>() {
    /**
     * Tracks which devices carry the shared callback. It prevents double registration and lists
     * which devices need detaching on clear.
     */
    private val registeredDevices = mutableSetOf<Device>()

    fun initialize() {
      for (device in deviceManager.devices) {
        if (!registeredDevices.contains(device)) {
          device.addOnPropertyChangedCallback(onDevicePropertyChanged)
          registeredDevices.add(device)
          updateListsAndSave(device)
        }
      }
    }

    fun onCleared() {
      for (device in registeredDevices) {
        device.removeOnPropertyChangedCallback(onDevicePropertyChanged)
      }
    }

    override fun onItemInserted(
      sender: ObservableItemList<Device>,
      item: Device,
    ) {
      // Posted to the main thread because it edits the observable lists and LiveData. The set
      // check ignores a device that initialize already handled.
      viewModelScope.launch(Dispatchers.Main) {
        if (!registeredDevices.contains(item)) {
          item.addOnPropertyChangedCallback(onDevicePropertyChanged)
          registeredDevices.add(item)
          updateListsAndSave(item)
        }
      }
    }

    override fun onItemRemoved(
      sender: ObservableItemList<Device>,
      item: Device,
    ) {
      viewModelScope.launch(Dispatchers.Main) {
        item.removeOnPropertyChangedCallback(onDevicePropertyChanged)
        registeredDevices.remove(item)
        // Even after removal from the manager, the device is re-sorted according to its isSaved
        // flag, and the saved list is persisted again.
        updateListsAndSave(item)
      }
    }
  }

  /**
   * Only changes to the state or connected properties can alter isSaved-driven placement or the
   * forget-button state, so other properties are ignored here.
   */
  inner class OnDevicePropertyChanged : Observable.OnPropertyChangedCallback() {
    override fun onPropertyChanged(
      sender: Observable,
      propertyId: Int,
    ) {
      viewModelScope.launch(Dispatchers.Main) {
        if (propertyId == Device.propertyIds.stateId ||
          propertyId == Device.propertyIds.connectedId
        ) {
          // The cast holds because this callback is only added to Device instances in
          // OnDevicesChanged.
          updateListsAndSave(sender as Device)
        }
      }
    }
  }
}
