/*
 * Keeps instructors as a JSON array in one file under the app's external files directory. If that
 * file can't be read or parsed, the list comes from a bundled raw resource instead. Saving
 * overwrites the whole file, so after the first save, loads return the saved list rather than the
 * bundled one.
 */
package com.dalnonix.fitness.storage

import android.content.Context
import android.util.Log
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.File

/**
 * The [FitnessInstructorStorage] implementation
 */
class FitnessInstructorStorageImpl(private val context: Context) : FitnessInstructorStorage {
    private val filename = "FitnessInstructorStorageImpl-instructors.json"
    /**
     * getExternalFilesDir may return null, and File then treats filename as a relative path on its
     * own.
     */
    private val instructorsFile = File(context.getExternalFilesDir(null), filename)

    override suspend fun loadFitnessInstructors(): List<FitnessInstructor> {
        return try {
            // try to read existing instructors
            Json.decodeFromString(instructorsFile.readText())
        } catch (e: Exception) {
            Log.e("FitnessInstructorStorag", e.message, e)

            // could not read existing instructors, try to read initial instructors
            val resourceId = context.resources.getIdentifier(
                "initial_fitness_instructors",
                "raw",
                context.packageName
            )
            // getIdentifier returns 0 when no resource of that name and type exists, which yields
            // an empty list here.
            if (resourceId != 0) {
                val jsonString =
                    context.resources.openRawResource(resourceId).bufferedReader().use { it.readText() }
                Json.decodeFromString(jsonString)
            }
            // no instructors found
            else listOf()
        }
    }

    override suspend fun saveFitnessInstructors(instructors: List<FitnessInstructor>) {
        instructorsFile.writeText(Json.encodeToString(instructors))
    }
}
