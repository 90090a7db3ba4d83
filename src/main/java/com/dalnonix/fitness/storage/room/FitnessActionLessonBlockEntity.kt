/*
 * Defines the table row for one lesson block of a fitness action.
 */
package com.dalnonix.fitness.storage.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import com.dalnonix.fitness.storage.FitnessLessonBlockType
import com.dalnonix.fitness.storage.FitnessZone
import java.time.Duration
import java.util.UUID

/**
 * Deleting the parent action deletes its blocks.
 */
@Entity(
  foreignKeys = [ForeignKey(
    entity = FitnessActionEntity::class,
    parentColumns = ["userUUID", "fitnessActionUUID"],
    childColumns = ["userUUID", "fitnessActionUuid"],
    onDelete = ForeignKey.CASCADE
  )],
  primaryKeys = ["userUUID", "fitnessActionUuid", "position"],
  tableName = "fitness_action_lesson_block"
)
/**
 * The key is user, action and position, so a position must be unique within an action; rowId is
 * indexed with default 0 but plays no part in the key. Each block carries a duration, type, zone
 * and min/max bounds for power, cadence and heart rate.
 */
class FitnessActionLessonBlockEntity(
  @ColumnInfo(index = true, defaultValue = "0")
  val rowId: Int,
  val userUUID: UUID,
  @ColumnInfo(index = true)
  val fitnessActionUuid: UUID,
  val position: Int,
  val duration: Duration,
  val type: FitnessLessonBlockType,
  val zone: FitnessZone,
  val maxPowerInWatts: Double,
  val minPowerInWatts: Double,
  val maxCadenceInCyclesPerMinute: Double,
  val minCadenceInCyclesPerMinute: Double,
  val maxHeartRateInCyclesPerMinute: Double,
  val minHeartRateInCyclesPerMinute: Double
)
