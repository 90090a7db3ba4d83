/*
 * Starts one collection of the session flow in the global scope, at most once per instance. For
 * each emitted session that holds a user role, it triggers an upload of pending fitness actions
 * through that session's entry point.
 */
package com.dalnonix.fitness.service

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DataSynchronizationServiceImpl(
    private val userSessionManager: DIUserSessionManager
) : DataSynchronizationService {

    private var synchronizeDataOnUserSessionJob: Job? = null

    override fun synchronizeDataOnUserSession() {
        // A second call returns at once, so only one collector ever runs.
        if (synchronizeDataOnUserSessionJob != null) {
            return
        }

        synchronizeDataOnUserSessionJob = userSessionManager.superSession
            .onEach { userSession ->
                if (userSession.value.hasUserRole) {
                    userSessionManager.getUserSessionEntryPoint(userSession.value)!!
                        .fitnessActionRepository.uploadPendingFitnessActionsAsync()
                }
            }
            .launchIn(GlobalScope)
    }
}
