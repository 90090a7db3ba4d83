/*
 * Suspend contract for reading and writing fitness lessons, either as a whole list or one at a
 * time, and for listing exhibition lesson UUIDs.
 */
package com.dalnonix.fitness.storage

import android.net.Uri
import java.util.UUID

interface FitnessLessonStorage {
    suspend fun loadFitnessLessons(): List<FitnessLesson>
    suspend fun saveFitnessLessons(lessons: List<FitnessLesson>)
    suspend fun loadFitnessLesson(url: Uri): FitnessLesson?
    suspend fun saveFitnessLesson(lesson: FitnessLesson)
    suspend fun getExhibitionLessons(): List<UUID>
}
