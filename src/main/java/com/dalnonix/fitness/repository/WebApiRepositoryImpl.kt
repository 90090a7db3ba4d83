/*
 * Implements WebApiRepository by forwarding each request to DalnonixFitnessApi on behalf of the
 * logged-in user. Every method goes through the private guard, which rejects calls when no session
 * exists and otherwise hands a lambda to CallHelper, which supplies the bearer access token. The
 * lambdas read userSession.value when they run, so the user UUID comes from the session current at
 * call time.
 */
package com.dalnonix.fitness.repository

import android.net.Uri
import com.dalnonix.fitness.domain.entity.DalnonixNetwork
import com.dalnonix.fitness.domain.entity.FitnessInstructor
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.WebApiRepository
import com.dalnonix.fitness.webapi.DalnonixFitnessApi
import com.dalnonix.fitness.webapi.bkoolfitnessapi.ConnectToThirdPartyNetworkRequest
import java.net.URI
import kotlinx.coroutines.flow.StateFlow

class WebApiRepositoryImpl(
    private val userSession: StateFlow<UserSession>,
    private val fitnessApi: DalnonixFitnessApi,
    private val callHelper: CallHelper,
    private val exceptionReporter: ExceptionReporter
) : WebApiRepository {

    /**
     * Fails fast with IllegalStateException when the session equals UserSession.none, so no
     * request is sent without a logged-in user; otherwise CallHelper decides how the lambda is
     * invoked and repeated.
     */
    private suspend fun <T> callWithBearerReTry(call: suspend (accessToken: String) -> T): T {
        if (userSession.value == UserSession.none) {
            throw IllegalStateException("No user logged")
        }
        return callHelper.callWithBearerReTry(call)
    }

    override suspend fun connectToStrava(stravaCode: String) {
        // Sends the Strava authorization code together with a fixed redirect URI, addressing the
        // network by its DalnonixNetwork value.
        callWithBearerReTry<Unit> { accessToken ->
            fitnessApi.connectToThirdPartyNetwork(
                userSession.value.userUuid,
                DalnonixNetwork.Strava.value,
                ConnectToThirdPartyNetworkRequest(
                    stravaCode,
                    URI.create("dalnonix.strava.com://my.dalnonix.com/strava/fitness")
                ),
                accessToken
            )
        }
    }

    override suspend fun disconnectFromThirdPartyNetwork(network: DalnonixNetwork) {
        callWithBearerReTry<Unit> { accessToken ->
            fitnessApi.disconnectFromThirdPartyNetwork(
                userSession.value.userUuid,
                network.value,
                accessToken
            )
        }
    }

    override suspend fun getThirdPartyNetworks(): List<String> {
        return callWithBearerReTry { accessToken ->
            return@callWithBearerReTry fitnessApi.getThirdPartyNetworks(
                userSession.value.userUuid,
                accessToken
            )
        }
    }

    /**
     * Converts each instructor returned by the API into a domain FitnessInstructor, keeping the
     * order of the response list.
     */
    override suspend fun getInstructors(): List<FitnessInstructor> {
        return callWithBearerReTry { accessToken ->
            return@callWithBearerReTry fitnessApi.getFitnessInstructors(accessToken).instructors
                .map { instructor ->
                    FitnessInstructor().apply {
                        // The avatar URL is passed through its string form to become an
                        // android.net.Uri.
                        this.avatarUrl = Uri.parse(instructor.avatarUrl.toString())
                        this.name = instructor.name
                        this.uuid = instructor.uuid
                    }
                }
        }
    }
}
