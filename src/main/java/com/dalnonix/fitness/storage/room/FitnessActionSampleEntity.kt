/*
 * Defines the table row for one recorded sample of a fitness action.
 */
package com.dalnonix.fitness.storage.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import java.time.Duration
import java.util.UUID

/**
 * Removing the parent action removes its samples by cascade, and position orders the samples
 * within an action.
 */
@Entity(
  foreignKeys = [ForeignKey(
    entity = FitnessActionEntity::class,
    parentColumns = ["userUUID", "fitnessActionUUID"],
    childColumns = ["userUUID", "fitnessActionUuid"],
    onDelete = ForeignKey.CASCADE
  )],
  primaryKeys = ["userUUID", "fitnessActionUuid", "position"],
  tableName = "fitness_action_sample"
)
/**
 * Each reading is nullable, so a sample may hold any subset of cadence, heart rate, power and
 * speed.
 */
data class FitnessActionSampleEntity(
  @ColumnInfo(index = true, defaultValue = "0")
  val rowId: Int,
  val userUUID: UUID,
  @ColumnInfo(index = true)
  val fitnessActionUuid: UUID,
  val position: Int,
  val time: Duration,
  val cadence: Double?,
  val heartRate: Double?,
  val powerInWatts: Double?,
  val speedInKilometersPerHour: Double?
)
