/*
 * Extends the session manager with a lookup of a session's dependency entry point, which may be
 * null.
 */
package com.dalnonix.fitness.service

import com.dalnonix.fitness.di.UserSessionEntryPoint
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.usersession.UserSessionManager

interface DIUserSessionManager : UserSessionManager {
    fun getUserSessionEntryPoint(userSession: UserSession): UserSessionEntryPoint?
}
