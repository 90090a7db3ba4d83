package com.dalnonix.fitness.repository

import android.content.Context
import com.dalnonix.fitness.domain.entity.DalnonixUserRole
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.AuthRepository
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.domain.repository.FitnessInstructorRepository
import com.dalnonix.fitness.domain.repository.FitnessLessonRepository
import com.dalnonix.fitness.domain.repository.FitnessMinutesRepository
import com.dalnonix.fitness.domain.repository.UserRepository
import com.dalnonix.fitness.domain.repository.WebApiRepository
import com.dalnonix.fitness.storage.StorageFactory
import com.dalnonix.fitness.webapi.ApiFactory
import com.dalnonix.fitness.webapi.DalnonixAuthApi
import com.dalnonix.fitness.webapi.DalnonixFitnessApi
import com.dalnonix.fitness.webapi.Logger as ApiLogger
import kotlinx.coroutines.flow.StateFlow
import java.net.URL

/**
 * Initialise the repository layer.
 *
 * Creates the repositories, which share the API clients and the storage of this factory.
 */
class RepositoryFactory(
    private val dalnonixAuthApiUrl: URL,
    private val dalnonixFitnessApiUrl: URL,
    private val scopeOfflineAccess: Boolean,
    private val logger: Logger,
) {
    /**
     * Both are lazy, so nothing is built until a repository first needs it; the default lazy is
     * synchronized, so concurrent first calls still create one instance.
     */
    private val apiFactory by lazy { ApiFactory() }
    private val storageFactory by lazy { StorageFactory() }

    /**
     * Adapts this module's Logger to the web API's own Logger type, so callers only supply one.
     */
    private val apiLogger = object : ApiLogger {
        override fun log(message: String) {
            logger.log(message)
        }
    }

    /**
     * Lazy and held by the factory, so every repository it creates shares one client per API; the
     * worker factory builds its own from the URL instead.
     */
    private val dalnonixAuthApi: DalnonixAuthApi by lazy { apiFactory.createDalnonixAuthApi(dalnonixAuthApiUrl, apiLogger) }
    private val dalnonixFitnessApi: DalnonixFitnessApi by lazy { apiFactory.createDalnonixFitnessApi(dalnonixFitnessApiUrl, apiLogger) }


    /**
     * Create an [AuthRepository] to authenticate users against the Dalnonix API.
     */
    fun createAuthRepository(
        context: Context,
        serverPublicKey: String,
        adminUsername: String,
        adminPassword: String,
        storeEmailAndPassword: Boolean,
        extraRoles: Set<DalnonixUserRole>,
    ): AuthRepository =
        AuthRepositoryImpl(
            dalnonixAuthApi,
            dalnonixFitnessApi,
            storageFactory.createAuthStorage(context),
            serverPublicKey,
            scopeOfflineAccess,
            adminUsername,
            adminPassword,
            storeEmailAndPassword,
            extraRoles,
        )

    /**
     * Create a [FitnessActionRepository] to store and retrieve actions of a user.
     *
     * @param userSession A flow of the user session.
     * @param refreshAccessToken A callback that renews the access token of a user session and
     * returns the renewed user session.
     */
    fun createFitnessActionRepository(
        context: Context,
        userSession: StateFlow<UserSession>,
        refreshAccessToken: suspend (userSession: UserSession) -> UserSession,
        exceptionReporter: ExceptionReporter,
    ): FitnessActionRepository =
        FitnessActionRepositoryImpl(
            context,
            userSession,
            dalnonixFitnessApi,
            storageFactory.createUserDatabase(context),
            CallHelper(userSession, refreshAccessToken),
            exceptionReporter,
        )

    /**
     * Create a [FitnessLessonRepository] to retrieve fitness lessons.
     *
     * @param userSession A flow of the user session.
     * @param refreshAccessToken A callback that renews the access token of a user session and
     * returns the renewed user session.
     * @param offline Whether to use a repository that also stores fitness lessons locally.
     */
    fun createFitnessLessonRepository(
        context: Context,
        userSession: StateFlow<UserSession>,
        refreshAccessToken: suspend (userSession: UserSession) -> UserSession,
        offline: Boolean,
    ): FitnessLessonRepository =
        if (!offline)
            /**
             * Reads from the API only; the context is needed just by the offline variant for its
             * lesson storage.
             */
            FitnessLessonRepositoryImpl(
                userSession,
                dalnonixFitnessApi,
                CallHelper(userSession, refreshAccessToken),
            )
        else
            FitnessLessonRepositoryImplOffline(
                userSession,
                dalnonixFitnessApi,
                CallHelper(userSession, refreshAccessToken),
                storageFactory.createFitnessLessonStorage(context),
            )

    /**
     * Takes one session, not a flow: the repository keeps this session's user and never sees a
     * later one, so a new login needs a new repository.
     */
    fun createFitnessMinutesRepository(
        context: Context,
        userSession: UserSession,
    ): FitnessMinutesRepository =
        FitnessMinutesRepositoryImpl(userSession, storageFactory.createFitnessMinutesStorage(context))

    /**
     * Create a [FitnessInstructorRepository] to retrieve information about instructors.
     *
     * @param userSession A flow of the user session.
     * @param refreshAccessToken A callback that renews the access token of a user session and
     * returns the renewed user session.
     * @param offline Whether to use a repository that also stores instructors locally.
     */
    fun createInstructorRepository(
        context: Context,
        userSession: StateFlow<UserSession>,
        refreshAccessToken: suspend (userSession: UserSession) -> UserSession,
        authRepository: AuthRepository,
        webApiRepository: WebApiRepository,
        offline: Boolean,
    ): FitnessInstructorRepository =
        if (!offline)
            /**
             * The online variant goes through the given WebApiRepository; the session flow and
             * token callback are used only by the offline one.
             */
            FitnessInstructorRepositoryImpl(webApiRepository)
        else
            FitnessInstructorRepositoryImplOffline(
                userSession,
                dalnonixFitnessApi,
                CallHelper(userSession, refreshAccessToken),
                storageFactory.createFitnessInstructorStorage(context),
            )

    /**
     * Create a [UserRepository] to store and retrieve user information.
     *
     * @param userSession A flow of the user session.
     * @param refreshAccessToken A callback that renews the access token of a user session and
     * returns the renewed user session.
     */
    fun createUserRepository(
        context: Context,
        userSession: StateFlow<UserSession>,
        refreshAccessToken: suspend (userSession: UserSession) -> UserSession,
    ): UserRepository =
        UserRepositoryImpl(
            context,
            storageFactory.createUserStorage(context),
            userSession,
            dalnonixFitnessApi,
            CallHelper(userSession, refreshAccessToken),
        )

    /**
     * Creates the repository for direct web API calls; like the others it gets its own CallHelper
     * over the given session flow and token callback.
     */
    fun createWebApiRepository(
        userSession: StateFlow<UserSession>,
        refreshAccessToken: suspend (userSession: UserSession) -> UserSession,
        exceptionReporter: ExceptionReporter,
    ): WebApiRepository =
        WebApiRepositoryImpl(
            userSession,
            dalnonixFitnessApi,
            CallHelper(userSession, refreshAccessToken),
            exceptionReporter,
        )

    /**
     * Create a [RepositoryWorkerFactory].
     *
     * @param userSession A flow of flows of the user session.
     * @param refreshAccessToken A callback that renews the access token of a user session and
     * returns the renewed user session.
     */
    fun createWorkerFactory(
        context: Context,
        userSession: StateFlow<StateFlow<UserSession>>,
        refreshAccessToken: suspend (userSession: UserSession) -> UserSession,
        resources: RepositoryWorkerFactory.Resources,
        exceptionReporter: ExceptionReporter,
    ): RepositoryWorkerFactory =
        RepositoryWorkerFactory(
            userSession,
            refreshAccessToken,
            userDatabase = storageFactory.createUserDatabase(context),
            dalnonixFitnessApiUrl,
            resources,
            logger,
            exceptionReporter,
        )
}
