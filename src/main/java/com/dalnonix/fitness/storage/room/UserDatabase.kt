package com.dalnonix.fitness.storage.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * Changing these entities' columns or keys needs a higher version and a migration.
 */
@Database(
  entities = [FitnessActionEntity::class, FitnessActionSampleEntity::class, FitnessActionLessonBlockEntity::class],
  version = 1,
  exportSchema = false
)
/**
 * These converters let UUID, Duration and Instant fields be stored as columns.
 */
@TypeConverters(value = [DurationConverters::class, InstantConverters::class, UuidConverters::class])
internal abstract class UserDatabase : RoomDatabase() {
  abstract val fitnessActionDao: FitnessActionDao
  abstract val fitnessActionSampleDao: FitnessActionSampleDao
  abstract val fitnessActionLessonBlockDao: FitnessActionLessonBlockDao
}
