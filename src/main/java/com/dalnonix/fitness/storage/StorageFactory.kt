/*
 * Creates each storage from a Context: a Room UserDatabase in the file user_database and one
 * implementation per storage interface, every call returning a new object.
 */
package com.dalnonix.fitness.storage

import android.content.Context
import androidx.room.Room
import com.dalnonix.fitness.storage.room.UserDatabase

class StorageFactory {
    /**
     * Each call builds a separate Room database object over the same file name.
     */
    fun createUserDatabase(context: Context): UserDatabase =
        Room
            .databaseBuilder(
                context,
                UserDatabase::class.java,
                "user_database",
            )
            .build()

    fun createAuthStorage(context: Context): AuthStorage =
        AuthStorageImpl(context)

    fun createFitnessInstructorStorage(context: Context): FitnessInstructorStorage =
        FitnessInstructorStorageImpl(context)

    fun createFitnessLessonStorage(context: Context): FitnessLessonStorage =
        FitnessLessonStorageImpl(context)

    fun createFitnessMinutesStorage(context: Context): FitnessMinutesStorage =
        FitnessMinutesStorageImpl(context)

    fun createUserStorage(context: Context): UserStorage =
        UserStorageImpl(context)

}
