/*
 * Uploads a finished fitness action to Google Fit as a session, then updates its pending flag in
 * the repository. The callback-based GoogleFitManager is wrapped in suspendCancellableCoroutine,
 * so the caller suspends until onAddSession fires. The listener is set before addSession is called
 * and cleared inside the callback.
 */
package com.dalnonix.fitness.service

import android.content.Context
import com.dalnonix.fitness.core.model.beans.DalnonixFitnessGoogleFitWrapper
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.registrousuarios.crashlytics
import googlefit.GoogleFitManager
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class GoogleFitServiceImpl(
        private val context: Context,
        private val userSession: UserSession,
        private val fitnessActionRepository: FitnessActionRepository
) : GoogleFitService {

    override suspend fun uploadFitnessActionToGoogleFit(fitnessAction: FitnessAction) {
        val userHasGoldRole = userSession.roles.contains(DalnonixUserRole.Gold)
        // Users without the Gold role, or with no Google Fit connection, get the action marked not
        // pending with no upload attempt.
        if (!userHasGoldRole || !GoogleFitManager.getInstance().isConnected(context)) {
            fitnessActionRepository.markAsGoogleFitPending(fitnessAction, false)
            return
        }

        var uploaded = false
        suspendCancellableCoroutine<Unit> { continuation ->
            GoogleFitManager.getInstance().also { fitnessRecorder ->
                fitnessRecorder.setListener(object : GoogleFitManager.OnGoogleFitListener {
                    override fun onAddSession(sessionAdded: Boolean, exception: Exception?) {
                        fitnessRecorder.setListener(null)
                        // resume is reached in both branches, so the coroutine does not stay
                        // suspended after the callback; an exception is only recorded and leaves
                        // uploaded false.
                        if (exception != null) crashlytics?.recordException(exception)
                        else uploaded = true
                        continuation.resume(Unit)
                    }

                    override fun onDisconected(exception: java.lang.Exception?) {

                    }
                })
                fitnessRecorder.addSession(context, DalnonixFitnessGoogleFitWrapper(fitnessAction))
            }
        }
        // After a failed upload the pending flag is left as it was.
        if (!uploaded) return
        fitnessActionRepository.markAsGoogleFitPending(fitnessAction, false)
    }
}
