/*
 * Decides at startup whether the saved session can be reused, then routes to home or sign-in
 * through SplashNavigator. initChecks restores the saved session and tries to refresh it. The
 * refreshed session, or the old one when the failure is tolerated, goes to
 * updateProfileAndGoToDashboard. That method reloads the user through the repository that
 * getUserRepository maps to the session.
 */
package com.dalnonix.fitness.ui.init

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.viewModelScope
import com.dalnonix.fitness.BuildConfig
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.HttpException
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.domain.usersession.UserSessionManager
import com.dalnonix.fitness.service.MetricsService
import com.dalnonix.fitness.ui.DalnonixViewModel
import kotlinx.coroutines.launch
import java.time.Instant
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.toKotlinDuration

class SplashViewModel(
    private val getUserRepository: (userSession: UserSession) -> UserRepository,
    private val userSessionManager: UserSessionManager,
    private val splashNavigator: SplashNavigator,
    private val metricsService: MetricsService
) : DalnonixViewModel() {

    @VisibleForTesting
    internal suspend fun initChecks() {
        val loggedInUserSession =
            userSessionManager.logInSavedUser().onFailure {
                splashNavigator.goToAuthScreen()
                return
            }.getOrThrow()

        val reLoginResult = userSessionManager.reLogInUser(loggedInUserSession)
        if (reLoginResult.isSuccess) {
            return updateProfileAndGoToDashboard(reLoginResult.getOrThrow())
        }
        val exception = reLoginResult.exceptionOrNull()
        // A 4xx reply means the server rejected the session, so it is dropped. Other errors, such
        // as a 5xx HttpException or a non-HTTP failure, fall through to the offline check below.
        if (exception is HttpException && exception.httpCode in 400..499) {
            userSessionManager.logOutUser(loggedInUserSession)
            splashNavigator.goToAuthScreen()
        } else {
            val offlineValidTime =
                BuildConfig.USER_SESSION_OFFLINE_VALID_TIME.toLong().milliseconds
            val timeSinceLastSessionRefresh =
                java.time.Duration.between(loggedInUserSession.issuedAt, Instant.now()).toKotlinDuration()
            // Both conditions must hold to force sign-in. With a 7-day window, a session issued 10
            // days ago that has already expired is logged out. One issued 3 days ago stays usable
            // offline even after it expires.
            if (loggedInUserSession.expiration < Instant.now() && timeSinceLastSessionRefresh > offlineValidTime) {
                userSessionManager.logOutUser(loggedInUserSession)
                splashNavigator.goToAuthScreen()
            } else {
                updateProfileAndGoToDashboard(loggedInUserSession)
            }
        }
    }

    private suspend fun updateProfileAndGoToDashboard(
        userSession: UserSession
    ) {
        getUserRepository(userSession).apply {
            getLoggedUser(refresh = true).onSuccess { user ->
                storeLoggedUser()
                splashNavigator.goToHomeScreen(user!!, checkParQ = false, userSession = userSession)
            }.onFailure {
                userSessionManager.logOutUser(userSession)
                splashNavigator.goToAuthScreen()
            }

        }
    }

    /**
     * metricsService.onRunApp runs right after the launch, without waiting for initChecks to
     * finish.
     */
    fun onCreate() = executeOnce("onCreate") {
        viewModelScope.launch {
            initChecks()
        }
        metricsService.onRunApp()
    }
}
