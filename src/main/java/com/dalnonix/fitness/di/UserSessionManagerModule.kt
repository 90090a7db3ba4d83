/*
 * Adapts a DIUserSessionManager to the RegistroUserManager interface through a factory in the
 * companion object. Each call reads the current session from superSession.value.value, looks up
 * its entry point, and forwards to that entry point's userRepository or to the manager's own login
 * and logout methods. Failed Results from the manager are rethrown with getOrThrow, so callers get
 * exceptions instead of Result values.
 */
package com.dalnonix.fitness.di

import com.dalnonix.fitness.domain.entity.DalnonixUser
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.service.DIUserSessionManager
import com.dalnonix.registrousuarios.model.RegistroUserManager
import kotlinx.coroutines.runBlocking

abstract class UserSessionManagerModule {
    companion object {
        fun provideRegistroUserManager(diUserSessionManager: DIUserSessionManager): RegistroUserManager {
            return object : RegistroUserManager {
                override suspend fun getLoggedUser(
                    refresh: Boolean
                ): Pair<DalnonixUser?, UserSession> {
                    // If the entry point or its repository is null, the pair holds a null user but
                    // still carries the current session.
                    val userEntryPoint = diUserSessionManager.getUserSessionEntryPoint(
                        diUserSessionManager.superSession.value.value
                    )
                    return userEntryPoint?.userRepository?.getLoggedUser(refresh)?.getOrThrow() to
                        diUserSessionManager.superSession.value.value
                }

                override suspend fun logInSavedUser(): UserSession {
                    return diUserSessionManager.logInSavedUser().getOrThrow()
                }

                override suspend fun logInUser(email: String, password: String): UserSession {
                    return diUserSessionManager.logInUser(email, password).getOrThrow()
                }

                override suspend fun reLogInUser(userSession: UserSession): UserSession {
                    return diUserSessionManager.reLogInUser(userSession).getOrThrow()
                }

                override suspend fun updateUser(user: DalnonixUser, userSession: UserSession) {
                    val currentLoggedUserSession = diUserSessionManager.superSession.value.value
                    // Updates are allowed only for the session that is currently held. A
                    // mismatched uuid throws before the repository is touched.
                    if (currentLoggedUserSession.userUuid != userSession.userUuid) {
                        throw IllegalStateException("users are different")
                    }
                    val userEntryPoint = diUserSessionManager.getUserSessionEntryPoint(
                        currentLoggedUserSession
                    )
                    // If the entry point or its repository is missing, the update does nothing.
                    userEntryPoint?.userRepository?.updateLoggedUser(user)
                }

                override suspend fun getLoggedUser(
                    userSession: UserSession,
                    refresh: Boolean
                ): DalnonixUser? {
                    // Returns null when no user is loaded and also when the loaded user belongs to
                    // another session. For example, session uuid A with logged user B gives null.
                    val loggedUser = this.getLoggedUser(refresh).first ?: return null
                    if (loggedUser.uuid != userSession.userUuid) {
                        return null
                    }
                    return loggedUser
                }

                override fun getLoggedUserBlocking(): Pair<DalnonixUser?, UserSession> {
                    // Blocks the calling thread until the lookup finishes. The call without
                    // arguments relies on the interface's default refresh value.
                    return runBlocking {
                        getLoggedUser()
                    }
                }

                override fun getUserSession(): UserSession {
                    return diUserSessionManager.superSession.value.value
                }

                override suspend fun logOutUser(userSession: UserSession) {
                    // The given session is passed on without being compared to the current one.
                    diUserSessionManager.logOutUser(userSession)
                }
            }
        }
    }


}
