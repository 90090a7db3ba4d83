/*
 * Suspending contract for storing, loading and clearing one user session and one
 * email-and-password record, each cleared by a user UUID.
 */
package com.dalnonix.fitness.storage

import java.util.UUID

interface AuthStorage {
    suspend fun loadUserSession(): UserSession?
    suspend fun saveUserSession(userSession: UserSession)
    suspend fun clearUserSession(userUuid: UUID)

    suspend fun loadEmailAndPassword(): EmailAndPassword?
    suspend fun saveEmailAndPassword(emailAndPassword: EmailAndPassword)
    suspend fun clearEmailAndPassword(userUuid: UUID)
}
