package com.dalnonix.fitness.domain.repository

import com.dalnonix.fitness.domain.entity.UserSession
import java.util.UUID

/**
 * Network operations report failure through Result, while save, clear and close return nothing.
 */
interface AuthRepository {

    /**
     * Auth user to get new user session.
     *
     * @param superSessionId Session ID defined by server.
     * @param email User email.
     * @param password User password.
     * @return A successful [Result] with an [UserSession]. A failed [Result] when auth request fails.
     */
    suspend fun authenticateUser(
        superSessionId: Int,
        email: String,
        password: String
    ): Result<UserSession>

    /**
     * Auth user to renew user session, used for expired sessions.
     *
     * @param superSessionId Session ID defined by server.
     * @param userSession Session to be renewed.
     * @return A successful [Result] with an [UserSession]. A failed [Result] when auth request fails.
     */
    suspend fun authenticateUser(
        userSession: UserSession,
        superSessionId: Int,
    ): Result<UserSession>

    /**
     * Send refresh token endpoint to refresh accessToken.
     *
     * @param userSession session to be renewed.
     * @return A successful [Result] with an [UserSession]. A failed [Result] when auth request fails.
     */
    suspend fun refreshAccessToken(userSession: UserSession): Result<UserSession>

    /**
     * Save current [userSession].
     *
     * @param userSession Current user session to be persisted.
     */
    suspend fun saveUserSession(userSession: UserSession)

    /**
     * Remove stored user session.
     *
     * @param userUuid The current user UUID.
     */
    suspend fun clearUserSession(userUuid: UUID)

    /**
     * Close user session.
     */
    suspend fun closeUserSession(userSession: UserSession)

    /**
     * Load [UserSession] defined by [superSessionId].
     *
     * @return Current stored [UserSession].
     */
    suspend fun loadUserSession(superSessionId: Int): Result<UserSession>
}
