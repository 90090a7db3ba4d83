package com.dalnonix.fitness.domain.repository

import androidx.paging.PagingSource
import com.dalnonix.fitness.domain.entity.FitnessAction
import com.dalnonix.fitness.domain.entity.FitnessActionPage
import java.net.URL
import java.util.UUID

/**
 * Interacts basic Fitness Feature API functionality.
 */
interface FitnessActionRepository {

    /**
     * Get a fitness action from [url].
     *
     * @param url The fitness action file URL.
     * @return A successful [Result] with [FitnessAction].
     */
    suspend fun getFitnessAction(url: URL): Result<FitnessAction>

    /**
     * Store fitness action locally.
     *
     * @param fitnessAction The fitness action object data to save.
     * @return A successful [Result] with [Unit]. Otherwise a failure.
     */
    suspend fun storeFitnessActionLocally(fitnessAction: FitnessAction): Result<Unit>

    /**
     * Load a fitness action data.
     *
     * @param uuid The fitness action UUID.
     * @return A successful [Result] with [FitnessAction]. Otherwise a failure.
     */
    suspend fun loadLocalFitnessAction(uuid: UUID): Result<FitnessAction>

    /**
     * Mark a fitness action as pending for Google Fit upload.
     *
     * @param fitnessAction Data of the fitness action to be marked.
     * @param isPending True is pending. False is not pending for Google Fit upload.
     */
    suspend fun markAsGoogleFitPending(fitnessAction: FitnessAction, isPending: Boolean)

    /**
     * Upload a fitness action to backend.
     *
     * @param fitnessAction Data of the fitness action to upload.
     * @return A successful [Result] with [FitnessAction]. Otherwise a failure.
     */
    suspend fun uploadFitnessAction(fitnessAction: FitnessAction): Result<FitnessAction>

    /**
     * Upload pending fitness actions in an asynchronous way.
     */
    fun uploadPendingFitnessActionsAsync()

    /**
     * Retrieves a page of [FitnessAction]s according to given [page] and [pageSize].
     *
     * @see [getFitnessActionPagingSource].
     *
     * @param page Page number.
     * @param pageSize Data quantity per page.
     * @return A successful [Result] when success, a failed [Result] otherwise.
     */
    suspend fun getFitnessActionPage(page: Int, pageSize: Int): Result<FitnessActionPage>

    /**
     * Gets paging data source from database.
     *
     * @see [getFitnessActionPage].
     *
     * @param fixedCount Optional fixed item count, null by default.
     * @param initialPlaceholders True to use initial placeholders.
     */
    fun getFitnessActionPagingSource(fixedCount: Int? = null, initialPlaceholders: Boolean = false): PagingSource<Int, FitnessAction>

    /**
     * Same as [deleteFitnessActionAsync].
     */
    fun deleteFitnessActionsAsync(fitnessActions: Collection<FitnessAction>)

    /**
     * Deletes provided [FitnessAction] from database in an asynchronous way, without feedback.
     *
     * @param fitnessAction Fitness action to be deleted.
     */
    fun deleteFitnessActionAsync(fitnessAction: FitnessAction)
}
