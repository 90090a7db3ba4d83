/*
 * Keeps one DalnonixUser as a JSON string under a single key in private SharedPreferences, and
 * decodes it on read. The preferences open lazily on first use, and both methods switch to one
 * shared dispatcher.
 */
package com.dalnonix.fitness.storage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class UserStorageImpl(private val context: Context) : UserStorage {
    private val sharedPreferencesNameDalnonixUser = "dalnonixUser"

    /**
     * Parallelism of one means reads and writes from both methods run one at a time.
     */
    private val sharedPreferencesDispatcher = Dispatchers.IO.limitedParallelism(1)
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("com.dalnonix.fitness.repository.UserRepositoryImpl", Context.MODE_PRIVATE)
    }

    override suspend fun getLoggedUser(): DalnonixUser? {
        return withContext(sharedPreferencesDispatcher) {
            try {
                val dalnonixUserString =
                    sharedPreferences.getString(sharedPreferencesNameDalnonixUser, "")!!
                Json.decodeFromString(dalnonixUserString)
            } catch (_: Exception) {
                null
            }
        }
    }

    override suspend fun storeUser(user: DalnonixUser) {
        withContext(sharedPreferencesDispatcher) {
            // commit() writes synchronously, so the JSON is on disk once storeUser returns.
            sharedPreferences.edit()
                .putString(sharedPreferencesNameDalnonixUser, Json.encodeToString(user))
                .commit()
        }
    }
}
