/*
 * Suspend contract for saving a DalnonixUser and reading it back, where reading may yield null.
 */
package com.dalnonix.fitness.storage

interface UserStorage {
    suspend fun getLoggedUser(): DalnonixUser?

    suspend fun storeUser(user: DalnonixUser)
}
