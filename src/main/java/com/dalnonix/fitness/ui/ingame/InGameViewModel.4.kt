package com.dalnonix.fitness.ui.ingame

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.BuildConfig
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.Power
import com.dalnonix.fitness.basic.PowerUnit
import com.dalnonix.fitness.basic.launchIn
import com.dalnonix.fitness.basic.watts
import com.dalnonix.fitness.core.calculateIF
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness
import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessActionSample
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.service.ScreenMetricsService
import com.google.android.exoplayer2.ExoPlayer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import devices.ConnectedDevice
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class InGameViewModel : ViewModel {


   //region Dependencies
   val lesson                                        : FitnessLesson
   val userSession                                   : UserSession
   private val fitnessActionRepository               : FitnessActionRepository
   val user                                          : DalnonixUser
   private val connectedDevice                       : ConnectedDevice
   val gameEngine                                    : InGameEngine
   private val exoPlayer                             : ExoPlayer
   val chromecastManager                             : ManagerChromecastPlayer
   val navigator                                     : InGameNavigator
   private val screenMetrics                         : ScreenMetricsService
   //endregion


   //region States
   enum class InGameState {
      Idle,
      Initializing,
      InitializingPaused,
      Paused,
      Buffering,
      SyncingVideo,
      Playing,
      Ended;
   }

   lateinit var        inGameState                         : MutableStateFlow<InGameState>; private set
   var                 isUsingChromecast                                                           = false; private set
   //endregion


   //region Private variables
   private      lateinit var _isMenuVisible                : MutableStateFlow<Boolean>
   private      lateinit var _isFloatingMenuVisible        : MutableStateFlow<Boolean>
   private      val          _isPlayButtonVisible          : MutableStateFlow<Boolean>
   private      val          _infoMessage                  : MutableStateFlow<Int>

   private var menuTimerJob: Job? = null
   private var quickSaveJob   : Job? = null

   private      lateinit var _isAutoButtonEnabled               : MutableStateFlow<Boolean>
   private      val          _isManualButtonEnabled             : MutableStateFlow<Boolean>
   private      val          _isSelectManualModeMessageVisible  : MutableStateFlow<Boolean>
   private      val          _isNoERGMessageVisible             : MutableLiveData<Boolean>


   private var isQuickJobCanceled: Boolean = false
   //endregion


   //region Menu
   private fun bindMenuElements() {
      connectedDevice.autoModeAvailable
          .onEach { isAutoModeAvailable ->
             _isAutoButtonEnabled.value = isAutoModeAvailable
             // Each collector reads the other flow's current value, so whichever flow emits last
             // still leaves the manual button correct.
             _isManualButtonEnabled.value = isAutoModeAvailable || connectedDevice.resistanceModeAvailable.value
             _isSelectManualModeMessageVisible.value = isAutoModeAvailable
             _isNoERGMessageVisible.value = !isAutoModeAvailable
             _infoMessage.value = if (isAutoModeAvailable) R.string.change_mode else R.string.erg_no_detected

             // Exhibition mode overrides the values just computed, so this block must stay after
             // them.
             if(BuildConfig.EXHIBITION_MODE) {
                _isManualButtonEnabled.value = false
                _isSelectManualModeMessageVisible.value = false
                _isNoERGMessageVisible.value = false
             }
          }
         .launchIn(viewModelScope, Dispatchers.Default)

      connectedDevice.resistanceModeAvailable
          .onEach { isResistanceModeAvailable ->
             _isManualButtonEnabled.value = isResistanceModeAvailable || connectedDevice.autoModeAvailable.value
             if(BuildConfig.EXHIBITION_MODE)
                _isManualButtonEnabled.value = false
          }
         .launchIn(viewModelScope, Dispatchers.Default)
   }

   //endregion


   //region Menu timer
   private fun bindMenuTimer() {
      inGameState
          .onEach {
             when (it) {
                InGameState.Paused  -> {
                   _isMenuVisible.value = true
                   _isFloatingMenuVisible.value = true
                   _isPlayButtonVisible.value = true
                   // While paused the menu must stay open, so the auto-hide timer is stopped.
                   stopMenuTimer()
                }
                InGameState.Playing -> {
                   // A timer is started only when the menu is showing and none is already running,
                   // which avoids stacked timers.
                   if(_isMenuVisible.value && menuTimerJob == null)
                      startMenuTimer()
                   _isPlayButtonVisible.value = false
                }
                else -> {}
             }
          }
         .launchIn(viewModelScope, Dispatchers.Default)
   }
   //endregion


   //region Game management
   private fun bindQuickSave() {
      if(!isQuickJobCanceled) {
         var exceptionReported = false

         quickSaveJob = viewModelScope.launch(Dispatchers.Default) {
            if(inGameState.value == InGameState.Ended)
               return@launch

            delay(10.seconds)

            while (true) {
               // Stores the action locally every 10 seconds once 5 minutes have been played
               if(inGameState.value == InGameState.Playing && gameEngine.time >= 5.minutes) {
                  // Only the first storage failure per job is sent to Crashlytics, so a repeating
                  // failure does not report every 10 seconds.
                  fitnessActionRepository.storeFitnessActionLocally(fitnessAction)
                      .exceptionOrNull()
                      ?.also { exception ->
                         if(!exceptionReported) {
                            FirebaseCrashlytics
                                .getInstance()
                                .recordException(exception)
                            exceptionReported = true
                         }
                      }
               }

               // Checking after the store lets the loop exit within one 10-second period of the
               // game ending.
               if(inGameState.value == InGameState.Ended)
                  return@launch

               delay(10.seconds)
            }
         }
      }
   }

   suspend fun finishGame() {
      // Only games that reached playback are stopped, saved and shown in the summary. Earlier
      // states are just marked Ended, and those calls return before navigating.
      when(inGameState.value) {
         InGameState.Idle,
         InGameState.Initializing,
         InGameState.InitializingPaused,
         -> {
            inGameState.value          = InGameState.Ended
            return
         }

         // A second call returns here, so the game is never saved or navigated twice.
         InGameState.Ended -> return
         else -> {
            // Ended is set before teardown, so the quick-save loop and the state collectors see it
            // first.
            inGameState.value = InGameState.Ended

            stopTimeRefresher()
            stopVideoSyncing()

            if(isUsingChromecast)
               chromecastManager.stop()
            else exoPlayer.pause()

            gameEngine.endGame()
            saveFitnessAction()
         }
      }

      // The action is read after endGame and the save, so the summary reflects the final state.
      val fitnessAction = this.fitnessAction
      screenMetrics.onFinishFitnessAction(fitnessAction, lesson)
      navigator.goToFitnessActionSummary(fitnessAction, user, userSession)
   }
   //endregion

   //region Resistance management
   private fun getBasicResistanceForGear(gear: Int): Float {
      val basicPower = 1200.watts
      // Resistance is a percentage of 1200 W, with its ceiling raised when 1.5 × FTP is higher.
      // FTP 200 W gives 300 W, below 1200 W, so 100 %. FTP 1000 W gives 1500 W, so 125 %.
      val maxResistance = (maxOf(user.usableFtp * 1.5F, basicPower) / basicPower * 100).toFloat()
      // Gears map linearly from 0 to maxResistance, and out-of-range gears are clamped. With 10
      // gears and a 100 % ceiling, gear 5 gives 50 %.
      return gear.coerceIn(0, maxBasicResistanceGear).toFloat() / maxBasicResistanceGear * maxResistance
   }

   private fun getIntensityFactor(model:InGameViewModel): Double =
       calculateIF(
          model.user.usableFtp.inWatts,
          model.gameEngine.samplingPeriod.inWholeMilliseconds,
          ArrayList(model.gameEngine.samples.replayCache.map {
             // New samples are built so the engine's replayCache entries are never modified.
             FitnessActionSample().also { sample ->
                sample.time = it.time
                // Missing power is estimated from the heart rate, or else taken from the lesson block
                sample.power = when {
                   it.power.isNaN() && !it.heartRate.isNaN() -> {
                      // The heart rate becomes a whole percentage of max HR, truncated. 150 bpm
                      // with a max of 190 gives 78.
                      val hrMaxPercentage = (it.heartRate * 100 / model.user.maxHr).toInt()
                      val ftpWatts = model.user.usableFtp.toInt(PowerUnit.Watt)
                      DalnonixUtilFitness.getPowerFromHeartReate(hrMaxPercentage, ftpWatts)
                   }

                   it.power.isNaN() -> {
                      // If no lesson block covers the sample time, the power counts as 0 W.
                      model.gameEngine.getBlock(it.time)?.nominalPower ?: 0f
                   }

                   else -> it.power
                }
             }
          })
       )

   /** @return An [Int] between [minBasicResistanceGear] and [maxBasicResistanceGear] **/
   private fun getGearForBasicResistance(percentage: Float): Int {
      val basicPower = 1200.watts
      val minGear = minBasicResistanceGear
      val maxGear = maxBasicResistanceGear
      val maxPower = (maxOf(user.usableFtp * 1.5F, basicPower) / basicPower * 100).toFloat()

      // This is the inverse of getBasicResistanceForGear. It clamps to minBasicResistanceGear
      // rather than 0, so a low percentage may not round-trip to the same gear.
      return (percentage / maxPower * maxGear).roundToInt().coerceIn(minGear, maxGear)
   }

   /** @return An [Int] between [minTargetPowerGear] and [maxTargetPowerGear] **/
   private fun getGearForTargetPower(power: Power): Int {
      val minGear = minTargetPowerGear
      val maxGear = maxTargetPowerGear
      val maxPower = user.usableFtp * 1.5F
      // With FTP 200 W the top gear is 300 W, so 150 W with 20 gears gives gear 10.
      return (power / maxPower * maxGear).roundToInt().coerceIn(minGear, maxGear)
   }

   /** @return A [Power] between 0 and 1.5 times the [user]'s usable FTP. **/
   private fun getTargetPowerForGear(gear: Int): Power =
       user.usableFtp * 1.5F * (gear.coerceIn(0, maxTargetPowerGear).toFloat() / maxTargetPowerGear)
   //endregion


   //region Controllable devices
   private val maxTargetPowerGear   : Int
   private val minTargetPowerGear   : Int

   private val maxBasicResistanceGear : Int
   private val minBasicResistanceGear : Int
   //endregion

}
