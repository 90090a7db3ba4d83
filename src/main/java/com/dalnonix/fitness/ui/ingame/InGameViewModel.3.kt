package com.dalnonix.fitness.ui.ingame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.basic.LengthUnit
import com.dalnonix.fitness.basic.launchIn
import com.dalnonix.fitness.basic.watts
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessActionType
import dagger.hilt.android.lifecycle.HiltViewModel
import devices.ConnectedDevice
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlin.math.roundToInt

@HiltViewModel
class InGameViewModel @Inject constructor(private val savedStateHandle: SavedStateHandle) :
    ViewModel() {

    enum class UnitDistance {
        Km,
        Mi
    }

    private val user: DalnonixUser
    private val connectedDevice: ConnectedDevice
    private val fitnessActionType: FitnessActionType
    private val gameEngine: InGameEngine

    private val _currentCalories = MutableLiveData<Int>()
    private val _unitDistance = MutableStateFlow(UnitDistance.Km)
    private val _isCurrentHeartRateVisible = MutableStateFlow(false)
    private val _currentHeartRate = MutableLiveData<Int>()
    private val _isCurrentDistanceVisible = MutableStateFlow(false)
    private val _currentDistance = MutableLiveData<Float>()
    private val _isCurrentPointsVisible = MutableLiveData<Boolean>()
    private val _currentPoints = MutableStateFlow(0)
    private val _leftFitnessDataMaxValue = MutableLiveData<Int>()
    private val _leftFitnessDataMinValue = MutableLiveData<Int>()
    private val _leftFitnessDataValue = MutableLiveData<Float>()
    private val _leftFitnessDataStringValue = MutableLiveData<Int>()
    private val _isLeftFitnessDataBarVisible = MutableLiveData<Boolean>()
    private val _rightFitnessDataMaxValue = MutableLiveData<Int?>()
    private val _rightFitnessDataMinValue = MutableLiveData<Int?>()
    private val _rightFitnessDataValue = MutableLiveData<Float>()
    private val _rightFitnessDataStringValue = MutableLiveData<Int>()
    private val _isRightFitnessDataBarVisible = MutableLiveData<Boolean>()

    /**
     * DATA BINDING
     */

    private fun bindInGameInfo() {
        // Only power and heart-rate actions drive the left bar. Other types leave all left-side
        // values unset.
        when (fitnessActionType) {
            FitnessActionType.Power -> {
                connectedDevice.powerFlow.onEach {
                    // The reading flow can still emit while the sensor is flagged disconnected, so
                    // those values are dropped; otherwise they would overwrite the block's nominal
                    // target shown in that state.
                    if (!connectedDevice.powerConnected.value) return@onEach
                    // Power as a percentage of usable FTP. For example, 150 W against an FTP of
                    // 200 gives 75.0, shown as 75. A 0/0 division gives NaN, which the next lines
                    // show as 0.
                    val progressLevel = (it.watts / user.usableFtp * 100).toFloat()
                    _leftFitnessDataValue.value = progressLevel
                    _leftFitnessDataStringValue.value = if (progressLevel.isNaN()) 0 else progressLevel.roundToInt()
                    updateLeftFitnessData()
                }.launchIn(viewModelScope, Dispatchers.Main)
                connectedDevice.powerConnected.onEach {
                    _isLeftFitnessDataBarVisible.value = it
                    if (it)
                    {
                        val progressLevel = (connectedDevice.powerValue.watts / user.usableFtp * 100).toFloat()
                        _leftFitnessDataValue.value = progressLevel
                        _leftFitnessDataStringValue.value = if (progressLevel.isNaN()) 0 else progressLevel.roundToInt()
                    } else {
                        val nominalPower = gameEngine.currentBlock.value?.nominalPower
                        // While disconnected the bar value is NaN, and the text shows the current
                        // block's nominal power instead of a reading. If there is no block, or its
                        // target is NaN, the text shows 0.
                        _leftFitnessDataValue.value = Float.NaN
                        _leftFitnessDataStringValue.value = if (nominalPower == null || nominalPower.isNaN()) 0 else nominalPower.roundToInt()
                    }
                    updateLeftFitnessData()
                }.launchIn(viewModelScope, Dispatchers.Main)
                gameEngine.currentBlock.onEach {
                    // With no current block the limits become -1 here, -2 for heart rate, and null
                    // for cadence. Whatever reads these values sees a different empty marker for
                    // each one.
                    _leftFitnessDataMaxValue.value = it?.usableMaxPower?.roundToInt() ?: -1
                    _leftFitnessDataMinValue.value = it?.usableMinPower?.roundToInt() ?: -1
                    // A block change replaces the text only when no live reading is available. A
                    // connected sensor keeps showing its own value.
                    if (!connectedDevice.powerConnected.value) {
                        _leftFitnessDataStringValue.value = if (it == null || it.nominalPower.isNaN()) 0  else it.nominalPower.roundToInt()
                    }
                    updateLeftFitnessData()
                }.launchIn(viewModelScope, Dispatchers.Main)
            }
            FitnessActionType.HeartRate -> {
                connectedDevice.heartRateFlow.onEach {
                    if (!connectedDevice.heartRateConnected.value) return@onEach
                    // Heart rate as a percentage of max HR. For example, 150 bpm with a max of 190
                    // gives 78.9, shown as 79.
                    val progressLevel = (it / user.maxHr * 100).toFloat()
                    _leftFitnessDataValue.value = progressLevel
                    _leftFitnessDataStringValue.value =
                        if (progressLevel.isNaN()) 0 else progressLevel.roundToInt()
                    updateLeftFitnessData()
                }.launchIn(viewModelScope, Dispatchers.Main)
                connectedDevice.heartRateConnected.onEach {
                    _isLeftFitnessDataBarVisible.value = it
                    if (it) {
                        val progressLevel =
                            (connectedDevice.heartRateValue / user.maxHr * 100).toFloat()
                        _leftFitnessDataValue.value = progressLevel
                        _leftFitnessDataStringValue.value =
                            if (progressLevel.isNaN()) 0 else progressLevel.roundToInt()
                    } else {
                        val nominalHeartRate = gameEngine.currentBlock.value?.nominalHeartRate
                        _leftFitnessDataValue.value = Float.NaN
                        _leftFitnessDataStringValue.value =
                            if (nominalHeartRate == null || nominalHeartRate.isNaN()) 0 else nominalHeartRate.roundToInt()
                    }
                    updateLeftFitnessData()
                }.launchIn(viewModelScope, Dispatchers.Main)
                gameEngine.currentBlock.onEach {
                    _leftFitnessDataMaxValue.value = it?.usableMaxHeartRate?.roundToInt() ?: -2
                    _leftFitnessDataMinValue.value = it?.usableMinHeartRate?.roundToInt() ?: -2
                    if (!connectedDevice.heartRateConnected.value) {
                        _leftFitnessDataStringValue.value =
                            if (it == null || it.nominalHeartRate.isNaN()) 0 else it.nominalHeartRate.roundToInt()
                    }
                    updateLeftFitnessData()
                }.launchIn(viewModelScope, Dispatchers.Main)
            }
            else -> Unit
        }

        // Cadence always drives the right bar, whatever the action type.
        connectedDevice.cadenceFlow.onEach {
            if (!connectedDevice.cadenceConnected.value) return@onEach
            _rightFitnessDataValue.value = it.toFloat()
            _rightFitnessDataStringValue.value = if (it.isNaN()) 0 else it.roundToInt()
            updateRightFitnessData()
        }.launchIn(viewModelScope, Dispatchers.Main)
        connectedDevice.cadenceConnected.onEach {
            _isRightFitnessDataBarVisible.value = it
            if (it)
            {
                _rightFitnessDataValue.value = connectedDevice.cadenceValue.toFloat()
                _rightFitnessDataStringValue.value = if (connectedDevice.cadenceValue.isNaN()) 0 else connectedDevice.cadenceValue.roundToInt()
            } else {
                _rightFitnessDataValue.value = Float.NaN
                // When cadence is disconnected the text falls back to the block's nominal cadence,
                // or 0 when there is no block or the target is NaN.
                _rightFitnessDataStringValue.value = gameEngine.currentBlock.value?.nominalCadence?.takeIf { cadence -> !cadence.isNaN() }?.roundToInt() ?: 0
            }
            updateRightFitnessData()
        }.launchIn(viewModelScope, Dispatchers.Main)
        gameEngine.currentBlock.onEach {
            _rightFitnessDataMaxValue.value = it?.usableMaxCadence?.roundToInt()
            _rightFitnessDataMinValue.value = it?.usableMinCadence?.roundToInt()
            if (!connectedDevice.cadenceConnected.value) {
                _rightFitnessDataStringValue.value = if (it == null || it.nominalCadence.isNaN()) 0 else it.nominalCadence.roundToInt()
            }
            updateRightFitnessData()
        }.launchIn(viewModelScope, Dispatchers.Main)

        connectedDevice.heartRateConnected.onEach {
            _isCurrentHeartRateVisible.value = it
        }.launchIn(viewModelScope, Dispatchers.Main)

        // Distance is shown when either a speed or a power sensor is connected.
        combine(
            connectedDevice.speedConnected, connectedDevice.powerConnected
        ) { first, second -> _isCurrentDistanceVisible.value = first || second }.launchIn(viewModelScope, Dispatchers.Main)

        combine(
            gameEngine.currentIntensityPoints,
            gameEngine.currentCadencePoints
        ) { intensity, cadence -> 
            _currentPoints.value = (intensity + cadence).roundToInt()
            // This reads back the total just stored, so points show only once the rounded sum is
            // at least 1. A sum of 0.4 rounds to 0 and stays hidden.
            _isCurrentPointsVisible.value = _currentPoints.value > 0
        }.launchIn(viewModelScope, Dispatchers.Main)
        // This updates on every emission regardless of connection. Visibility is driven separately
        // by heartRateConnected.
        connectedDevice.heartRateFlow.onEach {
            _currentHeartRate.value = it.roundToInt()
        }.launchIn(viewModelScope, Dispatchers.Main)
        gameEngine.currentCalories.onEach {
            _currentCalories.value = it.roundToInt()
        }.launchIn(viewModelScope, Dispatchers.Main)
        gameEngine.currentDistance.onEach {
            // The unit flow is written on every distance emission, so it always matches the number
            // just produced. Any unit other than miles falls back to kilometres.
            _currentDistance.value = when(user.distanceUnit) {
                LengthUnit.Kilometer -> {
                    _unitDistance.value = UnitDistance.Km
                    it.inKilometers.toFloat()
                }
                LengthUnit.Mile -> {
                    _unitDistance.value = UnitDistance.Mi
                    it.inMiles.toFloat()
                }
                else -> {
                    _unitDistance.value = UnitDistance.Km
                    it.inKilometers.toFloat()
                }
            }
        }.launchIn(viewModelScope, Dispatchers.Main)
    }

}
