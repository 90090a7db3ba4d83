/*
 * Contract for connecting a user session to Strava, as a suspending call.
 */
package com.dalnonix.fitness.service

import com.dalnonix.fitness.domain.entity.UserSession

interface StravaConnectService {

    suspend fun connectToStrava(userSession: UserSession)
}
