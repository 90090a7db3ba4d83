/*
 * Stores fitness actions per user, keyed by user UUID plus action UUID, and joins each action with
 * its samples and lesson blocks through the sibling DAOs on the database. An action is saved, then
 * may be flagged for deletion or for Google Fit, and is marked uploaded with a timestamp. Once
 * that timestamp falls behind a grace cutoff, the action is purged.
 */
package com.dalnonix.fitness.storage.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import java.time.Duration
import java.time.Instant
import java.util.UUID

/**
 * Room supplies the database through the constructor, which lets the hand-written methods reach
 * the sample and block DAOs.
 */
@Dao
abstract class FitnessActionDao(private val database: UserDatabase) {

  /**
   * Returns null when the action row is absent, without querying any children; otherwise both
   * child lists come back ordered by position, and are empty if there are none.
   */
  open suspend fun getFullFitnessAction(userUuid: UUID, fitnessActionUuid: UUID): FullFitnessAction? {
    val fitnessAction = getFitnessAction(userUuid, fitnessActionUuid) ?: return null
    val samples = database.fitnessActionSampleDao.get(userUuid, fitnessActionUuid)
    val laps = database.fitnessActionLessonBlockDao.get(userUuid, fitnessActionUuid)
    return FullFitnessAction(fitnessAction, samples, laps)
  }

  data class FullFitnessAction(
    val fitnessAction: FitnessActionEntity,
    val fitnessActionSamples: List<FitnessActionSampleEntity>,
    val fitnessActionLessonBlocks: List<FitnessActionLessonBlockEntity>
  )

  /**
   * The parent is written first so the children's foreign key finds its row, and the transaction
   * keeps a failed child insert from leaving the action half saved.
   */
  @Transaction
  open suspend fun insertOrReplaceFullFitnessAction(fullFitnessAction: FullFitnessAction) {
    insertOrReplaceFitnessAction(fullFitnessAction.fitnessAction)
    database.fitnessActionSampleDao.insertOrReplace(fullFitnessAction.fitnessActionSamples)
    database.fitnessActionLessonBlockDao.insertOrReplace(
      fullFitnessAction.fitnessActionLessonBlocks
    )
  }

  // Removes actions that were uploaded longer ago than the grace time.
  suspend fun deleteUploadedFitnessActions(
    userUuid: UUID,
    graceTime: Duration
  ) {
    // Example: a grace time of 7 days at noon today gives a cutoff of noon seven days ago, and
    // only uploaded rows stamped strictly before it are removed.
    val uploadedAt = Instant.now() - graceTime
    deleteUploadedFitnessActions(userUuid, uploadedAt)
  }

  @Query("SELECT * FROM fitness_action WHERE userUUID = :userUuid AND fitnessActionUUID = :fitnessActionUuid")
  abstract suspend fun getFitnessAction(
    userUuid: UUID,
    fitnessActionUuid: UUID
  ): FitnessActionEntity?

  @Transaction
  @Query("SELECT * FROM fitness_action WHERE userUUID = :userUuid AND markedForDelete = 0 AND markedAsUploaded = 0")
  abstract suspend fun getUploadPendingFullFitnessActions(userUuid: UUID): List<FullFitnessAction>

  @Query("UPDATE fitness_action SET isGoogleFitPending = :isPending WHERE userUUID = :userUuid AND fitnessActionUUID = :fitnessActionUuid")
  abstract suspend fun markAsGoogleFitPending(
    userUuid: UUID,
    fitnessActionUuid: UUID,
    isPending: Boolean
  )

  /**
   * Only flags rows and deletes nothing, but flagged rows drop out of the upload-pending query.
   */
  @Query("UPDATE fitness_action SET markedForDelete = 1 WHERE userUUID = :userUuid AND fitnessActionUUID IN (:fitnessActionUuids)")
  abstract suspend fun markToDelete(
    userUuid: UUID,
    fitnessActionUuids: List<UUID>
  )

  /**
   * The timestamp stored here is what the grace-time purge compares against.
   */
  @Query("UPDATE fitness_action SET markedAsUploaded=1, uploadedAt = :uploadedAt WHERE userUUID = :userUuid AND fitnessActionUUID = :fitnessActionUuid")
  abstract suspend fun markAsUploaded(
    userUuid: UUID,
    fitnessActionUuid: UUID,
    uploadedAt: Instant
  )

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  protected abstract suspend fun insertOrReplaceFitnessAction(fitnessAction: FitnessActionEntity)

  @Query("DELETE FROM fitness_action WHERE userUUID = :userUuid AND markedAsUploaded = 1 AND uploadedAt < :uploadedAt")
  protected abstract suspend fun deleteUploadedFitnessActions(
    userUuid: UUID,
    uploadedAt: Instant
  )

  @Query("SELECT * FROM fitness_action WHERE userUUID = :userUuid")
  abstract suspend fun getAll(userUuid: UUID): List<FitnessActionEntity>
}
