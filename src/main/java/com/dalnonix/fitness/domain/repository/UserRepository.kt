package com.dalnonix.fitness.domain.repository

import com.dalnonix.fitness.domain.entity.DalnonixUser

interface UserRepository {

    /**
     * Non-suspending counterpart of getLoggedUser. It returns the user directly with no Result
     * wrapper.
     */
    fun getLoggedUserBlocking(): DalnonixUser?

    /**
     * Get logged user.
     *
     * @param refresh Also triggered in background refresh of user data.
     * @return A successful [Result] with a [DalnonixUser]. A
     * failed [Result] when request fails.
     */
    suspend fun getLoggedUser(refresh: Boolean = false): Result<DalnonixUser?>

    suspend fun updateLoggedUser(dalnonixUser: DalnonixUser)

    /**
     * Store current logged user.
     */
    suspend fun storeLoggedUser()

    fun dalnonixUserHasParQ(dalnonixUser: DalnonixUser): Boolean
}
