/*
 * Keeps at most one user session and one email-and-password record as JSON strings under two fixed
 * keys of one preference store, which is encrypted when the encrypted store can be built. Each
 * method runs on a single-lane IO dispatcher, so reads, writes and the check-then-remove clears
 * happen one at a time. Loads return null for an absent, blank or undecodable value. Clears remove
 * a record only when its stored user UUID equals the given one.
 */
package com.dalnonix.fitness.storage

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import java.util.UUID

class AuthStorageImpl(
    private val context: Context,
) : AuthStorage {

    private val sharedPreferencesNameUserSession = "userSession"
    private val sharedPreferencesNameEmailAndPassword = "emailAndPassword"
    /**
     * With parallelism limited to one, only one of these blocks runs at a time, so a clear's check
     * and remove cannot interleave with a save.
     */
    private val sharedPreferencesDispatcher = Dispatchers.IO.limitedParallelism(1)

    // Falls back to plain shared preferences when the encrypted store cannot be created; credentials are then not saved
    private val sharedPreferences: SharedPreferences by lazy {
        try {
            val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            EncryptedSharedPreferences.create(
                this::class.java.name,
                masterKeyAlias,
                context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        } catch (e: Throwable) {
            Log.e("AuthStorageImpl", e.message, e)
            context.getSharedPreferences(this::class.java.name, Context.MODE_PRIVATE)
        }
    }

    override suspend fun loadUserSession(): UserSession? {
        return withContext(sharedPreferencesDispatcher) {
            // The empty default together with the isNullOrBlank check treats a missing key and a
            // blank value the same way, as no session.
            sharedPreferences.getString(sharedPreferencesNameUserSession, "")
                .let { jsonString ->
                    if (!jsonString.isNullOrBlank()) {
                        try {
                            Json.decodeFromString(UserSession.serializer(), jsonString)
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                }
        }
    }

    override suspend fun saveUserSession(userSession: UserSession) {
        withContext(sharedPreferencesDispatcher) {
            sharedPreferences.edit().putString(
                sharedPreferencesNameUserSession,
                Json.encodeToString(UserSession.serializer(), userSession)
            ).commit()
        }
    }

    override suspend fun clearUserSession(userUuid: UUID) {
        withContext(sharedPreferencesDispatcher) {
            // The nested load uses this same dispatcher, so it runs inline without another
            // dispatch.
            val userSession = loadUserSession()
            // A null session never equals the UUID, so nothing is removed; a session stored for a
            // different user is kept too.
            if (userSession?.userUuid == userUuid) {
                sharedPreferences.edit()
                    .remove(sharedPreferencesNameUserSession).commit()
            }
        }
    }

    override suspend fun loadEmailAndPassword(): EmailAndPassword? {
        return withContext(sharedPreferencesDispatcher) {
            sharedPreferences.getString(sharedPreferencesNameEmailAndPassword, "")
                .let { jsonString ->
                    if (!jsonString.isNullOrBlank()) {
                        try {
                            Json.decodeFromString(EmailAndPassword.serializer(), jsonString)
                        } catch (e: Exception) {
                            null
                        }
                    } else {
                        null
                    }
                }
        }
    }

    override suspend fun saveEmailAndPassword(emailAndPassword: EmailAndPassword) {
        withContext(sharedPreferencesDispatcher) {
            // Reading the property here creates the lazy store if needed, and the type check shows
            // which branch built it.
            if (sharedPreferences !is EncryptedSharedPreferences) return@withContext
            sharedPreferences.edit().putString(
                sharedPreferencesNameEmailAndPassword,
                Json.encodeToString(EmailAndPassword.serializer(), emailAndPassword)
            ).commit()
        }
    }

    override suspend fun clearEmailAndPassword(userUuid: UUID) {
        withContext(sharedPreferencesDispatcher) {
            val emailAndPassword = loadEmailAndPassword()
            // Same guard as clearUserSession: if nothing is stored, or another user's UUID is
            // stored, the record stays.
            if (emailAndPassword?.userUuid == userUuid) {
                sharedPreferences.edit()
                    .remove(sharedPreferencesNameEmailAndPassword).commit()
            }
        }
    }
}
