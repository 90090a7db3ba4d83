/*
 * Supplies WorkManager with the two fitness-action workers, matching them by class name. Each
 * worker gets the current user session, a lazily built fitness API client and a CallHelper for
 * token refresh. The client's log messages go to the given Logger. Any other class name returns
 * null, so WorkManager falls back to its default worker creation.
 */
package com.dalnonix.fitness.repository

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.repository.FitnessActionRepositoryImpl.RemoveFitnessActionsWorker
import com.dalnonix.fitness.repository.FitnessActionRepositoryImpl.UploadFitnessActionsWorker
import com.dalnonix.fitness.storage.room.UserDatabase
import com.dalnonix.fitness.webapi.ApiFactory
import com.dalnonix.fitness.webapi.DalnonixFitnessApi
import com.dalnonix.fitness.webapi.Logger as ApiLogger
import kotlinx.coroutines.flow.StateFlow
import java.net.URL

class RepositoryWorkerFactory(
    private val userSession: StateFlow<StateFlow<UserSession>>,
    private val refreshAccessToken: suspend (oldUserSession: UserSession) -> UserSession,
    private val userDatabase: UserDatabase,
    private val dalnonixFitnessApiUrl: URL,
    private val resources: Resources,
    private val logger: Logger,
    private val exceptionReporter: ExceptionReporter,
) : WorkerFactory() {
    /**
     * Notification settings passed unchanged to both workers; the channel may be null.
     */
    interface Resources {
        val syncNotificationChannel: String?
        val syncNotificationSmallIcon: Int
        val syncNotificationText: Int
    }

    /**
     * Lazy, so no API client is built until a worker needs one.
     */
    private val apiFactory by lazy { ApiFactory() }

    /**
     * Forwards the web API's log messages to this factory's Logger.
     */
    private val apiLogger = object : ApiLogger {
        override fun log(message: String) {
            logger.log(message)
        }
    }

    private val dalnonixFitnessApi: DalnonixFitnessApi by lazy { apiFactory.createDalnonixFitnessApi(dalnonixFitnessApiUrl, apiLogger) }

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        // Reads the session current at the moment WorkManager asks for a worker. The worker keeps
        // this snapshot, while CallHelper receives the inner flow itself. The local name shadows
        // the property, hence this.userSession below.
        val userSession = userSession.value.value

        // Compared against the fully qualified Java class names of the worker classes.
        return when (workerClassName) {
            UploadFitnessActionsWorker::class.java.name ->
                UploadFitnessActionsWorker(
                    appContext,
                    workerParameters,
                    userSession,
                    userDatabase,
                    dalnonixFitnessApi,
                    CallHelper(this.userSession.value, refreshAccessToken),
                    exceptionReporter,
                    resources.syncNotificationChannel,
                    resources.syncNotificationSmallIcon,
                    resources.syncNotificationText,
                )
            // Unlike the upload worker, this one is given no user database.
            RemoveFitnessActionsWorker::class.java.name ->
                RemoveFitnessActionsWorker(
                    appContext,
                    workerParameters,
                    userSession,
                    dalnonixFitnessApi,
                    CallHelper(this.userSession.value, refreshAccessToken),
                    exceptionReporter,
                    resources.syncNotificationChannel,
                    resources.syncNotificationSmallIcon,
                    resources.syncNotificationText,
                )
            else -> null
        }
    }
}
