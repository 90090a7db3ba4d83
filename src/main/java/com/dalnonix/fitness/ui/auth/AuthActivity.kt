/*
 * Runs the sign-in flow in one activity that shows a switch, login or register screen, chosen by a
 * "screen" extra. The companion builds intents that carry that extra and the single-top flag, so
 * an instance already at the top of the task gets the new intent in onNewIntent. Both onCreate and
 * onNewIntent write the chosen screen into a state flow that the composed content collects, so a
 * new value swaps the shown screen. The login view model gets its user repository per session
 * through the injected session manager.
 */
package com.dalnonix.fitness.ui.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalnonix.fitness.basic.isTv
import com.dalnonix.fitness.di.ViewModelFactoryModule.LoginViewModelAssistedFactory
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.DIUserSessionManager
import com.dalnonix.fitness.ui.auth.AuthActivity.Companion.ScreenExtra
import com.dalnonix.fitness.ui.components.theme.FitnessTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.parcelize.Parcelize

@AndroidEntryPoint
class AuthActivity : Hilt_AuthActivity() {

    companion object {

        fun configureIntent(intent: Intent, screen: ScreenExtra?) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // The cast picks the Parcelable overload of putExtra. A null screen stores a null
            // extra, which reads back as null and so falls back to getDefaultScreen.
            intent.putExtra("screen", screen as Parcelable?)
        }

        fun createIntent(context: Context, screen: ScreenExtra? = null) =
            Intent(context, AuthActivity::class.java).also {
                configureIntent(it, screen)
            }

        fun createIntentAux(context: Context): Intent {
            return createIntent(context)
        }

        @SuppressLint("UnsafeOptInUsageError")
        @Parcelize
        enum class ScreenExtra : Parcelable {
            Switch,
            Login,
            Register,
        }
    }

    @Inject
    lateinit var loginViewModelFactory: LoginViewModelAssistedFactory

    @Inject
    lateinit var userSessionManager: DIUserSessionManager

    private val loginViewModel: LoginViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * Whatever class is asked for, the assisted factory's result is cast to T. The lambda
             * passed in maps a UserSession to the repository of its entry point.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                loginViewModelFactory.get { userSession: UserSession ->
                    // Fall back to the unknown session's entry point when none exists for this session
                    val userSessionEntryPoint =
                        userSessionManager.getUserSessionEntryPoint(userSession)
                            ?: userSessionManager.getUserSessionEntryPoint(UserSession.unknown)!!
                    userSessionEntryPoint.userRepository
                } as T
        }
    }

    private val switchViewModel: SwitchViewModel by viewModels()

    private val registerViewModel: RegisterViewModel by viewModels()

    /**
     * Switch holds only until onCreate overwrites it with the requested or default screen.
     */
    private val requestedScreen = MutableStateFlow(ScreenExtra.Switch)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        configureDefaultOrientation()
        val requestedScreen =
            intent?.getParcelableExtra<ScreenExtra>("screen") ?: getDefaultScreen()
        this.requestedScreen.value = requestedScreen

        setContent {
            FitnessTheme {
                // Collecting the flow here makes the content recompose when onNewIntent writes a
                // new screen, without recreating the activity.
                when (this@AuthActivity.requestedScreen.collectAsState().value) {
                    ScreenExtra.Switch -> {
                        SwitchComposable(switchViewModel, Modifier.fillMaxSize())
                    }
                    ScreenExtra.Login -> {
                        LoginComposable(loginViewModel, Modifier.fillMaxSize())
                    }
                    ScreenExtra.Register -> {
                        RegisterComposable(registerViewModel, Modifier.fillMaxSize())
                    }
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // With no extra, this is Login on TV and Switch elsewhere.
        val requestedScreen = intent?.getParcelableExtra<ScreenExtra>("screen") ?: getDefaultScreen()
        this.requestedScreen.value = requestedScreen
        setIntent(intent)
        // On TV, the default is Login, so only an explicit Switch request reaches finish. For
        // example, a TV intent with screen=Switch sets the value to Switch and closes the
        // activity.
        if (
            this.requestedScreen.value == ScreenExtra.Switch &&
            isTv
        ) {
            finish()
        }
    }

    private fun getDefaultScreen() =
        if (isTv) ScreenExtra.Login else ScreenExtra.Switch
}
