/*
 * Reads and writes the ordered samples of one fitness action.
 */
package com.dalnonix.fitness.storage.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID

@Dao
interface FitnessActionSampleDao {
  /**
   * Samples come back sorted by position, and an unknown action yields an empty list.
   */
  @Query("SELECT * FROM fitness_action_sample WHERE user_uuid = :userUuid AND fitness_action_uuid = :fitnessActionUuid ORDER BY position")
  suspend fun get(
    userUuid: UUID,
    fitnessActionUuid: UUID
  ): List<FitnessActionSampleEntity>

  /**
   * A row with an existing user, action and position overwrites the stored one.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertOrReplace(samples: List<FitnessActionSampleEntity>)
}
