/*
 * Creates OneSignalServiceImpl from a Context and the UserSessionManager. It passes the manager
 * itself rather than a snapshot of the session.
 */
package com.dalnonix.fitness.di

import android.content.Context

import com.dalnonix.fitness.domain.usersession.UserSessionManager
import com.dalnonix.fitness.service.OneSignalServiceImpl

abstract class OneSignalServiceModule {
    companion object {
        fun provideOneSignalServiceImpl(
            context: Context,
            userSessionManager: UserSessionManager
        ): OneSignalServiceImpl {
            return OneSignalServiceImpl(
                context,
                userSessionManager
            )
        }
    }
}
