/*
 * Runs a guided workout screen that plays a lesson's video, shows its block profile and live
 * fitness data, and turns touch, D-pad and TV remote input into calls on InGameViewModel. The view
 * model is built lazily from intent extras that the companion's createIntent or configureIntent
 * put in, together with injected services and connected devices. The activity then only observes
 * view model state (flows tied to lifecycleScope and LiveData tied to the activity) and pushes it
 * into views. Lifecycle callbacks attach and detach the player, toggle the TV media session and
 * tell the view model when the screen pauses or resumes.
 */
package com.dalnonix.fitness.ui.ingame

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.dalnonix.fitness.BuildConfig
import com.dalnonix.fitness.R
import com.dalnonix.fitness.basic.isTv
import com.dalnonix.fitness.core_ui.manager.ManagerChromecastPlayer
import com.dalnonix.fitness.databinding.InGameActivityBinding
import com.dalnonix.fitness.di.ViewModelFactoryModule.InGameViewModelFactory
import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.FitnessActionType
import com.dalnonix.fitness.domain.entity.FitnessLesson
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.DIUserSessionManager
import com.dalnonix.fitness.service.FitnessActionCalculatorService
import com.dalnonix.fitness.service.ScreenMetricsService
import com.dalnonix.fitness.ui.getFitnessActionRepository
import com.dalnonix.fitness.ui.getFitnessMinutesRepository
import com.dalnonix.fitness.ui.getGoogleFitService
import com.dalnonix.fitness.ui.getUserSession
import com.dalnonix.fitness.ui.setUserSession
import com.dalnonix.views.bean.WorkoutSegment
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.gms.cast.framework.CastButtonFactory
import dagger.hilt.android.AndroidEntryPoint
import devices.ConnectedDevice
import devices.DeviceManager
import kotlin.time.TimeSource
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@AndroidEntryPoint
class InGameActivity: Hilt_InGameActivity() {
    /**
     * Set in onCreate and used by every later callback, including onDestroy, so nothing may touch
     * it before setContentView runs.
     */
    private lateinit var binding: InGameActivityBinding

    /**
     * Field-injected, so these are only usable after super.onCreate; the view model factory below
     * depends on that order.
     */
    @Inject lateinit var userSessionManager: DIUserSessionManager
    @Inject lateinit var fitnessActionCalculator: FitnessActionCalculatorService
    @Inject lateinit var deviceManager: DeviceManager
    @Inject lateinit var viewModelFactory: InGameViewModelFactory

    /**
     * Stays null except on TV, which is why every lifecycle use goes through the safe-call
     * operator.
     */
    private var mediaSession: MediaSessionCompat? = null

