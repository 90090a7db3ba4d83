/*
 * Implements the auth repository by logging in against the auth API, either with a refresh token
 * or with email and password, and turning each login response into a UserSession through
 * createUserSession. An email and password login also fetches the user from the fitness API to
 * learn its uuid and username. When storeEmailAndPassword is set, credentials are held in memory
 * until saveUserSession persists them through AuthStorage, and refresh-token logins that fail with
 * a 4xx code retry with those stored credentials. Public methods rethrow cancellation and return
 * every other failure as a failed Result.
 */
package com.dalnonix.fitness.repository

import android.util.Range
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.AuthRepository
import com.dalnonix.fitness.storage.AuthStorage
import com.dalnonix.fitness.storage.EmailAndPassword
import com.dalnonix.fitness.webapi.DalnonixAuthApi
import com.dalnonix.fitness.webapi.DalnonixFitnessApi
import com.dalnonix.fitness.webapi.HttpException
import com.dalnonix.fitness.webapi.authapi.UserLoginRequest
import com.dalnonix.fitness.webapi.authapi.UserLoginResponse
import com.dalnonix.fitness.webapi.authapi.UserRefreshLoginRequest
import java.util.UUID
import java.util.concurrent.CancellationException

internal class AuthRepositoryImpl(
    private val dalnonixAuthApi: DalnonixAuthApi,
    private val dalnonixFitnessApi: DalnonixFitnessApi,
    private val authStorage: AuthStorage,
    private val serverPublicKey: String,
    private val scopeOfflineAccess: Boolean,
    private val adminUsername: String,
    private val adminPassword: String,
    private val storeEmailAndPassword: Boolean,
    private val extraRoles: Set<DalnonixUserRole>,
) : AuthRepository {

    /**
     * Starts as UserSession.none and is replaced by loadUserSession and saveUserSession.
     */
    private var loggedSession = UserSession.none

    /**
     * Holds email and password pairs from successful logins, keyed by the user's uuid and filled
     * only when storeEmailAndPassword is set. saveUserSession reads it to decide whether to
     * persist or clear the stored credentials.
     */
    private val emailsAndPasswords: MutableMap<UUID, Pair<String, String>> = mutableMapOf()

    /**
     * Filled by saveUserSession. refreshAccessToken checks membership by UserSession equality, so
     * a session equal to a saved one is also written back after a refresh.
     */
    private val saveOnRefreshUserSessions: MutableSet<UserSession> = mutableSetOf()

    /**
     * Returns null when there is nothing usable to try, and callers then rethrow their original
     * HTTP error. A failed login here throws its own converted exception instead.
     */
    private suspend fun authenticateWithStoredEmailAndPassword(userUuid: UUID): UserLoginResponse? {
        val emailAndPassword = authStorage.loadEmailAndPassword()
        // With no stored record, the safe call yields null, which never equals a UUID. So a
        // missing record and another user's record both return null.
        if (emailAndPassword?.userUuid != userUuid) {
            // No stored credentials for this user
            return null
        }

        return run {
            try {
                dalnonixAuthApi.logIn(
                    UserLoginRequest(
                        email = emailAndPassword.email,
                        hashedPassword = emailAndPassword.password,
                        scopeOfflineAccess = scopeOfflineAccess
                    )
                )
            } catch (e: HttpException) {
                // Failed to authenticate
                throw e.httpException()
            }
        }
    }

    /**
     * Keeps the uuid and username of the given session but takes the passed superSessionId and
     * this repository's serverPublicKey. refreshAccessToken instead keeps the session's own
     * values.
     */
    override suspend fun authenticateUser(
        userSession: UserSession, superSessionId: Int
    ): Result<UserSession> {
        // Cancellation is rethrown, any other failure is returned as a failed result
        return try {
            val userLoginResponse = run {
                try {
                    dalnonixAuthApi.logIn(
                        UserRefreshLoginRequest(
                            refreshToken = userSession.refreshToken,
                            scopeOfflineAccess = scopeOfflineAccess
                        )
                    )
                } catch (e: HttpException) {
                    when {
                        // Range is inclusive at both ends. So 401 or 499 falls back to stored
                        // credentials, while 399 or 500 rethrows directly.
                        storeEmailAndPassword && Range(400, 499).contains(e.httpCode) -> {
                            // If the fallback returns null, the original error is rethrown. If the
                            // fallback login itself fails, its own exception propagates.
                            authenticateWithStoredEmailAndPassword(userSession.userUuid)
                                ?: throw e.httpException()
                        }

                        else -> {
                            // Failed to authenticate
                            throw e.httpException()
                        }
                    }
                }
            }
            Result.success(
                createUserSession(
                    superSessionId,
                    serverPublicKey,
                    userSession.userUuid,
                    userSession.username,
                    userLoginResponse.accessToken,
                    userLoginResponse.refreshToken,
                    extraRoles
                )
            )
        } catch (e: CancellationException) {
            // Without this rethrow, the Throwable catch below would turn coroutine cancellation
            // into a failed Result.
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Makes two calls in order, because getUser needs the bearer token from the login response.
     * The email is passed as the username, and the session takes its uuid and username from the
     * server's user.
     */
    override suspend fun authenticateUser(
        superSessionId: Int,
        email: String,
        password: String
    ): Result<UserSession> {
        return try {
            val userLoginResponse = run {
                try {
                    dalnonixAuthApi.logIn(
                        UserLoginRequest(
                            email = email,
                            hashedPassword = password,
                            scopeOfflineAccess = scopeOfflineAccess
                        )
                    )
                } catch (e: HttpException) {
                    // Failed to authenticate
                    throw e.httpException()
                }
            }
            val dalnonixUser = run {
                try {
                    dalnonixFitnessApi.getUser(
                        username = email,
                        authorization = getBearerAuthorization(userLoginResponse.accessToken)
                    ).toDalnonixUser()
                } catch (e: HttpException) {
                    // Failed to authenticate
                    throw e.httpException()
                }
            }
            // The credentials stay in memory here and reach storage only if saveUserSession is
            // later called for this uuid.
            if (storeEmailAndPassword) {
                emailsAndPasswords[dalnonixUser.uuid] = Pair(email, password)
            }
            Result.success(
                createUserSession(
                    superSessionId,
                    serverPublicKey,
                    dalnonixUser.uuid,
                    dalnonixUser.username,
                    userLoginResponse.accessToken,
                    userLoginResponse.refreshToken,
                    extraRoles
                )
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Removes both the stored session and the stored credentials. closeUserSession below removes
     * only the session.
     */
    override suspend fun clearUserSession(userUuid: UUID) {
        authStorage.clearUserSession(userUuid)
        authStorage.clearEmailAndPassword(userUuid)
    }

    override suspend fun loadUserSession(superSessionId: Int): Result<UserSession> {
        return try {
            // A missing stored session is not an error: it becomes UserSession.none and is still
            // returned as a success.
            val session = authStorage.loadUserSession()?.toUserSession(superSessionId)
                ?: UserSession.none
            loggedSession = session
            Result.success(session)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    override suspend fun refreshAccessToken(userSession: UserSession): Result<UserSession> {
        return try {
            val userLoginResponse = run {
                try {
                    dalnonixAuthApi.logIn(
                        UserRefreshLoginRequest(
                            refreshToken = userSession.refreshToken,
                            scopeOfflineAccess = scopeOfflineAccess
                        )
                    )
                } catch (e: HttpException) {
                    when {
                        storeEmailAndPassword && Range(400, 499).contains(e.httpCode) -> {
                            authenticateWithStoredEmailAndPassword(userSession.userUuid)
                                ?: throw e.httpException()
                        }

                        else -> {
                            // Failed to authenticate
                            throw e.httpException()
                        }
                    }
                }
            }
            // Keeps the session's own superSessionId and serverPublicKey, so a refresh never
            // changes them.
            val refreshedSession = createUserSession(
                userSession.superSessionId,
                userSession.serverPublicKey,
                userSession.userUuid,
                userSession.username,
                userLoginResponse.accessToken,
                userLoginResponse.refreshToken,
                extraRoles
            )
            // Persists the refreshed tokens only for sessions earlier passed to saveUserSession.
            // Others are returned without touching storage.
            if (userSession in saveOnRefreshUserSessions) {
                authStorage.saveUserSession(refreshedSession.toStorageUserSession())
            }
            Result.success(refreshedSession)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    /**
     * Registers the session for write-back on refresh, then stores it. With storeEmailAndPassword
     * set, it also syncs the stored credentials with the in-memory map.
     */
    override suspend fun saveUserSession(userSession: UserSession) {
        saveOnRefreshUserSessions.add(userSession)
        authStorage.saveUserSession(userSession.toStorageUserSession())
        if (storeEmailAndPassword) {
            // If this login kept credentials for the uuid, they are saved. Otherwise any stored
            // credentials for that uuid are cleared, so the refresh fallback cannot use outdated
            // ones.
            emailsAndPasswords[userSession.userUuid]?.let { emailAndPassword ->
                authStorage.saveEmailAndPassword(EmailAndPassword().apply {
                    userUuid = userSession.userUuid
                    email = emailAndPassword.first
                    password = emailAndPassword.second
                })
            } ?: run {
                authStorage.clearEmailAndPassword(userSession.userUuid)
            }
            loggedSession = userSession
        } else {
            loggedSession = userSession
        }
    }

    /**
     * Leaves the stored email and password in place, unlike clearUserSession.
     */
    override suspend fun closeUserSession(userSession: UserSession) {
        authStorage.clearUserSession(userSession.userUuid)
    }
}
