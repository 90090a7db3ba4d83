package com.dalnonix.fitness.ui.ingame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.basic.launchIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import p5.ConnectedDevice

// Members used here but declared elsewhere in the class:
// private fun getGearForBasicResistance(percentage: Float): Int
// private fun getGearForTargetPower(power: Power): Int
class InGameViewModel : ViewModel() {

    private var _isGearControlsVisible          : MutableStateFlow<Boolean>
    private var _isGearMenuControlsVisible      : MutableStateFlow<Boolean>
    private var _currentGear                    : MutableStateFlow<Int>
    private val _isDeviceConnectedBubbleVisible: MutableLiveData<Boolean>
    private val _isDeviceDisconnectedBubbleVisible: MutableLiveData<Boolean>

    private var hideDeviceConnectionBubbleJob: Job? = null

    private val gameEngine: InGameEngine
    private val connectedDevice: ConnectedDevice

    private fun bindDeviceConnectionBubble()
    {
        // Cancels any pending hide job and starts a new one
        fun startTimer()
        {
            hideDeviceConnectionBubbleJob?.cancel()
            // Cancelling first means only the latest connect or disconnect event's timer runs, so
            // a quick reconnect restarts the delay instead of letting an older timer hide the new
            // bubble.
            hideDeviceConnectionBubbleJob = viewModelScope.launch(Dispatchers.Main) { hideDeviceConnectionBubbleAfterDelay() }
        }

        connectedDevice.disconnectedEvents().onEach {
            // The other bubble is cleared before this one is shown, so both are never visible
            // together.
            _isDeviceConnectedBubbleVisible.value = false
            _isDeviceDisconnectedBubbleVisible.value = true
            startTimer()
        }.launchIn(viewModelScope, Dispatchers.Main)

        connectedDevice.connectedEvents().onEach {
            _isDeviceDisconnectedBubbleVisible.value = false
            _isDeviceConnectedBubbleVisible.value = true
            startTimer()
        }.launchIn(viewModelScope, Dispatchers.Main)
    }

    private fun bindGearControls()
    {
        gameEngine.targetControlMode.onEach {
            when(it)
            {
                InGameEngine.TargetControlMode.AutoTargetPower       -> {_isGearControlsVisible.value = false}
                InGameEngine.TargetControlMode.Unspecified           -> {_isGearControlsVisible.value = false}
                InGameEngine.TargetControlMode.None                  -> {_isGearControlsVisible.value = false}
                InGameEngine.TargetControlMode.ManualBasicResistance -> {
                    // Entering a manual mode recomputes the gear from that mode's current value,
                    // so the display matches before the next value change arrives.
                    _currentGear.value = getGearForBasicResistance(gameEngine.manualBasicResistance.value.toFloat())
                    _isGearControlsVisible.value = true
                }
                InGameEngine.TargetControlMode.ManualTargetPower     -> {
                    _currentGear.value = getGearForTargetPower(gameEngine.manualTargetPower.value)
                    _isGearControlsVisible.value = true
                }
            }

            // The menu controls follow the same visibility rule; the gear written here is the same
            // value the first branch already set.
            when(it)
            {
                InGameEngine.TargetControlMode.AutoTargetPower       -> {_isGearMenuControlsVisible.value = false}
                InGameEngine.TargetControlMode.Unspecified           -> {_isGearMenuControlsVisible.value = false}
                InGameEngine.TargetControlMode.None                  -> {_isGearMenuControlsVisible.value = false}
                InGameEngine.TargetControlMode.ManualBasicResistance -> {
                    _currentGear.value = getGearForBasicResistance(gameEngine.manualBasicResistance.value.toFloat())
                    _isGearMenuControlsVisible.value = true
                }
                InGameEngine.TargetControlMode.ManualTargetPower     -> {
                    _currentGear.value = getGearForTargetPower(gameEngine.manualTargetPower.value)
                    _isGearMenuControlsVisible.value = true
                }
            }
        }.launchIn(viewModelScope, Dispatchers.Main)

        // This runs in every mode, so a resistance change also rewrites the gear while target
        // power mode is active; the last emission from either flow wins.
        gameEngine.manualBasicResistance.onEach {
            _currentGear.value = getGearForBasicResistance(it.toFloat())
        }.launchIn(viewModelScope, Dispatchers.Main)

        gameEngine.manualTargetPower.onEach {
            _currentGear.value = getGearForTargetPower(it)
        }.launchIn(viewModelScope, Dispatchers.Main)
    }

}
