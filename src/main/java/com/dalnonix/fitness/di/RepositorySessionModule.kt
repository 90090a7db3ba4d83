/*
 * Provides the repositories for one user session inside UserSessionComponent. Each is built by the
 * singleton RepositoryFactory from the UserSessionDIFlow given to the component builder. Most
 * providers pass the flow both as the session and as its refreshAccessToken callback, so a
 * repository can read the latest session and renew an expired token. The minutes repository
 * receives only the session value read at creation time. The web API repository is provided here
 * and passed into the instructor repository, while the auth repository comes from the singleton
 * parent.
 */
package com.dalnonix.fitness.di

import android.content.Context
import com.dalnonix.fitness.BuildConfig
import com.dalnonix.fitness.domain.repository.AuthRepository
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository
import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.domain.repository.WebApiRepository
import com.dalnonix.fitness.repository.ExceptionReporter
import com.dalnonix.fitness.repository.RepositoryFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * Installing in UserSessionComponent lets these providers depend on UserSessionDIFlow, which only
 * that component binds, as well as on bindings from its SingletonComponent parent.
 */
@Module
@InstallIn(UserSessionComponent::class)
class RepositorySessionModule {

    @Provides
    fun provideUserRepository(
        @ApplicationContext context: Context,
        userSession: UserSessionDIFlow,
        repositoryFactory: RepositoryFactory
    ): UserRepository {
        // Passing the flow, not its value, lets the repository see a newer session once a
        // refreshed token has been stored.
        return repositoryFactory.createUserRepository(
            context = context,
            userSession = userSession,
            refreshAccessToken = userSession.refreshAccessToken
        )
    }

    @Provides
    fun provideFitnessLessonRepository(
        @ApplicationContext context: Context,
        userSession: UserSessionDIFlow,
        repositoryFactory: RepositoryFactory
    ): FitnessLessonRepository {
        // The USE_OFFLINE_LESSONS build flag is also passed to the instructor repository, so both
        // get the same offline setting.
        return repositoryFactory.createFitnessLessonRepository(
            context = context,
            userSession = userSession,
            refreshAccessToken = userSession.refreshAccessToken,
            offline = BuildConfig.USE_OFFLINE_LESSONS
        )
    }

    @Provides
    fun provideFitnessActionRepository(
        @ApplicationContext context: Context,
        userSession: UserSessionDIFlow,
        repositoryFactory: RepositoryFactory
    ): FitnessActionRepository {
        return repositoryFactory.createFitnessActionRepository(
            context = context,
            userSession = userSession,
            refreshAccessToken = userSession.refreshAccessToken,
            exceptionReporter = object : ExceptionReporter {
                override fun report(ex: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
        )
    }

    @Provides
    fun provideInstructorRepository(
        @ApplicationContext context: Context,
        userSession: UserSessionDIFlow,
        webApiRepository: WebApiRepository,
        repositoryFactory: RepositoryFactory,
        authRepository: AuthRepository
    ): FitnessInstructorRepository {
        // Dagger resolves webApiRepository through provideWebApiRepository in this module and
        // authRepository through the singleton RepositoryModule.
        return repositoryFactory.createInstructorRepository(
            context = context,
            userSession = userSession,
            refreshAccessToken = userSession.refreshAccessToken,
            authRepository = authRepository,
            webApiRepository = webApiRepository,
            offline = BuildConfig.USE_OFFLINE_LESSONS
        )
    }

    @Provides
    fun provideFitnessMinutesRepository(
        @ApplicationContext context: Context,
        userSession: UserSessionDIFlow,
        repositoryFactory: RepositoryFactory
    ): FitnessMinutesRepository {
        // userSession.value is read once, so this repository keeps that session and gets no
        // refresh callback. Later changes to the flow do not reach it.
        return repositoryFactory.createFitnessMinutesRepository(
            context = context,
            userSession = userSession.value
        )
    }

    @Provides
    fun provideWebApiRepository(
        userSession: UserSessionDIFlow,
        repositoryFactory: RepositoryFactory
    ): WebApiRepository {
        // Unlike the other providers here, this one takes no Context.
        return repositoryFactory.createWebApiRepository(
            userSession = userSession,
            refreshAccessToken = userSession.refreshAccessToken,
            exceptionReporter = object : ExceptionReporter {
                override fun report(ex: Throwable) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            }
        )
    }
}
