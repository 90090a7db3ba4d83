/*
 * Reads and writes the lesson blocks of one fitness action.
 */
package com.dalnonix.fitness.storage.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import java.util.UUID

@Dao
interface FitnessActionLessonBlockDao {
  /**
   * Blocks come back in position order, and the list is empty when the action has none.
   */
  @Query("SELECT * FROM fitness_action_lesson_block WHERE user_uuid = :userUuid AND fitness_action_uuid = :fitnessActionUuid ORDER BY position")
  suspend fun get(
    userUuid: UUID,
    fitnessActionUuid: UUID
  ): List<FitnessActionLessonBlockEntity>

  /**
   * A block with the same user, action and position replaces the stored one.
   */
  @Insert(onConflict = OnConflictStrategy.REPLACE)
  suspend fun insertOrReplace(blocks: List<FitnessActionLessonBlockEntity>)
}
