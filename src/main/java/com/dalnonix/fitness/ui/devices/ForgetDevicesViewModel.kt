/*
 * Keeps a name-sorted, checkable list of the device manager's saved devices that are disconnected
 * or disconnecting, so the user can pick some of them and forget them. The view model listens to
 * the manager's device list for insertions and removals, and to each device's state and saved
 * properties. Every such event is handled on the main dispatcher by updateList, which adds or
 * drops that device's row and recomputes the checked count and the "all checked" flags. Each row
 * tracks its own device's name and type for display. Listeners attached in init are detached again
 * in onCleared.
 */
package com.dalnonix.fitness.ui.devices

import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.R
import com.dalnonix.fitness.service.android.DismissService
import devices.Device
import devices.DeviceState
import devices.DeviceManager
import devices.DeviceType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import observable.ObservableItemList

class ForgetDevicesViewModel(
    private val deviceManager: DeviceManager,
    val dismissService: DismissService
) : ViewModel() {

    private val onDevicesChanged = OnDevicesChanged()
    private var isCleared = false

    inner class OnDevicesChanged : ObservableItemList.OnListChangedCallback<ObservableItemList<Device>, Device>(){

        /**
         * Devices that already carry onDevicePropertyChanged. The contains checks stop the
         * callback being attached twice when both initialize and onItemInserted see the same
         * device.
         */
        val registeredDevices: MutableSet<Device> = mutableSetOf()

        /**
         * Runs from init after the list callback is registered. A device inserted in between may
         * reach both paths, and the set keeps its registration single.
         */
        fun initialize(){
            for( device in deviceManager.devices ){
                if ( !registeredDevices.contains(device) ) {
                    device.addOnPropertyChangedCallback(onDevicePropertyChanged)
                    registeredDevices += device
                    updateList(device)
                }
            }
        }

        fun onCleared(){
            for ( device in registeredDevices ) {
                device.removeOnPropertyChangedCallback(onDevicePropertyChanged)
            }
        }

        override fun onItemInserted(sender: ObservableItemList<Device>, item: Device) {
            // List callbacks may arrive on any thread. Hopping to Main serializes access to
            // registeredDevices and _myDevices, and LiveData.value may only be set on the main
            // thread.
            viewModelScope.launch(Dispatchers.Main) {
                if ( !registeredDevices.contains(item) ) {
                    item.addOnPropertyChangedCallback(onDevicePropertyChanged)
                    registeredDevices += item
                    updateList(item)
                }
            }
        }
        override fun onItemRemoved(sender: ObservableItemList<Device>, item: Device) {
            viewModelScope.launch(Dispatchers.Main) {
                // Detaching here keeps a removed device's property changes from reaching
                // updateList later.
                item.removeOnPropertyChangedCallback(onDevicePropertyChanged)
                registeredDevices -= item
                updateList(item)
            }
        }
    }

    val onDevicePropertyChanged = OnDevicePropertyChanged()
    inner class OnDevicePropertyChanged : Observable.OnPropertyChangedCallback(){
        override fun onPropertyChanged(sender: Observable, propertyId: Int) {
            viewModelScope.launch(Dispatchers.Main) {
                // Only state and saved changes can change whether a device belongs in the list.
                // Other property ids are ignored.
                when(propertyId){
                    Device.propertyIds.stateId -> {
                        updateList(sender as Device)
                    }
                    Device.propertyIds.savedId -> {
                        updateList(sender as Device)
                    }
                }
            }
        }
    }

    /**
     * One row of the list. It has its own property callback, separate from the outer one, for name
     * and type changes. onCleared must run whenever a row is dropped, and updateList and the outer
     * onCleared both do this.
     */
    inner class DeviceViewModel(val device: Device) {
        val _name = MutableLiveData("")
        val name: LiveData<String> = _name

        private val _deviceTypeIconResource = MutableLiveData(R.drawable.ic_potencia)
        val deviceTypeIconResource: LiveData<Int> = _deviceTypeIconResource

        /**
         * Toggled by onClickDevice and onClickForgetAllCheckbox, and read by updateList and
         * onClickForgetButton.
         */
        val isChecked = MutableLiveData(false)

        private val onDevicePropertyChanged = OnDevicePropertyChanged()

        internal fun updateDeviceTypeIcon(){
            _deviceTypeIconResource.value = when (device.type){
                // Power sensors whose name starts like a trainer's get the trainer icon
                DeviceType.Power ->
                    if (device.name.startsWith("bike") || device.name.startsWith("dalnonix"))
                        R.drawable.ic_dalnonix_sensors_trainer
                    else
                        R.drawable.ic_dalnonix_sensors_power
                DeviceType.Speed -> R.drawable.ic_dalnonix_sensors_speed
                DeviceType.HeartRate -> R.drawable.ic_dalnonix_sensors_heartrate
                DeviceType.Cadence -> R.drawable.ic_dalnonix_sensors_cadence
                DeviceType.SpeedAndCadence -> R.drawable.ic_dalnonix_sensors_cadencespeed
                DeviceType.Roller -> R.drawable.ic_dalnonix_sensors_trainer
                else -> {
                    R.drawable.ic_dalnonix_sensors_power
                }
            }
        }

        init {
            device.addOnPropertyChangedCallback(onDevicePropertyChanged)
            _name.value = device.name
            updateDeviceTypeIcon()
        }

        fun onCleared(){
            device.removeOnPropertyChangedCallback(onDevicePropertyChanged)
        }

        inner class OnDevicePropertyChanged : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                viewModelScope.launch(Dispatchers.Main) {
                    when (propertyId) {
                        Device.propertyIds.nameId -> {
                            _name.value = device.name
                        }
                        Device.propertyIds.typeId -> {
                            updateDeviceTypeIcon()
                        }
                    }
                }
            }
        }
    }

    private val _myDevices = ObservableArrayList<DeviceViewModel>()
    // Inserts the item keeping the list ordered by name, ignoring case
    private fun ArrayList<DeviceViewModel>.addSorted(item: DeviceViewModel){
        for ( n in 0 until size ){
            // A null name compares as empty, so it sorts first. Example: rows "alpha" and
            // "Charlie" with new item "Bravo": the comparison with "alpha" is positive and with
            // "Charlie" negative, so "Bravo" goes to index 1. An equal name gives 0, so the new
            // item lands after the existing ones.
            if (String.CASE_INSENSITIVE_ORDER.compare(item.name.value.orEmpty(), this[n].name.value.orEmpty()) < 0) {
                add(n, item)
                return
            }
        }
        add(item)
    }
    val myDevices: ObservableList<DeviceViewModel> = _myDevices

    private val _isForgetAllChecked = MutableLiveData(false)
    val isForgetAllChecked: LiveData<Boolean> = _isForgetAllChecked
    private var _checkedDevicesCount = MutableLiveData(0)
    val checkedDevicesCount: LiveData<Int> = _checkedDevicesCount
    private var _areAllDevicesChecked = MutableLiveData(false)
    val areAllDevicesChecked: LiveData<Boolean> = _areAllDevicesChecked

    init {
        deviceManager.observableDevices.addOnListChangedCallback(onDevicesChanged)
        onDevicesChanged.initialize()
    }

    override fun onCleared() {
        isCleared = true
        deviceManager.observableDevices.removeOnListChangedCallback(onDevicesChanged)
        onDevicesChanged.onCleared()

        for ( device in myDevices ) {
            device.onCleared()
        }
    }

    // Adds or removes the device from the list depending on its state, then refreshes the checkbox summaries
    fun updateList(device: Device) {
        if (device.isSaved &&
            listOf(DeviceState.Disconnected, DeviceState.Disconnecting)
                .contains(device.state)
        ) {
            // updateList runs repeatedly for the same device, so this stops a device from getting
            // a second row.
            if (!_myDevices.any { it.device == device }) {
                _myDevices.addSorted(DeviceViewModel(device))
            }
        } else {
            // Detaches the row's own callback before the row leaves the list.
            _myDevices.firstOrNull { it.device == device }?.onCleared()
            _myDevices.removeAll { it.device == device }
        }
        // When the list becomes empty, isForgetAllChecked keeps its last value, while
        // areAllDevicesChecked below turns false.
        if ( _myDevices.isNotEmpty() ) {
            _isForgetAllChecked.value = _myDevices.all { it.isChecked.value == true }
        }

        _areAllDevicesChecked.value = _myDevices.isNotEmpty() && _myDevices.all { it.isChecked.value == true }
        // Example: three rows with two checked give a count of 2, and both flags false.
        _checkedDevicesCount.value = _myDevices.count { it.isChecked.value == true }
    }

    fun onClickDevice(deviceViewModel: DeviceViewModel) {
        // A null value counts as unchecked, so it becomes true.
        deviceViewModel.isChecked.value = deviceViewModel.isChecked.value != true
        updateList(deviceViewModel.device)
    }

    fun onClickForgetAllCheckbox() {
        _isForgetAllChecked.value = _isForgetAllChecked.value != true

        for ( device in myDevices ) {
            // Every row copies the newly toggled master value.
            device.isChecked.value = _isForgetAllChecked.value
        }

        // updateList needs some device. Passing the first row's device re-evaluates only that
        // device and recomputes the summaries. With no rows, the method returns early.
        updateList(myDevices.firstOrNull()?.device ?: return)
    }

    fun onClickForgetButton(){
        // Snapshot taken before launching, so toggles or list changes made while the coroutine
        // runs don't change which devices are forgotten.
        val devicesToForget = _myDevices.filter { it.isChecked.value == true }.toList()

        viewModelScope.launch {
            // Devices are forgotten one after another, and the screen is dismissed only after the
            // loop completes.
            for ( device in devicesToForget ){
                deviceManager.forgetDevice(device.device)
            }
            dismissService.dismiss()
        }
    }

    fun onClickBack() {
        viewModelScope.launch {
            dismissService.dismiss()
        }
    }
}