    /**
     * The factory runs only when no InGameViewModel exists yet for this activity, so the player,
     * engine and device wrapper it builds are made once and outlive rotations together with the
     * view model.
     */
    private val viewModel: InGameViewModel by viewModels {
        object: ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Both extras are required: the non-null assertion and the cast throw if the
                // intent lacks them, so callers must build it with createIntent or
                // configureIntent.
                val lesson: FitnessLesson = intent.getParcelableExtra("fitnessLesson")!!
                val user = intent.getSerializableExtra("user") as DalnonixUser
                val userSession = userSessionManager.getUserSession(intent).value
                val fitnessActionRepository = userSessionManager.getFitnessActionRepository(intent)
                val fitnessMinutesRepository = userSessionManager.getFitnessMinutesRepository(intent)
                val googleFitService = userSessionManager.getGoogleFitService(intent)

                val connectedDevice = ConnectedDevice(deviceManager)
                val exoPlayer = SimpleExoPlayer.Builder(applicationContext).build()
                // Heart rate is chosen only when a heart-rate sensor is connected and no power
                // meter is; both connected or neither connected gives Power. The type is derived
                // here from live devices rather than read from the intent extra.
                val fitnessActionType = if (connectedDevice.isHeartRateConnected().value && !connectedDevice.isPowerConnected().value) FitnessActionType.HeartRate else FitnessActionType.Power
                val eventContext = intent.getParcelableExtra<ScreenMetricsService.EventContext>("screenMetricsContext")!!

                // The engine and the view model share the same ConnectedDevice and monotonic time
                // source, so their readings and timings refer to the same devices and clock.
                val engine = InGameEngine(fitnessActionCalculator, lesson, fitnessActionType, user, TimeSource.Monotonic, connectedDevice, deviceManager)

                val chromecastPlayer = ManagerChromecastPlayer.getInstance().apply {
                    this.init(applicationContext)
                }
                return viewModelFactory.get(lesson, userSession, fitnessActionRepository, fitnessMinutesRepository, googleFitService, user, connectedDevice, fitnessActionType, engine, exoPlayer, chromecastPlayer, TimeSource.Monotonic, eventContext) as T
            }
        }
    }

    /**
     * Back first dismisses the menu through the background-click path; only when the menu is
     * hidden does it go to the finish flow.
     */
    override fun onBackPressed() {
        if(viewModel.isMenuVisible.value) viewModel.onClickBackground()
        else viewModel.onClickFinishButton()
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeps the display awake for the whole workout, since there may be no touches while the
        // video plays.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        }

        binding = InGameActivityBinding.inflate(layoutInflater)
        // Needed so LiveData bound in the layout updates with this activity's lifecycle.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        binding.setBindings(DataBindings())
        setContentView(binding.root)
        @Suppress("KotlinConstantConditions")
        if (BuildConfig.ENABLE_CASTING) {
            binding.chromecastToolbar.inflateMenu(R.menu.menu_clase_video)
            CastButtonFactory.setUpMediaRouteButton(this, binding.chromecastToolbar.menu, R.id.media_route_menu_item)
        }

        if (isTv) {
            // On TV, a media session is what lets remote media keys reach the activity; the
            // advertised actions declare play and play/pause.
            val mediaSession = MediaSessionCompat(this, InGameActivity::class.java.simpleName)
            mediaSession.setSessionActivity(null)
            mediaSession.setPlaybackState(
                PlaybackStateCompat.Builder().setActions(
                    PlaybackStateCompat.ACTION_PLAY_PAUSE or
                    PlaybackStateCompat.ACTION_PLAY).build())
            mediaSession.setCallback(object: MediaSessionCompat.Callback() {
                override fun onMediaButtonEvent(mediaButtonEvent: Intent): Boolean {
                    val keyEvent = mediaButtonEvent.getParcelableExtra<KeyEvent>(Intent.EXTRA_KEY_EVENT)
                    // Only key-up is handled, so each remote press toggles once even though both
                    // down and up events arrive. Unknown keys return false so the system can
                    // handle them.
                    return if(keyEvent != null && keyEvent.action == KeyEvent.ACTION_UP) {
                        when (keyEvent.keyCode) {
                            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, KeyEvent.KEYCODE_HEADSETHOOK -> viewModel.onRemoteControllerPlayPause()
                            KeyEvent.KEYCODE_MEDIA_PLAY -> viewModel.onRemoteControllerPlay()
                            KeyEvent.KEYCODE_MEDIA_PAUSE -> viewModel.onRemoteControllerPause()
                            else -> return false
                        }
                        true
                    } else {
                        false
                    }
                }
            })
            this.mediaSession = mediaSession
        }


        val mainButtons = arrayOf(
            binding.finishButton,
            binding.playButton,
            binding.devicesButton,
            binding.manualButton,
            binding.autoButton,
            binding.pauseButton)

        // Moving focus onto any main button counts as menu interaction, so D-pad navigation is
        // treated like touching the menu.
        for (view in mainButtons) {
            view.setOnFocusChangeListener { _, hasFocus ->
                if(hasFocus) {
                    viewModel.onMenuInteraction()
                }
            }
        }

        // While focus is on the background, D-pad up and down change the gear instead of moving
        // focus.
        binding.clickableBackground.onKeyEvents()
            .onEach { keyEvent ->
                when(keyEvent.keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> viewModel.onClickGearPlus()
                    KeyEvent.KEYCODE_DPAD_DOWN -> viewModel.onClickGearMinus()
                }
            }
            .launchIn(lifecycleScope)

        // System bars can come back when the menu toggles, so immersive mode is applied again.
        // When the menu opens, focus goes to whichever of play or pause is showing, giving D-pad
        // users a starting point.
        viewModel.isMenuVisible.onEach { visible ->
            hideSystemUi()
            if(visible) {
                if(binding.playButton.visibility == View.VISIBLE) binding.playButton.requestFocus()
                else if(binding.pauseButton.visibility == View.VISIBLE) binding.pauseButton.requestFocus()
            }
        }.launchIn(lifecycleScope)

        // Swap play/pause buttons, moving the focus along when the hidden one had it
        viewModel.isPlayButtonVisible.onEach { visible ->
            if(visible && binding.pauseButton.hasFocus()) {
                binding.pauseButton.visibility = View.GONE
                binding.playButton.visibility = View.VISIBLE
                binding.playButton.requestFocus()
            } else if(!visible && binding.playButton.hasFocus()) {
                binding.playButton.visibility = View.GONE
                binding.pauseButton.visibility = View.VISIBLE
                binding.pauseButton.requestFocus()
            } else if(visible) {
                binding.pauseButton.visibility = View.GONE
                binding.playButton.visibility = View.VISIBLE
            } else {
                binding.playButton.visibility = View.GONE
                binding.pauseButton.visibility = View.VISIBLE
            }
        }.launchIn(lifecycleScope)

        // The lesson is read again from the extras to draw the profile; the cast throws if the
        // extra is missing.
        val lesson = intent.extras?.get("fitnessLesson") as FitnessLesson
        binding.workoutProfile.setDuration(lesson.duration.inWholeMilliseconds)
        binding.workoutProfile.setMostrarIndicador(true, true)
        // Each block becomes one segment of its length in milliseconds; a 5-minute block gives a
        // 300000 ms segment.
        binding.workoutProfile.setWorkoutSegments(ArrayList(lesson.blocks.map { WorkoutSegment(it.duration.inWholeMilliseconds, it.zone.toInt(0)) }))

        // The small profile is nullable in the binding, so it exists only in some layout variants
        // and every call to it is skipped when it is absent.
        binding.workoutProfileSmall?.setDuration(lesson.duration.inWholeMilliseconds)
        binding.workoutProfileSmall?.setMostrarIndicador(true, true)
        binding.workoutProfileSmall?.setWorkoutSegments(ArrayList(lesson.blocks.map { WorkoutSegment(it.duration.inWholeMilliseconds, it.zone.toInt(0)) }))

        // Both profiles share one time in milliseconds; for example, 90 s into the lesson moves
        // both indicators to 90000.
        viewModel.currentTime.observe(this@InGameActivity) {
            binding.workoutProfile.setCurrentTime(it.inWholeMilliseconds)
            binding.workoutProfileSmall?.setCurrentTime(it.inWholeMilliseconds)}
        viewModel.currentBlockRemainingTimeString.observe(this@InGameActivity) {
            binding.workoutProfile.setTextoIndicador(it)
            binding.workoutProfileSmall?.setTextoIndicador(it)
        }
        // The flow emits string resource ids, which are resolved here.
        viewModel.infoMessage.onEach { binding.infoTextview.text = getString(it) }.launchIn(lifecycleScope)
        // Read once, not observed, so a later change to the title does not reach this view.
        binding.sessionTitleMenuTextview.text = viewModel.lessonTitle.value

        viewModel.isAutoButtonActivated.onEach {
            // Auto and manual are kept mutually exclusive: exactly one of the two buttons is
            // activated.
            binding.autoButton.isActivated = it
            binding.manualButton.isActivated = !it
        }.launchIn(lifecycleScope)

        viewModel.countdownTrigger.observe(this) {
            // Only true values start the countdown; false emissions are ignored.
            if(it) {
                binding.countdown.setLoading()
                binding.countdown.startCuentaAtras(4)
            }
        }


        // nextBlockInfo animation --------
        var nextBlockLastAnimationIsShowingUp = false
        // The local flag records the last direction animated, so repeated values, including the
        // value LiveData delivers again when the activity restarts, do not replay a slide.
        viewModel.isNextBlockInfoVisible.observe(this) {
            if(it && !nextBlockLastAnimationIsShowingUp) {
                val apearAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_from_right).apply {
                    setInterpolator(this@InGameActivity, android.R.anim.accelerate_decelerate_interpolator)
                }
                binding.nextBlockInfo.startAnimation(apearAnimation)
                // Showing makes the view visible at once so the slide-in can be seen, while hiding
                // sets GONE only in onAnimationEnd so the slide-out plays before the view
                // disappears.
                binding.nextBlockInfo.visibility = View.VISIBLE
                nextBlockLastAnimationIsShowingUp = true
            } else if(!it && nextBlockLastAnimationIsShowingUp) {
                val desapearAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_to_right).apply {
                    setInterpolator(this@InGameActivity, android.R.anim.accelerate_decelerate_interpolator)
                }
                binding.nextBlockInfo.startAnimation(desapearAnimation)
                desapearAnimation.setAnimationListener(object: Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation) {}
                    override fun onAnimationRepeat(p0: Animation) {}

                    override fun onAnimationEnd(p0: Animation) {
                        binding.nextBlockInfo.visibility = View.GONE
                    }

                })
                nextBlockLastAnimationIsShowingUp = false
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The session is released and the player is detached from the view, but the player itself
        // belongs to the view model and is not released here.
        mediaSession?.release()
        binding.videoView.player = null
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPausedActivity()
        // An inactive session stops remote media keys from reaching this screen while it is
        // paused.
        mediaSession?.isActive = false
    }

    override fun onResume() {
        super.onResume()
        // From API N on, a started activity can be visible in multi-window while paused, so the
        // player is attached in onStart; older versions attach in onResume.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) attachPlayer()
        mediaSession?.isActive = true
        viewModel.onResumeActivity()
        hideSystemUi()
    }

    override fun onStart() {
        super.onStart()
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) attachPlayer()
        hideSystemUi()
    }

    private fun attachPlayer() {
        binding.videoView.player = viewModel.exoPlayer
    }

    @SuppressLint("InlinedApi")
    private fun hideSystemUi()
    {
        // Sticky immersive full-screen hides both bars and lets a swipe show them only briefly;
        // the layout flags keep content from resizing when they appear.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    companion object {
        /**
         * Writes the extras under the keys that the view model factory and onCreate read back, so
         * both builders must go through here.
         */
        fun configureIntent(intent: Intent,
                            dalnonixUser: DalnonixUser,
                            fitnessActionType: FitnessActionType,
                            fitnessLesson: FitnessLesson,
                            screenMetricsContext: ScreenMetricsService.EventContext,
                            userSession: UserSession) {
            intent.putExtra("user", dalnonixUser)
            intent.putExtra("fitnessActionType", fitnessActionType)
            intent.putExtra("fitnessLesson", fitnessLesson)
            // The cast picks the Parcelable putExtra overload, which matches the
            // getParcelableExtra read in the factory.
            intent.putExtra("screenMetricsContext", screenMetricsContext as Parcelable)
            setUserSession(userSession, intent)
        }
        fun createIntent(context: Context,
                         dalnonixUser: DalnonixUser,
                         fitnessActionType: FitnessActionType,
                         fitnessLesson: FitnessLesson,
                         screenMetricsContext: ScreenMetricsService.EventContext,
                         userSession: UserSession): Intent {
            val intent = Intent(context, InGameActivity::class.java)
            configureIntent(intent, dalnonixUser, fitnessActionType, fitnessLesson, screenMetricsContext, userSession)
            return intent
        }
    }

    /**
     * Given to the layout through setBindings, so bound expressions can turn view model enums into
     * colours and strings that need this activity's resources and theme.
     */
    inner class DataBindings {
        /**
         * None maps to the base white, Good to the success colour and Bad to the danger colour.
         */
        fun getColor(status: InGameViewModel.FitnessDataStatus): Int = when(status) {
            InGameViewModel.FitnessDataStatus.None -> ResourcesCompat.getColor(resources, R.color.dalnonix_base_white, theme)
            InGameViewModel.FitnessDataStatus.Good -> ResourcesCompat.getColor(resources, R.color.dalnonix_states_success_100, theme)
            InGameViewModel.FitnessDataStatus.Bad -> ResourcesCompat.getColor(resources, R.color.dalnonix_states_danger_100, theme)
        }

        /**
         * Maps the distance unit to the localized label shown next to distance values.
         */
        fun getUnitDistanceString(unitDistance: InGameViewModel.UnitDistance): String = when(unitDistance) {
            InGameViewModel.UnitDistance.Km -> getString(R.string.lesson_distance_km)
            InGameViewModel.UnitDistance.Mi -> getString(R.string.lesson_distance_mi)
        }
    }
}
