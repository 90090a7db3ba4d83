package com.dalnonix.fitness.repository

import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.webapi.HttpException
import java.time.Instant
import kotlinx.coroutines.flow.StateFlow

class CallHelper(
    private val userSession: StateFlow<UserSession>,
    private val refreshAccessToken: suspend (oldSession: UserSession) -> UserSession
) {

    /**
     * If the given [userSession]'s access token is still valid, this method just calls [call],
     * giving the access token as parameter.
     *
     * If, when calling [call], a 401 exception is received, a new user session is obtained,
     * and then [call] is called again, now with the new token.
     *
     */
    suspend fun <T> callWithBearerReTry(call: suspend (bearerToken: String) -> T): T {

        // An already expired token is refreshed before the first call, so this path never retries
        // on a 401.
        if (userSession.value.expiration < Instant.now()) {

            val newUserSession = refreshAccessToken(userSession.value)

            return call(
                getBearerAuthorization(
                    newUserSession.accessToken
                )
            )

        } else {

            // Snapshot taken once so a retry refreshes from the same session the failed call used.
            val userSession = userSession.value

            try {
                return call(
                    getBearerAuthorization(
                        userSession.accessToken
                    )
                )
            } catch (ex: HttpException) {
                // Only a 401 triggers one refresh and a single retry; if the retried call fails,
                // that failure reaches the caller.
                if (ex.httpCode == 401) {

                    // Refresh the session and re-try the call
                    val newUserSession = refreshAccessToken(userSession)

                    val bearerAuthorizationJwt =
                        getBearerAuthorization(newUserSession.accessToken)

                    return call(
                        bearerAuthorizationJwt,
                    )
                } else {
                    throw ex
                }
            }
        }
    }
}
