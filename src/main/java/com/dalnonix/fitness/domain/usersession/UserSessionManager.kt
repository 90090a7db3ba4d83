/*
 * Declares the contract for logging users in and out and refreshing their sessions. Sessions are
 * exposed as a state flow whose value is itself a per-session state flow, so collectors must
 * follow both levels.
 */
package com.dalnonix.fitness.domain.usersession

import com.dalnonix.fitness.domain.entity.UserSession
import kotlinx.coroutines.flow.StateFlow

interface UserSessionManager {

    val superSession: StateFlow<StateFlow<UserSession>>

    fun getUserSessionFlow(userSession: UserSession): StateFlow<UserSession>?

    suspend fun refreshSession(userSession: UserSession): Result<UserSession>

    suspend fun logInSavedUser(): Result<UserSession>

    suspend fun reLogInUser(userSession: UserSession): Result<UserSession>

    suspend fun logInUser(email: String, password: String): Result<UserSession>

    suspend fun logOutUser(userSession: UserSession)
}
