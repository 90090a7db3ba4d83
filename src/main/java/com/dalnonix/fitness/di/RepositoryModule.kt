/*
 * Builds app-wide repository objects from a RepositoryFactory that is configured with server URLs
 * read from string resources and with build-time flags. The factory provider runs first, and its
 * result is passed into the auth repository and worker factory providers, so both work from the
 * same URLs, scope setting and logger. The logger sends each message to Crashlytics. The worker
 * factory gets the current session as a StateFlow, plus a callback that renews an expired access
 * token through UserSessionManager.
 */
package com.dalnonix.fitness.di

import android.content.Context
import com.dalnonix.fitness.BuildConfig
import com.dalnonix.fitness.R
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.repository.AuthRepository
import com.dalnonix.fitness.domain.usersession.UserSessionManager
import com.dalnonix.fitness.repository.ExceptionReporter
import com.dalnonix.fitness.repository.Logger
import com.dalnonix.fitness.repository.RepositoryFactory
import com.dalnonix.fitness.repository.RepositoryWorkerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import java.net.URL
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking

/**
 * Installed in SingletonComponent, so these bindings exist before any UserSessionComponent is
 * built.
 */
@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    @Provides
    fun provideRepositoryFactory(
        @ApplicationContext context: Context,
        crashlytics: FirebaseCrashlytics
    ): RepositoryFactory {
        // java.net.URL throws MalformedURLException if a resource string is not a valid URL, so a
        // bad value makes this injection fail.
        return RepositoryFactory(
            dalnonixAuthApiUrl = URL(context.getString(R.string.auth_server_url)),
            dalnonixFitnessApiUrl = URL(context.getString(R.string.fitness_server_url)),
            scopeOfflineAccess = BuildConfig.DALNONIX_AUTH_SCOPE_OFFLINE_ACCESS,
            logger = object : Logger {
                // Crashlytics keeps these messages as breadcrumbs that are attached to later crash
                // or non-fatal reports.
                override fun log(message: String) {
                    crashlytics.log(message)
                }
            }
        )
    }

    @Provides
    fun provideAuthRepository(
        @ApplicationContext context: Context,
        repositoryFactory: RepositoryFactory
    ): AuthRepository {
        // The Exhibition role is added only when the EXHIBITION_MODE build flag is true; otherwise
        // extraRoles is empty. The server public key is read from string resources.
        return repositoryFactory.createAuthRepository(
            context = context,
            serverPublicKey = context.getString(R.string.server_public_key),
            adminUsername = "",
            adminPassword = "",
            storeEmailAndPassword = BuildConfig.AUTH_STORES_EMAIL_AND_PASSWORD,
            extraRoles = if (BuildConfig.EXHIBITION_MODE) setOf(DalnonixUserRole.Exhibition) else emptySet()
        )
    }

    @Provides
    fun provideRepositoryWorkerFactory(
        @ApplicationContext context: Context,
        repositoryFactory: RepositoryFactory,
        userSessionManager: UserSessionManager
    ): RepositoryWorkerFactory {
        // stateIn called inside runBlocking suspends until superSession emits its first value, so
        // the injecting thread blocks until then. The resulting StateFlow stays active in
        // GlobalScope. In refreshAccessToken, if two workers fail with session A and the flow
        // already holds B, the second worker gets B back and does not refresh again. A failed
        // refresh, or a session with no flow, returns A unchanged.
        return repositoryFactory.createWorkerFactory(
            context = context,
            userSession = runBlocking { userSessionManager.superSession.stateIn(GlobalScope) },
            refreshAccessToken = { expiredUserSession ->
                val flow = userSessionManager.getUserSessionFlow(expiredUserSession)
                val userSession = flow?.value
                // if the looked up userSession has not changed
                if (userSession == expiredUserSession) {
                    // refresh the token
                    userSessionManager.refreshSession(expiredUserSession).getOrElse { expiredUserSession }
                } else {
                    // return to notify repository to redo api call if a new token has been saved
                    userSession?: expiredUserSession
                }
            },
            resources = object : RepositoryWorkerFactory.Resources {
                override val syncNotificationSmallIcon: Int = R.drawable.ic_logo_dalnonix
                override val syncNotificationChannel: String = "SYNC_1"
                override val syncNotificationText: Int = R.string.notification_sync_text
            },
            exceptionReporter = object : ExceptionReporter {
                // Records the throwable in Crashlytics as a non-fatal exception.
                override fun report(ex: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
        )
    }

}
