/*
 * Connects a user session to Strava by suspending the caller until the Strava authorization flow
 * reports back through a listener on the shared StravaAuthManager instance. connectToStrava
 * registers that listener and then starts authorization from the current activity. On a connected
 * callback, the stored code is sent to the session's web API repository, and the connected flag is
 * recorded. On any failure, a toast is shown and the call resumes with the flag stored earlier.
 * connectToStrava returns Unit, so the Boolean only ends the suspension.
 */
package com.dalnonix.fitness.service

import android.content.Context
import android.widget.Toast
import com.dalnonix.fit.strava.StravaAuthManager
import com.dalnonix.fitness.R
import com.dalnonix.fitness.core.manager.DalnonixUtilFitness
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.android.RequireActivityService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class StravaConnectServiceImpl(
    private val context: Context,
    private val requireActivityService: RequireActivityService,
    private val userSessionManager: DIUserSessionManager,
) : StravaConnectService {

    override suspend fun connectToStrava(userSession: UserSession) {
        val activity = requireActivityService.getActivity()
        // The listener is set before authorization starts so that the callback has a listener to
        // reach.
        suspendCancellableCoroutine { continuation: Continuation<Boolean> ->
            this.setConnectListener(userSession, continuation)
            StravaAuthManager.getInstance().startAuthorizationWithClientId(activity, "YOUR_STRAVA_CLIENT_ID")
        }
    }

    private fun setConnectListener(session: UserSession, continuation: Continuation<Boolean>) {
        StravaAuthManager.getInstance().setListener(object : StravaAuthManager.ConnectionListener {
            override fun onConnected() {
                // The launched work runs in the suspended caller's context, so cancelling the
                // caller's job also cancels this work.
                val scope = CoroutineScope(continuation.context)

                scope.launch {
                    val sessionComponent = userSessionManager.getUserSessionEntryPoint(session)
                    // A missing session component ends the attempt with false, without reading the
                    // stored code or calling the repository.
                    val webApiRepository = sessionComponent?.webApiRepository ?: kotlin.run {
                        continuation.resume(false)
                        return@launch
                    }

                    // Cancellation is rethrown; any other error becomes a failed result
                    val result = try {
                        val stravaSessionCode = StravaAuthManager.getInstance().getStoredCode(context)
                        webApiRepository.connectToStrava(stravaSessionCode)
                        Result.success(Unit)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Throwable) {
                        Result.failure(e)
                    }
                    // The connected flag is stored before resuming, so code that runs after
                    // connectToStrava already reads true.
                    result.onSuccess {
                        DalnonixUtilFitness.setStravaConnected(context, true)
                        continuation.resume(true)
                    }.onFailure {
                        FirebaseCrashlytics.getInstance().recordException(it)
                        Toast.makeText(context, R.string.strava_error_conexion_dalnonix, Toast.LENGTH_SHORT).show()
                        // Falls back to the stored flag, so an account that was connected earlier
                        // still yields true after a failed attempt.
                        if (DalnonixUtilFitness.isStravaConnected(context)) continuation.resume(true) else continuation.resume(false)
                    }
                }
            }

            // The error text s is not used; the result comes only from the stored flag.
            override fun onConnectedError(s: String?) {
                Toast.makeText(context, R.string.strava_error_conexion_strava, Toast.LENGTH_SHORT).show()
                if (DalnonixUtilFitness.isStravaConnected(context)) continuation.resume(true) else continuation.resume(false)
            }
        })
    }
}
