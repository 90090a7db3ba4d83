/*
 * Saves a username and password pair and returns the remembered pair.
 */
package com.dalnonix.fitness.service

interface RememberPasswordService {
    suspend fun rememberPassword(username: String, password: String): Boolean
    suspend fun getRememberedPassword(): Pair<String, String>?
}
