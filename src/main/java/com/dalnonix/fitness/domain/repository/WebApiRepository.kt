package com.dalnonix.fitness.domain.repository

import com.dalnonix.fitness.domain.entity.DalnonixNetwork
import com.dalnonix.fitness.domain.entity.FitnessInstructor

/**
 * Repository for execute Web Api requests.
 */
interface WebApiRepository {

    /**
     * Fetch fitness instructors.
     *
     * @return A List of [FitnessInstructor].
     */
    suspend fun getInstructors(): List<FitnessInstructor>

    /**
     * Fetch third-party network names, API side.
     *
     * @return A List of Third-Party network names.
     */
    suspend fun getThirdPartyNetworks(): List<String>

    /**
     * Connect user DALNONIX's account to Strava's account
     *
     * @param stravaCode Code provided by Strava to authorize the connection between
     * both accounts.
     */
    suspend fun connectToStrava(stravaCode: String)

    /**
     * Disconnect user DALNONIX's account from the provided [DalnonixNetwork].
     */
    suspend fun disconnectFromThirdPartyNetwork(network: DalnonixNetwork)
}
