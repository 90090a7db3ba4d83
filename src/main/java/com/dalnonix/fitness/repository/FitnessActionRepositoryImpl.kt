/*
 * Keeps the session user's fitness actions in the Room user database and syncs them with the web
 * API. Local saves and marks go through FitnessActionDao, and uploads and deletes are handed to
 * WorkManager unique work that waits for a network. Saves, upload marks and delete marks
 * invalidate every paging source held in the companion list, so open lists reload. The user is
 * read from userSession.value on each call, so a user switch affects the next call only. Suspend
 * calls return Result, with cancellation rethrown; the background delete reports its failures
 * instead.
 */
package com.dalnonix.fitness.repository

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessActionPage
import com.dalnonix.fitness.domain.entity.UserSession
import com.dalnonix.fitness.domain.repository.FitnessActionRepository
import com.dalnonix.fitness.storage.room.FitnessActionDao
import com.dalnonix.fitness.storage.room.UserDatabase
import com.dalnonix.fitness.webapi.DalnonixFitnessApi
import com.dalnonix.fitness.webapi.HttpException
import java.net.URL
import java.time.Instant
import java.util.Collections
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The fitness actions of the session's user: stored in the UserDatabase, listed page by page from
 * it, uploaded by UploadFitnessActionsWorker and deleted by RemoveFitnessActionsWorker.
 */
