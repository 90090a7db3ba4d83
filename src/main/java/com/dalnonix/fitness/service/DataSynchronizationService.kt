package com.dalnonix.fitness.service

/**
 * A service to synchronize data between the server and local database.
 */
interface DataSynchronizationService {

    /**
     * Uploads pending fitness actions every time the user session has a user role.
     */
    fun synchronizeDataOnUserSession()
}
