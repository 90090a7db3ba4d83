package com.dalnonix.fitness.di

import com.dalnonix.fitness.domain.entity.UserSession
import kotlinx.coroutines.flow.StateFlow

/**
 * Makes a UserSession injectable as a StateFlow, together with the function
 * that refreshes its access token.
 */
class UserSessionDIFlow(
    stateFlow: StateFlow<UserSession>,
    val refreshAccessToken: suspend ((oldSession: UserSession) -> UserSession)
) : StateFlow<UserSession> by stateFlow
