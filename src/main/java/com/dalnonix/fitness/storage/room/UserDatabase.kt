/*
 * Declares the Room database that holds actions, their samples and their lesson blocks, with
 * converters that turn the entities' non-primitive field types into storable columns.
 */
package com.dalnonix.fitness.storage.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.dalnonix.fitness.storage.room.converters.*

@Database(
  entities = [FitnessActionEntity::class, FitnessActionSampleEntity::class, FitnessActionLessonBlockEntity::class],
  version = 1,
  exportSchema = false
)
/**
 * Every non-primitive field type in the entities, such as Duration and Instant, needs a converter
 * listed here for Room to persist it.
 */
@TypeConverters(value = [DalnonixSubscriptionTypeConverter::class, DurationToLongMillisecondsConverter::class, FitnessActionTypeConverter::class,
  FitnessLessonBlockTypeConverter::class, FitnessLessonLevelConverter::class, FitnessLessonTypeConverter::class, FitnessZoneConverter::class,
  InstantToLongMillisecondsConverter::class, LocaleToStringConverter::class, UriToStringConverter::class, ZonedDateTimeToStringConverter::class])
abstract class UserDatabase : RoomDatabase() {
  // FitnessActionDao reaches the other two DAOs through these properties.
  abstract val fitnessActionDao: FitnessActionDao
  abstract val fitnessActionSampleDao: FitnessActionSampleDao
  abstract val fitnessActionLessonBlockDao: FitnessActionLessonBlockDao
}
