/*
 * Launch screen that builds a SplashViewModel through an injected assisted factory and starts its
 * startup checks from onCreate. Instances that are not their task's root finish at once, so the
 * checks never run for them. On resume it passes "CRASH" to setLastExitCode and on pause "OK", so
 * "CRASH" is the last value passed while the screen stays in the foreground.
 */
package com.dalnonix.fitness.ui.init

import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness
import com.dalnonix.fitness.di.ViewModelFactoryModule
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.DIUserSessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class SplashActivity : Hilt_SplashActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryModule.SplashViewModelAssistedFactory

    @Inject
    lateinit var userSessionManager: DIUserSessionManager

    private val viewModel: SplashViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Resolves a repository for the session the view model asks about. When the given
                // session has none, it falls back to the entry point for UserSession.unknown.
                return viewModelFactory.get { userSession ->
                    userSessionManager.getUserSessionEntryPoint(userSession)?.userRepository
                        ?: userSessionManager.getUserSessionEntryPoint(UserSession.unknown)!!.userRepository
                } as T
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        if (!isTaskRoot) {
            // Only proceed when this activity is the root of its task.
            finish()
            return
        }

        viewModel.onCreate()
    }

    override fun onPause() {
        super.onPause()
        DalnonixUtilFitness.setLastExitCode(this, "OK")
    }

    override fun onResume() {
        super.onResume()
        DalnonixUtilFitness.setLastExitCode(this, "CRASH")
    }
}