class FitnessActionRepositoryImpl(
    private val context: Context,
    private val userSession: StateFlow<UserSession>,
    private val fitnessApi: DalnonixFitnessApi,
    private val userDatabase: UserDatabase,
    private val callHelper: CallHelper,
    private val exceptionReporter: ExceptionReporter,
) : FitnessActionRepository {

    companion object {
        /**
         * Unique work names, so a new request joins the work already queued under the same name
         * instead of running beside it.
         */
        private const val UPLOAD_WORK_NAME = "UploadFitnessActionsWorker"
        private const val REMOVE_WORK_NAME = "RemoveFitnessActionsWorker"
        /**
         * Input-data key under which a delete passes its UUID strings to
         * RemoveFitnessActionsWorker.
         */
        private const val KEY_ACTION_UUIDS = "actionUuids"
        /**
         * Both workers use this id, so their foreground notifications share one slot.
         */
        private const val NOTIFICATION_ID = 2001

        /**
         * The paging sources handed out and not yet invalidated; a change to the stored actions
         * invalidates them all, so every pager reloads.
         */
        val fitnessActionPagingSources: MutableCollection<FitnessActionPagingSource> =
            Collections.synchronizedList(mutableListOf())

        private fun invalidatePagingSources() {
            // Iterating a copy taken under the lock keeps the loop unaffected by changes made to
            // the list during invalidation, for example by the sources' invalidated callbacks.
            synchronized(fitnessActionPagingSources) { fitnessActionPagingSources.toList() }
                .forEach { it.invalidate() }
        }

        /**
         * Shows the sync notification while the worker runs in the foreground.
         */
        private fun createForegroundInfo(
            context: Context,
            channel: String?,
            smallIcon: Int,
            text: Int,
        ): ForegroundInfo {
            // Channels exist only from Android O on. Creation is skipped when a channel with this
            // id already exists, so repeated runs reuse it.
            if (channel != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager = context.getSystemService(NotificationManager::class.java)
                if (notificationManager.getNotificationChannel(channel) == null) {
                    notificationManager.createNotificationChannel(
                        android.app.NotificationChannel(channel, context.getString(text), NotificationManager.IMPORTANCE_LOW)
                    )
                }
            }
            // Ongoing, so the notification cannot be swiped away while the work runs.
            val notification = NotificationCompat.Builder(context, channel ?: "")
                .setSmallIcon(smallIcon)
                .setContentText(context.getString(text))
                .setOngoing(true)
                .build()
            return ForegroundInfo(NOTIFICATION_ID, notification)
        }
    }

    /**
     * A getter rather than a stored value, so the DAO is fetched from userDatabase on every use.
     */
    private val fitnessActionDao: FitnessActionDao get() = userDatabase.fitnessActionDao

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for later deletes.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Cancellation is rethrown so a cancelled caller stops instead of receiving a failure. An
     * HttpException is replaced by what its httpException() returns, and any other throwable
     * becomes the failure as it is.
     */
    private suspend fun <T> result(block: suspend () -> T): Result<T> = try {
        Result.success(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        Result.failure(e.httpException())
    } catch (e: Throwable) {
        Result.failure(e)
    }

    /**
     * Fetches one action by URL straight from the server; nothing is stored.
     */
    override suspend fun getFitnessAction(url: URL): Result<FitnessAction> = result {
        fitnessApi.getFitnessAction(url.toURI()).toFitnessAction()
    }

    /**
     * Inserts or replaces the action together with its samples and lesson blocks, then reloads the
     * pagers.
     */
    override suspend fun storeFitnessActionLocally(fitnessAction: FitnessAction): Result<Unit> = result {
        fitnessActionDao.insertOrReplaceFullFitnessAction(fitnessAction.toFullFitnessAction())
        invalidatePagingSources()
    }

    override suspend fun loadLocalFitnessAction(uuid: UUID): Result<FitnessAction> = result {
        // The lookup is limited to the current session user, and a missing row becomes a
        // NoSuchElementException failure.
        val fullFitnessAction = fitnessActionDao.getFullFitnessAction(userSession.value.userUuid, uuid)
            ?: throw NoSuchElementException("No fitness action $uuid stored")
        fullFitnessAction.fitnessAction.toFitnessAction(
            fullFitnessAction.fitnessActionSamples,
            fullFitnessAction.fitnessActionLessonBlocks,
        )
    }

    /**
     * Not wrapped in result, so a DAO error reaches the caller as an exception. The in-memory flag
     * changes only after the write, and pagers are not invalidated.
     */
    override suspend fun markAsGoogleFitPending(fitnessAction: FitnessAction, isPending: Boolean) {
        fitnessActionDao.markAsGoogleFitPending(fitnessAction.userUuid, fitnessAction.uuid, isPending)
        fitnessAction.isGoogleFitPending = isPending
    }

    override suspend fun uploadFitnessAction(fitnessAction: FitnessAction): Result<FitnessAction> = result {
        // The API call runs inside callHelper.callWithBearerReTry, which supplies the
        // authorization value.
        val uploadedFitnessAction = callHelper.callWithBearerReTry { authorization ->
            fitnessApi.uploadFitnessAction(
                username = userSession.value.username,
                fitnessAction = fitnessAction.toApiUploadFitnessAction(),
                authorization = authorization,
            )
        }
        // The row is marked with the upload time the server returned, not the device clock.
        fitnessActionDao.markAsUploaded(
            userUuid = fitnessAction.userUuid,
            fitnessActionUuid = fitnessAction.uuid,
            uploadedAt = Instant.ofEpochMilli(uploadedFitnessAction.uploadTime.timeInMillis),
        )
        invalidatePagingSources()
        // Returns the server's copy of the action, not the argument.
        uploadedFitnessAction.toFitnessAction()
    }

    override fun uploadPendingFitnessActionsAsync() {
        // APPEND_OR_REPLACE queues this run behind an upload already pending, or replaces a chain
        // that failed or was cancelled. Repeated calls therefore form a chain instead of being
        // dropped.
        WorkManager.getInstance(context).enqueueUniqueWork(
            UPLOAD_WORK_NAME,
            ExistingWorkPolicy.APPEND_OR_REPLACE,
            OneTimeWorkRequestBuilder<UploadFitnessActionsWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build(),
        )
    }

    /**
     * Reads the page from the server, not from the database.
     */
    override suspend fun getFitnessActionPage(page: Int, pageSize: Int): Result<FitnessActionPage> = result {
        callHelper.callWithBearerReTry { authorization ->
            fitnessApi.getFitnessActionPage(userSession.value.username, page, pageSize, authorization)
        }.toFitnessActionPage()
    }

    override fun getFitnessActionPagingSource(fixedCount: Int?, initialPlaceholders: Boolean): PagingSource<Int, FitnessAction> =
        FitnessActionPagingSource(userSession.value.userUuid, fitnessActionDao, fixedCount, initialPlaceholders).also {
            fitnessActionPagingSources.add(it)
            it.registerInvalidatedCallback(FitnessActionPagingSourceRemover(it))
        }

    override fun deleteFitnessActionsAsync(fitnessActions: Collection<FitnessAction>) {
        // An empty collection returns before any object is marked or any work is queued.
        if (fitnessActions.isEmpty()) return
        val userUuid = userSession.value.userUuid
        val uuids = fitnessActions.map { it.uuid }
        // The objects are flagged at once, before the database write on the IO scope, so views
        // holding them can react immediately.
        fitnessActions.forEach { it.setBeingDeleted(true) }
        val workManager = WorkManager.getInstance(context)
        // The actions leave the list and the upload queue at once; the server copy goes later.
        scope.launch {
            try {
                // Marking comes first because the paging sources filter out marked rows, so the
                // actions vanish on reload before the worker deletes them on the server.
                fitnessActionDao.markToDelete(userUuid, uuids)
                invalidatePagingSources()
                workManager.enqueueUniqueWork(
                    REMOVE_WORK_NAME,
                    ExistingWorkPolicy.APPEND_OR_REPLACE,
                    OneTimeWorkRequestBuilder<RemoveFitnessActionsWorker>()
                        .setInputData(workDataOf(KEY_ACTION_UUIDS to uuids.map { it.toString() }.toTypedArray()))
                        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                        .build(),
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Failures are reported rather than returned, since the caller has already
                // returned.
                exceptionReporter.report(e)
            }
        }
    }

    /**
     * Single-action form that goes through the same batch path with a one-element list.
     */
    override fun deleteFitnessActionAsync(fitnessAction: FitnessAction) =
        deleteFitnessActionsAsync(listOf(fitnessAction))

    private fun FitnessAction.toFullFitnessAction() = FitnessActionDao.FullFitnessAction(
        toFitnessActionEntity(),
        samples.mapIndexed { position, sample -> sample.toFitnessActionSampleEntity(userUuid, uuid, position) },
        lesson.blocks.mapIndexed { position, block -> block.toFitnessActionLessonBlockEntity(userUuid, uuid, position) },
    )

    /**
     * Pages over the stored actions of one user that are not marked for deleting, the latest start
     * first. The key is the index of a page's first action. With [fixedCount] at most that many
     * actions are listed; with [initialPlaceholders] the pager is told how many come before and
     * after each page.
     */
    class FitnessActionPagingSource(
        private val userUuid: UUID,
        private val fitnessActionDao: FitnessActionDao,
        private val fixedCount: Int?,
        private val initialPlaceholders: Boolean,
    ) : PagingSource<Int, FitnessAction>() {

        // Jumping is allowed only when the pages report item counts before and after them.
        override val jumpingSupported: Boolean get() = initialPlaceholders

        // Centres the reload on the last anchor. For example, anchor 25 with an initialLoadSize of
        // 20 reloads from 15, and anchors near the top clamp to 0.
        override fun getRefreshKey(state: PagingState<Int, FitnessAction>): Int? =
            state.anchorPosition?.let { anchor -> (anchor - state.config.initialLoadSize / 2).coerceAtLeast(0) }

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, FitnessAction> = try {
            // Each load reads all of the user's rows, then filters, sorts and caps them in memory
            // before slicing, so a key is an index into this freshly built list.
            val entities = fitnessActionDao.getAll(userUuid)
                .filter { !it.isMarkedForDeleting }
                .sortedByDescending { it.startTime }
                .let { all -> fixedCount?.let { all.take(it) } ?: all }
            // A prepend takes the loadSize items that end at the key, while refresh and append
            // start at the key. For example, with 50 actions, prepend key 20 and size 30 gives 0
            // to 20, and append key 40 and size 30 gives 40 to 50.
            val start = when (params) {
                is LoadParams.Prepend -> (params.key - params.loadSize).coerceAtLeast(0)
                else -> (params.key ?: 0).coerceIn(0, entities.size)
            }
            val end = when (params) {
                is LoadParams.Prepend -> params.key.coerceAtMost(entities.size)
                else -> (start + params.loadSize).coerceAtMost(entities.size)
            }
            val actions = entities.subList(start, end).map { it.toFitnessAction() }
            // A null key tells the pager that end has been reached. For example, the slice 40 to
            // 50 of 50 gets prevKey 40 and nextKey null.
            LoadResult.Page(
                data = actions,
                prevKey = start.takeIf { it > 0 },
                nextKey = end.takeIf { it < entities.size },
                itemsBefore = if (initialPlaceholders) start else LoadResult.Page.COUNT_UNDEFINED,
                itemsAfter = if (initialPlaceholders) entities.size - end else LoadResult.Page.COUNT_UNDEFINED,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }

    /**
     * Uploads every stored action of the session's user that is still pending; each one that the
     * server took is marked as uploaded. A failed upload makes WorkManager retry later.
     */
    class UploadFitnessActionsWorker(
        appContext: Context,
        params: WorkerParameters,
        val userSession: UserSession,
        val userDatabase: UserDatabase,
        val fitnessApi: DalnonixFitnessApi,
        private val callHelper: CallHelper,
        private val exceptionReporter: ExceptionReporter,
        private val channel: String?,
        private val smallIcon: Int,
        private val text: Int,
    ) : CoroutineWorker(appContext, params) {

        override suspend fun getForegroundInfo(): ForegroundInfo =
            createForegroundInfo(applicationContext, channel, smallIcon, text)

        override suspend fun doWork(): Result {
            // A session without the user role succeeds without doing anything, so the work is not
            // retried.
            if (!userSession.hasUserRole) return Result.success()
            var failed = false
            // Uploads one action at a time; a failure is reported and the remaining actions still
            // run.
            userDatabase.fitnessActionDao.getUploadPendingFullFitnessActions(userSession.userUuid).forEach { full ->
                try {
                    callHelper.callWithBearerReTry(
                        UploadFitnessActionsDoWorkBlock(
                            this,
                            full.fitnessAction.toFitnessAction(full.fitnessActionSamples, full.fitnessActionLessonBlocks),
                        )
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Throwable) {
                    exceptionReporter.report(e)
                    failed = true
                }
            }
            // Pagers reload once after the whole batch rather than after each action.
            invalidatePagingSources()
            // One failed action is enough to retry the whole work, whose next run reads the
            // pending list from the database again.
            return if (failed) Result.retry() else Result.success()
        }
    }

    /**
     * Deletes the actions named in its input data from the server. A client error (4xx) ends the
     * work; any other failure makes WorkManager retry later.
     */
    class RemoveFitnessActionsWorker(
        appContext: Context,
        params: WorkerParameters,
        val userSession: UserSession,
        val fitnessApi: DalnonixFitnessApi,
        private val callHelper: CallHelper,
        private val exceptionReporter: ExceptionReporter,
        private val channel: String?,
        private val smallIcon: Int,
        private val text: Int,
    ) : CoroutineWorker(appContext, params) {

        override suspend fun getForegroundInfo(): ForegroundInfo =
            createForegroundInfo(applicationContext, channel, smallIcon, text)

        override suspend fun doWork(): Result {
            val uuids = inputData.getStringArray(KEY_ACTION_UUIDS)?.map { UUID.fromString(it) }.orEmpty()
            // With no ids or no user role the work ends successfully, so nothing is retried.
            if (uuids.isEmpty() || !userSession.hasUserRole) return Result.success()
            return try {
                callHelper.callWithBearerReTry(RemoveFitnessActionsDoWorkBlock(this, uuids))
                Result.success()
            } catch (e: CancellationException) {
                throw e
            } catch (e: HttpException) {
                exceptionReporter.report(e)
                // For example, a 404 ends the work for good, while a 503 retries it.
                if (e.httpCode in 400..499) Result.failure() else Result.retry()
            } catch (e: Throwable) {
                exceptionReporter.report(e)
                Result.retry()
            }
        }
    }
}
